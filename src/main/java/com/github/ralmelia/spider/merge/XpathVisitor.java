package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;

/**
 * Evaluates a query on the given elements, handed on to jsoup's XPath: the elements that it
 * selects, or their texts or attribute values where it ends in text() or an attribute.
 */
public class XpathVisitor {

    private static final Pattern LAST_STEP = Pattern.compile("/(text\\(\\)|@[\\w:.-]+)$");

    private final NodeList nodes;

    public XpathVisitor(NodeList nodes) {
        this.nodes = nodes;
    }

    public MergedResult evaluate(QueryParser.RootContext root) {
        String xpath = root.getText();
        String last = null;
        Matcher matcher = LAST_STEP.matcher(xpath);
        if (matcher.find()) {
            last = matcher.group(1);
            xpath = xpath.substring(0, matcher.start());
        }
        NodeList found = new NodeList();
        for (Container node : nodes) {
            for (Element element : node.element.selectXpath(xpath.isEmpty() ? "." : xpath)) {
                Container el = new Container(element);
                if (!found.contains(el)) {
                    found.add(el);
                }
            }
        }
        if (last == null) {
            return MergedResult.of(found);
        }
        List<String> values = new ArrayList<>();
        for (Container el : found) {
            values.add(last.startsWith("@") ? el.attr(last.substring(1)) : el.element.ownText());
        }
        return MergedResult.of(values);
    }
}
