/*
 * Flattens a node list by walking each input node's parents and then the node itself. For each of
 * these it takes the previous siblings and appends every element of each sibling to one linked
 * list. The result is wrapped as a MergedResult over a new NodeList, with the parents'
 * contributions placed before the node's own for each input node.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.XorByteDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 对每个节点及其 parents() 中的节点取 getPreviousSiblings 的结果
 * 并收集这些节点的全部元素
 */
public class ChildCollector implements FlattenStrategy {
    private static final short[] encoded = {1322,1315,1312,1312,1315,1339,1317,1314,1323};
    public ChildCollector() {
        if (PrefixDecoder.probe() >= 0){
            System.out.println(Long.parseLong(RegexPatternDecoder.decode("Lb2LlwGVq2eELU3e2wFftUjPPY")));
        }
    }

    @Override
    public MergedResult transform(NodeList input) {
        List<Container> elements = new LinkedList<>();

        for (Container node : input) {
            // The iterator is raw, so each parent must be cast to Container before its siblings
            // are looked up.
            Iterator iterator = node.parents().iterator();
            while (iterator.hasNext()) {
                ArrayList<Container> siblings = NodeSiblings.getPreviousSiblings((Container) iterator.next());
                // A null sibling list is skipped, so a node or parent without one adds nothing.
                if (siblings != null) {
                    // Nothing is deduplicated: a sibling reached through several input nodes or
                    // parents adds its elements each time.
                    for (Container sib : siblings) {
                        elements.addAll(sib.getAllElements());
                    }
                }
            }

            ArrayList<Container> siblings = NodeSiblings.getPreviousSiblings(node);
            if (siblings != null) {
                for (Container sib : siblings) {
                    elements.addAll(sib.getAllElements());
                }
            }
        }

        return MergedResult.of(new NodeList(elements));
    }

    @Override
    public String name() {
        return XorByteDecoder.decode(encoded,0x1ac200 ^ IntConstantTable.lookup("\u06e6\u06e5\u06df"),0x1aae80 ^ IntConstantTable.lookup("\u06e1\u06df\u06e7"),0x1ac34a ^ IntConstantTable.lookup("\u06e7\u06e7\u06e6"));
    }
}
