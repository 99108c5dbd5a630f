/*
 * Builds the two shapes of output for the host. format wraps one vod object as the only entry of a
 * list. A filled instance serializes through Gson under its SerializedName keys.
 */
package com.github.ralmelia.spider.merge.Ali.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/** A list of the Ali spiders for the host: a page of items, or one share's video. */
public class AliCategoryResult {
    @SerializedName("page")
    private Integer page;
    @SerializedName("pagecount")
    private Integer pageCount;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("list")
    private List items;

    public static String format(JSONObject vod) {
        // For example, {"vod_id":"x"} becomes {"list":[{"vod_id":"x"}]}.
        return new JSONObject(Collections.singletonMap("list", new JSONArray(Collections.singletonList(vod)))).toString();
    }

    public void setPaging(int page, int pageCount, int limit) {
        this.page = page;
        this.pageCount = pageCount;
        this.limit = limit;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Gson leaves out null fields, so the paging keys appear only after setPaging.
        return new Gson().toJson(this);
    }
}
