/*
 * Static helpers for building result lists: they add VodInfo entries to a caller's list and pull a
 * named JSON array out of response text.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;

public final class ItemUtils {
    /**
     * Appends one VodInfo built from the four strings in parameter order, then returns a1 + a2;
     * the list does not affect the sum.
     */
    public static int addItem(String vodId, String desc, String name, String cover, List list, int a1, int a2) {
        list.add(new VodInfo(
                vodId,
                desc,
                name,
                cover
        ));
        return a1 + a2;
    }

    public static int addVod(String vodId, String vodName, String vodPic, String vodRemarks, List list, int a1, int a2) {
        // The four strings go to addItem in the same positions, so VodInfo gets vodId, vodName,
        // vodPic and vodRemarks in that order.
        return addItem(vodId, vodName, vodPic, vodRemarks, list, a1, a2);
    }

    public static JSONArray parseJsonArray(String json, String key) throws JSONException {
        // org.json throws JSONException if the text is not an object or if the key is missing or
        // not an array.
        return new JSONObject(json).getJSONArray(key);
    }
}
