/*
 * A callback interface whose single method hands back a Session.
 */
package com.github.ralmelia.spider.merge;

public interface SessionCallback {
    Session session();
}
