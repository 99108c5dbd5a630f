/*
 * merge returns null for any source and tracker.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.Source.SourcePart;

public class Merger {
    public static SourcePart merge(Source source, Tracker tracker) {
        return null;
    }
}
