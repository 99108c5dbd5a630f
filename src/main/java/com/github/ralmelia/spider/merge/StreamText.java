/*
 * Reads a whole stream or reader into a String, turning read errors into UncheckedIOException.
 * Neither read closes its input, so the caller must close it, for example with closeQuietly.
 * closeQuietly swallows the IOException that a close throws.
 */
package com.github.ralmelia.spider.merge;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

/**
 * Reads streams to text and closes them quietly.
 */
public final class StreamText {

    public static String read(InputStream input, Charset charset) {
        return read(new InputStreamReader(input, charset));
    }

    public static String read(Reader reader) {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            // n can be smaller than the buffer, so only the first n chars are appended; -1 marks
            // the end.
            for (int n; (n = reader.read(buffer)) != -1; ) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return text.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is allowed and does nothing.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
