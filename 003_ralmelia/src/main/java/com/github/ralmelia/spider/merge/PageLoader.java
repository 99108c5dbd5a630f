/*
 * A Context that reports a fixed priority of 8 and exposes a public PageCache field that is never
 * assigned here.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.NoiseText;
import com.github.ralmelia.spider.XorByteDecoder;

public final class PageLoader extends Context {

    public PageCache cache;

    @Override
    public int getPriority() {
        return 8;
    }

    public PageLoader() {
        super();
        if (XorByteDecoder.check() <= 0) {
            long parseLong = Long.parseLong(NoiseText.decodeText("DzGf"));
            System.out.println(parseLong);
        }
    }

}
