package com.github.ralmelia.spider.merge;

/**
 * The version check of {@link VersionUtil}, under the name that some files use.
 */
final class VersionGuard {

    static void verify(String required, String provided) {
        VersionUtil.checkVersions(required, provided);
    }
}
