/*
 * Evaluator for Collector that accepts each element it is offered, whatever the root.
 */
package com.github.ralmelia.spider.merge.decoding;

/** Matches every element. */
public class AllElementsEvaluator {
    public boolean matches(Element2 root, Element2 element) {
        return true;
    }
}
