/*
 * Runs the CSS query on each root through jsoup and merges the matches into one list, keeping
 * first-seen order and dropping elements already found.
 */
package com.github.ralmelia.spider.merge;

/** CSS selection, handed on to jsoup's selector. */
public class CssSelector {

    public static NodeList select(String query, NodeList roots) {
        NodeList found = new NodeList();
        for (Container root : roots) {
            for (Container el : Container.of(root.element.select(query))) {
                if (!found.contains(el)) {
                    found.add(el);
                }
            }
        }
        return found;
    }
}
