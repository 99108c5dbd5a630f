/*
 * XPath function named "html". It turns each context node into its HTML text, in node order, and
 * returns the list as a result.
 */
package com.github.ralmelia.spider.merge;

import java.util.LinkedList;
import java.util.List;

public class HtmlEvaluator implements XPathFunction {

    @Override
    public String name() {
        return "html";
    }

    @Override
    public SelectResult evaluate(FunctionContext context) {
        List<String> ret = new LinkedList<>();
        for (XNode node : context.getNodes()) {
            ret.add(node.toHtml());
        }
        return SelectResult.of(ret);
    }

}
