package com.github.ralmelia.spider.merge;

public final class RuntimeMetaData {
    /** Warns when the parser was generated for another runtime version than the one here. */
    public static void checkVersion(String generatingVersion, String compileVersion) {
        org.antlr.v4.runtime.RuntimeMetaData.checkVersion(generatingVersion, compileVersion);
    }
}
