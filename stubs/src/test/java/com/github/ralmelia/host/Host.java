// The host's part, played by a short example: the host app is not in this repo. Boots Robolectric (the Android host here) and runs HostRun.
package com.github.ralmelia.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Usage:
 * <pre>
 *   spider NAME EXT CALL ARGS..   load com.github.ralmelia.spider.NAME, init(context, EXT), run CALL
 *   proxy k=v ..                  Proxy.proxy(map): status, type and body
 *   parse CLASS ARGS..            com.github.ralmelia.parser.CLASS.parse(ARGS..)
 * </pre>
 * A boolean argument is true or false, a list is comma-separated, a map is a JSON object.
 */
public class Host {
    public static final String ARGS = "host.args";

    public static void main(String[] args) {
        // the arguments travel as one string, each ended by a NUL, so that empty ones stay
        StringBuilder joined = new StringBuilder();
        for (String arg : args) {
            joined.append(arg).append('\0');
        }
        System.setProperty(ARGS, joined.toString());
        Result result = JUnitCore.runClasses(HostRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
