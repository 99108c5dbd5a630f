/*
 * Turns each element of a Context3 into one list entry, in the order elements() returns them.
 * Elements whose node name equals a name decoded from codeTable contribute their raw content, and
 * all others contribute their text content. The list is then wrapped with MergedResult.of. name()
 * decodes the evaluator's own name from the same table through a different decoder.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexXorDecoderD;
import com.github.ralmelia.spider.CharArrayXorDecoder;

import java.util.LinkedList;
import java.util.List;

public class NodeMapper implements Evaluator2 {
    private static final short[] codeTable = new short[]{2562, 2578, 2563, 2584, 2561, 2565, 470, 475, 475, 483, 466, 463, 451};

    public NodeMapper() {
        if (ConstantDecoder.guard() >= 0) {
            Double guardNum = Double.valueOf(ReplaceTokenDecoder.decodeLiteral("BEzcWCm1yFUhGaPDrFPOUYHjjQkYc"));
            System.out.println(guardNum);
        }
    }

    @Override
    public MergedResult mapNodes(Context3 context) {
        // LinkedList keeps insertion order, so each result position matches its element's
        // position.
        List list = new LinkedList<>();
        for (Container container : context.elements()) {
            String nodeName = container.nodeName();

            short[] codeTable = NodeMapper.codeTable;
            int nameKey = IntConstantTable.lookup("\u06e6\u06e3\u06e7");
            String keyByte = HexXorDecoderD.decode(codeTable,
                    0x1aabd7 ^ IntConstantTable.lookup("\u06e0\u06e8\u06df"),
                    0x1ab9ed ^ IntConstantTable.lookup("\u06e4\u06e0\u06e7"), nameKey ^ 0x1acbbb);
            // The decoded name is the receiver, so a null nodeName just fails the match instead of
            // throwing.
            if (keyByte.equals(nodeName)) {
                list.add(container.rawContent());
            } else {
                list.add(container.textContent());
            }
        }
        return MergedResult.of(list);

    }

    @Override
    public String name() {
        short[] codeTable = NodeMapper.codeTable;
        int nameKey = IntConstantTable.lookup("\u06e3\u06e5\u06e2");
        // This uses CharArrayXorDecoder with other lookups than mapNodes, so it reads a different
        // result from the same table.
        String name = CharArrayXorDecoder.decode(codeTable,
                0x1ab726 ^ IntConstantTable.lookup("\u06e3\u06e8\u06e5"),
                IntConstantTable.lookup("\u06e5") ^ 0x6e2, nameKey ^ 0x1ab777);
        return name;
    }
}
