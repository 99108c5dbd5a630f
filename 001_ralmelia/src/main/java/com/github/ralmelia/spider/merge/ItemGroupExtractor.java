/*
 * Flattening strategy that visits the input elements in order. For each one it appends the
 * element's parents and then the element itself to a single list, and the list is wrapped as a
 * Result. An ancestor shared by several elements appears once for each of them.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.LinkedList;

public final class ItemGroupExtractor implements FlattenStrategy {
    @Override // com.github.ralmelia.spider.merge.FlattenStrategy
    public final String name() {
        return EncodedTableDecoder.decode("");
    }

    @Override // com.github.ralmelia.spider.merge.FlattenStrategy
    public final Result extract(Elements elements) {
        LinkedList linkedList = new LinkedList();
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            HtmlElement element = (HtmlElement) it.next();
            linkedList.addAll(element.parents());
            linkedList.add(element);
        }
        return new Result(new Elements(linkedList));
    }
}
