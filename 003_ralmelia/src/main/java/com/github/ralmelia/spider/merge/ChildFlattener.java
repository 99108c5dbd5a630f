/*
 * Builds one flat list by taking, for each input node in order, every entry of its parents()
 * followed by the node itself, and returns it as a MergedResult. Parents shared by several input
 * nodes appear once per node, since nothing is deduplicated.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder3;
import com.github.ralmelia.parser.ShortDecoder;

import java.util.LinkedList;
import java.util.List;

/**
 * 依次收集每个节点 parents() 的结果和该节点本身
 */
public class ChildFlattener implements FlattenStrategy {
    private static final short[] encoded = {2822,2825,2820,2818,2836,2835,2824,2837,2890,2824,2837,2890,2836,2818,2827,2817};
    public ChildFlattener() {
        if (ShortDecoder.probe() <= 0){
            System.out.println(Float.valueOf(ShortArrayDecoder.decode("IwshuV")));
        }
    }

    @Override
    public MergedResult transform(NodeList input) {
        List<Container> flattened = new LinkedList<>();
        for (Container child : input) {
            // Parents come before the child. For input [a] whose parents() is [p1, p2], the output
            // is [p1, p2, a].
            flattened.addAll(child.parents());
            flattened.add(child);
        }
        return MergedResult.of(new NodeList(flattened));
    }

    @Override
    public String name() {
        return HexXorDecoder3.decode(encoded,0x1ac5a5 ^ IntConstantTable.lookup("\u06e7\u06e4\u06e2"),0x1abdf6 ^ IntConstantTable.lookup("\u06e5\u06e2\u06e3"),0x1abd43 ^ IntConstantTable.lookup("\u06e3\u06e0\u06e1"));
    }
}
