package com.github.ralmelia.spider.merge;

public class Escaper extends AxisEvaluator {

    public Escaper() {
        super();
    }

}
