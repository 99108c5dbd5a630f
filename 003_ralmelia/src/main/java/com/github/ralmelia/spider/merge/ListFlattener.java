/*
 * Gathers, for each container in the input node list, whatever NodeSiblings.getPreviousSiblings
 * returns for it. These lists are joined in input order into one new NodeList, which is returned
 * wrapped in a MergedResult. name() returns the strategy's label, decoded from a stored short
 * array.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.HexXorDecoderG;

import java.util.LinkedList;
import java.util.List;

public class ListFlattener implements FlattenStrategy {
    private static final short[] encodedChars = {1912, 1905, 1906, 1906, 1905, 1897, 1911, 1904, 1913, 1843, 1901,
            1911, 1916, 1906, 1911, 1904, 1913};
    
    public ListFlattener(){
        if (SwitchProbe.state() >= 0) {
            Long value = Long.valueOf(HexXorDecoderG.decodeText("cMrhBU9qgXnOgeuT"));
            System.out.println(value);
        }
    }

    @Override
    public MergedResult apply(NodeList p) {
        List collected = new LinkedList<>();

        // A container whose lookup gives null adds nothing. A node returned for two containers is
        // collected twice, since the LinkedList keeps duplicates.
        for (Container n : p) {
            NodeList mo = NodeSiblings.getPreviousSiblings(n);
            if (null != mo) {
                collected.addAll(mo);
            }
        }

        // The result is built as a separate NodeList, so p itself is only read.
        NodeList result = new NodeList();
        result.addAll(collected);
        return MergedResult.of(result);
    }

    @Override
    public String name() {
        return XorStringDecoder.decode(encodedChars, 0x1ac906 ^ IntConstantTable.lookup("\u06e8\u06e1\u06df"),
                0xdbee ^ IntConstantTable.lookup("\u06e0\u06df"), (0x1ace98 ^ IntConstantTable.lookup("\u06e8\u06e5\u06e3")));
    }
}
