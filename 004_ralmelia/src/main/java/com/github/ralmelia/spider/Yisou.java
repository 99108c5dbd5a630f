/*
 * Searches a remote service through HttpClient and turns the hits into a result list whose ids
 * come from decrypting a field of each hit. Detail and playback requests are handed to a
 * PushAgent. init must run before detailContent or playerContent because it creates and
 * initialises that shared agent. decrypt and buildHeaders are static helpers used on the search
 * path.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder2;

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
     * Set in init. Before that, detailContent catches the resulting NullPointerException and
     * returns an empty string, while playerContent lets it escape.
     */
    private PushAgent pushAgent;

    /**
     * Base64-decodes the input and decrypts it with a Cipher whose transformation, key and IV come
     * from decoded constants, using one decoded charset for key, IV and plaintext; any failure is
     * logged and yields an empty string.
     */
    public static String decrypt(String str) {
        String charset = StringDecoder2.d("");
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(StringDecoder2.d("").getBytes(charset), StringDecoder2.d(""));
            IvParameterSpec ivParameterSpec = new IvParameterSpec(StringDecoder2.d("").getBytes(charset));
            Cipher cipher = Cipher.getInstance(StringDecoder2.d(""));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] base64Data = Base64.decode(str.getBytes(), Base64.DEFAULT);
            return new String(cipher.doFinal(base64Data), charset);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Builds a new map of three fixed headers on every call, so a caller may change it without
     * affecting others.
     */
    protected static HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder2.d(""), StringDecoder2.d(""));
        headers.put(StringDecoder2.d(""), StringDecoder2.d(""));
        headers.put(StringDecoder2.d(""), StringDecoder2.d(""));
        return headers;
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            return pushAgent.detailContent(ids);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        pushAgent = new PushAgent();
        // The agent receives the same context and extend string as this spider.
        pushAgent.init(context, extend);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        return pushAgent.playerContent(flag, id, vipFlags);
    }

    /**
     * The decoded value in results is used twice: as the name of the hit array read from the
     * response, and as the name of the array in the returned object.
     */
    @Override
    public String searchContent(String keyword, boolean quick) {
        String results = StringDecoder2.d("");
        try {
            // The query URL puts the URL-encoded keyword between a decoded prefix and suffix; the
            // one-argument URLEncoder.encode uses the platform default charset.
            String q = StringDecoder2.d("") + URLEncoder.encode(keyword) + StringDecoder2.d("");
            String response = HttpClient.get(q, buildHeaders(q));
            JSONObject jsonObject = new JSONObject(response);
            JSONArray items = jsonObject.getJSONObject(StringDecoder2.d("")).getJSONArray(results);
            JSONArray arrayNas = new JSONArray();
            JSONObject nasDd, nasEd;
            // Each field is read with get methods, so a hit that lacks one throws and the whole
            // search returns an empty string instead of a partial list.
            for (int i = 0; i < items.length(); i++) {
                nasDd = items.getJSONObject(i);
                String name = nasDd.getJSONArray(StringDecoder2.d("")).getJSONObject(0).getString(StringDecoder2.d(""));
                String pic = nasDd.getString(StringDecoder2.d(""));
                String vd = nasDd.getString(StringDecoder2.d(""));
                String id = decrypt(vd);
                // Only hits whose decrypted id contains the decoded marker are listed. Each
                // becomes an object holding the id, the name from the first element of a nested
                // array, a fixed decoded value and the picture.
                if (id.contains(StringDecoder2.d(""))) {
                    nasEd = new JSONObject();
                    nasEd.put(StringDecoder2.d(""), id);
                    nasEd.put(StringDecoder2.d(""), name);
                    nasEd.put(StringDecoder2.d(""), StringDecoder2.d(""));
                    nasEd.put(StringDecoder2.d(""), pic);
                    arrayNas.put(nasEd);
                }
            }
            JSONObject result = new JSONObject();
            result.put(results, arrayNas);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
