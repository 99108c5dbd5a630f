package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * The text that part 001's spiders hand back: a video list, one video, or a play address.
 */
public class ResultJson extends ResultBuilder {
    @SerializedName("subs")
    private String subs;

    public static String toJson(DetailResult detail) {
        return ofVod(detail);
    }

    public void setSubs(String subs) {
        this.subs = subs;
    }
}
