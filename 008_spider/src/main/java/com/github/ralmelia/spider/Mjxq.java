/*
 * Talks to a remote JSON API for the BaseSpider hooks and turns each reply into the JSON those
 * hooks return: home classes and filters, category pages, a detail with play links, a play URL,
 * home picks and search results. Every request carries headers from buildHeaders. These mix fixed
 * values, the device brand and model, the deviceId stored by onInit, and a timestamp together with
 * a digest of it from md5Hex. Unless onInit has run first, the device header holds the empty
 * initial value. The token is sent only by fetchPlayer, and only once loadToken has filled it.
 * POST calls go through HttpClient.postJson with callbacks that write into a local result object,
 * while fetchHome and fetchHomeVideo parse the string HttpClient.get returns and let parse errors
 * propagate.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.github.ralmelia.spider.merge.BaseSpider;
import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-instance state shared by every request: token, read by buildHeaders when authorized is
 * true, and deviceId, read by buildHeaders on every call.
 */
public class Mjxq extends BaseSpider {

    private final String host = StringDecoder.decode("");
    /**
     * Starts empty and is filled at most once by loadToken; while it is empty, authorized headers
     * fall back to an empty value.
     */
    private String token = "";
    /**
     * Stays empty until onInit loads or creates the persisted id, so headers built before onInit
     * send an empty device value.
     */
    private String deviceId = "";

    /**
     * Copies each map entry into a JSONObject so numbers stay JSON numbers: an Integer 3
     * serializes as 3, not "3". A null or empty map yields "{}".
     */
    private String mapToJson(HashMap<String, Object> map) throws JSONException {
        JSONObject object = new JSONObject();
        if (map != null) {
            for (String key : map.keySet()) {
                object.put(key, map.get(key));
            }
        }
        return object.toString();
    }

    /**
     * Reads every element as a string and joins them with the decoded separator. An empty array
     * gives "", and if any element cannot be read the whole result is "" rather than a partial
     * join.
     */
    private String joinJsonStrings(JSONArray array) {
        try {
            ArrayList<String> list = new ArrayList<>();
            for (int index = 0; index < array.length(); index++) {
                list.add(array.getString(index));
            }
            return TextUtils.join(StringDecoder.decode(""), list);
        } catch (JSONException error) {
            return "";
        }
    }

    /**
     * Builds a fresh header map per request. The authorization key is always present, and a new
     * timestamp and signature are computed on each call, so a map should not be reused for a later
     * request.
     */
    private HashMap<String, String> buildHeaders(String path, boolean authorized) {
        HashMap<String, String> headers = new HashMap<>();
        // The token is sent only when the caller asks for authorization and loadToken has already
        // stored a non-empty value. Otherwise the same header key goes out with an empty value.
        if (authorized && !TextUtils.isEmpty(token)) {
            headers.put(StringDecoder.decode(""), token);
        } else {
            headers.put(StringDecoder.decode(""), "");
        }
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Brand and model are concatenated with no separator: brand "B" and model "M1" give "BM1".
        headers.put(StringDecoder.decode(""), Build.BRAND + Build.MODEL + "");
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Comes from onInit; before onInit this is the empty string the field starts with.
        headers.put(StringDecoder.decode(""), deviceId);
        // Milliseconds since the epoch as a decimal string. This single read feeds both the
        // timestamp header and the signature below, so the two always agree.
        String timestamp = System.currentTimeMillis() + "";
        headers.put(StringDecoder.decode(""), timestamp);
        // Request signature: hash of the timestamp between a fixed prefix and suffix
        String sign = md5Hex(StringDecoder.decode("") + timestamp + StringDecoder.decode("")).toLowerCase();
        headers.put(StringDecoder.decode(""), sign);
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    /**
     * Hashes the text with the algorithm and charset named by decoded strings and renders each
     * digest byte as two lowercase hex digits. The output is twice the digest length, e.g. 16
     * bytes give 32 characters. If either name is unsupported it returns "", so the signature
     * header is then empty.
     */
    private String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(""));
            byte[] data = digest.digest(text.getBytes(StringDecoder.decode("")));
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < data.length; index++) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255 and renders as "ff"
                // instead of a negative value.
                String part = Integer.toHexString(0xFF & data[index]);
                // Single-digit values are left-padded so each byte takes exactly two characters:
                // byte 10 gives "a", emitted as "0a".
                if (part.length() < 2) {
                    builder.append(0);
                }
                builder.append(part);
            }
            return builder.toString().toLowerCase();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException error) {
            return "";
        }
    }

    /**
     * Runs the base initialization first, then loads the device id from private preferences. The
     * same id is reused across restarts once it is stored.
     */
    @Override
    protected void onInit(Context context) throws Exception {
        super.onInit(context);
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("");
        deviceId = prefs.getString(key, null);
        // Persist a random device id on first use
        if (deviceId == null) {
            // A random UUID is created only when no id is stored, and commit writes it
            // synchronously before any request can read deviceId.
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(key, deviceId).commit();
        }
    }

    /**
     * Posts paging and four numeric filters with unauthorized headers, then maps the reply's item
     * list and four counters into result. The page and size strings must be decimal integers, or
     * Integer.parseInt throws NumberFormatException before any request is made.
     */
    @Override
    protected String fetchCategory(String currentPage, String perPage, boolean fromRankings, HashMap<String, String> filters) throws JSONException {
        JSONObject result = new JSONObject();
        HashMap<String, Object> body = new HashMap<>();
        int page = Integer.parseInt(currentPage);
        body.put(StringDecoder.decode(""), page);
        int size = Integer.parseInt(perPage);
        body.put(StringDecoder.decode(""), size);
        // An absent filter defaults to 1; a present value is parsed as an int, so "3" sends 3 and
        // a non-numeric value throws.
        if (!filters.containsKey(StringDecoder.decode(""))) {
            body.put(StringDecoder.decode(""), 1);
        } else {
            body.put(StringDecoder.decode(""), Integer.parseInt(filters.get(StringDecoder.decode(""))));
        }
        // This and the next two filters default to 0 when absent and are otherwise parsed the same
        // way.
        if (!filters.containsKey(StringDecoder.decode(""))) {
            body.put(StringDecoder.decode(""), 0);
        } else {
            body.put(StringDecoder.decode(""), Integer.parseInt(filters.get(StringDecoder.decode(""))));
        }
        if (!filters.containsKey(StringDecoder.decode(""))) {
            body.put(StringDecoder.decode(""), 0);
        } else {
            body.put(StringDecoder.decode(""), Integer.parseInt(filters.get(StringDecoder.decode(""))));
        }
        if (!filters.containsKey(StringDecoder.decode(""))) {
            body.put(StringDecoder.decode(""), 0);
        } else {
            body.put(StringDecoder.decode(""), Integer.parseInt(filters.get(StringDecoder.decode(""))));
        }
        // The callback writes into the same result object that is serialized at the end of the
        // method.
        HttpClient.postJson(HttpClient.getClient(), StringDecoder.decode(""), mapToJson(body), buildHeaders(StringDecoder.decode(""), false), new Callback.StringCallback() {

            // A failed request leaves result untouched, so the method then returns "{}".
            @Override
            public void onFailure(Call call, Exception error) {

            }

            @Override
            public void onResponse(String responseBody) {
                // Item and counter fields are put into result only after the whole list parses.
                // Any missing key throws JSONException, which is swallowed, and result stays
                // empty.
                try {
                    JSONArray videos = new JSONArray();
                    JSONObject root = new JSONObject(responseBody);
                    JSONObject dataObj = root.getJSONObject(StringDecoder.decode(""));
                    JSONArray items = dataObj.getJSONArray(StringDecoder.decode(""));
                    for (int index = 0; index < items.length(); index++) {
                        JSONObject item = items.getJSONObject(index);
                        JSONObject video = new JSONObject();
                        video.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        video.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        video.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        // Title rule: trim the first field; if that is empty, use the trimmed
                        // second field alone. Otherwise join first, separator and second, so "A"
                        // and "B " give "A" + separator + "B". The final trim strips whitespace
                        // the separator may add at the edges.
                        String title = item.getString(StringDecoder.decode("")).trim();
                        if (title.isEmpty()) {
                            title = item.getString(StringDecoder.decode("")).trim();
                        } else {
                            title = title + StringDecoder.decode("") + item.getString(StringDecoder.decode("")).trim();
                        }
                        video.put(StringDecoder.decode(""), title.trim());
                        videos.put(video);
                    }
                    // getInt throws if a counter is missing or non-numeric, which also discards
                    // the already built video list. The four values are stored under different
                    // keys than the ones they are read from.
                    int remark = dataObj.getInt(StringDecoder.decode(""));
                    int total = dataObj.getInt(StringDecoder.decode(""));
                    int pages = dataObj.getInt(StringDecoder.decode(""));
                    int totalItems = dataObj.getInt(StringDecoder.decode(""));
                    result.put(StringDecoder.decode(""), totalItems);
                    result.put(StringDecoder.decode(""), total);
                    result.put(StringDecoder.decode(""), pages);
                    result.put(StringDecoder.decode(""), remark);
                    result.put(StringDecoder.decode(""), videos);
                } catch (JSONException ignored) {
                }
            }
        });
        return result.toString();
    }

    @Override
    protected void loadToken() {
        // Fetches only while the token is empty, so a successful non-blank reply is fetched once
        // per instance. A blank reply trims to "" and the next call tries again.
        if (token.isEmpty()) {
            token = HttpClient.get(StringDecoder.decode(""), null).trim();
        }
    }

    /**
     * Reads one reply whose data object holds four value lists and a type list. Four filter groups
     * are built in fixed order, then one class per non-blank type id. Missing keys throw
     * JSONException to the caller.
     */
    @Override
    protected String fetchHome(boolean filterEnabled) throws JSONException {
        JSONArray classList = new JSONArray();
        JSONObject filters = new JSONObject();
        JSONArray emptyArray = new JSONArray();
        String headerUrl = StringDecoder.decode("");
        String response = HttpClient.get(headerUrl, buildHeaders(headerUrl, false));
        JSONObject root = new JSONObject(response);
        JSONObject data = root.getJSONObject(StringDecoder.decode(""));
        JSONArray periodList = data.getJSONArray(StringDecoder.decode(""));
        JSONArray countryList = data.getJSONArray(StringDecoder.decode(""));
        JSONArray yearList = data.getJSONArray(StringDecoder.decode(""));
        JSONArray typeList = data.getJSONArray(StringDecoder.decode(""));
        // The same four filter groups are shared by every category
        JSONArray typeFilters = new JSONArray();
        JSONObject typePeriod = new JSONObject();
        // keyKey's decoded string does double duty: it is the key label written into each group
        // and also the field read from every list item and type item.
        String keyName = StringDecoder.decode("");
        typePeriod.put(keyName, StringDecoder.decode(""));
        String keyKey = StringDecoder.decode("");
        typePeriod.put(keyKey, StringDecoder.decode(""));
        JSONArray periodValues = new JSONArray();
        // Each value node takes the item's keyKey field and one more field. The same pattern
        // repeats for the country, year and type lists below.
        for (int index = 0; index < periodList.length(); index++) {
            JSONObject item = periodList.getJSONObject(index);
            JSONObject node = new JSONObject();
            node.put(StringDecoder.decode(""), item.getString(keyKey));
            node.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
            periodValues.put(node);
        }
        typePeriod.put(StringDecoder.decode(""), periodValues);
        typeFilters.put(typePeriod);
        JSONObject typeCountry = new JSONObject();
        typeCountry.put(keyName, StringDecoder.decode(""));
        typeCountry.put(keyKey, StringDecoder.decode(""));
        JSONArray countryValues = new JSONArray();
        for (int index = 0; index < countryList.length(); index++) {
            JSONObject item = countryList.getJSONObject(index);
            JSONObject node = new JSONObject();
            node.put(StringDecoder.decode(""), item.getString(keyKey));
            node.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
            countryValues.put(node);
        }
        typeCountry.put(StringDecoder.decode(""), countryValues);
        typeFilters.put(typeCountry);
        JSONObject typeYear = new JSONObject();
        typeYear.put(keyName, StringDecoder.decode(""));
        typeYear.put(keyKey, StringDecoder.decode(""));
        JSONArray yearValues = new JSONArray();
        for (int index = 0; index < yearList.length(); index++) {
            JSONObject item = yearList.getJSONObject(index);
            JSONObject node = new JSONObject();
            node.put(StringDecoder.decode(""), item.getString(keyKey));
            node.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
            yearValues.put(node);
        }
        typeYear.put(StringDecoder.decode(""), yearValues);
        typeFilters.put(typeYear);
        JSONObject typeYearType = new JSONObject();
        typeYearType.put(keyName, StringDecoder.decode(""));
        typeYearType.put(keyKey, StringDecoder.decode(""));
        JSONArray yearTypeValues = new JSONArray();
        for (int index = 0; index < typeList.length(); index++) {
            JSONObject item = typeList.getJSONObject(index);
            JSONObject node = new JSONObject();
            node.put(StringDecoder.decode(""), item.getString(keyKey));
            node.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
            yearTypeValues.put(node);
        }
        typeYearType.put(StringDecoder.decode(""), yearTypeValues);
        typeFilters.put(typeYearType);
        // Entries whose trimmed id is empty are skipped. Every kept id points to the same
        // typeFilters array instance, so changing one category's filters changes them all. A
        // duplicate id adds a second class entry but only overwrites the filters key.
        JSONArray typeDataList = data.getJSONArray(StringDecoder.decode(""));
        for (int index = 0; index < typeDataList.length(); index++) {
            JSONObject item = typeDataList.getJSONObject(index);
            String typeId = item.getString(StringDecoder.decode("")).trim();
            if (!typeId.isEmpty()) {
                JSONObject classItem = new JSONObject();
                classItem.put(StringDecoder.decode(""), typeId);
                classItem.put(StringDecoder.decode(""), item.getString(keyKey));
                classList.put(classItem);
                filters.put(typeId, typeFilters);
            }
        }
        JSONObject homeData = new JSONObject();
        homeData.put(StringDecoder.decode(""), classList);
        // Filters are included only on request; the class list and the empty array under the third
        // key are always present.
        if (filterEnabled) {
            homeData.put(StringDecoder.decode(""), filters);
        }
        homeData.put(StringDecoder.decode(""), emptyArray);
        return homeData.toString();
    }

    /**
     * Posts the numeric video id with unauthorized headers and builds a single detail entry with
     * one play channel. A non-numeric videoId throws NumberFormatException before the request.
     */
    @Override
    protected String fetchDetail(String videoId) throws JSONException {
        JSONObject result = new JSONObject();
        HashMap<String, Object> body = new HashMap<>();
        int videoIdNumber = Integer.parseInt(videoId);
        body.put(StringDecoder.decode(""), videoIdNumber);
        String postData = mapToJson(body);
        String url = StringDecoder.decode("");
        HashMap<String, String> headers = buildHeaders(url, false);
        HttpClient.postJson(HttpClient.getClient(), url, postData, headers, new Callback.StringCallback() {

            @Override
            public void onFailure(Call call, Exception error) {

            }

            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject root = new JSONObject(responseBody);
                    JSONObject data = root.getJSONObject(StringDecoder.decode(""));
                    JSONObject detail = new JSONObject();
                    // Echoes the caller's id string rather than a value from the reply.
                    detail.put(StringDecoder.decode(""), videoId);
                    detail.put(StringDecoder.decode(""), data.getString(StringDecoder.decode("")));
                    detail.put(StringDecoder.decode(""), data.getString(StringDecoder.decode("")));
                    // joinJsonStrings yields "" if an element cannot be read, but a missing array
                    // throws here and aborts the whole detail.
                    detail.put(StringDecoder.decode(""), joinJsonStrings(data.getJSONArray(StringDecoder.decode(""))));
                    detail.put(StringDecoder.decode(""), data.getString(StringDecoder.decode("")));
                    detail.put(StringDecoder.decode(""), data.getString(StringDecoder.decode("")));
                    // Three fields are always sent as empty strings.
                    detail.put(StringDecoder.decode(""), "");
                    detail.put(StringDecoder.decode(""), "");
                    detail.put(StringDecoder.decode(""), "");
                    detail.put(StringDecoder.decode(""), data.getString(StringDecoder.decode("")));
                    ArrayList<String> channels = new ArrayList<>();
                    ArrayList<String> links = new ArrayList<>();
                    // Exactly one channel name and one joined link string are added, so the outer
                    // joins below produce single values with no separators.
                    channels.add(StringDecoder.decode(""));
                    ArrayList<String> linkParts = new ArrayList<>();
                    JSONArray items = data.getJSONArray(StringDecoder.decode(""));
                    for (int index = 0; index < items.length(); index++) {
                        JSONObject item = items.getJSONObject(index);
                        String url = item.getString(StringDecoder.decode(""));
                        String label = item.getString(StringDecoder.decode(""));
                        // Each episode becomes label, separator, the same label again, a second
                        // separator, then the url. Label "E1" with url "u" gives "E1" + s1 + "E1"
                        // + s2 + "u".
                        linkParts.add(label + StringDecoder.decode("") + label + StringDecoder.decode("") + url);
                    }
                    links.add(TextUtils.join(StringDecoder.decode(""), linkParts));
                    String fromParts = TextUtils.join(StringDecoder.decode(""), channels);
                    String urlParts = TextUtils.join(StringDecoder.decode(""), links);
                    detail.put(StringDecoder.decode(""), fromParts);
                    detail.put(StringDecoder.decode(""), urlParts);
                    JSONArray listing = new JSONArray();
                    listing.put(detail);
                    // The reply is wrapped in a one-element listing array. Any JSONException above
                    // leaves result as "{}".
                    result.put(StringDecoder.decode(""), listing);
                } catch (JSONException ignored) {
                }
            }
        });
        return result.toString();
    }

    /**
     * This is the only request built with authorized headers, so loadToken must have stored a
     * token beforehand or the authorization header is empty.
     */
    @Override
    protected String fetchPlayer(String flag, String id, List<String> vipFlags) throws JSONException {
        JSONObject result = new JSONObject();
        HashMap<String, Object> body = new HashMap<>();
        // The id carries two numeric parts joined by a separator
        String[] linkParts = id.split(StringDecoder.decode(""));
        int linkIdNumber = Integer.parseInt(linkParts[0]);
        body.put(StringDecoder.decode(""), linkIdNumber);
        int fileIndex = Integer.parseInt(linkParts[1]);
        body.put(StringDecoder.decode(""), fileIndex);
        String postData = mapToJson(body);
        String url = StringDecoder.decode("");
        HashMap<String, String> headers = buildHeaders(url, true);
        HttpClient.postJson(HttpClient.getClient(), url, postData, headers, new Callback.StringCallback() {

            @Override
            public void onFailure(Call call, Exception error) {

            }

            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject root = new JSONObject(responseBody);
                    JSONObject data = root.getJSONObject(StringDecoder.decode(""));
                    // Writes a constant 0, an empty string and the url read from data. If data or
                    // that field is missing, result stays empty.
                    result.put(StringDecoder.decode(""), 0);
                    result.put(StringDecoder.decode(""), "");
                    result.put(StringDecoder.decode(""), data.getString(StringDecoder.decode("")));
                } catch (JSONException ignored) {
                }
            }
        });
        return result.toString();
    }

    /**
     * Flattens every group of the reply into one list, taking at most six items per group: groups
     * of 10 and 4 give 6 + 4 = 10 entries. Titles follow the same rule as fetchCategory, and parse
     * errors propagate because nothing here catches them.
     */
    @Override
    protected String fetchHomeVideo() throws JSONException {
        JSONArray rankings = new JSONArray();
        String url = StringDecoder.decode("");
        String response = HttpClient.get(url, buildHeaders(url, false));
        JSONObject root = new JSONObject(response);
        // Both lookups throw JSONException if the data object or its array is missing.
        JSONArray entries = root.getJSONObject(StringDecoder.decode("")).getJSONArray(StringDecoder.decode(""));
        for (int index = 0; index < entries.length(); index++) {
            JSONObject entry = entries.getJSONObject(index);
            JSONArray list = entry.getJSONArray(StringDecoder.decode(""));
            // At most six items are taken from each group
            for (int rankIndex = 0; rankIndex < list.length() && rankIndex < 6; rankIndex++) {
                JSONObject item = list.getJSONObject(rankIndex);
                JSONObject ranking = new JSONObject();
                ranking.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                ranking.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                ranking.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                String title = item.getString(StringDecoder.decode("")).trim();
                if (title.isEmpty()) {
                    title = item.getString(StringDecoder.decode("")).trim();
                } else {
                    title = title + StringDecoder.decode("") + item.getString(StringDecoder.decode("")).trim();
                }
                ranking.put(StringDecoder.decode(""), title.trim());
                rankings.put(ranking);
            }
        }
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), rankings);
        return result.toString();
    }

    @Override
    protected String fetchSearch(String keyword, boolean quickSearch) throws JSONException {
        // Quick searches return an empty string, not an empty JSON object.
        if (quickSearch) return "";

        JSONObject result = new JSONObject();
        String url = StringDecoder.decode("");
        HashMap<String, Object> body = new HashMap<>();
        // The body carries the keyword and two fixed integers, 0 and 1.
        body.put(StringDecoder.decode(""), keyword);
        body.put(StringDecoder.decode(""), 0);
        body.put(StringDecoder.decode(""), 0x1);
        String postData = mapToJson(body);
        // Unauthorized headers, as for every request except fetchPlayer.
        HashMap<String, String> headers = buildHeaders(url, false);
        HttpClient.postJson(HttpClient.getClient(), url, postData, headers, new Callback.StringCallback() {

            @Override
            public void onFailure(Call call, Exception error) {

            }

            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONArray videos = new JSONArray();
                    JSONObject root = new JSONObject(responseBody);
                    // The item array is read directly from the root here, whereas category replies
                    // nest it inside a data object.
                    JSONArray items = root.getJSONArray(StringDecoder.decode(""));
                    for (int index = 0; index < items.length(); index++) {
                        JSONObject item = items.getJSONObject(index);
                        JSONObject video = new JSONObject();
                        video.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        video.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        video.put(StringDecoder.decode(""), item.getString(StringDecoder.decode("")));
                        // Same title rule as fetchCategory: use the second field when the trimmed
                        // first is empty, otherwise join both with the separator.
                        String title = item.getString(StringDecoder.decode("")).trim();
                        if (title.isEmpty()) {
                            title = item.getString(StringDecoder.decode("")).trim();
                        } else {
                            title = title + StringDecoder.decode("") + item.getString(StringDecoder.decode("")).trim();
                        }
                        video.put(StringDecoder.decode(""), title.trim());
                        videos.put(video);
                    }
                    // Results are stored only after every item parses; any failure leaves result
                    // as "{}".
                    result.put(StringDecoder.decode(""), videos);
                } catch (JSONException ignored) {
                }
            }
        });
        return result.toString();
    }
}
