/*
 * Merges a bean list into the set of all siblings of its members, excluding each bean from its own
 * sibling list. Duplicates collapse through BeanSource equality in a HashSet, so the result order
 * is unspecified and an empty input gives an empty result.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import com.github.ralmelia.parser.StateFlag;

public class NameMerger implements CollectStrategy {
    private static final short[] encodedStrings = {1233, 1232, 1222, 1238, 1232, 1243, 1233, 1236, 1243, 1217};

    public NameMerger() {
        super();
        if (StateFlag.check() <= 0) {
            int intValue = Integer.decode(NoiseDecoder.decodeText("3DQNUQzyBEcQx")).intValue();
            System.out.println(intValue);
        }
    }

    @Override
    public String name() {
        // Strategy name decoded from this file's table.
        return TableTextDecoder.decode(encodedStrings, 0x1aaf9c ^ MarkerDecoder.decodeInt("\u06e1\u06e8\u06e3"), 0xdbe9 ^ MarkerDecoder.decodeInt("\u06df\u06e2"), 0x1aafe8 ^ MarkerDecoder.decodeInt("\u06e0\u06e4\u06e1"));
    }

    @Override
    public CollectedResult merge(BeanList beans) {
        Set<BeanSource> wrapper = new HashSet<>();
        BeanList result = new BeanList();
        for (BeanSource it : beans) {
            ArrayList nameSourceList = it.siblingList();
            // Removes the bean from the list returned by siblingList, so a bean can still appear
            // when it is a sibling of another member.
            nameSourceList.remove(it);
            wrapper.addAll(nameSourceList);
        }
        result.addAll(wrapper);
        return CollectedResult.create(result);
    }

}
