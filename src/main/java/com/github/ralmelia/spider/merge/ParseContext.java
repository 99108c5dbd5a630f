/*
 * Lets every semantic predicate pass, whatever the context or indexes given.
 */
package com.github.ralmelia.spider.merge;

public class ParseContext<T, U> implements PredicateChecker {

    @Override
    public boolean evaluate(Object context, int ruleIndex, int predIndex) {
        return true;
    }
}
