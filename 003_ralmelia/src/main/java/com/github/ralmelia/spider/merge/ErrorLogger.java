/*
 * Reports parse errors by writing one line to standard error that joins three pieces of text
 * decoded from the codes table with the line number, column number and source text. A shared
 * instance is built once in the static initializer. The report method ignores the context, message
 * and tag arguments it receives.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder;
import com.github.ralmelia.parser.HexXorDecoder7;
import com.github.ralmelia.spider.ShortTableDecoder;

import java.io.PrintStream;

public class ErrorLogger extends ErrorReporter {
    /**
     * Shared logger created once when the class loads, so callers can reuse it instead of building
     * new instances.
     */
    public static final ErrorLogger INSTANCE;
    private static final short[] codes = {2675, 2678, 2673, 2682, 2623, 2970, 2419};

    static {
        INSTANCE = new ErrorLogger();
    }

    public ErrorLogger() {
        if (HexXorDecoder7.check() >= 0) {
            double val = Double.parseDouble(LabelDecoder.decodeString("lABohT"));
            System.out.println(val);
        }
    }

    /**
     * Output order is first text, line, second text, column, third text, then source. Each text is
     * decoded from the same codes array with a different triple of arguments.
     */
    @Override
    public void report(final ParseContext<?, ?> context, final Object message, final int line, final int column, final String source, final Tag tag) {
        final PrintStream err = System.err;
        final StringBuilder sb = new StringBuilder();
        short[] dc = ErrorLogger.codes;
        String appId = HexXorDecoder.decode(dc, 0xdcbe ^ IntConstantTable.lookup("\u06e6\u06e4"), 0xdbe2 ^ IntConstantTable.lookup("\u06df\u06e6"), 0x1ac81e ^ IntConstantTable.lookup("\u06e6\u06e5\u06e0"));
        final StringBuilder append = sb.append(appId).append(line);
        short[] dce2 = ErrorLogger.codes;
        String appId2 = ReplaceTokenDecoder.decode(dce2, 0x1aaf65 ^ IntConstantTable.lookup("\u06e1\u06e6\u06e5"), 0x1aab04 ^ IntConstantTable.lookup("\u06e0\u06e1\u06e6"),
                0x1ac260 ^ IntConstantTable.lookup("\u06e8\u06e7\u06df"));
        final StringBuilder append2 = append.append(appId2).append(column);
        short[] dc2 = ErrorLogger.codes;
        String appId3 = ShortTableDecoder.decode(dc2, 0x1ac94e ^ IntConstantTable.lookup("\u06e8\u06e3\u06e3"), 0x1ab247 ^ IntConstantTable.lookup("\u06e2\u06df\u06e3"),
                0x1aae93 ^ IntConstantTable.lookup("\u06df\u06e5\u06e6"));
        err.println(append2.append(appId3).append(source).toString());
    }
}
