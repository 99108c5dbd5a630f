/*
 * Supplies one shared Runnable whose run calls Init.access$000. Building it may print a decoded
 * string when ContentStrings.offset is zero or below.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ContentStrings;

public final class StartupTaskTwo implements Runnable {

    public static final StartupTaskTwo instance = new StartupTaskTwo();

    private StartupTaskTwo() {
        if (ContentStrings.offset() <= 0) {
            String value = ContentStrings.decodeHex("eWegpJVqH8ozfoeC3sO07j");
            System.out.println(value);
        }
    }

    @Override
    public final void run() {
        Init.access$000();
    }
}
