package com.github.ralmelia.spider.merge.Web.file;

import com.github.ralmelia.spider.Init;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil {
    /** A file of the plug-in's own folder. */
    public static File getFile(String name) {
        return new File(Init.context().getFilesDir(), name);
    }

    /** The file's text, or "" when it can't be read. */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
