/*
 * Push takes a pushed URL and answers with detail JSON or playback instructions. onInit builds a
 * MergeSpider delegate from extend. fetchDetail first offers the URL to the delegate, otherwise
 * filters it and wraps it as a single list item. fetchPlayer passes one flag to the delegate and
 * answers the others with small JSON objects that carry the id.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.spider.merge.BaseSpider;
import com.github.ralmelia.spider.merge.Constants;
import com.github.ralmelia.spider.merge.MergeSpider;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Push extends BaseSpider {
    /**
     * Set only in onInit, so calling either fetch method earlier throws NullPointerException,
     * which their catch blocks turn into "".
     */
    private MergeSpider delegate;

    @Override
    protected void onInit(Context appContext) throws Exception {
        super.onInit(appContext);
        this.delegate = new MergeSpider(extend);
    }

    /**
     * 说明：推送网址
     *
     * @param str 推送的网址
     */
    @Override
    protected String fetchDetail(String str) {
        try {
            // URLs the delegate accepts go to its detailContent as a one-element list, skipping
            // the local JSON entirely.
            if (delegate.isValidUrl(str)) {
                return delegate.detailContent(Collections.singletonList(str));
            }

            boolean detailed = Constants.isBlockedUrl(str);
            // Returns "" only when the URL is not blocked, does not match the pattern and starts
            // with neither prefix; any one of these four lets it through.
            if (!detailed && !Constants.matchesPattern(str) && !str.startsWith(StringDecoder.decode("")) && !str.startsWith(StringDecoder.decode(""))) {
                return "";
            }

            JSONObject resultJson = new JSONObject();
            JSONArray listJson = new JSONArray();
            JSONObject detailJson = new JSONObject();
            // The same pushed URL is stored under two separate keys.
            detailJson.put(StringDecoder.decode(""), str);
            detailJson.put(StringDecoder.decode(""), str);
            detailJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            detailJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Detailed links carry additional empty fields
            if (detailed) {
                detailJson.put(StringDecoder.decode(""), "");
                detailJson.put(StringDecoder.decode(""), "");
                detailJson.put(StringDecoder.decode(""), "");
                detailJson.put(StringDecoder.decode(""), "");
                detailJson.put(StringDecoder.decode(""), "");
                detailJson.put(StringDecoder.decode(""), "");
            }
            detailJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // This value is a decoded prefix joined directly to the pushed URL.
            detailJson.put(StringDecoder.decode(""), StringDecoder.decode("") + str);
            listJson.put(detailJson);
            resultJson.put(StringDecoder.decode(""), listJson);
            return resultJson.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * 说明：推送播放
     */
    @Override
    protected String fetchPlayer(String flag, String id, List<String> vipFlags) {
        String playFlag = StringDecoder.decode("");
        try {
            if (flag.equals(StringDecoder.decode(""))) {
                return delegate.playerContent(flag, id);
            }

            String urlKey = StringDecoder.decode("");
            String parseFlag = StringDecoder.decode("");
            // The flag values double as keys of the response
            if (flag.equals(playFlag)) {
                JSONObject response = new JSONObject();
                // The parseFlag key holds 1 in this branch and the next one and 0 in the last;
                // every branch puts the id under urlKey.
                response.put(parseFlag, 1);
                response.put(playFlag, StringDecoder.decode(""));
                response.put(urlKey, id);
                return response.toString();
            }

            String extraKey = StringDecoder.decode("");
            if (flag.equals(parseFlag)) {
                JSONObject response = new JSONObject();
                response.put(parseFlag, 1);
                response.put(extraKey, "");
                response.put(urlKey, id);
                return response.toString();
            }

            if (flag.equals(StringDecoder.decode(""))) {
                JSONObject response = new JSONObject();
                response.put(parseFlag, 0);
                response.put(extraKey, "");
                response.put(urlKey, id);
                return response.toString();
            }
        } catch (Throwable t) {
        }
        // Flags that match no branch, and any caught exception, both end here with an empty
        // string.
        return "";
    }
}
