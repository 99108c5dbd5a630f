/*
 * Compares a built-in version string against a required version and a provided version, and prints
 * a warning to standard error for each mismatch. Versions count as matching when they are equal or
 * when their major.minor prefixes from majorMinor agree.
 */
package com.github.ralmelia.spider.merge;

public class VersionUtil {
    public static void checkVersions(String libRequired, String libProvided) {
        final String binVersion = StringDecoder.decode("");
        // A null required version skips this check.
        boolean require_mismatch = libRequired == null ? false : !binVersion.equals(libRequired) && !majorMinor(binVersion).equals(majorMinor(libRequired));
        boolean provided_mismatch = !binVersion.equals(libProvided) && !majorMinor(binVersion).equals(majorMinor(libProvided));
        if (require_mismatch)
            System.err.printf(StringDecoder.decode(""),
                    libRequired, binVersion);
        if (provided_mismatch)
            System.err.printf(StringDecoder.decode(""),
                    libProvided, binVersion);
    }

    /**
     * Cuts at the second dot or the first dash, whichever comes first. For example, "1.2.3-beta"
     * becomes "1.2", "1.2-rc" becomes "1.2", and "7" stays "7".
     */
    public static String majorMinor(String in) {
        int idx = in.indexOf('.');
        int last = idx >= 0 ? in.indexOf('.', idx + 1) : -1;
        int stop = in.length();
        if (last >= 0) stop = Math.min(stop, last);
        final int dash = in.indexOf('-');
        if (dash >= 0) stop = Math.min(stop, dash);
        return in.substring(0, stop);
    }
}
