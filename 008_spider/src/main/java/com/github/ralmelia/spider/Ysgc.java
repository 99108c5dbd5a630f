/*
 * Fetches JSON from a remote catalogue service and reshapes it into the JSON strings this Spider
 * returns for home, category, detail, search and play requests. Each catalogue method builds a URL
 * from decoded constants and its arguments, fetches it with requestHeaders, copies named fields
 * into a fresh result object, and on any exception logs it and returns an empty string.
 * detailContent and playerContent share state through detailCache: detailContent stores each
 * episode-source object under its id, and the last play route in playerContent reads that entry by
 * the flag argument. A detail call for an item must therefore come before that play route can
 * succeed.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Constants;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ysgc extends Spider {

    /**
     * Episode-source objects keyed by their episodeIdTag value, written by detailContent and read
     * by playerContent using the flag; a repeated id replaces the earlier entry, and this class
     * never removes entries.
     */
    protected JSONObject detailCache = new JSONObject();

    /**
     * Headers for the per-source play request in playerContent; the url argument is not read, so
     * each call returns the same fixed map.
     */
    private HashMap<String, String> playHeaders(String url) {
        HashMap<String, String> header = new HashMap<>();
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return header;
    }

    /**
     * Headers for every catalogue fetch (category, detail, home, home videos, search); like
     * playHeaders it ignores url, and being protected it can be overridden to change all of those
     * requests at once.
     */
    protected HashMap<String, String> requestHeaders(String url) {
        HashMap<String, String> header = new HashMap<>();
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return header;
    }

    /**
     * Builds the category URL from cateId and page, then appends one separator, key, separator and
     * encoded value for each ext entry. Because ext is a HashMap, the order of those appended
     * pairs is not fixed. The vod list is reduced to four fields per card, and the paging numbers
     * are copied from the response.
     */
    @Override
    public String categoryContent(String cateId, String page, boolean filter, HashMap<String, String> ext) {
        String idTag = StringDecoder.decode("");
        String nameTag = StringDecoder.decode("");
        String picTag = StringDecoder.decode("");
        String annoTag = StringDecoder.decode("");
        String totalTag = StringDecoder.decode("");
        String pageCountTag = StringDecoder.decode("");
        String pageTag = StringDecoder.decode("");

        try {
            String url = StringDecoder.decode("")
                    + cateId
                    + StringDecoder.decode("")
                    + page
                    + StringDecoder.decode("");
            // A null ext, or a null value inside it, throws inside the try, so the method logs it
            // and returns an empty string.
            for (String key : ext.keySet()) {
                url += (StringDecoder.decode("") + key +
                        StringDecoder.decode("") + URLEncoder.encode(ext.get(key)));
            }
            String response = HttpClient.fetch(url, requestHeaders(url));
            JSONObject respObj = new JSONObject(response);
            JSONArray vodsArray = respObj.getJSONArray(StringDecoder.decode(""));
            JSONArray cardsArray = new JSONArray();
            // getString throws when any card lacks one of the four fields, so a single incomplete
            // entry makes the whole page come back as an empty string.
            for (int i = 0; i < vodsArray.length(); i++) {
                JSONObject vObj = vodsArray.getJSONObject(i);
                JSONObject cardObj = new JSONObject();
                cardObj.put(idTag, vObj.getString(idTag));
                cardObj.put(nameTag, vObj.getString(nameTag));
                cardObj.put(picTag, vObj.getString(picTag));
                cardObj.put(annoTag, vObj.getString(annoTag));
                cardsArray.put(cardObj);
            }
            JSONObject resultObj = new JSONObject();
            // getInt throws if a paging field is missing or not numeric, which also ends in the
            // empty-string result.
            int pageNum = respObj.getInt(pageTag);
            int totalCount = respObj.getInt(totalTag);
            int pageCount = respObj.getInt(pageCountTag);
            resultObj.put(pageTag, pageNum);
            resultObj.put(pageCountTag, pageCount);
            // The per-page limit is written as a fixed 20, whatever number of cards this response
            // actually held.
            resultObj.put(StringDecoder.decode(""), 20);
            resultObj.put(totalTag, totalCount);
            resultObj.put(StringDecoder.decode(""), cardsArray);
            return resultObj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        // Empty string is the failure signal for every path that reaches here.
        return "";
    }

    /**
     * Only ids.get(0) is used; an empty list throws IndexOutOfBoundsException, which is caught and
     * yields an empty string. The result lists one detail object whose play names and play URLs
     * are aligned strings joined with joinTag.
     */
    @Override
    public String detailContent(List<String> ids) {
        String dramaIdTag = StringDecoder.decode("");
        String dramaNameTag = StringDecoder.decode("");
        String dramaPicTag = StringDecoder.decode("");
        String dramaAnnoTag = StringDecoder.decode("");
        String dramaYearTag = StringDecoder.decode("");
        String dramaAreaTag = StringDecoder.decode("");
        String dramaActorTag = StringDecoder.decode("");
        String dramaDirectorTag = StringDecoder.decode("");
        String dramaContentTag = StringDecoder.decode("");
        String dramaRemarkTag = StringDecoder.decode("");
        String episodesTag = StringDecoder.decode("");
        String episodeUrlTag = StringDecoder.decode("");
        String episodeIdTag = StringDecoder.decode("");
        String playNameTag = StringDecoder.decode("");
        String playUrlTag = StringDecoder.decode("");
        String splitTag = StringDecoder.decode("");
        String joinTag = StringDecoder.decode("");
        String playDataTag = StringDecoder.decode("");
        String drama2Tag = StringDecoder.decode("");
        try {
            String dramaId = ids.get(0);
            String url = StringDecoder.decode("") + dramaId + StringDecoder.decode("");
            String response = HttpClient.fetch(url, requestHeaders(url));
            JSONObject respObj = new JSONObject(response);
            JSONObject dramaObj = respObj.getJSONObject(StringDecoder.decode(""));
            try {
                if (dramaObj.has(drama2Tag)) {
                    dramaObj = dramaObj.getJSONObject(drama2Tag);
                }
            } catch (Exception e) {
                // keep the outer object when the nested one can't be read
            }
            JSONObject detailObj = new JSONObject();
            detailObj.put(dramaIdTag, dramaObj.getString(dramaIdTag));
            detailObj.put(dramaNameTag, dramaObj.getString(dramaNameTag));
            detailObj.put(dramaPicTag, dramaObj.getString(dramaPicTag));
            detailObj.put(dramaAnnoTag, dramaObj.getString(dramaAnnoTag));
            detailObj.put(dramaYearTag, dramaObj.getString(dramaYearTag));
            detailObj.put(dramaAreaTag, dramaObj.getString(dramaAreaTag));
            detailObj.put(dramaActorTag, dramaObj.getString(dramaActorTag));
            detailObj.put(dramaDirectorTag, dramaObj.getString(dramaDirectorTag));
            detailObj.put(dramaContentTag, dramaObj.getString(dramaContentTag));
            detailObj.put(dramaRemarkTag, dramaObj.getString(dramaRemarkTag));
            // Each episode's URL is moved into eIdUrlMap, its id is recorded in list order, and
            // the rest of the object goes into detailCache for playerContent.
            JSONArray episodesObjArray = dramaObj.getJSONArray(episodesTag);
            List<String> eIdList = new ArrayList<>();
            HashMap<String, String> eIdUrlMap = new HashMap<>();
            for (int i = 0; i < episodesObjArray.length(); i++) {
                JSONObject episodeObj = episodesObjArray.getJSONObject(i);
                String eId = episodeObj.getString(episodeIdTag);
                eIdUrlMap.put(eId, episodeObj.getString(episodeUrlTag));
                // remove mutates the parsed object itself, and that same object is cached, so
                // cached entries never carry the URL field.
                episodeObj.remove(episodeUrlTag);
                detailCache.put(eId, episodeObj);
                eIdList.add(eId);
            }
            // keep play sources in the order the episodes were listed
            Map<String, String> playMap = new TreeMap<String, String>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // indexOf gives -1 for a name that is not an episode id, so such names sort
                    // before every listed one. Equal indices return 1 rather than 0, so the
                    // TreeMap never sees two keys as equal: a repeated name adds a second entry
                    // instead of replacing the first, and lookups by key would not match. Example:
                    // eIdList [a, b], names put in order b, x, a gives key order x, a, b.
                    int index1 = eIdList.indexOf(o1);
                    int index2 = eIdList.indexOf(o2);
                    if (index1 == index2) return 1;
                    return index1 - index2 > 0 ? 1 : -1;
                }
            });
            // String.split takes splitTag as a regular expression and drops trailing empty pieces,
            // so urls can be shorter than names; the bounds check below covers that.
            String[] names = dramaObj.getString(playNameTag).split(splitTag);
            String[] urls = dramaObj.getString(playUrlTag).split(splitTag);
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                // A name uses the URL at its own position when that URL is not blank. Otherwise it
                // falls back to the URL of the episode whose id equals the name, and it is left
                // out if neither exists. Example: names [p, q], urls ["u1", " "], eIdUrlMap {q:
                // "u2"} gives p to u1 and q to u2.
                if (i < urls.length && urls[i].trim().length() != 0) {
                    playMap.put(names[i], urls[i]);
                } else if (eIdUrlMap.containsKey(name) && eIdUrlMap.get(name).trim().length() > 0) {
                    playMap.put(names[i], eIdUrlMap.get(name));
                }
            }
            // keySet and values iterate in the same comparator order, so the two joined strings
            // stay aligned position by position.
            String playNames = TextUtils.join(joinTag, playMap.keySet());
            String playUrls = TextUtils.join(joinTag, playMap.values());
            detailObj.put(playNameTag, playNames);
            detailObj.put(playUrlTag, playUrls);
            JSONObject resultObj = new JSONObject();
            JSONArray listObj = new JSONArray();
            listObj.put(detailObj);
            resultObj.put(playDataTag, listObj);
            return resultObj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Lists each type as an id and name class entry, skipping one type whose name matches a
     * decoded constant. For every listed type it also builds filter groups from its filter object,
     * covering four recognised keys and logging any other key. A failure while building one type's
     * filters is caught per type, so that type stays in the class list with no filter entry.
     */
    @Override
    public String homeContent(boolean filter) {
        String idTag = StringDecoder.decode("");
        String nameTag = StringDecoder.decode("");
        String nameListTag = StringDecoder.decode("");
        String valueTag = StringDecoder.decode("");
        String filterNameTag = StringDecoder.decode("");
        try {
            String url = StringDecoder.decode("");
            String response = HttpClient.fetch(url, requestHeaders(url));
            JSONObject respObj = new JSONObject(response);
            JSONArray typArray = respObj.getJSONArray(StringDecoder.decode(""));
            JSONArray classesArray = new JSONArray();
            JSONObject filterObj = new JSONObject();
            for (int i = 0; i < typArray.length(); i++) {
                JSONObject tObj = typArray.getJSONObject(i);
                String name = tObj.getString(nameTag);
                // The skipped type gets neither a class entry nor filters.
                if (name.equals(StringDecoder.decode(""))) continue;
                String id = tObj.getString(idTag);
                JSONObject clsObj = new JSONObject();
                clsObj.put(idTag, id);
                clsObj.put(nameTag, name);
                classesArray.put(clsObj);
                try {
                    JSONObject filtersObj = tObj.getJSONObject(StringDecoder.decode(""));
                    JSONArray filterArray = new JSONArray();
                    for (Iterator<String> iterator = filtersObj.keys(); iterator.hasNext(); ) {
                        String key = iterator.next();
                        String kName = null;
                        // kName is a display label for each recognised key; it stays null for any
                        // other key, which sends that key to the log branch.
                        if (key.equals(nameListTag)) {
                            kName = StringDecoder.decode("");
                        } else if (key.equals(StringDecoder.decode(""))) {
                            kName = StringDecoder.decode("");
                        } else if (key.equals(StringDecoder.decode(""))) {
                            kName = StringDecoder.decode("");
                        } else if (key.equals(StringDecoder.decode(""))) {
                            kName = StringDecoder.decode("");
                        }
                        if (kName != null) {
                            String itemString = filtersObj.getString(key);
                            // A blank value string drops the key completely, so no empty filter
                            // group is emitted.
                            if (itemString.trim().length() == 0) continue;
                            String[] items = itemString.split(StringDecoder.decode(""));
                            JSONObject keyObj = new JSONObject();
                            keyObj.put(StringDecoder.decode(""), key);
                            keyObj.put(StringDecoder.decode(""), kName);
                            JSONArray valueArray = new JSONArray();
                            // Every group starts with one option whose value is an empty string,
                            // followed by one option per split item with the same text as name and
                            // value.
                            JSONObject anyObj = new JSONObject();
                            anyObj.put(filterNameTag, StringDecoder.decode(""));
                            anyObj.put(valueTag, "");
                            valueArray.put(anyObj);
                            for (String item : items) {
                                // For the group whose label matches this decoded constant every
                                // item is skipped, so that group offers only the leading
                                // empty-value option.
                                if (kName.equals(StringDecoder.decode(""))) continue;
                                JSONObject valObj = new JSONObject();
                                valObj.put(filterNameTag, item);
                                valObj.put(valueTag, item);
                                valueArray.put(valObj);
                            }
                            keyObj.put(StringDecoder.decode(""), valueArray);
                            filterArray.put(keyObj);
                        } else {
                            SpiderDebug.log(key);
                        }
                    }
                    // Filters are keyed by type id, matching the id later passed to
                    // categoryContent as cateId.
                    filterObj.put(id, filterArray);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
            JSONObject resultObj = new JSONObject();
            resultObj.put(nameListTag, classesArray);
            // Filters are built in every case but only included in the output when filter is true.
            if (filter) {
                resultObj.put(StringDecoder.decode(""), filterObj);
            }
            return resultObj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Flattens the vod lists of all categories into one list, taking at most six entries from
     * each. Example: categories with 10, 4 and 8 vods give 6 + 4 + 6 = 16 entries.
     */
    @Override
    public String homeVideoContent() {
        String picTag = StringDecoder.decode("");
        String nameTag = StringDecoder.decode("");
        String remarkTag = StringDecoder.decode("");
        String idTag = StringDecoder.decode("");
        String listTag = StringDecoder.decode("");
        try {
            String url = StringDecoder.decode("");
            String response = HttpClient.fetch(url, requestHeaders(url));
            JSONObject respObj = new JSONObject(response);
            JSONArray categoryArray = respObj.getJSONArray(StringDecoder.decode(""));
            JSONArray videosArray = new JSONArray();
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONArray vodsArray = categoryArray.getJSONObject(i).getJSONArray(listTag);
                for (int j = 0; j < vodsArray.length() && j < 6; j++) {
                    JSONObject vObj = vodsArray.getJSONObject(j);
                    JSONObject vdObj = new JSONObject();
                    vdObj.put(idTag, vObj.getString(idTag));
                    vdObj.put(picTag, vObj.getString(picTag));
                    vdObj.put(nameTag, vObj.getString(nameTag));
                    vdObj.put(remarkTag, vObj.getString(remarkTag));
                    videosArray.put(vdObj);
                }
            }
            JSONObject resultObj = new JSONObject();
            resultObj.put(StringDecoder.decode(""), videosArray);
            return resultObj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * Tries routes in order: a direct page lookup, a payload built by Constants, raw handoff for
     * vip flags, then the cached per-source API. Any failure inside falls through to the vip
     * fallback at the end, or to an empty string. parseTag 0 means the returned URL plays as is; 1
     * means the caller must parse the page URL itself.
     */
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String playUrlTag = StringDecoder.decode("");
        String parseTag = StringDecoder.decode("");
        String urlTag = StringDecoder.decode("");
        try {
            JSONObject resultObj = new JSONObject();
            boolean direct = id.contains(StringDecoder.decode(""));
            String headerAgentTag = StringDecoder.decode("");
            String headersTag = StringDecoder.decode("");

            // The page is fetched with only one agent header. When the pattern matches, its first
            // group is appended to id as a playable URL; otherwise the page URL itself is returned
            // for external parsing. A pattern with no capturing group would throw at group(1) and
            // land in the outer catch.
            if (direct) {
                String url = StringDecoder.decode("") + id;
                HashMap<String, String> headers = new HashMap<>();
                headers.put(headerAgentTag, StringDecoder.decode(""));
                String content = HttpClient.fetch(url, headers);
                Pattern p = Pattern.compile(StringDecoder.decode(""));
                Matcher m = p.matcher(content);
                if (m.find()) {
                    resultObj.put(parseTag, 0);
                    resultObj.put(playUrlTag, "");
                    resultObj.put(urlTag, id + m.group(1));
                    resultObj.put(headersTag, StringDecoder.decode(""));
                } else {
                    resultObj.put(parseTag, 1);
                    resultObj.put(playUrlTag, "");
                    resultObj.put(urlTag, url);
                    resultObj.put(headersTag, StringDecoder.decode(""));
                }
                return resultObj.toString();
            } else if (id.contains(StringDecoder.decode("")) || id.contains(StringDecoder.decode(""))) {
                return Constants.buildPayload(id, HttpClient.fetch(StringDecoder.decode("") + id, null)).toString();
            } else if (vipFlags.contains(flag)) {
                try {
                    resultObj.put(parseTag, 1);
                    resultObj.put(playUrlTag, "");
                    resultObj.put(urlTag, id);
                    return resultObj.toString();
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }

            try {
                // getJSONObject throws when flag has no cached entry, meaning detailContent did
                // not cache it. The inner catch logs that, and control then continues to the vip
                // fallback below.
                JSONObject detailObj = detailCache.getJSONObject(flag);
                String url = detailObj.getString(StringDecoder.decode("")) + id;
                String response = HttpClient.fetch(url, playHeaders(url));
                JSONObject respObj = new JSONObject(response);
                JSONObject headersObj = new JSONObject();
                // Both optional response fields become headers only when non-blank, each with the
                // same decoded prefix. The headers go out as a JSON string, not a nested object.
                String rtmp = respObj.optString(StringDecoder.decode(""), "");
                String prefix = StringDecoder.decode("");
                if (rtmp.trim().length() > 0) {
                    headersObj.put(StringDecoder.decode(""), prefix + rtmp);
                }
                String ua = respObj.optString(headerAgentTag, "");
                if (ua.trim().length() > 0) {
                    headersObj.put(StringDecoder.decode(""), prefix + ua);
                }
                resultObj.put(parseTag, 0);
                resultObj.put(headersTag, headersObj.toString());
                resultObj.put(playUrlTag, "");
                // getString throws if the response has no URL field, and the call then ends like
                // any other failure of this route.
                resultObj.put(urlTag, respObj.getString(urlTag));
                return resultObj.toString();
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        // Reached when a route above failed. A vip flag still returns id for external parsing; any
        // other flag gets an empty string.
        if (vipFlags.contains(flag)) {
            try {
                JSONObject resultObj = new JSONObject();
                resultObj.put(parseTag, 1);
                resultObj.put(playUrlTag, "");
                resultObj.put(urlTag, id);
                return resultObj.toString();
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
        }
        return "";
    }

    /**
     * Quick searches return an empty string without any request. Otherwise the key is URL-encoded
     * with URLEncoder's default charset, and each vod in the response becomes a four-field card.
     */
    @Override
    public String searchContent(String key, boolean quick) {
        String nameTag = StringDecoder.decode("");
        String remarkTag = StringDecoder.decode("");
        String picTag = StringDecoder.decode("");
        String idTag = StringDecoder.decode("");

        if (quick) return "";
        try {
            String url = StringDecoder.decode("")
                    + URLEncoder.encode(key)
                    + StringDecoder.decode("");
            String response = HttpClient.fetch(url, requestHeaders(url));
            JSONObject respObj = new JSONObject(response);
            JSONArray vodsArray = respObj.getJSONArray(StringDecoder.decode(""));
            JSONArray cardsArray = new JSONArray();
            for (int i = 0; i < vodsArray.length(); i++) {
                JSONObject vodObj = vodsArray.getJSONObject(i);
                JSONObject cardObj = new JSONObject();
                cardObj.put(idTag, vodObj.getString(idTag));
                cardObj.put(picTag, vodObj.getString(picTag));
                cardObj.put(remarkTag, vodObj.getString(remarkTag));
                cardObj.put(nameTag, vodObj.getString(nameTag));
                cardsArray.put(cardObj);
            }
            JSONObject resultObj = new JSONObject();
            resultObj.put(StringDecoder.decode(""), cardsArray);
            return resultObj.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
