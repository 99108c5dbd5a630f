/*
 * Contract for an action applied to a StateMachine, with a flag saying whether it persists.
 */
package com.github.ralmelia.spider.merge;

public interface ModeBehavior {
    boolean isPersistent();
    void apply(StateMachine stateMachine);
}
