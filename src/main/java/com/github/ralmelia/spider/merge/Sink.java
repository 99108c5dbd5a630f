/*
 * A callback that receives int values and turns character sequences into strings.
 */
package com.github.ralmelia.spider.merge;

public interface Sink {
    void accept(int value);
    String convert(CharSequence charSequence);
}
