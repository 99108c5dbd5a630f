/*
 * Fills {} markers from left to right; markers left over stay as text, and arguments left over are
 * dropped.
 */
package com.github.ralmelia.spider.merge;

/**
 * Fills the {} places of a message with the arguments, in order.
 */
final class Placeholders {

    static String fill(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        StringBuilder text = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            text.append(message, from, at).append(arg);
            // Example: fill("a{}b{}", 1) gives "a1b{}", because the loop ends after the single
            // argument and the tail is appended as it is.
            from = at + 2;
        }
        return text.append(message.substring(from)).toString();
    }
}
