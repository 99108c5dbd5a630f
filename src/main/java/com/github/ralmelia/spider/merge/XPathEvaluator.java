package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.jsoup.helper.W3CDom;
import org.jsoup.nodes.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Evaluates a parsed XPath expression on the page that a node set belongs to: jsoup gives the
 * page as a DOM, and the platform's XPath engine selects in it.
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
        Document page = nodes.get(0).element.ownerDocument();
        W3CDom dom = new W3CDom().namespaceAware(false);
        Node context = dom.contextNode(dom.fromJsoup(page));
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
        return SelectResult.create(elements.size() == texts.size() ? elements : texts);
    }
}
