package com.github.ralmelia.spider.merge;

/**
 * A named way to turn a list of elements into the elements along an axis. Each strategy gives its
 * name and one of the forms; the other forms hand on to it.
 */
public interface FlattenStrategy {

    default String name() {
        return getName();
    }

    default String getName() {
        return name();
    }

    default MergedResult apply(NodeList nodes) {
        return transform(nodes);
    }

    default MergedResult transform(NodeList nodes) {
        return apply(nodes);
    }

    default Result flatten(Elements elements) {
        return extract(elements);
    }

    default Result extract(Elements elements) {
        return flatten(elements);
    }
}
