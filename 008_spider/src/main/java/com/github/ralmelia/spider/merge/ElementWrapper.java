/*
 * Exception type that passes null for all three RuleException arguments.
 */
package com.github.ralmelia.spider.merge;

public class ElementWrapper extends RuleException {
    public ElementWrapper() {
        super(null, null, null);
    }
}
