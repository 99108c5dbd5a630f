package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Init;

import java.io.File;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The plug-in's settings: the default entry, and where its files go.
 */
public class Settings {
    public static final Settings A = new Settings();

    protected Entry defaultOption;

    public static Settings get() {
        return A;
    }

    /** The encoder of the output charset, UTF-8. */
    public CharsetEncoder prepare() {
        return StandardCharsets.UTF_8.newEncoder();
    }

    public File driveConfigFile() {
        return new File(Init.context().getFilesDir(), "drive_config.json");
    }

    public enum EntryKind {
        DEFAULT
    }

    public static class Entry {
        public final EntryKind kind;

        public Entry(EntryKind kind) {
            this.kind = kind;
        }
    }
}
