/*
 * Extends Configuration with an enabled flag and an optional BindingOwner, and both take part in
 * hashCode and isEqualTo. The root constructor takes a node, priority and expression, and the
 * binding starts disabled with no owner and Condition.ALWAYS. The three derived constructors copy
 * the base binding's condition and compute enabled with resolveFlag. Each of them also keeps the
 * base's context or owner unless one is passed in. Once a binding is enabled, every binding
 * derived from it stays enabled.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder5;
import com.github.ralmelia.parser.HexXorDecoder6;
import com.github.ralmelia.parser.HexXorDecoder8;
import com.github.ralmelia.parser.HexXorDecoder11;
import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.BytesXorDecoder;

public class OwnedBinding extends Configuration {
    private final boolean enabled;
    private final BindingOwner owner;

    /**
     * Root binding: always starts disabled, with a null owner and Condition.ALWAYS.
     */
    public OwnedBinding(Node configuredObject, int priority, StackContext expression) {
        super(configuredObject, priority, expression, Condition.ALWAYS);
        this.enabled = false;
        this.owner = null;
        if (HexXorDecoder5.state() >= 0) {
            System.out.println(Integer.valueOf(RegexPatternDecoder.decode("7SdZCYt6c")));
        }
    }

    public OwnedBinding(OwnedBinding base, Node configuredObject) {
        super(base, configuredObject, base.context, base.condition);
        this.owner = base.owner;
        this.enabled = resolveFlag(base, configuredObject);
        if (HexXorDecoder6.state() >= 0) {
            System.out.println(Float.valueOf(HexXorDecoder8.decode("Biz")));
        }
    }

    /**
     * Same as the two-argument form, except the new expression replaces base.context as the
     * context.
     */
    public OwnedBinding(OwnedBinding base, Node configuredObject, StackContext expression) {
        super(base, configuredObject, expression, base.condition);
        this.owner = base.owner;
        this.enabled = resolveFlag(base, configuredObject);
        if (XorStringDecoder.state() >= 0) {
            System.out.println(Integer.parseInt(HexXorDecoder11.decode("6ntjUHU36NdTo")));
        }
    }

    /**
     * This is the only derived constructor that replaces the owner; the others inherit base.owner.
     */
    public OwnedBinding(OwnedBinding base, Node configuredObject, BindingOwner owner) {
        super(base, configuredObject, base.context, base.condition);
        this.owner = owner;
        this.enabled = resolveFlag(base, configuredObject);
        if (BytesXorDecoder.state() >= 0) {
            System.out.println(Float.valueOf(HexXorDecoder6.decode("eATv")));
        }
    }

    /**
     * Returns true if the base is enabled, or if the node is a Value whose own enabled field is
     * true. Any other node, null included, gives false, since instanceof on null is false.
     */
    private static boolean resolveFlag(OwnedBinding base, Node configuredObject) {
        if (base.enabled) {
            return true;
        }
        if (!(configuredObject instanceof Value) || !((Value) configuredObject).enabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes, in order, seed 7, node number, priority, context, condition, enabled as 1 or 0,
        // and owner. The fields compared in isEqualTo all feed in here, so equal bindings hash
        // alike.
        return HashUtil.finish(HashUtil.mixObject(HashUtil.mixInt(HashUtil.mixObject(HashUtil.mixObject(HashUtil.mixInt(HashUtil.mixInt(HashUtil.start(7), node.number), priority), context), condition), this.enabled ? 1 : 0), this.owner), 6);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final BindingOwner getOwner() {
        return this.owner;
    }

    @Override
    public boolean isEqualTo(Configuration other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OwnedBinding)) {
            return false;
        }
        OwnedBinding wu = (OwnedBinding) other;
        // Flag and owner are checked before the superclass comparison, so bindings that differ
        // only in these are unequal.
        if (this.enabled != wu.enabled) {
            return false;
        }
        if (!ObjectComparer.INSTANCE.areEqual(this.owner, wu.owner)) {
            return false;
        }
        return super.isEqualTo(other);
    }
}
