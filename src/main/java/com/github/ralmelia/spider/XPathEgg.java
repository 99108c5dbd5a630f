package com.github.ralmelia.spider;

public class XPathEgg {

    /** Hands the site key to the script interface and runs its task. */
    public static void dispatch(String siteKey, XPathEgg$XPathEggJSInterface jsInterface) {
        jsInterface.siteKey = siteKey;
        XPathEgg$XPathEggJSInterface.runTask(jsInterface);
    }
}
