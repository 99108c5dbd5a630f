package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Init;

public class SpiderLoader {
    /**
     * Creates the spider of this jar that has the given class name.
     */
    public static Spider load(String name) throws Exception {
        return (Spider) Class.forName(Init.class.getPackage().getName() + "." + name).getDeclaredConstructor().newInstance();
    }
}
