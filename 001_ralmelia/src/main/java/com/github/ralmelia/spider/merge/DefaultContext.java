/*
 * An HttpRequest subtype that adds no members of its own.
 */
package com.github.ralmelia.spider.merge;

class DefaultContext extends HttpRequest {
}
