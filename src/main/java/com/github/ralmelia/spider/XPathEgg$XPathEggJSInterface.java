package com.github.ralmelia.spider;

/** The object that XPathEgg hands to a page's script: it holds the task to run and the site key. */
public class XPathEgg$XPathEggJSInterface {

    private final Runnable task;
    public String siteKey;

    public XPathEgg$XPathEggJSInterface(Runnable task) {
        this.task = task;
    }

    public static void runTask(XPathEgg$XPathEggJSInterface jsInterface) {
        jsInterface.task.run();
    }
}
