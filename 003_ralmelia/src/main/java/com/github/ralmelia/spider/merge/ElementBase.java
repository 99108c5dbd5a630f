/*
 * Builds an element from a Token and passes the token's kind and a view node to the Tag
 * superclass. It then copies the token's flags onto the new element. The one-argument form takes
 * the view node from the token, while the other form takes an explicit view node and index.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexXorDecoderA;
import com.github.ralmelia.spider.HexXorDecoderG;

public class ElementBase extends Tag {
    public ElementBase(Token token) {
        super(token, token.kind(), token.viewNode);
        setFlags(token.flags());

        if (StateGuard.check() >= 0) {
            double parseDouble = Double.parseDouble(HexXorDecoderA.decode("kECtCJ1v5UgqjatWCSdVTjqP"));
            System.out.println(parseDouble);
        }
    }

    /**
     * The supplied viewNode is used in place of token.viewNode, and the index is set before the
     * flags are copied.
     */
    public ElementBase(Token token, int index, ViewNode viewNode) {
        super(token, token.kind(), viewNode);
        setIndex(index);
        setFlags(token.flags());

        if (MarkerDecoder.check() >= 0) {
            Integer integer = Integer.valueOf(HexXorDecoderG.decode("DeccMhD6rkIa2KhzYZN1V60"));
            System.out.println(integer);
        }
    }
}
