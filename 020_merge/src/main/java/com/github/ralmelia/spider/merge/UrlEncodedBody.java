/*
 * ByteBody whose bytes come from QueryString.of(map, true) built in the given charset and passed
 * through BytesEncoder.encode; fromMap equals the constructor.
 */
package com.github.ralmelia.spider.merge;

import java.nio.charset.Charset;
import java.util.Map;

public class UrlEncodedBody extends ByteBody {
    public UrlEncodedBody(Map<String, Object> map, Charset charset) {
        super(BytesEncoder.encode(QueryString.of(map, true).build(charset), charset));
    }

    public static UrlEncodedBody fromMap(Map<String, Object> map, Charset charset) {
        return new UrlEncodedBody(map, charset);
    }
}
