/*
 * Serves a home page, category lists and searches from two JSON feeds fetched over HTTP and kept
 * for one hour in files under the app cache directory, while detail and playback go to a
 * MergeSpider built from the inherited extend value. onInit must run first: it creates that
 * delegate and fills labels and the keyword list that fetchHome and fetchSearch filter on. Each
 * loader calls readCache, falls back to HttpClient.get with defaultHeaders, then calls writeCache;
 * readCache also creates the cache directory that writeCache writes into.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.spider.merge.BaseSpider;
import com.github.ralmelia.spider.merge.Constants;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.MergeSpider;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Xzt extends BaseSpider {

    /**
     * Maps each keyword to its display label; fetchHome calls getString for every keyword, so a
     * missing entry or a failed parse here makes the whole home result an empty string.
     */
    private JSONObject labels;
    /**
     * Fixed list of fourteen entries; only feed items whose field matches one of them reach the
     * home list and search results, and its order sets the order of the home classes.
     */
    private List<String> keywords;
    private MergeSpider delegate;

    @Override protected void onInit(Context ctx) throws Exception {
        super.onInit(ctx);
        // fetchDetail and fetchPlayer use this delegate and throw NullPointerException if onInit
        // has not run.
        delegate = new MergeSpider(extend);
        try {
            labels = new JSONObject(StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        keywords = new ArrayList<String>();
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
        keywords.add(StringDecoder.decode(""));
    }

    @Override protected String fetchCategory(String key, String quick, boolean filter, HashMap<String, String> extend) {
        try{
            // fetchJson returns null on failure, which throws here and ends in the empty-string
            // return below.
            JSONArray list = fetchJson(key).getJSONArray(StringDecoder.decode(""));
            JSONArray vodList = new JSONArray();
            for (int i=0;i<list.length();i++) {
                JSONObject item = list.getJSONObject(i);
                // Keeps only items whose field equals the requested key; a missing field is read
                // as empty and never matches a non-empty key.
                if(item.optString(StringDecoder.decode(""), "").equals(key)) {
                    JSONObject vod = new JSONObject();
                    vod.put(StringDecoder.decode(""), StringDecoder.decode("")+item.getString(StringDecoder.decode("")));
                    vod.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                    vod.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    vodList.put(vod);
                }
            }
            JSONObject result = new JSONObject();
            // All matches go out as one page, so the two paging fields are fixed at 1 and both
            // counts equal the list size, e.g. 7 matches give 1, 1, 7, 7.
            result.put(StringDecoder.decode(""), 1);
            result.put(StringDecoder.decode(""), 1);
            result.put(StringDecoder.decode(""), vodList.length());
            result.put(StringDecoder.decode(""), vodList.length());
            result.put(StringDecoder.decode(""), vodList);
            return result.toString();
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Cached per key under the same one-hour rule; returns null when both cache and network fail
     * or the body is not a JSON object.
     */
    JSONObject fetchJson(String key) {
        try {
            JSONObject result = readCache(key);
            if (result != null) {
                return result;
            }
            // Appending the current time makes every request URL distinct.
            String content = HttpClient.get(StringDecoder.decode("") + key + StringDecoder.decode("") + System.currentTimeMillis(), defaultHeaders());
            // The body is written before it is parsed; if it is not valid JSON, readCache fails to
            // parse it as well and returns null, so every call fetches again.
            writeCache(key, content);
            return new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override protected String fetchHome(boolean filter) {
        try {
            // A null from loadHomeData or a missing nested object throws here and yields an empty
            // string.
            JSONArray data = loadHomeData().getJSONObject(StringDecoder.decode("")).getJSONArray(StringDecoder.decode(""));
            JSONArray list = new JSONArray();
            JSONArray classList = new JSONArray();
            for (String keyword : keywords) {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(""), keyword);
                obj.put(StringDecoder.decode(""), labels.getString(keyword));
                classList.put(obj);
            }
            for (int i=0;i<data.length();i++) {
                JSONObject vod = data.getJSONObject(i);
                if(keywords.contains(vod.optString(StringDecoder.decode(""),""))) {
                    JSONObject item = new JSONObject();
                    item.put(StringDecoder.decode(""), StringDecoder.decode("")+vod.getString(StringDecoder.decode("")));
                    item.put(StringDecoder.decode(""), vod.getString(StringDecoder.decode("")));
                    item.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    item.put(StringDecoder.decode(""), vod.getString(StringDecoder.decode("")));
                    list.put(item);
                }
            }
            JSONObject inner = new JSONObject();
            inner.put(StringDecoder.decode(""), classList);
            inner.put(StringDecoder.decode(""), list);
            return inner.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Wraps the single id in a one-element list for detailContent.
     */
    @Override protected String fetchDetail(String id) throws Exception {
        return delegate.detailContent(Collections.singletonList(id));
    }
    @Override protected String fetchPlayer(String flag, String id, List<String> vipFlags) throws Exception {
        return delegate.playerContent(flag, id);
    }

    private HashMap<String, String> defaultHeaders(){
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }
    JSONObject loadHomeData() {
        String filename = StringDecoder.decode("");
        try {
            JSONObject result = readCache(filename);
            if (result != null) {
                return result;
            }
            String content = HttpClient.get(StringDecoder.decode("") + System.currentTimeMillis(), defaultHeaders());
            writeCache(filename, content);
            return new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The file built as cacheFile receives the timestamp and the one built as timeFile receives
     * the body; readCache reads them the same way round. The parent directory is not created here,
     * so this relies on readCache having run first, and every failure is silently dropped.
     */
    void writeCache(String filename, String content) {
        String cacheRoot = StringDecoder.decode("");
        try {
            File cacheFile = new File(context.getCacheDir() + cacheRoot + filename + StringDecoder.decode(""));
            File timeFile = new File(context.getCacheDir() + cacheRoot + filename + StringDecoder.decode(""));
            File dir = new File(context.getCacheDir() + cacheRoot);
            // Nothing is written when the filename would resolve outside the cache directory, for
            // example through a ../ segment.
            if (!isWithin(dir, cacheFile) || !isWithin(dir, timeFile)) {
                return;
            }
            FileOutputStream fileOutputStream = new FileOutputStream(timeFile);
            fileOutputStream.write(content.getBytes(Constants.charset));
            fileOutputStream.flush();
            fileOutputStream.close();
            FileOutputStream timeOutputStream = new FileOutputStream(cacheFile);
            timeOutputStream.write((System.currentTimeMillis() + "").getBytes(Constants.charset));
            timeOutputStream.flush();
            timeOutputStream.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links before comparing, and the appended separator
     * stops a sibling such as /a/bc/f from passing as inside /a/b.
     */
    private static boolean isWithin(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }


    JSONObject readCache(String filename) {
        String cacheRoot = StringDecoder.decode("");
        try {
            File dir = new File(context.getCacheDir() + cacheRoot);
            // Creating the directory here is what lets writeCache open its files later.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File cacheFile = new File(context.getCacheDir() + cacheRoot + filename + StringDecoder.decode(""));
            if (!isWithin(dir, cacheFile)) {
                return null;
            }
            // A missing timestamp file counts as a cache miss.
            if (!cacheFile.exists()) {
                return null;
            }
            File timeFile = new File(context.getCacheDir() + cacheRoot + filename + StringDecoder.decode(""));
            if (!isWithin(dir, timeFile)) {
                return null;
            }
            BufferedReader timeReader = new BufferedReader(new InputStreamReader(new FileInputStream(cacheFile),Constants.charset));
            // An empty file makes readLine return null and a non-numeric line makes parseLong
            // throw; both are caught below and treated as a miss.
            String timeLine = timeReader.readLine().trim();
            long currentTime = System.currentTimeMillis();
            long lastUpdateTime = Long.parseLong(timeLine);
            // Example: written at 1,000,000 ms and read at 4,600,001 ms gives a gap of 3,600,001,
            // so the entry is stale and the caller fetches again.
            if (currentTime - lastUpdateTime > 3600000) { // 1 hour in milliseconds
                timeReader.close();
                // 缓存时间超过一小时，视为无效
                return null;
            }
            timeReader.close();
            StringBuilder content = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(timeFile), Constants.charset));
            String line = reader.readLine();
            while (line != null) {
                // Line breaks are dropped, which still leaves valid JSON parseable because raw
                // line breaks can only sit between tokens.
                content.append(line);
                line = reader.readLine();
            }
            reader.close();
            JSONObject result = new JSONObject(content.toString());

            return result;
        } catch (Throwable ignored) {
            return null;
        }
    }
    /**
     * Same read-through pattern as loadHomeData, with its own cache name and URL.
     */
    JSONObject loadListData() {
        String filename = StringDecoder.decode("");
        try {
            JSONObject result = readCache(filename);
            if (result != null) {
                return result;
            }
            String content = HttpClient.get(StringDecoder.decode("") + System.currentTimeMillis(), defaultHeaders());
            writeCache(filename, content);
            JSONObject temp = new JSONObject(content);
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Scans every entry of the object feed and keeps those whose field is in keywords and whose
     * tag contains tid as a substring, e.g. tid "ab" matches tag "xaby"; any error, including a
     * null feed, gives an empty string.
     */
    @Override protected String fetchSearch(String tid, boolean folder) {
        try {
            JSONObject list = loadListData().getJSONObject(StringDecoder.decode(""));
            JSONArray vodList = new JSONArray();
            // Result order follows the key iteration of the JSONObject, which org.json does not
            // fix.
            Iterator<String> keys = list.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject item = list.getJSONObject(key);
                if(!keywords.contains(item.optString(StringDecoder.decode(""),""))){
                    continue;
                }
                String tag = item.getString(StringDecoder.decode(""));
                if(!tag.contains(tid)){
                    continue;
                }
                JSONObject result = new JSONObject();
                result.put(StringDecoder.decode(""), StringDecoder.decode("")+item.getString(StringDecoder.decode("")));
                result.put(StringDecoder.decode(""), tag);
                vodList.put(result);
            }
            JSONObject vod = new JSONObject();
            vod.put(StringDecoder.decode(""), vodList);
            return vod.toString();
        } catch (Exception e) {
        }
        return "";
    }
}
