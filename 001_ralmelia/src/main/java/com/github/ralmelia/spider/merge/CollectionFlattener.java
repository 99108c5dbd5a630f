/*
 * A FlattenStrategy that replaces each source element with its child elements, in source order. An
 * empty source gives an empty Result.
 */
package com.github.ralmelia.spider.merge;

public final class CollectionFlattener implements FlattenStrategy {
    @Override
    public final String getName() {
        return EncodedTableDecoder.decode("3011050A32");
    }

    @Override
    public final Result flatten(Elements source) {
        Elements elements = new Elements();
        for (HtmlElement e : source) {
            elements.addAll(e.childElements());
        }
        return new Result(elements);
    }
}
