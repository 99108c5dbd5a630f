/*
 * One static method that gives back its text argument unchanged.
 */
package com.github.ralmelia.spider.merge;

final class Iml {

    static String d(String text) {
        return text;
    }
}
