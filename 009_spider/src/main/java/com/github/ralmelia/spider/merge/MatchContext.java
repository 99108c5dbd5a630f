/*
 * Holds one matching position: a state node, an index, a filter, a scope, and a flags word that
 * packs a mark bit with a nesting level. The copy constructors derive a new context from an
 * existing one. They replace only the element, filter or scope and carry over the index and flags.
 * Equality and hashing depend on the element's id, the index, the filter and the scope. Equality
 * also checks the mark bit but ignores the level, and hashing ignores both. This keeps equal
 * contexts hashing alike, so they can be used as keys in hash-based collections.
 */
package com.github.ralmelia.spider.merge;

public class MatchContext {
    public final StateNode element;
    public final int index;
    public final MatchScope scope;
    /**
     * Bit 0x40000000 holds the mark. The remaining bits hold the level read by getLevel.
     */
    public int flags;

    public ContextFilter filter;

    /**
     * Each copy constructor funnels here, so the index and the mark and level flags always come
     * from ctx.
     */
    public MatchContext(MatchContext ctx, StateNode newElement, ContextFilter newFilter, MatchScope newScope) {
        this.element = newElement;
        this.index = ctx.index;
        this.filter = newFilter;
        this.scope = newScope;
        this.flags = ctx.flags;
    }

    public MatchContext(MatchContext ctx, StateNode newElement) {
        this(ctx, newElement, ctx.filter, ctx.scope);
    }

    public MatchContext(MatchContext ctx, StateNode newElement, ContextFilter newFilter) {
        this(ctx, newElement, newFilter, ctx.scope);
    }

    public MatchContext(MatchContext ctx, StateNode newElement, MatchScope newScope) {
        this(ctx, newElement, ctx.filter, newScope);
    }

    public MatchContext(MatchContext ctx, MatchScope newScope) {
        this(ctx, ctx.element, ctx.filter, newScope);
    }

    /**
     * Contexts built from scratch start with flags 0, meaning unmarked at level 0, and the default
     * scope.
     */
    public MatchContext(StateNode element, int index, ContextFilter filter) {
        this(element, index, filter, MatchScope.DEFAULT);
    }

    public MatchContext(StateNode element, int index, ContextFilter filter, MatchScope scope) {
        this.element = element;
        this.index = index;
        this.filter = filter;
        this.scope = scope;
    }

    /* True if this currently is marked. */
    public final boolean isMarked() {
        return (flags & MATCH_FLAG_MARK) != 0;
    }

    /**
     * Produces text such as (element,index,[filter],scope) followed by the level. The index
     * appears only when children is true, the filter only when set, the scope only when it is not
     * the default, and the level only when above 0.
     */
    public String describe(MatchSource<?, ?> p, boolean children) {
        StringBuilder a = new StringBuilder();
        a.append('(');
        a.append(element);
        if (children)
            a.append(",").append(index);
        if (filter != null)
            a.append(",[").append(filter.toString()).append("]");
        if (scope != null && scope != MatchScope.DEFAULT)
            a.append(",").append(scope);
        if (getLevel() > 0)
            a.append("").append(getLevel());
        a.append(')');
        return a.toString();
    }

    /**
     * Only the mark bit is set or cleared. The level bits stay as they were.
     */
    public final void setMarked(boolean marked) {
        if (marked)
            this.flags |= MATCH_FLAG_MARK;
        else
            this.flags &= ~MATCH_FLAG_MARK;
    }

    /**
     * Contexts that differ only in level count as the same, so the same position reached at
     * different depths compares equal.
     */
    public boolean sameAs(MatchContext other) {
        if (this == other) return true;
        return other != null &&
                element.id == other.element.id &&
                index == other.index &&
                (filter == other.filter || (filter != null && filter.equals(other.filter))) &&
                scope.equals(other.scope) &&
                isMarked() == other.isMarked(); // we don't compare level
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MatchContext)) return false;
        return sameAs((MatchContext) obj);
    }

    @Override
    public int hashCode() {
        // The hash mixes the element id, the index, the filter and the scope with a final length
        // of 4. It leaves out the mark and level.
        return HashUtil.finish(
                HashUtil.updateObject(
                        HashUtil.updateObject(
                                HashUtil.updateInt(
                                        HashUtil.updateInt(HashUtil.initialize(7), element.id),
                                        index),
                                filter),
                        scope),
                4);
    }

    @Override
    public String toString() {
        return describe(null, true);
    }

    private static final int MATCH_FLAG_MARK = 0x40000000;

    /**
     * Strips the mark bit. For example, flags 0x40000003 gives level 3 on a marked context.
     */
    public final int getLevel() {
        return flags & (~MATCH_FLAG_MARK);
    }

}
