/*
 * Singleton Comparator of File that passes every comparison to LocalFile.access$100, so files can
 * be sorted by that ordering without creating new instances.
 */
package com.github.ralmelia.spider;

import java.io.File;
import java.util.Comparator;

public final class FileAltComparator implements Comparator<File> {
                public static final FileAltComparator instance = new FileAltComparator();
                private FileAltComparator() {}
                @Override public final int compare(final File o1, final File o2) {
                    return LocalFile.access$100(o1, o2);
                }
            }
