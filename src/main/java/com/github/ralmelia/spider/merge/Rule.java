package com.github.ralmelia.spider.merge;

/**
 * A state of a prediction table: its number, its edges to the next states, and what it predicts
 * when it accepts.
 */
public class Rule {
    public int stateNumber = -1;
    public Rule[] edges;
    public boolean accepting;
    public int prediction;
    public boolean fullContext;
    public PredicatePrediction[] predicates;

    /**
     * An alternative that is predicted when its predicate holds.
     */
    public static class PredicatePrediction {
        public final Object predicate;
        public final int alt;

        public PredicatePrediction(Object predicate, int alt) {
            this.predicate = predicate;
            this.alt = alt;
        }

        @Override
        public String toString() {
            return "(" + predicate + ", " + alt + ")";
        }
    }
}
