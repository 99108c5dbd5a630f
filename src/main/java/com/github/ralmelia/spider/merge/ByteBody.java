/*
 * Each write sends the whole stored array and leaves the stream open; the array is kept by
 * reference, not copied.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request body of fixed bytes.
 */
public class ByteBody {
    private final byte[] content;

    public ByteBody(byte[] content) {
        this.content = content;
    }

    public void write(OutputStream out) throws IOException {
        out.write(content);
    }
}
