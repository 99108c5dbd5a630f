/*
 * Returns a newly allocated copy of the bytes written so far to a stream.
 */
package com.github.ralmelia.spider;

import java.io.ByteArrayOutputStream;

public class StreamHelper {
    public static byte[] toByteArray(ByteArrayOutputStream byteArrayOutputStream) {
        return byteArrayOutputStream.toByteArray();
    }
}
