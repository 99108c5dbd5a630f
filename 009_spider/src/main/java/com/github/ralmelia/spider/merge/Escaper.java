/*
 * Abstract base for axis evaluators with only a no-argument constructor.
 */
package com.github.ralmelia.spider.merge;

public abstract class Escaper implements AxisEvaluator {

    public Escaper() {
        super();
    }

}
