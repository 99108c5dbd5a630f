/*
 * Parses a rule string by copying it into a CharBuffer, passing that to a StringDecoder2 builder
 * and building a ParsedNode from the result.
 */
package com.github.ralmelia.spider.merge;

import java.nio.CharBuffer;

public final class TextParser {


    public static ParsedNode parse(String rule) {
        // Uses "<unknown>" as the default type name.
        return parseWithDefault(rule, "<unknown>");
    }

    public static ParsedNode parseWithDefault(String rule, String defaultTypeName) {
        StringDecoder2.Builder decoder = StringDecoder2.builder(rule.length());
        CharBuffer buffer = CharBuffer.allocate(rule.length());
        buffer.put(rule);
        // flip switches the buffer to reading from position zero, so append sees the copied
        // characters.
        buffer.flip();
        decoder.append(buffer);
        return ParsedNode.fromBuffer(decoder.build(), defaultTypeName);
    }
}
