/*
 * Implements a Spider content source that reads a JSON config and remote JSON APIs fetched through
 * Loader.fetch, and returns every result as a JSON string. init(Context, String) must run first,
 * because homeContent reads only the config it fills. The list methods fetch a response and copy
 * chosen fields of each item into new objects. detailContent fetches one item and builds its play
 * lists, paging episodes in ranges of up to 50 when needed. Every key, URL and separator comes
 * from StringDecryptor.decrypt, and errors are logged through SpiderDebug rather than thrown.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Loader;
import com.github.ralmelia.spider.merge.StringDecryptor;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SP360 extends Spider {

    /**
     * Stays null until init(Context, String) parses it. homeContent dereferences it directly, so
     * calling that first throws a NullPointerException that its JSONException catch does not
     * handle.
     */
    protected JSONObject config = null;

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        try {
            // If parsing fails, the stack trace is printed and config keeps its previous value,
            // which is null on the first call.
            this.config = new JSONObject(StringDecryptor.decrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new map on each call, holding a single entry. categoryContent, detailContent and
     * searchContent pass it to every fetch, while homeVideoContent passes an empty map instead.
     */
    protected HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return headers;
    }

    public String homeContent(boolean filter) {
        JSONObject result = new JSONObject();
        try {
            // getJSONArray throws if the key is absent. The exception is logged and the
            // still-empty result is returned.
            result.put(StringDecryptor.decrypt(""), config.getJSONArray(StringDecryptor.decrypt("")));
            // The filter object is added only when the caller asks for filters, so the class list
            // is always written first.
            if(filter)
                result.put(StringDecryptor.decrypt(""), config.getJSONObject(StringDecryptor.decrypt("")));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
        return result.toString();
    }

    public String homeVideoContent() {
        JSONObject result = new JSONObject();
        try {
            String html = StringDecryptor.decrypt("");
            // Unlike the other fetches, this one sends no headers.
            String recommend = Loader.fetch(html, new HashMap<>());
            SpiderDebug.log(StringDecryptor.decrypt("") + html);
            // optJSONArray returns null when the key is missing or not an array. The length call
            // below then throws, and the catch returns the empty result.
            JSONArray recommendData = new JSONObject(recommend).optJSONArray(StringDecryptor.decrypt(""));
            JSONArray recommendToShow = new JSONArray();
            for (int t = 0; t < recommendData.length(); t++) {
                JSONObject item = recommendData.getJSONObject(t);
                JSONObject videos = new JSONObject();
                // The item id joins two item fields around a constant separator.
                videos.put(StringDecryptor.decrypt(""), item.optString(StringDecryptor.decrypt(""))+StringDecryptor.decrypt("")+item.optString(StringDecryptor.decrypt("")));
                videos.put(StringDecryptor.decrypt(""), item.optString(StringDecryptor.decrypt("")));
                videos.put(StringDecryptor.decrypt(""), item.optString(StringDecryptor.decrypt("")));
                videos.put(StringDecryptor.decrypt(""), item.optString(StringDecryptor.decrypt("")));
                recommendToShow.put(videos);
            }
            result.put(StringDecryptor.decrypt(""), recommendToShow);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result.toString();
    }

    public String categoryContent(String tid, String page, boolean filter, HashMap<String, String> extend) {
        JSONArray videos;
        JSONArray all_videos = new JSONArray();
        String id_field = StringDecryptor.decrypt("");
        String count_field = StringDecryptor.decrypt("");
        try {
            // The base URL is followed by the type id and the page. Each filter whose trimmed
            // value is non-empty is then appended as an encoded key and value. A null map or a
            // null value throws, and the method returns "".
            String url = StringDecryptor.decrypt("")+tid + StringDecryptor.decrypt("")+page;
            for (String key : extend.keySet()) {
                String value = extend.get(key).trim();
                if (value.length() == 0) continue;
                url += StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + URLEncoder.encode(value);
            }
            String response = Loader.fetch(url, buildHeaders());
            JSONObject data = new JSONObject(response).getJSONObject(StringDecryptor.decrypt(""));
            videos = data.getJSONArray(StringDecryptor.decrypt(""));

            for (int t = 0; t < videos.length(); t++) {
                JSONObject item = videos.getJSONObject(t);
                JSONObject videos1 = new JSONObject();
                String cover = item.getString(StringDecryptor.decrypt(""));
                // When the item lacks this field, the remark falls back to an empty string instead
                // of failing.
                String remarks = item.has(id_field) ? item.getString(id_field) : "";
                // The id is prefixed with tid and a separator.
                videos1.put(StringDecryptor.decrypt(""), tid + StringDecryptor.decrypt("") + item.getString(StringDecryptor.decrypt("")));
                videos1.put(StringDecryptor.decrypt(""), item.getString(StringDecryptor.decrypt("")));
                // The cover value is prefixed with a constant before it is stored.
                videos1.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + cover);
                videos1.put(StringDecryptor.decrypt(""), remarks);
                all_videos.put(videos1);
            }
            JSONObject pagination = new JSONObject();
            int total = data.getInt(count_field);
            // The current page is read as a string and parsed. A non-numeric value throws
            // NumberFormatException, and the whole call returns "".
            pagination.put(StringDecryptor.decrypt(""), Integer.parseInt(data.getString(StringDecryptor.decrypt(""))));
            // Ceiling division with a fixed page size of 24. For example, total 50 gives 50/24 = 2
            // with remainder 2, so 3 pages; total 48 gives exactly 2; total 0 gives 0.
            pagination.put(StringDecryptor.decrypt(""), total%24 == 0 ? total/24 : total/24+1);
            pagination.put(StringDecryptor.decrypt(""), 24);
            pagination.put(count_field, total);
            pagination.put(StringDecryptor.decrypt(""), all_videos);
            return pagination.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        // On any failure the result is an empty string, not an empty JSON object as in the other
        // list methods.
        return "";
    }

    public String detailContent(List<String> ids) {
        String siteID = StringDecryptor.decrypt("");
        String splice = StringDecryptor.decrypt("");
        String episodeField = StringDecryptor.decrypt("");
        String fromSeparator = StringDecryptor.decrypt("");
        String dataField = StringDecryptor.decrypt("");
        String listSeparator = StringDecryptor.decrypt("");
        JSONObject result = new JSONObject();
        try {
            // Only the first id is used. split treats the separator as a regular expression. An id
            // that yields fewer than two parts throws on temp_split[1], and the method returns "".
            String[] temp_split = ids.get(0).split(splice);
            // The format string receives siteID and both id parts. detail_url_site is reused below
            // as the base for the episode URLs.
            String detail_url_site = String.format(StringDecryptor.decrypt(""), siteID, temp_split[0], temp_split[1]);
            String detail = Loader.fetch(detail_url_site, buildHeaders());
            JSONObject jsonObject = new JSONObject(detail).getJSONObject(dataField);
            JSONArray videos = new JSONArray();
            JSONObject videos1 = new JSONObject();
            // videos1 is added before it is filled. The array holds a reference to it, so every
            // later put still shows up in result.
            videos.put(videos1);
            result.put(StringDecryptor.decrypt(""), videos);
            // The id is rebuilt from the first id part and a field of the response.
            videos1.put(StringDecryptor.decrypt(""), temp_split[0] + splice + jsonObject.optString(StringDecryptor.decrypt("")));
            videos1.put(StringDecryptor.decrypt(""),jsonObject.optString(StringDecryptor.decrypt("")));
            videos1.put(StringDecryptor.decrypt(""),jsonObject.optString(StringDecryptor.decrypt("")));
            // Each of these list fields is read with optJSONArray. If one is absent, the length
            // call throws and the whole method returns "".
            JSONArray rArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            ArrayList<String> rlist = new ArrayList<>();
            for (int c = 0; c < rArray.length(); c++) {
                rlist.add(rArray.getString(c));
            }
            videos1.put(StringDecryptor.decrypt(""), TextUtils.join(listSeparator, rlist));
            videos1.put(StringDecryptor.decrypt(""),jsonObject.optString(StringDecryptor.decrypt("")));
            JSONArray cArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            ArrayList<String> clist = new ArrayList<>();
            for (int c = 0; c < cArray.length(); c++) {
                clist.add(cArray.getString(c));
            }
            videos1.put(StringDecryptor.decrypt(""), TextUtils.join(listSeparator, clist));
            videos1.put(StringDecryptor.decrypt(""),jsonObject.optString(StringDecryptor.decrypt("")));
            JSONArray aArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            ArrayList<String> alist = new ArrayList<>();
            for (int c = 0; c < aArray.length(); c++) {
                alist.add(aArray.getString(c));
            }
            videos1.put(StringDecryptor.decrypt(""), TextUtils.join(listSeparator, alist));
            JSONArray dArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            ArrayList<String> dlist = new ArrayList<>();
            for (int c = 0; c < dArray.length(); c++) {
                dlist.add(dArray.getString(c));
            }
            videos1.put(StringDecryptor.decrypt(""), TextUtils.join(listSeparator, dlist));
            videos1.put(StringDecryptor.decrypt(""), jsonObject.optString(StringDecryptor.decrypt("")));
            // mlist holds the source names. They are joined with fromSeparator, and the third
            // branch below walks the same list in the same order.
            JSONArray mArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            ArrayList<String> mlist = new ArrayList<>();
            for (int c = 0; c < mArray.length(); c++) {
                mlist.add(mArray.getString(c));
            }
            videos1.put(StringDecryptor.decrypt(""), TextUtils.join(fromSeparator, mlist));
            JSONObject playlink = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
            JSONObject contentType = jsonObject.optJSONObject(episodeField);
            JSONArray playlink2= jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            JSONObject episodeCounts = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
            String playUrlField = StringDecryptor.decrypt("");
            String protocolSeparator = StringDecryptor.decrypt("");
            String nameField = StringDecryptor.decrypt("");
            String urlSeparator = StringDecryptor.decrypt("");
            String urlField = StringDecryptor.decrypt("");
            String nameUrlSeparator = StringDecryptor.decrypt("");
            // The branch is chosen by the response shape. When the array field is present, a
            // single play group is built. When the episode object is absent, one link is built per
            // source. Otherwise the episodes are fetched separately for each source.
            if(playlink2!=null){
                ArrayList<String> q = new ArrayList<>();
                for (int p=0;p<playlink2.length();p++){
                    try {
                        URL url = new URL(playlink2.getJSONObject(p).optString(urlField));
                        String domainInfo = playlink2.getJSONObject(p).optString(nameField)+nameUrlSeparator+url.getProtocol()+protocolSeparator+url.getHost()+url.getPath();
                        q.add(domainInfo);
                    }
                    catch (Exception e){
                        SpiderDebug.log(e);
                    }
                }
                // All links are joined with urlSeparator into a single play group.
                videos1.put(playUrlField,TextUtils.join(urlSeparator, q));
            }
            else if (contentType == null) {
                ArrayList<String> q = new ArrayList<>();
                for (String s:mlist){
                    try {
                        // If playlink is null or lacks this source, the exception is caught per
                        // source and that entry is left out.
                        URL addr = new URL(playlink.getJSONObject(s).optString(StringDecryptor.decrypt("")));
                        String domain = playlink.getJSONObject(s).optString(nameField)+nameUrlSeparator+addr.getProtocol()+protocolSeparator+addr.getHost()+addr.getPath();
                        q.add(domain);
                    }
                    catch (Exception e){
                        SpiderDebug.log(e);
                    }
                }
                // Entries are joined with fromSeparator, giving one per source that succeeded.
                videos1.put(playUrlField,TextUtils.join(fromSeparator, q));
            } else {
                ArrayList<String> q = new ArrayList<>();
                for (String p:mlist) {
                    // Falls back to a constant default when the source has no count. If
                    // episodeCounts itself is null, the outer catch ends the method with "".
                    int count = Integer.parseInt(episodeCounts.optString(p,StringDecryptor.decrypt("")));
                    String detail_url_episodes;
                    // A count from 1 to 50 adds the count and the source to the URL. A count of 0
                    // or above 50 adds only the source.
                    if(count <= 50 && count != 0) {
                        detail_url_episodes = detail_url_site+StringDecryptor.decrypt("")+count+StringDecryptor.decrypt("")+p;
                    } else {
                        detail_url_episodes = detail_url_site+StringDecryptor.decrypt("")+p;
                    }
                    String episodes = Loader.fetch(detail_url_episodes, buildHeaders());
                    // Any missing level in this chain throws, and the whole method returns "".
                    JSONArray episode = new JSONObject(episodes).getJSONObject(dataField).optJSONObject(episodeField).getJSONArray(p);
                    ArrayList<String> pp = new ArrayList<>();
                    for (int c = 0; c < episode.length(); c++) {
                        try {
                            String addr = episode.getJSONObject(c).optString(urlField);
                            // Episodes are stored as name, separator and the raw URL, without the
                            // trimming the other branches do.
                            pp.add(episode.getJSONObject(c).optString(StringDecryptor.decrypt(""))+nameUrlSeparator+addr);
                        }
                        catch (Exception e){
                            SpiderDebug.log(e);
                        }
                    }
                    // Fetch the remaining episodes in ranges of up to 50, starting at 51
                    if(count >= episode.length()) {
                        int min = 51;
                        while (min <= count) {
                            int max = min + 49;
                            if (max > count) max = count;
                            // The format string receives six arguments: siteID, both id parts, the
                            // range bounds and the source name.
                            String epis2 = String.format(StringDecryptor.decrypt(""), siteID, temp_split[0], temp_split[1], min, max, p);
                            String epis3 = Loader.fetch(epis2, buildHeaders());
                            JSONObject epis2_temp = new JSONObject(epis3).optJSONObject(dataField);
                            if (epis2_temp == null) {
                                // A response without the data object stops paging for this source
                                // and keeps the episodes collected so far.
                                break;
                            }
                            JSONArray epis2_data = epis2_temp.getJSONObject(episodeField).getJSONArray(p);
                            for (int c = 0; c < epis2_data.length(); c++) {
                                try{
                                    String epis2_url = epis2_data.getJSONObject(c).optString(urlField);
                                    pp.add(epis2_data.getJSONObject(c).optString(StringDecryptor.decrypt(""))+nameUrlSeparator+epis2_url);
                                }
                                catch(Exception e){
                                    SpiderDebug.log(e);
                                }
                            }
                            min = max + 1;
                        }
                    }

                    // One source's episodes are joined with urlSeparator. The sources are later
                    // joined with fromSeparator.
                    q.add(TextUtils.join(urlSeparator, pp));
                }

                videos1.put(playUrlField, TextUtils.join(fromSeparator, q));
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }


    public String searchContent(String key, boolean quick) {
        JSONObject result = new JSONObject();
        try {
            String url = StringDecryptor.decrypt("");
            // key is placed into the URL through String.format without URL encoding.
            String search = Loader.fetch(String.format(url, key), buildHeaders());
            JSONObject paging = new JSONObject(search).optJSONObject(StringDecryptor.decrypt(""));
            // A missing paging or data object returns an empty object rather than an error.
            if (paging == null) return result.toString();
            JSONObject data = paging.optJSONObject(StringDecryptor.decrypt(""));
            if (data == null) return result.toString();
            JSONArray items = data.getJSONArray(StringDecryptor.decrypt(""));
            JSONArray itemsToShow = new JSONArray();
            // itemsToShow is attached before the loop, so items added before a failing item are
            // still returned.
            result.put(StringDecryptor.decrypt(""), itemsToShow);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject videos = new JSONObject();
                // The id is built the same way as in homeVideoContent: two fields around a
                // separator.
                videos.put(StringDecryptor.decrypt(""), item.optString(StringDecryptor.decrypt(""))+StringDecryptor.decrypt("")+item.optString(StringDecryptor.decrypt("")));
                videos.put(StringDecryptor.decrypt(""), item.optString(StringDecryptor.decrypt("")));
                videos.put(StringDecryptor.decrypt(""), item.optString(StringDecryptor.decrypt("")));
                videos.put(StringDecryptor.decrypt(""), item.optString(StringDecryptor.decrypt("")));
                itemsToShow.put(videos);
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result.toString();
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        JSONObject result = new JSONObject();
        try {
            // flag and vipFlags are ignored. The result always has the same four fields: the value
            // 1, the id as given, a constant, and an empty string.
            result.put(StringDecryptor.decrypt(""), 1);
            result.put(StringDecryptor.decrypt(""), id);
            result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            result.put(StringDecryptor.decrypt(""), "");
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result.toString();
    }

}
