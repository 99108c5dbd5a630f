/*
 * Rule that turns each queried element, in order, into one string and wraps the list as a Result.
 * An element whose tag name equals a fixed EncodedTableDecoder string contributes its text, and
 * every other element contributes value().
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.LinkedList;

public final class ValueListExtractor implements Rule {
    @Override // com.github.ralmelia.spider.merge.Rule
    public final String name() {
        return EncodedTableDecoder.decode("");
    }

    @Override // com.github.ralmelia.spider.merge.Rule
    public final Result extract(Query query) {
        LinkedList linkedList = new LinkedList();
        Iterator it = query.getElements().iterator();
        while (it.hasNext()) {
            Element element = (Element) it.next();
            String tagName = element.tagName();
            linkedList.add(EncodedTableDecoder.decode("").equals(tagName) ? element.text() : element.value());
        }
        return new Result(linkedList);
    }
}
