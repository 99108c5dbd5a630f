/*
 * For every element in the context, collects its child elements and then, when Strings.hasText
 * accepts that element's own text, one new HtmlElement carrying that text; everything goes into a
 * single list value.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

public class ChildTextFunction implements ValueFunction {
    @Override
    public EvalValue apply(EvalContext context) {
        ArrayList children = new ElementList();
        for (HtmlElement element : context.elements()) {
            children.addAll(element.childElements());
            String text = element.text();
            if (Strings.hasText(text)) {
                HtmlElement te = new HtmlElement("");
                te.setText(text);
                children.add(te);
            }
        }
        return EvalValue.of(children);
    }

    @Override
    public String name() {
        return StringDecoder.decode("");
    }
}
