package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.VocabularyImpl;

public class FixedVocabulary extends VocabularyImpl {
    public FixedVocabulary(String[] literalNames, String[] symbolicNames) {
        super(literalNames, symbolicNames);
    }
}
