/*
 * Search plugin that answers search requests itself and hands detail and playback requests to a
 * PushAgent created in init. Search first obtains an access token, which is fetched once and then
 * reused, then sends the search request with the token and the key. It parses the reply into a
 * list of items and wraps that list in one JSON object. Both requests share the headers from
 * buildHeaders.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.ResponseCallback;
import com.github.ralmelia.spider.merge.SourceUtil;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gitcafe extends Spider {

    /**
     * Set only in init, so detailContent and playerContent must not run before init.
     */
    private PushAgent agent;

    /**
     * Empty means no token has been fetched yet; it is only filled once a token request succeeds,
     * so a failed request leaves it empty and the next search tries again.
     */
    private String token = "";

    // Requests the token once and caches it for later searches
    private String getToken() throws Exception {
        if (token.isEmpty() || token.length() == 0) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            ResponseCallback callback = new ResponseCallback.HttpCallback() {
                @Override
                protected void onResponse(Response response) {

                }

                @Override
                protected void onFailure(Call call, Exception error) {

                }
            };

            OkHttpClient client = HttpClient.createClient();
            HashMap<String, String> headers = this.buildHeaders();
            HttpClient.execute(client, StringDecoder2.decode(""), params, headers, callback);
            // The response is read from the callback after execute and cast; if the expected field
            // is missing, getString throws and the exception reaches the caller.
            Response response = (Response) callback.getResult();
            String responseBody = response.body().string();

            JSONObject json = new JSONObject(responseBody);
            token = json.getString(StringDecoder2.decode(""));
        }
        return token;
    }

    @Override
    public String detailContent(List<String> list) {
        try {
            // Any exception from the agent is printed and turned into a null result.
            return agent.detailContent(list);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void init(Context context, String extend) {
        // The base class is initialised before the agent is created and given the same context and
        // extend string.
        super.init(context, extend);
        agent = new PushAgent();
        agent.init(context, extend);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // Unlike detailContent, nothing is caught here, so agent exceptions reach the caller.
        return agent.playerContent(flag, id, vipFlags);
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            String url = StringDecoder2.decode("");
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            params.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            // The first search triggers the token request; if that fails, the catch below makes
            // the whole search return an empty string.
            params.put(StringDecoder2.decode(""), this.getToken());
            params.put(StringDecoder2.decode(""), key);

            ResponseCallback callback = new ResponseCallback.HttpCallback() {
                @Override
                protected void onResponse(Response response) {

                }

                @Override
                protected void onFailure(Call call, Exception error) {

                }
            };

            OkHttpClient client = HttpClient.createClient();
            HashMap<String, String> headers = this.buildHeaders();
            HttpClient.execute(client, url, params, headers, callback);

            Response response = (Response) callback.getResult();
            String responseBody = response.body().string();

            // The response is either a bare array or an object wrapping it
            JSONArray arr = new JSONArray();
            // The prefix and suffix check decides which of the two shapes to parse.
            if (responseBody.startsWith(StringDecoder2.decode("")) && responseBody.endsWith(StringDecoder2.decode(""))) {
                arr = new JSONArray(responseBody);
            } else {
                JSONObject json = new JSONObject(responseBody);
                arr = json.getJSONArray(StringDecoder2.decode(""));
            }

            JSONArray array = new JSONArray();
            JSONObject result = new JSONObject();
            // Each entry is read in order; any missing key makes getString throw and aborts the
            // whole search.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject body = arr.getJSONObject(i);
                String sname = body.getString(StringDecoder2.decode(""));
                String directory = body.getString(StringDecoder2.decode(""));
                // Entries without a directory are dropped before any link is built.
                if (directory.isEmpty()) continue;
                String name = body.getString(StringDecoder2.decode(""));
                String link = StringDecoder2.decode("") + directory;
                // The availability check runs once per remaining entry, and entries that fail it
                // are left out, so the output can be shorter than the reply.
                if(!SourceUtil.isAvailable(link)) continue;
                JSONObject item = new JSONObject();
                item.put(StringDecoder2.decode(""), link);
                item.put(StringDecoder2.decode(""), sname);
                item.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                // The display value is a fixed prefix joined to the entry's name.
                item.put(StringDecoder2.decode(""), StringDecoder2.decode("") + name);
                array.put(item);
            }
            // If every entry was skipped, the result still holds an empty array rather than being
            // empty itself.
            result.put(StringDecoder2.decode(""), array);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught above.
        return "";
    }

    /**
     * Both requests use these headers; the same referer value is stored under two different keys.
     */
    protected HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        String refererKey = StringDecoder2.decode("");
        String referer = StringDecoder2.decode("");
        headers.put(refererKey, referer);
        headers.put(StringDecoder2.decode(""), referer);
        return headers;
    }
}
