package com.github.ralmelia.spider.merge;

/** Parses an XPath expression into a test that evaluates it on a step's elements. */
public class ExpressionParser {

    public static Evaluator2 parse(final String expression) {
        final QueryParser.RootContext root = new QueryParser(new TokenBuffer(new QueryLexer(StreamFactory.fromString(expression)))).parseRoot();
        return new Evaluator2() {
            @Override
            public String name() {
                return expression;
            }

            @Override
            public MergedResult evaluate(Context3 context) {
                return new XpathVisitor(context.elements()).evaluate(root);
            }
        };
    }
}
