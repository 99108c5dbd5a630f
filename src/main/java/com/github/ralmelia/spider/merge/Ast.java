/*
 * parseRoot compiles the whole text of the token buffer as one expression with the platform's
 * XPath factory. On success it pairs the text with the compiled expression in a Variable. On a
 * syntax error it passes the exception to the error handler and returns null. The other nested
 * classes have no fields or methods.
 */
package com.github.ralmelia.spider.merge;

import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

/**
 * The parser of XPath expressions, a query parser whose syntax check is handed on to the
 * platform's XPath 1.0 engine. Its nested types are the kinds of node that a {@link NodeVisitor}
 * visits.
 */
public class Ast extends QueryParser {
    private final TokenBuffer tokens;
    /**
     * This handler is used until setErrorHandler replaces it. It must not be null, because
     * parseRoot calls it on every syntax error.
     */
    private FailFastErrorHandler errorHandler = new FailFastErrorHandler();

    public Ast(TokenBuffer tokens) {
        super(tokens);
        this.tokens = tokens;
    }

    public void setErrorHandler(FailFastErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public Variable parseRoot() {
        try {
            // A new factory and XPath object are made on each call. The buffer's full text is
            // compiled at once, so "//div[@id]" compiles while "//div[" throws.
            return new Variable(tokens.text, XPathFactory.newInstance().newXPath().compile(tokens.text));
        } catch (XPathExpressionException e) {
            errorHandler.recover(e);
            // If recover returns instead of throwing, the caller gets null in place of a Variable.
            return null;
        }
    }

    /** A whole expression. */
    public static class Variable extends QueryParser.RootContext {
        /**
         * Compiled once and kept with its source text, so it can be evaluated many times without
         * parsing again.
         */
        final XPathExpression expression;

        Variable(String text, XPathExpression expression) {
            super(text);
            this.expression = expression;
        }
    }

    /**
     * This class and the ones after it have no members. They are only distinct types.
     */
    public static class Program {
    }

    public static class Block {
    }

    public static class Unary {
    }

    public static class Operator {
    }

    public static class Expression {
    }

    public static class FunctionCall {
    }

    public static class Keyword {
    }

    public static class Declaration {
    }

    public static class Definition {
    }

    public static class Enum {
    }

    public static class Modifier {
    }

    public static class Match {
    }

    public static class Header {
    }

    public static class Switch {
    }

    public static class Loop {
    }

    public static class While {
    }

    public static class For {
    }

    public static class If {
    }

    public static class Invoke {
    }

    public static class Binding {
    }

    public static class Jump {
    }

    public static class Selector {
    }

    public static class Pattern2 {
    }

    public static class TypeRef {
    }

    public static class Union {
    }

    public static class Not {
    }

    public static class Throw {
    }
}
