package com.github.ralmelia.spider.merge.Wex.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.github.ralmelia.spider.merge.Wex.model.VodInfo;

public final class ItemUtils {
    /**
     * Adds one VodInfo to list; the result is only a1 + a2.
     */
    public static int addItem(String vodId, String desc, String name, String cover, ArrayList list, int a1, int a2) {
        list.add(new VodInfo(
                vodId,
                desc,
                name,
                cover
        ));
        return a1 + a2;
    }

    public static JSONArray parseJsonArray(String json, String key) {
        // Throws JSONException on malformed json or a missing or non-array key.
        return new JSONObject(json).getJSONArray(key);
    }
}
