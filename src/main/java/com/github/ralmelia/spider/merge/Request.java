/*
 * A request type whose create returns null for any payload.
 */
package com.github.ralmelia.spider.merge;

public class Request {
    public static Request create(Payload payload, String text) {
        return null;
    }
}
