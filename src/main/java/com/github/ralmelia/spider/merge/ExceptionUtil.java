package com.github.ralmelia.spider.merge;

final class ExceptionUtil {

    /** The class and message of the innermost cause. */
    static String describe(Throwable error) {
        Throwable root = error;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root.getClass().getSimpleName() + ": " + root.getMessage();
    }
}
