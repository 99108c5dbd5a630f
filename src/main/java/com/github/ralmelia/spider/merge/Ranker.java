package com.github.ralmelia.spider.merge;

class Ranker {
    /**
     * The child elements of element.
     */
    static Elements childrenOf(HtmlElement element) {
        return element.childElements();
    }
}
