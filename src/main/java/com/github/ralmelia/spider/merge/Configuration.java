/*
 * Equality and hashing cover node, priority, context and condition; the mutable state and alt
 * never take part, so changing them keeps a configuration's place in a set.
 */
package com.github.ralmelia.spider.merge;

import java.util.Objects;

/** A node reached with a priority, under a stack context and a condition. */
public class Configuration {
    public AutomatonState state;
    public int alt;

    public final Node node;
    public final int priority;
    public final StackContext context;
    public final Condition condition;

    public Configuration(Node node, int priority, StackContext context, Condition condition) {
        this.node = node;
        this.priority = priority;
        this.context = context;
        this.condition = condition;
    }

    public Configuration(Configuration base, Node node, StackContext context, Condition condition) {
        // Takes only the priority from base; its state and alt are not copied, so they start at
        // null and 0.
        this(node, base.priority, context, condition);
    }

    public boolean isEqualTo(Configuration other) {
        // The node is compared by reference, while context and condition use null-safe equals.
        return other != null && node == other.node && priority == other.priority
                && Objects.equals(context, other.context) && Objects.equals(condition, other.condition);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Configuration && isEqualTo((Configuration) o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(node, priority, context, condition);
    }
}
