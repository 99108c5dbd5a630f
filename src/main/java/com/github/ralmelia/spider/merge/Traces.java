/*
 * Turns a throwable into its printed stack trace text, and peels off one level of cause.
 */
package com.github.ralmelia.spider.merge;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Traces {
    public static String stackTrace(Throwable throwable) {
        StringWriter out = new StringWriter(); throwable.printStackTrace(new PrintWriter(out)); return out.toString();
    }
    /**
     * Only one level is removed, so a cause's own cause stays wrapped.
     */
    public static Throwable unwrap(Throwable throwable) {
        return throwable.getCause() == null ? throwable : throwable.getCause();
    }
}
