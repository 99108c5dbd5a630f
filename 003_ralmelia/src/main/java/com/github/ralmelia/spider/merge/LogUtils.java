/*
 * Provides static helpers that write messages and stack traces to standard error and read system
 * properties, treating a SecurityException as an unset value. It also finds a calling class from
 * the stack through a SecurityManager subclass whose only role is to expose getClassContext. The
 * probe is created lazily on the first getCallerClass call, and creation is attempted at most
 * once; when it cannot be built, getCallerClass returns null. All fixed message texts are decoded
 * from one shared table.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.FlagGate;
import com.github.ralmelia.parser.HexXorDecoder;
import com.github.ralmelia.parser.SignalGate;
import com.github.ralmelia.parser.SwitchGate;
import com.github.ralmelia.parser.TokenDecoder;
import com.github.ralmelia.spider.LookupDecoder;

public final class LogUtils {

    /**
     * Cached probe. It stays null both before the first attempt and after a failed creation.
     */
    private static ClassContextProbe probe;
    /**
     * Set after the first creation attempt whether or not it succeeded.
     */
    private static boolean probeFailed;

    private LogUtils() {
        super();
        if (FlagGate.level() >= 0) System.out.println(Integer.decode(TokenDecoder.decodeString("CktSrdmkeZqJ5WH7ER0CrnZN")));
    }


    /**
     * Writes the message to standard error after a fixed prefix decoded from the table.
     */
    public static final void printError(String message) {
        int key = IntConstantTable.decodeInt("\u06e3\u06e2\u06df");
        System.err.println(TailDecoder.decodeString(LogUtils.encoded, 0x1ac5ec ^ IntConstantTable.decodeInt("\u06e7\u06e6\u06e5"),
                0x1aaf5b ^ IntConstantTable.decodeInt("\u06e1\u06e6\u06e1"), key ^ 0x1abad3) + message);
    }

    /**
     * Writes the message (println prints "null" for a null one), then a decoded fixed line, then
     * the stack trace; thrown must be non-null, or printStackTrace throws.
     */
    public static final void logException(String messageOrNull, Throwable thrown) {
        System.err.println(messageOrNull);
        int key = IntConstantTable.decodeInt("\u06e7\u06e7\u06e2");
        System.err.println(BlockDecoder.decodeString(LogUtils.encoded, 0x1aaaf3 ^ IntConstantTable.decodeInt("\u06e0\u06e0\u06e6"),
                0x1ab297 ^ IntConstantTable.decodeInt("\u06e2\u06e1\u06e3"), key ^ 0x1ac18c));
        thrown.printStackTrace();
    }

    /**
     * Returns true only when the property exists and equals a decoded constant, ignoring case. A
     * missing or unreadable property gives false, and a null name throws from safeGetProperty.
     */
    public static boolean isFlagSet(String propertyName) {
        String value = safeGetProperty(propertyName);
        if (value == null) {
            return false;
        }
        int key = IntConstantTable.decodeInt("\u06e6\u06e8\u06e5");
        return value.equalsIgnoreCase(LookupDecoder.decodeString(LogUtils.encoded, 0x1ab658 ^ IntConstantTable.decodeInt("\u06e3\u06e1\u06e7"),
                0x1ab663 ^ IntConstantTable.decodeInt("\u06e3\u06e2\u06e6"), key ^ 0x1ac798));
    }

    /**
     * A null name throws IllegalArgumentException with a decoded message, while a forbidden read
     * yields null just like an absent property.
     */
    public static String safeGetProperty(String propertyName) {
        String result = null;
        if (propertyName != null) {
            try {
                result = System.getProperty(propertyName);
            } catch (SecurityException e) {
                // Reading the property is not permitted; treat it as unset.
            }
        } else {
            int key = IntConstantTable.decodeInt("\u06e7\u06e3\u06e0");
            throw new IllegalArgumentException(CharXorDecoder.decodeString(LogUtils.encoded, 0x1ab626 ^ IntConstantTable.decodeInt("\u06e3\u06e0\u06e3"),
                    0x1ac1ec ^ IntConstantTable.decodeInt("\u06e6\u06e4\u06e4"), key ^ 0x1acf59));
        }
        return result;
    }


    private static ClassContextProbe getProbe() {
        if (probe == null) {
            if (!probeFailed) {
                probe = createProbe();
                // Setting the flag even on success keeps a failed creation from being retried, so
                // later calls keep returning null without paying the cost again.
                probeFailed = true;
            }
        }
        return probe;
    }


    private static ClassContextProbe createProbe() {
        ClassContextProbe securityManager = null;
        try {
            // Passing null selects the package-private ProbeToken constructor; the token is never
            // read.
            securityManager = new ClassContextProbe(null);
        } catch (SecurityException e) {
            // Creating a SecurityManager may be forbidden; callers then get no probe.
        }
        return securityManager;
    }


    /**
     * Returns null when no probe could be created. Otherwise it scans the class context from the
     * innermost frame for the first LogUtils entry, which is this method's own frame.
     */
    public static Class<?> getCallerClass() {
        ClassContextProbe probeObject = getProbe();
        if (probeObject != null) {
            Class<?> context[] = probeObject.getClassContext();
            String loggerClassName = LogUtils.class.getName();
            int logClassIndex = -1;
            int index = 0;
            for (; index < context.length; index++) {
                if (loggerClassName.equals(context[index].getName())) {
                    logClassIndex = index;
                    break;
                }
            }
            // The caller sits two frames above this class on the stack.
            if (logClassIndex >= 0) {
                // Each entry's successor is its caller's class. If LogUtils is found at index 1,
                // then index 2 is the direct caller of getCallerClass and index 3, which is
                // returned, is whoever called that caller.
                int callerIndex = logClassIndex + 2;
                if (callerIndex < context.length) {
                    return context[callerIndex];
                }
            }
            // This is reached when LogUtils is missing from the context or the stack is too
            // shallow for the target index; it then throws IllegalStateException with a decoded
            // message.
            int key = IntConstantTable.decodeInt("\u06e4\u06df\u06df");
            throw new IllegalStateException(IntConstantTable.decodeString(LogUtils.encoded, 0x1ac5e9 ^ IntConstantTable.decodeInt("\u06e7\u06e5\u06df"),
                    0x1aaefd ^ IntConstantTable.decodeInt("\u06e1\u06e0\u06e4"), key ^ 0x1abcd6));
        } else {
            return null;
        }
    }

    /**
     * Shared source table for the prefix, separator line, flag constant and error messages above,
     * each read from its own region.
     */
    private static final short[] encoded = new short[] {
            2739, 2728, 2737, 2737, 2813, 2740, 2739, 2733, 2728, 2729, 3296, 3327, 3317, 3207, 3321,
            3209, 3219, 1423, 1417, 1422, 1438, 2012, 2027, 2046, 2017, 2044, 2042, 2027, 2026, 1966,
            2027, 2038, 2029, 2027, 2046, 2042, 2023, 2017, 2016, 1972, 1364, 1395, 1403, 1406, 1399,
            1398, 1330, 1382, 1405, 1330, 1396, 1403, 1404, 1398, 1330, 1405, 1376, 1397, 1340, 1377,
            1406, 1396, 1318, 1400, 1340, 1402, 1399, 1406, 1378, 1399, 1376, 1377, 1340, 1351, 1382,
            1403, 1406, 1330, 1405, 1376, 1330, 1403, 1382, 1377, 1330, 1393, 1395, 1406, 1406, 1399,
            1376, 1330, 1403, 1404, 1330, 1382, 1402, 1399, 1330, 1377, 1382, 1395, 1393, 1401, 1321,
            1330, 1382, 1402, 1403, 1377, 1330, 1377, 1402, 1405, 1383, 1406, 1398, 1330, 1404, 1405,
            1382, 1330, 1402, 1395, 1378, 1378, 1399, 1404
    };


    /**
     * getClassContext is protected in SecurityManager; because this class is nested, the enclosing
     * LogUtils can call the override directly.
     */
    private static final class ClassContextProbe extends SecurityManager {
        @Override
        protected Class<?>[] getClassContext() {
            return super.getClassContext();
        }

        private ClassContextProbe() {
            super();
            if (SwitchGate.level() <= 0) System.out.println(Long.parseLong(CharXorDecoder.decodeString("bfWVGq9UrhbTyR")));
        }

        /**
         * This is the only non-private constructor; createProbe reaches it with a null token.
         */
        ClassContextProbe(ProbeToken token) {
            this();
            if (SignalGate.level() >= 0) System.out.println(Integer.decode(HexXorDecoder.decodeString("WW1qCiFjs")));
        }
    }

}
