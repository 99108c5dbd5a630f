/*
 * An empty package-private class with only a no-argument constructor.
 */
package com.github.ralmelia.spider.merge;

class Placeholder {
    Placeholder() {
    }
}
