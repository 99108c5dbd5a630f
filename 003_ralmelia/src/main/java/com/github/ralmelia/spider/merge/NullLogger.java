/*
 * Provides a Logger whose log method discards every message and throwable, and one shared
 * INSTANCE. getName returns a name decoded from a short array.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder5;

/**
 * A Logger implementation that does nothing.
 */
public class NullLogger extends Logger {
    public static final NullLogger INSTANCE = new NullLogger();

    private static final short[] encodedName = {509, 508, 483};

    /**
     * Because the constructor is protected, callers outside the package and its subclasses must go
     * through INSTANCE.
     */
    protected NullLogger() {
        super();

        if (SignGuard.check() >= 0) {
            Float f = Float.valueOf(HexXorDecoder5.decode("fr0wW9vTKoII6dAlAVv6"));
            System.out.println(f);
        }
    }

    @Override
    public String getName() {
        int keyCode = MarkCodes.code("\u06e2\u06e4\u06e7");
        return ShortArrayDecoder.decode(encodedName, 0x1abea2 ^ MarkCodes.code("\u06e5\u06e8\u06e5"),
                0x1ab666 ^ MarkCodes.code("\u06e3\u06e2\u06e4"), keyCode ^ 0x1ab356);
    }

    /**
     * Marked final, so a subclass cannot make this logger record anything.
     */
    @Override
    public final void log(String msg, Throwable thrown) {
        // Does nothing
    }
}
