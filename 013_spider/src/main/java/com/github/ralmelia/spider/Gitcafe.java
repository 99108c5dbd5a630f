/*
 * Serves a video catalogue to the crawler host: each category's item list is fetched as JSON,
 * merged into one id-keyed cache, and reshaped into home, category and search results, while
 * details and playback are handed to a PushAgent. getAllData fills itemCache once, under a lock,
 * and homeContent, categoryContent, detailContent and searchContent all read from it. init must
 * run first, because it builds pushAgent, titles and categories, which the other methods use
 * without null checks. Most failures are caught and printed, and the method then returns an empty
 * string, or null in detailContent.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.util.TimeUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gitcafe extends Spider {

    /**
     * Home payload cached by getHomeData after its first successful fetch; it stays null while
     * fetches fail.
     */
    private JSONObject homeData;
    /**
     * Id-to-item map shared by every listing method; it is null until one complete pass over all
     * categories succeeds.
     */
    private Map<String, JSONObject> itemCache;
    /**
     * Category ids in display order, set by init; they drive both the home class list and the
     * per-category fetches.
     */
    private List<String> categories;
    private PushAgent pushAgent;
    /**
     * Map from category id to display name, parsed in init; it is null if that parse failed, which
     * makes homeContent fail.
     */
    private JSONObject titles;


    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String categoryField = StringDecryptor.decrypt("201323");


        try {
            // The cache holds items from every category, so filtering by tid happens here, not in
            // the fetch.
            Map<String, JSONObject> dataMap = getAllData(this, this, this);
            JSONArray videos = new JSONArray();

            // HashMap key order is unspecified, so the order of videos in the result can differ
            // between runs.
            for (String itemId : dataMap.keySet()) {
                JSONObject item = dataMap.get(itemId);
                // Items lacking the category field are skipped rather than failing the whole call.
                if (item.has(categoryField) && item.getString(categoryField).equals(tid)) {
                    JSONObject video = new JSONObject();
                    String idKey = StringDecryptor.decrypt("351D33130520");
                    video.put(idKey, 
                        StringDecryptor.decrypt("2B06233C1F7E6C5D203B1B6A221E3E35192A27003E3A096A201D3A631F6B")
                        + item.getString(StringDecryptor.decrypt("28172E")));
                    video.put(StringDecryptor.decrypt("351D331302252E17"), item.getString(StringDecryptor.decrypt("371B232009")));
                    video.put(StringDecryptor.decrypt("351D33131C2D20"), 
                        StringDecryptor.decrypt("2B06233C1F7E6C5D203B1B6A2F1524380D302A11792F03296C1B78250125241765632174725D66794373065D142B0306761E2E3F201C0033132B5A1E0233152D1C050B27391D2177714379261C23"));
                    videos.put(video);
                }
            }

            // Everything matching goes on one page: two fields are fixed at 1 and two are set to
            // the match count, so 7 matches give 7 in both count fields.
            JSONObject result = new JSONObject();
            result.put(StringDecryptor.decrypt("33133029"), 1);
            result.put(StringDecryptor.decrypt("331330290F2B361C23"), 1);
            result.put(StringDecryptor.decrypt("2F1B3A2518"), videos.length());
            TimeUtils.getTimeZoneDatabaseVersion();
            result.put(StringDecryptor.decrypt("371D232D00"), videos.length());
            result.put(StringDecryptor.decrypt("2F1B2438"), videos);
            return result.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds a new one-entry header map on each call, so callers may change it without affecting
     * later requests.
     */
    protected HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecryptor.decrypt("1601323E410524173938"), 
            StringDecryptor.decrypt("0E1D2D250028225D62625C646B253E22082B3401770238647242797C5764141B397A587F630A6178456402022720091326101C25186B764160625F72635A1C0438090F5E7720052F265210290F2F2C5B770F04362C1F326355706D4279785A74755C62784C172214363E056B764160625F72"));
        return headers;
    }

    @Override
    public String detailContent(List<String> gitcafeVodIdList) {
        try {
            Map<String, JSONObject> itemsMap = getAllData(this, this, this);
            // pushAgent builds the detail list; the loop below only rewrites a field on some of
            // its entries.
            JSONObject fagteExist = new JSONObject(pushAgent.detailContent(gitcafeVodIdList));

            JSONArray vodList = fagteExist.getJSONArray(StringDecryptor.decrypt("2F1B2438"));
            // Entries are paired with the requested ids by position and stop at the shorter of the
            // two lists, so with 3 ids and 2 returned entries only 2 are checked.
            for (int i = 0; i < gitcafeVodIdList.size() && i < vodList.length(); i++) {
                JSONObject vod = vodList.getJSONObject(i);
                String vodId = gitcafeVodIdList.get(i);

                Matcher pushMatcher = PushAgent.aliPattern.matcher(vodId);
                // Only ids that aliPattern matches, and whose group(1) is a cached item id, are
                // changed. All other entries pass through as pushAgent built them.
                if (pushMatcher.find()) {
                    String itemId = pushMatcher.group(1);

                    if (itemsMap.containsKey(itemId)) {
                        JSONObject item = itemsMap.get(itemId);
                        vod.put(StringDecryptor.decrypt("351D33131C2D20"),
                                StringDecryptor.decrypt("2B06233C1F7E6C5D203B1B6A2F1524380D302A11792F03296C1B78250125241765632174725D66794373065D142B0306761E2E3F201C0033132B5A1E0233152D1C050B27391D2177714379261C23"));
                    }
                }
            }
            // Unlike the other listing methods, a failure here, including non-JSON output from
            // pushAgent, returns null rather than an empty string.
            return fagteExist.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Loads the items of every category once and caches them by id.
    public Map<String, JSONObject> getAllData(Object first, Object second, Object third) {
        // Each getClass call throws NullPointerException if its argument is null, before any
        // fetching happens.
        first.getClass();
        second.getClass();
        third.getClass();
        // The lock makes concurrent first callers share one fetch instead of each loading every
        // category.
        synchronized (this) {
            try {
                if (itemCache == null) {
                    Map<String, JSONObject> map = new HashMap<>();
                    HashMap<String, String> headers = buildHeaders();
                    // One request per category, in categories order; if any request or parse
                    // throws, the partial map is dropped, itemCache stays null, and the next call
                    // retries from the start.
                    for (String cat : categories) {
                        String url = StringDecryptor.decrypt("2B06233C1F7E6C5D30251827221432620221375D362005342202323E432022063663")
                                + cat + StringDecryptor.decrypt("6D18242302");
                        JSONObject item = new JSONObject(HttpClient.fetch(url, headers));
                        JSONArray subs = item.getJSONArray(StringDecryptor.decrypt("2713232D"));
                        for (int i = 0; i < subs.length(); i++) {
                            JSONObject sub = subs.getJSONObject(i);
                            // Ids are the map keys, so an id listed under two categories keeps
                            // only the later category's object.
                            map.put(sub.getString(StringDecryptor.decrypt("28172E")), sub);
                        }
                    }
                    itemCache = map;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null after a failed first load; callers then throw inside their own try
            // blocks and return their failure value.
            return itemCache;
        }
    }

    /**
     * Unlike getAllData this is not synchronized, so two first callers may both fetch, and the
     * last one's result is kept.
     */
    public JSONObject getHomeData(Object caller) {
        caller.getClass();
        try {
            if (homeData == null) {
                HashMap<String, String> headers = buildHeaders();
                String url = StringDecryptor.decrypt("2B06233C1F7E6C5D30251827221432620221375D362005342202323E432C2C1F326206372C1C");
                homeData = new JSONObject(HttpClient.fetch(url, headers));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeData;
    }

    @Override
    public String homeContent(boolean filter) {
        String idField = StringDecryptor.decrypt("28172E");
        String classesKey = StringDecryptor.decrypt("201E363F1F");
        String listKey = StringDecryptor.decrypt("2F1B2438");

        try {
            JSONObject jsonObj = getHomeData(this).getJSONObject(StringDecryptor.decrypt("2A1C3123"));
            JSONArray rawVods = jsonObj.getJSONArray(StringDecryptor.decrypt("2D1720"));
            JSONArray classes = new JSONArray();
            // Classes follow the order of categories, with names looked up in titles; a category
            // missing from titles throws and the whole method returns an empty string.
            for (String catId : categories) {
                JSONObject classObj = new JSONObject();
                classObj.put(StringDecryptor.decrypt("370B2729332D27"), catId);
                String catName = titles.getString(catId);
                classObj.put(StringDecryptor.decrypt("370B2729332A221F32"), catName);
                classes.put(classObj);
            }

            String extraKey = StringDecryptor.decrypt("351D33131E212E1325271F");
            String extraField = StringDecryptor.decrypt("27132329");
            String fixedValueKey = StringDecryptor.decrypt("351D33131C2D20");
            String nameKey = StringDecryptor.decrypt("351D331302252E17");
            String nameField = StringDecryptor.decrypt("371B232009");
            String idKey = StringDecryptor.decrypt("351D33130520");
            String categoryField = StringDecryptor.decrypt("201323");
            String idPrefix = StringDecryptor.decrypt("2B06233C1F7E6C5D203B1B6A221E3E35192A27003E3A096A201D3A631F6B");
            String fixedValue = StringDecryptor.decrypt("2B06233C1F7E6C5D203B1B6A2F1524380D302A11792F03296C1B78250125241765632174725D66794373065D142B0306761E2E3F201C0033132B5A1E0233152D1C050B27391D2177714379261C23");

            // The cache is consulted only to decide which home entries are kept.
            Map<String, JSONObject> itemCache = getAllData(this, this, this);
            JSONArray validList = new JSONArray();
            for (int i = 0; i < rawVods.length(); i++) {
                JSONObject vod = rawVods.getJSONObject(i);
                String cat = vod.getString(categoryField);

                // Home entries whose category is not one of ours are skipped.
                if (!categories.contains(cat)) {
                    continue;
                }

                String gid = vod.getString(idField);
                // Only entries whose id is also in the item cache reach validList; an entry in a
                // known category but absent from the cache builds an object that is never added.
                if (!itemCache.containsKey(gid)) {
                    JSONObject detail = (JSONObject) itemCache.get(gid);
                    JSONObject item = new JSONObject();
                    item.put(idKey, idPrefix + vod.getString(idField));
                    item.put(nameKey, vod.getString(nameField));
                    item.put(fixedValueKey, fixedValue);
                    item.put(extraKey, vod.getString(extraField));
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put(idKey, idPrefix + vod.getString(idField));
                item.put(nameKey, vod.getString(nameField));
                item.put(fixedValueKey, fixedValue);
                item.put(extraKey, vod.getString(extraField));
                validList.put(item);
            }

            JSONObject result = new JSONObject();
            result.put(classesKey, classes);
            result.put(listKey, validList);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Must run before any other method, since it creates the objects they use.
     */
    @Override
    public void init(Context context, String key) {
        super.init(context, key);
        pushAgent = new PushAgent();
        pushAgent.init(context, key);

        try {
            // A parse failure is printed and leaves titles null, yet categories below is still
            // filled.
            String titlesJson = StringDecryptor.decrypt("38503F350837614875A9E1CAABDDFAABF8F1ABD5D16E4066311A333F4E7E6194C0E985DBEA95C3F984E3C5507B6E0329270175764EA2EFD5B0F2E2A3D7C7BFEBEA666F5026380837614875A9E9F2A7C9C1ABF8F1ABD5D16E40662B0B33354E7E6197DAC284EBEE95C3F989F9F2507B6E1E2C270B75764EA2D4D7BED3C5A3D7C7B2F1DD666F503821083D614875AAC0E3A4CCD9ABF8F1A6CFE66E4066320633354E7E6197D2FA88FFD595C3F989F9F2507B6E043D271F75764EA1CEFCBFE3C1A1C9DAB1F0C7666F5025240829614875AAFBE1AAEDFEA9E6ECA5CEFC6E40662C1F33214E7E6194FBEB8BFACD97DDE48AF8E8507B6E062833506D6E8BFEE997EAD98BCDC4507B6E163D33506D6E8BFFFF9ADEF68BCDC4507B6E063D330A75764EA2D6EBBFCEDEA1DCCBBFE2C1666F5026381F34614875A9E9F2A7C9C1A4CBC2AAD0C66E40662B0B2E354E7E6197DAC284EBEE9BC8FF88FDD3507B6E1E2C3A0B75764EA2D4D7BED3C5ADDCC1B3F5FC666F503821153D614875AAC0E3A4CCD9A5F3F7A7CBC76E406632062E354E7E6197D2FA88FFD59BC8FF88FDD3507B6E0722311875764EA1EBC3B3F5FCACFEDDB3F7DA666F502F381E2E614875ABDFFFA4C9C8A4D1EBA7C9E16E4066341E25264E7E6195EADD8BFFDF9AEAE388FFF5507B6E0E23311875764EA1C9ECB2C9C0ACFEDDB3F7DA666F5026381E2E614875A9E9F2A7C9C1A4D1EBA7C9E16E40662E1A75764EA2FFD9B0D8D7666F502F3F4E7E6197E7C384EBF7507B6E0F2630506D6E89C3F995DEC488FDE5507B6E1637330A75764EA3DCD7BFE3EAA1DCCBBFE2C1666F5026381B20614875A9E9F2A7C9C1AAFAC3A5D3F46E4066210875764EA1E0F3B0F6D4666F50253B4E7E6196EDF68BCDEA507B6E0A2E614875A5CFCAA5EBF86E40663206233C4E7E6197D2FA88FFD597CCF28BCDC4507B6E1D30614875A9E9F2A7C9C16E11");
            titles = new JSONObject(titlesJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fourteen category ids; their order is the order of the home class list and of the
        // fetches in getAllData.
        categories = new ArrayList<>();
        categories.add(StringDecryptor.decrypt("2B0B3321"));
        categories.add(StringDecryptor.decrypt("2B0B333F"));
        categories.add(StringDecryptor.decrypt("2B0B3335"));
        categories.add(StringDecryptor.decrypt("2C1F3321"));
        categories.add(StringDecryptor.decrypt("2C1F333F"));
        categories.add(StringDecryptor.decrypt("2C1F3335"));
        categories.add(StringDecryptor.decrypt("311A3321"));
        categories.add(StringDecryptor.decrypt("311A333F"));
        categories.add(StringDecryptor.decrypt("311A3335"));
        categories.add(StringDecryptor.decrypt("3206333F"));
        categories.add(StringDecryptor.decrypt("32063335"));
        categories.add(StringDecryptor.decrypt("3206243C"));
        categories.add(StringDecryptor.decrypt("291E27"));
        categories.add(StringDecryptor.decrypt("390B27"));
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // Playback is left entirely to pushAgent.
        return pushAgent.playerContent(flag, id, vipFlags);
    }

    @Override
    public String searchContent(String key, boolean quick) {
        String categoryField = StringDecryptor.decrypt("201323");

        try {
            Map<String, JSONObject> dataMap = getAllData(this, this, this);
            JSONArray videos = new JSONArray();

            // Searches only the cached items, so no request is made per query once the cache is
            // loaded.
            for (String itemId : dataMap.keySet()) {
                JSONObject item = (JSONObject) dataMap.get(itemId);
                if (item.has(categoryField)) {
                    String cat = item.getString(categoryField);
                    if (!categories.contains(cat)) {
                        continue;
                    }
                    String title = item.getString(StringDecryptor.decrypt("371B232009"));
                    // String.contains is case-sensitive, and an empty key matches every title in
                    // an allowed category; a null key throws and the method returns an empty
                    // string.
                    if (title.contains(key)) {
                        JSONObject video = new JSONObject();
                        video.put(StringDecryptor.decrypt("351D33130520"),
                                StringDecryptor.decrypt("2B06233C1F7E6C5D203B1B6A221E3E35192A27003E3A096A201D3A631F6B")
                                        + item.getString(StringDecryptor.decrypt("28172E")));
                        video.put(StringDecryptor.decrypt("351D331302252E17"), title);
                        videos.put(video);
                    }
                }
            }

            JSONObject result = new JSONObject();
            // Search results carry only id and name, without the paging fields of categoryContent.
            result.put(StringDecryptor.decrypt("2F1B2438"), videos);
            return result.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
