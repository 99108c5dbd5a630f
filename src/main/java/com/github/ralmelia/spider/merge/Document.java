package com.github.ralmelia.spider.merge;

/** A page, with the syntax that it is written out in. */
public class Document {

    /** HTML or XML syntax of the output. */
    public static class Syntax {

        public enum SyntaxMode {
            HTML, XML
        }

        private final SyntaxMode mode;

        public Syntax(SyntaxMode mode) {
            this.mode = mode;
        }

        public SyntaxMode mode() {
            return mode;
        }
    }
}
