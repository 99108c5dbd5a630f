/*
 * Spider that searches through an HTTP JSON endpoint, decrypts each result's link, keeps only the
 * matching links and returns them as a JSON array. Detail and playback requests are forwarded to a
 * PushAgent that is built in init. For that reason init has to run before detailContent or
 * playerContent can return anything useful.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class Yisou extends Spider {
    /**
     * Assigned only in init; detailContent and playerContent both forward their calls to it.
     */
    private PushAgent pushAgent;

    /**
     * The url argument is never read; each call returns a new map holding the same three header
     * entries.
     */
    protected static HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> header = new HashMap<>();
        header.put(StringDecoder.d(""), StringDecoder.d(""));
        header.put(StringDecoder.d(""), StringDecoder.d(""));
        header.put(StringDecoder.d(""), StringDecoder.d(""));
        return header;
    }

    /**
     * Base64-decodes the text with default flags, then decrypts it with a key and IV built from
     * fixed strings encoded in the same charset used to decode the plaintext; any exception from
     * decoding or decryption is logged and gives an empty string.
     */
    public static String decrypt(String text) {
        String charset = StringDecoder.d("");
        try {
            SecretKeySpec key = new SecretKeySpec(StringDecoder.d("").getBytes(charset), StringDecoder.d(""));
            IvParameterSpec iv = new IvParameterSpec(StringDecoder.d("").getBytes(charset));
            Cipher cipher = Cipher.getInstance(StringDecoder.d(""));
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(text.getBytes(), Base64.DEFAULT)), charset);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> list) {
        try {
            // Before init, pushAgent is null; the exception that follows is caught here and an
            // empty string is returned.
            return pushAgent.detailContent(list);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        // The superclass init runs first, then a new PushAgent is created and initialised with the
        // same context and extend.
        super.init(context, extend);
        pushAgent = new PushAgent();
        pushAgent.init(context, extend);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // This call is not wrapped in a try block, so exceptions from the agent reach the caller.
        return pushAgent.playerContent(flag, id, vipFlags);
    }

    public String searchContent(String key, boolean quick) {
        // results is used both as the key of the array read from the response and as the key of
        // the array written to the output.
        String results = StringDecoder.d("");
        try {
            String url = StringDecoder.d("") + URLEncoder.encode(key) + StringDecoder.d("");
            // The endpoint is requested with the fixed headers, and the array is read from inside
            // a nested object; a missing key throws and the method returns an empty string.
            JSONArray vodArray = new JSONObject(HttpClient.request(url, buildHeaders(url))).getJSONObject(StringDecoder.d("")).getJSONArray(results);
            JSONArray videos = new JSONArray();
            for (int i = 0; i < vodArray.length(); i++) {
                JSONObject vod = vodArray.getJSONObject(i);
                // An item missing any of the fields read here throws, which ends the whole search
                // instead of skipping that item.
                String name = vod.getJSONArray(StringDecoder.d("")).getJSONObject(0).getString(StringDecoder.d(""));
                String title = vod.getString(StringDecoder.d(""));
                String link = decrypt(vod.getString(StringDecoder.d("")));
                // Only decrypted links containing a fixed marker are kept; each kept link becomes
                // an object with four fields.
                if (link.contains(StringDecoder.d(""))) {
                    JSONObject video = new JSONObject();
                    video.put(StringDecoder.d(""), link);
                    video.put(StringDecoder.d(""), name);
                    video.put(StringDecoder.d(""), StringDecoder.d(""));
                    video.put(StringDecoder.d(""), title);
                    videos.put(video);
                }
            }
            JSONObject result = new JSONObject();
            result.put(results, videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
