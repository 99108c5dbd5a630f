package com.github.ralmelia.spider;

import java.io.File;

/**
 * The spider of the device's own files; only the two file orders that its comparators call are in the
 * repo (under the accessor names that they call).
 */
public class LocalFile {
    /** Folders before files, then by name, case aside. */
    static int access$000(File a, File b) {
        if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
        return a.getName().compareToIgnoreCase(b.getName());
    }

    /** The newest first. */
    static int access$100(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
