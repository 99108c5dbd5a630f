/*
 * An abstract holder of a public Options array, null until assigned.
 */
package com.github.ralmelia.spider.merge;

public abstract class OptionsHolder {
    public Options[] options;
}
