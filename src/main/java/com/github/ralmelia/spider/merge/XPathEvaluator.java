/*
 * Maps XPath hits back to jsoup: a node set whose every hit came from a jsoup element becomes
 * XNode wrappers, any other node set becomes the hits' text content, and a result that is not a
 * node set comes back as its string value. An empty input gives an empty NodeSet without
 * evaluating anything.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.jsoup.helper.W3CDom;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Evaluates a parsed XPath expression from the first node of a node set: jsoup gives its page as
 * a DOM, and the platform's XPath engine selects in it.
 */
public class XPathEvaluator {
    private final NodeSet nodes;

    public XPathEvaluator(NodeSet nodes) {
        this.nodes = nodes;
    }

    public SelectResult evaluate(Ast.Variable root) throws XPathExpressionException {
        if (nodes.isEmpty()) {
            return SelectResult.create(new NodeSet());
        }
        W3CDom dom = new W3CDom().namespaceAware(false);
        // contextNode gives the DOM node that stands for that element, so relative paths start
        // from it.
        Node context = dom.contextNode(dom.fromJsoup(nodes.get(0).element));
        NodeList found;
        try {
            found = (NodeList) root.expression.evaluate(context, XPathConstants.NODESET);
        } catch (XPathExpressionException notNodes) {
            return SelectResult.create(root.expression.evaluate(context));
        }
        NodeSet elements = new NodeSet();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < found.getLength(); i++) {
            Node node = found.item(i);
            Object source = node.getUserData(W3CDom.SourceProperty);
            if (source instanceof org.jsoup.nodes.Element) {
                elements.add(new XNode((org.jsoup.nodes.Element) source));
            }
            texts.add(node.getTextContent());
        }
        // //a/@href finds attribute nodes with no jsoup element behind them, so 2 hits give 0
        // elements and 2 texts, and the texts are returned.
        return SelectResult.create(elements.size() == texts.size() ? elements : texts);
    }
}
