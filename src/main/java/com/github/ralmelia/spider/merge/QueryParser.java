package com.github.ralmelia.spider.merge;

/** Parses an XPath query into its root; the query itself is evaluated by {@link XpathVisitor}. */
public class QueryParser {

    private final TokenBuffer tokens;
    private FailingErrorHandler errorHandler;

    public QueryParser(TokenBuffer tokens) {
        this.tokens = tokens;
    }

    public void setErrorHandler(FailingErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public RootContext parseRoot() {
        if (tokens.text.isEmpty()) {
            throw new IllegalArgumentException("empty query");
        }
        return new RootContext(tokens.text);
    }

    /** The root of a parsed query. */
    public static class RootContext {

        private final String text;

        RootContext(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
