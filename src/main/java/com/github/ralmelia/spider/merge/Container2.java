/*
 * Holds a page's output syntax, HTML by default; the setter returns the same settings so calls can
 * be chained.
 */
package com.github.ralmelia.spider.merge;

/** A page with its output settings. */
public class Container2 {

    public static class OutputSettings {

        public enum Syntax {
            HTML, XML
        }

        private Syntax syntax = Syntax.HTML;

        public Syntax syntax() {
            return syntax;
        }

        public OutputSettings syntax(Syntax syntax) {
            this.syntax = syntax;
            return this;
        }
    }
}
