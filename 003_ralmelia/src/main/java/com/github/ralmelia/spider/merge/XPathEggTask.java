/*
 * Holds a key string and a JS-interface object so that XPathEgg.dispatch can run with them later,
 * on whichever thread executes this Runnable. Both fields are final and set once in the
 * constructor.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder10;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.XPathEgg;
import com.github.ralmelia.spider.XPathEgg$XPathEggJSInterface;
import com.github.ralmelia.spider.HexXorDecoderF;
import com.github.ralmelia.spider.SpiderFlags;

public final class XPathEggTask implements Runnable {

    /**
     * Holds the siteKey argument.
     */
    public final String method;
    /**
     * Holds the webView argument.
     */
    public final XPathEgg$XPathEggJSInterface type;

    public XPathEggTask(String siteKey, XPathEgg$XPathEggJSInterface webView) {
        this.method = siteKey;
        this.type = webView;
        if (SpiderFlags.state() >= 0) {
            System.out.println(Double.valueOf(XorHexDecoder.decode("m1argpWQOgU4nQI85Cwi4HL9sJ")));
        }
    }

    @Override
    public final void run() {
        // Each call to run dispatches again with the same pair of values.
        XPathEgg.dispatch(this.method, this.type);
        if (HexXorDecoder10.state() >= 0) {
            System.out.println(Double.parseDouble(HexXorDecoderF.decode("Xfm")));
        }
    }
}
