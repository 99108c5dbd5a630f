package com.github.ralmelia.spider.merge;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A spider of a JSON site whose address comes from the site configuration that the host hands to
 * init (the extend text); the play and the fallback requests go to that address.
 */
public abstract class FallbackBaseSpider extends BaseSpider {
    protected JSONObject configJson;
    protected String playerUrlPrefix = "";
    protected String searchUrlPrefix = "";

    protected abstract String getSiteUrl();

    protected String[] getPages() {
        return null;
    }

    protected void initSiteUrl() {
        if (configJson == null && !TextUtils.isEmpty(extend)) {
            try {
                configJson = new JSONObject(extend);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onInit(Context context) throws Exception {
        initSiteUrl();
        playerUrlPrefix = getSiteUrl();
        searchUrlPrefix = getSiteUrl();
    }
}
