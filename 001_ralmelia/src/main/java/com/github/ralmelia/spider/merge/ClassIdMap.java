/*
 * Assigns each of ten node classes a fixed integer id from 1 to 10. PairRange's id 4 matches the
 * value its getKind returns.
 */
package com.github.ralmelia.spider.merge;

import java.util.HashMap;

final class ClassIdMap extends HashMap<Class<? extends AbstractNode>, Integer> {
ClassIdMap() {
    put(PlainNode.class, 1);
    put(SpanNode.class, 2);
    put(NestedNode.class, 3);
    put(PairRange.class, 4);
    put(SymbolNode.class, 5);
    put(LeafNode.class, 6);
    put(SetDomain.class, 7);
    put(InverseNode.class, 8);
    put(AnyNode.class, 9);
    put(PriorityNode.class, 10);
}
}
