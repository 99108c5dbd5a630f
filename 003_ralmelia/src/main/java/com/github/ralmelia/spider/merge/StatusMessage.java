/*
 * Holds a numeric status code and a message. toString renders them as the code, then a short piece
 * of text decoded from encodedText, then the message. The message is taken either as given or
 * built with String.format from a pattern and arguments.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder;
import com.github.ralmelia.spider.CharArrayXorDecoder;

public class StatusMessage {
    private static final short[] encodedText = {1085, 1063};

    private int code;       // Status Code
    private String message; // Status text

    StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;

        if (SignGuard.check() >= 0) {
            Float f = Float.valueOf(FloatValueText.decode("hg6bNGiJpu5f"));
            System.out.println(f);
        }
    }

    /**
     * The message is formatted before the code is stored. A pattern that does not fit its
     * arguments makes String.format throw an IllegalFormatException.
     */
    StatusMessage(int code, String fmt, Object... args) {
        this.message = String.format(fmt, args);
        this.code = code;

        if (HexXorDecoder.check() >= 0) {
            int parseInt = Integer.parseInt(CharArrayXorDecoder.decode("XhgbLqECwtFOwFMgBOq"));
            System.out.println(parseInt);
        }
    }

    @Override
    public String toString() {
        int keyCode = MarkCodes.code("\u06e2\u06e3\u06e7");
        return code
                + HexXorDecoder.decode(encodedText, 0x1aba08 ^ MarkCodes.code("\u06e4\u06e1\u06e5"),
                        0xdc67 ^ MarkCodes.code("\u06e3\u06e8"), keyCode ^ 0x1ab6c1)
                + message;
    }
}
