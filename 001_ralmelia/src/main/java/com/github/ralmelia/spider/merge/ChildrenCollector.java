/*
 * Implements a FlattenStrategy that looks one and zero levels below each source element through
 * Ranker.childrenOf. Results are buffered in a LinkedList, then copied into a new Elements that is
 * wrapped in a Result.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.LinkedList;

public final class ChildrenCollector implements FlattenStrategy {
    @Override
    public final String getName() {
        return EncodedTableDecoder.decode("230B0905333E3A170B");
    }

    /**
     * For each source element, the childrenOf results for each of its child elements come first, then
     * the element's own; null results are skipped.
     */
    @Override
    public final Result flatten(Elements source) {
        Elements elements = new Elements();
        LinkedList grand = new LinkedList();
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            HtmlElement parent = (HtmlElement) iterator.next();
            Iterator sub = parent.childNodes().iterator();

            while (sub.hasNext()) {
                Object node = sub.next();
                // Child nodes that are not HtmlElement, such as text nodes, are skipped, so only
                // element children get a childrenOf lookup.
                if (!(node instanceof HtmlElement)) {
                    continue;
                }
                HtmlElement child = (HtmlElement) node;
                Elements kids = Ranker.childrenOf(child);
                if (kids != null) {
                    grand.addAll(kids);
                }
            }

            Elements own = Ranker.childrenOf(parent);
            if (own != null) {
                grand.addAll(own);
            }
        }

        // Everything is copied into elements once, after all source elements are done, and
        // duplicates across lookups are kept.
        elements.addAll(grand);
        return new Result(elements);
    }
}
