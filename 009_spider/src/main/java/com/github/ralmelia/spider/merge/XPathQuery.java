/*
 * Runs a compiled XPath-style expression against markup text. compile turns the expression into a
 * node set. Each selectAll call then lexes, tokenizes and parses the input into a document root,
 * evaluates the stored nodes against it with a new evaluator, and wraps the result as ResultNode
 * values. selectFirst returns the first of those values.
 */
package com.github.ralmelia.spider.merge;

import java.util.LinkedList;
import java.util.List;

public class XPathQuery {

    private NodeSet expression;

    public XPathQuery(NodeSet expression) {
        this.expression = expression;
    }

    /**
     * The expression text goes through DocumentParser, and all its resulting nodes become the
     * query.
     */
    public static XPathQuery compile(String expr) {
        return new XPathQuery(DocumentParser.parse(expr).getAllNodes());
    }

    /**
     * Returns null when the evaluation yields no values. Otherwise it returns the first value, so
     * a node result gives its first node in evaluation order.
     */
    public ResultNode selectFirst(String xml) {
        List<ResultNode> result = selectAll(xml);
        if (result != null && result.size() > 0) {
            return result.get(0);
        }
        return null;
    }

    /**
     * The input is parsed anew on every call, so repeated queries over the same text repeat the
     * parse.
     */
    public List<ResultNode> selectAll(String xml) {
        List<ResultNode> result = new LinkedList<>();
        try {
            CharInput is = CharInputs.fromString(xml);

            XPathLexer lexer = new XPathLexer(is);

            TokenBuffer tokens = new TokenBuffer(lexer);

            Ast parser = new Ast(tokens);
            // With the fail-fast handler a parse error throws instead of being recovered from, and
            // the catch below turns it into a syntax exception.
            parser.setErrorHandler(new FailFastErrorHandler());
            Ast.Variable document = parser.parseRoot();
            XPathEvaluator evaluator = new XPathEvaluator(expression);
            SelectResult r = evaluator.evaluate(document);
            // A node result yields one ResultNode per node in order. Other kinds yield one
            // ResultNode each, except a string list, which yields one per string.
            if (r.isNodes()) {
                for (XNode xNode : r.asNodes()) {
                    result.add(ResultNode.create(xNode));
                }
                return result;
            }
            if (r.isStringList()) {
                List<String> attrs = r.asStringList();
                for (String attr : attrs) {
                    result.add(ResultNode.create(attr));
                }
                return result;
            } else if (r.isString()) {
                result.add(ResultNode.create(r.asString()));
                return result;
            } else if (r.isBoolean()) {
                result.add(ResultNode.create(r.asBoolean()));
                return result;
            } else if (r.isNumber()) {
                result.add(ResultNode.create(r.asNumber()));
                return result;
            } else if (r.isDate()) {
                result.add(ResultNode.create(r.asDate()));
                return result;
            } else {
                result.add(ResultNode.create(r.asString()));
                return result;
            }
        } catch (Exception e) {
            // Every Exception, including those raised by evaluation rather than by the syntax, is
            // rethrown as XPathSyntaxException with the cause attached.
            throw new XPathSyntaxException("Please check the syntax of your xpath expr or commit a "
                    + ExceptionUtil.describe(e), e);
        }
    }

}
