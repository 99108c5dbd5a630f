/*
 * Pairs an integer code with a message, given directly or built with String.format, and renders
 * both as text.
 */
package com.github.ralmelia.spider.merge;

public class CodedMessage {
    private int code;
    private String message;

    CodedMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A format that doesn't match its arguments makes String.format throw here.
     */
    CodedMessage(int code, String format, Object... args) {
        this.message = String.format(format, args);
        this.code = code;
    }


    @Override
    public String toString() {
        // The leading empty string makes the int concatenate as text, so code 7 with message "x"
        // gives "7: x".
        return "" + code + ": " + message;
    }

}
