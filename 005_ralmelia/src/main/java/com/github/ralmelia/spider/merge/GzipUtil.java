/*
 * Expands a gzip byte array fully in memory and returns it as text in the charset named by decode.
 */
package com.github.ralmelia.spider.merge;

import static com.github.ralmelia.spider.merge.StringDecoder.decode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
    public static String gunzip(byte[] bytes) throws IOException {
        GZIPInputStream gunzip = new GZIPInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int offset;
        // Each read returns up to 1024 bytes, with -1 at the end of the stream; the variable holds
        // that count, which is how many bytes get copied.
        while ((offset = gunzip.read(buffer)) != -1) {
            out.write(buffer, 0, offset);
        }
        // An unknown charset name raises UnsupportedEncodingException, which callers receive as an
        // IOException.
        return out.toString(decode(""));
    }
}
