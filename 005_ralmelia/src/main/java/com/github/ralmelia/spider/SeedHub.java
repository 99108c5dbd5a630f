/*
 * Scrapes a video site rooted at baseUrl and answers the home, category, detail, player and search
 * calls with JSON text. Pages are fetched through HttpClient with buildHeaders, parsed by
 * HtmlParser and read through Element2 selectors. Episode entries get a composite id of show name,
 * show picture and episode link, which detailContent later splits back apart. searchContent runs
 * one RequestTask per result node on a four-thread pool and joins their arrays in submission
 * order. baseUrl is static and shared with the nested task, so init has to run before any method
 * builds URLs from it.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Element2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.RuleParser;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeedHub extends Spider {
    /**
     * Shared by every instance and every RequestTask thread; it stays empty until init receives a
     * non-empty extend string.
     */
    private static String baseUrl = "";

    /**
     * Returns url followed by a decoded separator and the JSON text of a one-entry header object;
     * if building the JSON throws, the bare url comes back unchanged.
     */
    private String encodeHeaderUrl(String url) {
        try {
            JSONObject headersObj = new JSONObject();
            headersObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append(StringDecoder.decode(""));
            sb.append(headersObj.toString());
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Builds a new map on each call: one fixed decoded pair, plus a value made from the static
     * baseUrl with a decoded suffix appended.
     */
    private static HashMap<String, String> buildHeaders(String referer) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        
        StringBuilder refBase = new StringBuilder();
        refBase.append(baseUrl);
        refBase.append(StringDecoder.decode(""));
        String refererUrl = refBase.toString();
        headers.put(StringDecoder.decode(""), refererUrl);
        
        return headers;
    }

    /**
     * Works in two modes chosen by tid. If tid contains FOLDER_MARKER, it is a show path, and the
     * show's episodes are listed. Otherwise tid fills the page placeholder of a listing URL, and
     * the list items on that page are returned. typeName is compared with FIRST_PAGE to decide
     * between the plain template and a category path with typeName appended. The content methods
     * log exceptions and return an empty string.
     */
    public String categoryContent(String tid, String typeName, boolean showAll, HashMap<String, String> extend) {
        String ID_SEPARATOR = StringDecoder.decode(""); 
        String INFO_SELECTOR = StringDecoder.decode(""); 
        String FOLDER_MARKER = StringDecoder.decode("");
        
        String KEY_VOD_PIC = StringDecoder.decode("");
        String KEY_VOD_NAME = StringDecoder.decode("");
        String KEY_VOD_ID = StringDecoder.decode("");
        String KEY_VOD_TAG = StringDecoder.decode("");
        String ATTR_LINK = StringDecoder.decode("");
        String ATTR_TITLE = StringDecoder.decode("");
        String ATTR_IMAGE = StringDecoder.decode("");
        String FIRST_PAGE = StringDecoder.decode("");
        String LINK_SELECTOR = StringDecoder.decode("");

        try {
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();

            if (tid.contains(FOLDER_MARKER)) {
                // A folder listing has only one page: any typeName other than FIRST_PAGE yields an
                // empty string, so a request for a later page gets nothing.
                if (!typeName.equals(FIRST_PAGE)) return "";
                
                String html = HttpClient.get(RuleParser.resolveUrl(baseUrl, tid), buildHeaders(baseUrl));
                Element2 doc = HtmlParser.parse(html);

                // Picture and name come from the same info node; only the picture is resolved
                // against baseUrl.
                String showPic = RuleParser.resolveUrl(baseUrl, doc.select(INFO_SELECTOR).attr(ATTR_IMAGE));
                String showName = doc.select(INFO_SELECTOR).attr(StringDecoder.decode(""));

                // a failure while reading episodes keeps the ones collected so far
                try {
                    ArrayList<Element2> seasons = doc.select(StringDecoder.decode(""));
                    for (int i = 0; i < seasons.size(); i++) {
                        Element2 season = seasons.get(i);
                        ArrayList<Element2> eps = season.select(StringDecoder.decode(""));
                        // The order is reversed within each season while seasons keep document
                        // order: a season listed as E3, E2, E1 comes out as E1, E2, E3.
                        Collections.reverse(eps);

                        for (int j = 0; j < eps.size(); j++) {
                            Element2 ep = eps.get(j);
                            String epTitle = ep.select(LINK_SELECTOR).attr(ATTR_TITLE);
                            String epLink = ep.select(LINK_SELECTOR).attr(ATTR_LINK);

                            JSONObject v = new JSONObject();
                            v.put(KEY_VOD_TAG, StringDecoder.decode(""));
                            // Episode entries carry no picture of their own; the show picture
                            // travels inside the id instead.
                            v.put(KEY_VOD_PIC, "");
                            
                            StringBuilder vodIdBuilder = new StringBuilder();
                            vodIdBuilder.append(showName);
                            vodIdBuilder.append(ID_SEPARATOR);
                            vodIdBuilder.append(showPic);
                            vodIdBuilder.append(ID_SEPARATOR);
                            vodIdBuilder.append(epLink);
                            v.put(KEY_VOD_ID, vodIdBuilder.toString());
                            
                            v.put(KEY_VOD_NAME, epTitle);
                            videos.put(v);
                        }
                    }
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            } else {
                StringBuilder searchUrlBuilder = new StringBuilder();
                searchUrlBuilder.append(baseUrl);
                searchUrlBuilder.append(StringDecoder.decode(""));
                String searchUrl = searchUrlBuilder.toString();
                
                if (!typeName.equals(FIRST_PAGE)) {
                    StringBuilder catUrlBuilder = new StringBuilder();
                    catUrlBuilder.append(baseUrl);
                    catUrlBuilder.append(StringDecoder.decode(""));
                    catUrlBuilder.append(typeName);
                    searchUrl = catUrlBuilder.toString();
                    if (tid.contains(FOLDER_MARKER)) return "";
                }
                
                // Filters are applied only when showAll is set and extend has entries. Each
                // non-empty value replaces every occurrence of the placeholder built from a
                // decoded prefix, the key and a decoded suffix. Empty values leave their
                // placeholder in the URL. A null value throws inside length(), and the outer catch
                // then returns an empty string.
                if (showAll && extend != null && extend.size() > 0) {
                    for (String key : extend.keySet()) {
                        String val = extend.get(key);
                        if (val.length() > 0) {
                            String keyPlaceholder = StringDecoder.decode("");
                            StringBuilder ph = new StringBuilder();
                            ph.append(keyPlaceholder);
                            ph.append(key);
                            ph.append(StringDecoder.decode(""));
                            searchUrl = searchUrl.replace(ph.toString(), val);
                        }
                    }
                }
                String pagePlaceholder = StringDecoder.decode("");
                // String.replaceAll treats pagePlaceholder as a regular expression and tid as a
                // replacement pattern, so a '$' or '\' in tid is interpreted rather than copied.
                searchUrl = searchUrl.replaceAll(pagePlaceholder, tid);
                
                String html = HttpClient.get(searchUrl, buildHeaders(baseUrl));
                Element2 doc = HtmlParser.parse(html);
                ArrayList<Element2> elements = doc.select(StringDecoder.decode(""));
                
                for (int i = 0; i < elements.size(); i++) {
                    Element2 it = elements.get(i);
                    String name = it.select(LINK_SELECTOR).attr(ATTR_TITLE);
                    // List items get a resolved picture wrapped by encodeHeaderUrl, unlike episode
                    // entries, whose picture is left empty.
                    String image = RuleParser.resolveUrl(baseUrl, it.select(StringDecoder.decode("")).attr(ATTR_IMAGE));
                    String remarks = it.select(StringDecoder.decode("")).text();
                    String link = it.select(LINK_SELECTOR).attr(ATTR_LINK);

                    JSONObject v = new JSONObject();
                    v.put(KEY_VOD_TAG, StringDecoder.decode(""));
                    v.put(KEY_VOD_ID, link);
                    v.put(KEY_VOD_NAME, name);
                    v.put(KEY_VOD_PIC, encodeHeaderUrl(image));
                    v.put(StringDecoder.decode(""), remarks);
                    videos.put(v);
                }
            }

            // Two of the paging fields are set to Integer.MAX_VALUE rather than counted values;
            // only one field holds the number of items actually returned for this request.
            result.put(StringDecoder.decode(""), typeName);
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos.length());
            result.put(StringDecoder.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Only the first id is used. It is split back into name, picture and link at positions 0, 1
     * and 2, the order in which the listing code joins them. Fewer than three parts throws, and
     * the method returns an empty string. The fetched page supplies one attribute as playUrl,
     * which decides the play source below.
     */
    public String detailContent(List<String> ids) {
        try {
            // The id is trimmed before splitting, and String.split reads the decoded delimiter as
            // a regular expression.
            String[] parts = ids.get(0).trim().split(StringDecoder.decode(""));
            String vodPic = encodeHeaderUrl(parts[1]);
            String detailUrl = RuleParser.resolveUrl(baseUrl, parts[2]);
            String vodName = parts[0];

            String html = HttpClient.get(detailUrl, buildHeaders(baseUrl));
            Element2 doc = HtmlParser.parse(html);
            String playUrl = doc.select(StringDecoder.decode("")).attr(StringDecoder.decode(""));

            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            JSONObject video = new JSONObject();

            // The stored id is the whole composite string, not one of its parts, so it can be
            // split again later.
            video.put(StringDecoder.decode(""), ids.get(0));
            video.put(StringDecoder.decode(""), vodName);
            video.put(StringDecoder.decode(""), vodPic);
            video.put(StringDecoder.decode(""), "");

            String PREFIX_DIRECT = StringDecoder.decode("");
            String PREFIX_DIRECT_OTHER = StringDecoder.decode("");
            String PLAY_PREFIX = StringDecoder.decode("");
            String KEY_PLAY_FROM = StringDecoder.decode("");
            String KEY_VOD_REMARKS = StringDecoder.decode("");

            // If playUrl starts with either direct prefix, PLAY_PREFIX is put in front of playUrl
            // itself. Otherwise PLAY_PREFIX is put in front of the detail page URL, so the player
            // receives that page instead of the extracted attribute.
            if (playUrl.startsWith(PREFIX_DIRECT) || playUrl.startsWith(PREFIX_DIRECT_OTHER)) {
                video.put(KEY_VOD_REMARKS, StringDecoder.decode(""));
                video.put(KEY_PLAY_FROM, StringDecoder.decode(""));
                playUrl = PLAY_PREFIX + playUrl;
            } else {
                video.put(KEY_VOD_REMARKS, StringDecoder.decode(""));
                video.put(KEY_PLAY_FROM, StringDecoder.decode(""));
                playUrl = PLAY_PREFIX + detailUrl;
            }

            video.put(StringDecoder.decode(""), playUrl);
            videos.put(video);

            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Category ids and names are two decoded lists split on the same delimiter and paired by
     * index. If names has fewer entries than ids, the index throws and the method returns an empty
     * string.
     */
    public String homeContent(boolean filter) {
        String DELIM = StringDecoder.decode(""); 
        try {
            JSONArray classes = new JSONArray();
            String[] ids = StringDecoder.decode("").split(DELIM);
            String[] names = StringDecoder.decode("").split(DELIM);
            for (int i = 0; i < ids.length; ++i) {
                JSONObject type_name = new JSONObject();
                type_name.put(StringDecoder.decode(""), names[i]);
                type_name.put(StringDecoder.decode(""), ids[i]);
                type_name.put(StringDecoder.decode(""), StringDecoder.decode(""));
                classes.put(type_name);
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), classes);
            // The filter object is parsed from decoded text; if that parse fails, the whole home
            // result is lost, not just the filters.
            if (filter)
                result.put(StringDecoder.decode(""), new JSONObject(StringDecoder.decode("")));
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // An empty extend keeps whatever baseUrl was set before. Because the field is static, a
        // non-empty value here changes the base for all instances.
        if (!extend.isEmpty())
            baseUrl = extend;
    }

    /**
     * id is passed through unchanged as the play address. Ids starting with either direct prefix
     * get parse 0 and no header. Any other id gets parse 1 plus the header JSON, stored as a
     * string. The play-url key is always written as an empty string.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String PREFIX_DIRECT = StringDecoder.decode(""); 
        String PREFIX_DIRECT_OTHER = StringDecoder.decode(""); 
        
        String KEY_URL = StringDecoder.decode("");
        String KEY_PLAY_URL = StringDecoder.decode("");
        String KEY_HEADER = StringDecoder.decode("");
        String KEY_PARSE = StringDecoder.decode("");

        try {
            JSONObject result = new JSONObject();
            JSONObject headers = new JSONObject();
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            
            result.put(KEY_URL, id);
            if (id.startsWith(PREFIX_DIRECT) || id.startsWith(PREFIX_DIRECT_OTHER)) {
                result.put(KEY_PARSE, 0);
            } else {
                result.put(KEY_HEADER, headers.toString());
                result.put(KEY_PARSE, 1);
            }
            result.put(KEY_PLAY_URL, "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * The search term is appended to the URL exactly as given, with no encoding, so characters
     * that are special in URLs reach HttpClient unchanged.
     */
    public String searchContent(String key, boolean quick) {
        String SEARCH_PATH = StringDecoder.decode(""); 
        String RESULT_SELECTOR = StringDecoder.decode(""); 

        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl);
            urlBuilder.append(SEARCH_PATH);
            urlBuilder.append(key);
            
            String html = HttpClient.get(urlBuilder.toString(), buildHeaders(baseUrl));
            Element2 doc = HtmlParser.parse(html);
            ArrayList<Element2> nodes = doc.select(RESULT_SELECTOR);
            // A new pool of four threads is created for each search. Each result node becomes one
            // task, so at most four show pages are fetched at once.
            ExecutorService executor = Executors.newFixedThreadPool(4);
            List<Future<JSONArray>> futures = new ArrayList<>();

            for (int i = 0; i < nodes.size(); i++) {
                Element2 node = nodes.get(i);
                Callable<JSONArray> task = new RequestTask(node);
                Future<JSONArray> future = executor.submit(task);
                futures.add(future);
            }
            // shutdown stops new submissions but lets tasks already queued run to completion; the
            // pool's threads end after the last task.
            executor.shutdown();
            
            JSONArray videos = new JSONArray();
            // future.get blocks in submission order, so the merged episodes follow the order of
            // the search results regardless of which task finishes first. A task that threw would
            // surface here as an exception and turn the whole result into an empty string.
            for (Future<JSONArray> future : futures) {
                JSONArray result = future.get();
                for (int i = 0; i < result.length(); i++)
                    videos.put(result.get(i));
            }
            
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Fetches the show page behind one search result node and returns that show's episodes. It
     * reads the static baseUrl and calls buildHeaders from pool threads.
     */
    private static class RequestTask implements Callable<JSONArray> {
        private final Element2 node;

        public RequestTask(Element2 node) {
            this.node = node;
        }

        @Override
        public JSONArray call() {
            String ID_SEPARATOR = StringDecoder.decode(""); 
            String INFO_SELECTOR = StringDecoder.decode(""); 
            String ATTR_LINK = StringDecoder.decode("");
            String LINK_SELECTOR = StringDecoder.decode("");

            JSONArray videos = new JSONArray();
            Element2 doc;
            String showPic;
            String showName;

            try {
                String relUrl = node.select(LINK_SELECTOR).attr(ATTR_LINK);
                String fullUrl = RuleParser.resolveUrl(baseUrl, relUrl);
                String html = HttpClient.get(fullUrl, buildHeaders(baseUrl));
                doc = HtmlParser.parse(html);
                showPic = RuleParser.resolveUrl(baseUrl, doc.select(INFO_SELECTOR).attr(StringDecoder.decode("")));
                showName = doc.select(INFO_SELECTOR).attr(StringDecoder.decode(""));
            } catch (Exception e) {
                e.printStackTrace();
                // If fetching or parsing the show page fails, this node contributes an empty
                // array, and the other tasks still count.
                return videos;
            }

            try {
                ArrayList<Element2> seasons = doc.select(StringDecoder.decode(""));
                for (int i = 0; i < seasons.size(); i++) {
                    Element2 season = seasons.get(i);
                    ArrayList<Element2> eps = season.select(StringDecoder.decode(""));
                    // Reversed per season, as in categoryContent, so a season listed E3, E2, E1 is
                    // returned E1, E2, E3.
                    Collections.reverse(eps);

                    for (int j = 0; j < eps.size(); j++) {
                        Element2 ep = eps.get(j);
                        String epTitle = ep.select(LINK_SELECTOR).attr(StringDecoder.decode(""));
                        String epLink = ep.select(LINK_SELECTOR).attr(ATTR_LINK);

                        JSONObject v = new JSONObject();
                        v.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        v.put(StringDecoder.decode(""), "");
                        
                        // Same three-part id layout as categoryContent, so detailContent can split
                        // entries from search and from listings alike.
                        String keyVodId = StringDecoder.decode("");
                        StringBuilder vodIdBuilder = new StringBuilder();
                        vodIdBuilder.append(showName);
                        vodIdBuilder.append(ID_SEPARATOR);
                        vodIdBuilder.append(showPic);
                        vodIdBuilder.append(ID_SEPARATOR);
                        vodIdBuilder.append(epLink);
                        v.put(keyVodId, vodIdBuilder.toString());
                        
                        String keyVodName = StringDecoder.decode("");
                        // Search entries are named show name, decoded joiner, episode title.
                        // categoryContent uses the bare title, so episodes from different shows
                        // remain distinct in the merged search list.
                        StringBuilder nameBuilder = new StringBuilder();
                        nameBuilder.append(showName);
                        nameBuilder.append(StringDecoder.decode(""));
                        nameBuilder.append(epTitle);
                        v.put(keyVodName, nameBuilder.toString());
                        
                        v.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        videos.put(v);
                    }
                }
            } catch (Exception e) {
                // keep the episodes collected before the failure
            }
            // Returns whatever was gathered; this may be a partial list if the episode loop
            // stopped early.
            return videos;
        }
    }
}
