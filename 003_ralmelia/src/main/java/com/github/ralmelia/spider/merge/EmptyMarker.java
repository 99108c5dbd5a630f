/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.github.ralmelia.spider.merge;

class EmptyMarker {
}
