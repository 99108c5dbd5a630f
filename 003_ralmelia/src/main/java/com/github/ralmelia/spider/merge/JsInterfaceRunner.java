/*
 * Adapts an XPathEgg JS interface object to Runnable so it can be run on any thread or executor;
 * run passes the stored object to the static runTask.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.CharArrayXorDecoder;
import com.github.ralmelia.spider.XPathEgg$XPathEggJSInterface;

public final class JsInterfaceRunner implements Runnable {
    public final XPathEgg$XPathEggJSInterface jsInterface;

    public JsInterfaceRunner(XPathEgg$XPathEggJSInterface jsi) {
        super();
        jsInterface = jsi;
        if (MaskDecoder.level() >= 0) System.out.println(Float.parseFloat(CharArrayXorDecoder.decodeString("8xpw2gYOFn6NFgHqtr2lX3a")));
    }

    @Override
    public final void run() {
        // The object stored at construction is passed unchanged; a null jsInterface reaches
        // runTask as null.
        XPathEgg$XPathEggJSInterface.runTask(jsInterface);
    }
}
