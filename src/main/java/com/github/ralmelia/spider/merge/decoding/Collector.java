package com.github.ralmelia.spider.merge.decoding;

public final class Collector {
    /** The elements under the root, the root first, that the evaluator matches. */
    public static Elements collect(AllElementsEvaluator evaluator, Element2 root) {
        Elements found = new Elements();
        NodeTraversor.traverse(new NodeVisitor() {
            public void head(Node2 node, int depth) {
                if (node instanceof Element2 && evaluator.matches(root, (Element2) node)) found.add((Element2) node);
            }

            public void tail(Node2 node, int depth) {
            }
        }, root);
        return found;
    }
}
