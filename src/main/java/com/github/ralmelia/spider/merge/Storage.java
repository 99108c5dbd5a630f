/*
 * Fills a sibling ".tmp" file first and then moves it over the target. An I/O failure before the
 * move leaves the target's old content in place.
 */
package com.github.ralmelia.spider.merge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Writes text files; a file that can't be written is left as it was.
 */
public final class Storage {

    public static void write(File file, String text) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        // When file has no parent, dir is null and the temp name is resolved against the working
        // directory.
        File tmp = new File(dir, file.getName() + ".tmp");
        try {
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ignored) {
            // Removes a partial temp file; the exception is swallowed, so callers get no signal of
            // the failure.
            tmp.delete();
        }
    }
}
