/*
 * Stateless singleton action whose apply pops the state machine's current mode. It reports itself
 * as not persistent and compares equal only to itself. Its hash is built only from the POP_MODE
 * ordinal.
 */
package com.github.ralmelia.spider.merge;

public final class PopMode implements ModeBehavior {

    public static final PopMode INSTANCE = new PopMode();

    private PopMode() {
    }

    public ModeType getMode() { return ModeType.POP_MODE; }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public void apply(StateMachine stateMachine) {
        stateMachine.popMode();
    }

    @Override
    public boolean equals(Object o) { return o == this; }

    @Override
    public int hashCode() { return HashUtil.finish(HashUtil.update(HashUtil.initialize(), getMode().ordinal()), 1); }

    @Override
    public String toString() {
        return "popMode";
    }

}
