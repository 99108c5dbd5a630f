/*
 * A static pass-through that returns the given message text unchanged.
 */
package com.github.ralmelia.spider.merge;

final class ExceptionMessages {

    static String message(String message) {
        return message;
    }
}
