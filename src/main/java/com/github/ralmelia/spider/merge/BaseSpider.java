/*
 * Each host call (home, home videos, category, detail, search, player) first runs loadToken and
 * then the matching fetch hook. Any Throwable is logged and gives "", so the host never sees an
 * exception. init(context, extend) stores extend and then goes to init(context), which stores the
 * context and runs onInit. A subclass overrides only the hooks it needs; any hook it leaves alone
 * returns "".
 */
package com.github.ralmelia.spider.merge;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;

import java.util.HashMap;
import java.util.List;

/**
 * The base of the spiders that write only the site's part: each call of the host goes to one
 * hook, and a hook that fails gives an empty text. The extend text of init is kept for the hooks.
 */
public abstract class BaseSpider extends Spider {
    protected Context context;
    protected String extend;

    @Override
    public void init(Context context, String extend) {
        // extend is stored before init(context) so that onInit can read it.
        this.extend = extend;
        init(context);
    }

    @Override
    public void init(Context context) {
        // The context is stored before onInit runs, so the hooks still have it if onInit fails.
        this.context = context;
        try {
            onInit(context);
        } catch (Throwable e) {
            // A failing onInit is only logged, and the host can still make its other calls.
            SpiderDebug.log(e);
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            // loadToken runs inside the try, so a failure there also gives "".
            loadToken();
            return fetchHome(filter);
        } catch (Throwable e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String homeVideoContent() {
        try {
            loadToken();
            return fetchHomeVideo();
        } catch (Throwable e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            loadToken();
            return fetchCategory(tid, pg, filter, extend);
        } catch (Throwable e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            loadToken();
            // Only the first id is used. An empty list throws inside the try, and the call gives
            // "".
            return fetchDetail(ids.get(0));
        } catch (Throwable e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            loadToken();
            return fetchSearch(key, quick);
        } catch (Throwable e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            loadToken();
            return fetchPlayer(flag, id, vipFlags);
        } catch (Throwable e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    protected void onInit(Context context) throws Exception {
    }

    /** Runs before each call, for a spider that needs a token from its site first. */
    protected void loadToken() {
    }

    protected String fetchHome(boolean filter) throws Exception {
        return "";
    }

    protected String fetchHomeVideo() throws Exception {
        return "";
    }

    protected String fetchCategory(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        return "";
    }

    protected String fetchDetail(String id) throws Exception {
        return "";
    }

    protected String fetchSearch(String key, boolean quick) throws Exception {
        return "";
    }

    protected String fetchPlayer(String flag, String id, List<String> vipFlags) throws Exception {
        return "";
    }
}
