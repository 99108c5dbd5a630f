package com.github.ralmelia.spider.merge;

import java.util.HashMap;

/**
 * A spider whose categories are list addresses of its site: a category's id is the address, and
 * the extend map holds the request's headers; the site answers with the list text.
 */
public abstract class BaseListSpider extends BaseSpider {

    @Override
    protected String fetchCategory(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        return HttpClient.get(tid, extend);
    }
}
