package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.atn.ATNDeserializer;

/** Reads the generated parser's serialized automaton. */
public class Deserializer {
    public Automaton deserialize(char[] data) {
        return new Automaton(new ATNDeserializer().deserialize(data));
    }
}
