/*
 * Abstract Rule base with public enabled and priority fields; its shown methods return fixed
 * defaults: type 0, never implicit, and accepts rejects every value and range.
 */
package com.github.ralmelia.spider.merge;

public abstract class BaseRule extends Rule {
    public boolean enabled;
    public int priority = -1;

    public BaseRule() {
    }

    public BaseRule(Context context) {
    }

    public int getType() {
        return 0;
    }

    public boolean isImplicit() {
        return false;
    }

    public boolean accepts(int value, int min, int max) {
        return false;
    }
}
