package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;

import java.util.List;
import java.util.regex.Pattern;

/**
 * The base of the rule spiders: the members that XYQHikerAL and the XYQHiker callbacks use. An
 * episode whose address matches linkPattern points at a cloud-drive share, which linkSpider (a
 * PushAgent started with the spider's own init) resolves; the other calls keep Spider's defaults.
 * XYQHikerAL's detailContent calls this one's without handling an exception, so it throws none.
 */
public class XYQHiker extends Spider {
    protected static Pattern linkPattern = PushAgent.linkPattern;
    protected Spider linkSpider = new PushAgent();
    protected boolean debugMode;

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        linkSpider.init(context, extend);
    }

    @Override
    public String detailContent(List<String> ids) {
        return "";
    }
}
