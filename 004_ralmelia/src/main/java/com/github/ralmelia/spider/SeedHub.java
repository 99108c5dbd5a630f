/*
 * Scrapes a site whose root is the static baseUrl, which init sets, and answers each host request
 * with a JSON string. Each content method fetches a page through HttpClient with headers from
 * buildHeaders, queries it through HtmlParser selectors, and wraps the results in
 * JSONObject/JSONArray. Category listings pack ids of three separator-joined parts, which
 * detailContent splits back apart. searchContent fans the matches out to RequestTask workers on a
 * four-thread pool and merges their lists. Every public method catches its own exceptions and
 * returns an empty string on failure.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;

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

import static com.github.ralmelia.spider.merge.StringDecoder2.decode;
import static com.github.ralmelia.spider.merge.StringUtil.resolve;

public class SeedHub extends Spider {
    /**
     * Static, so it is shared by every instance and every RequestTask thread; the last non-empty
     * init value wins, and it stays empty until init runs.
     */
    private static String baseUrl = "";
    /**
     * Appends a decoded marker and a serialized one-entry JSON object to the URL, so a header
     * travels inside the picture string; if building that object throws, the URL comes back
     * unchanged.
     */
    private String withHeaders(String u) {
        try {
            JSONObject h = new JSONObject();
            h.put(decode(""), decode(""));
            return u + decode("") + h.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return u;
        }
    }

    /**
     * Builds a fresh two-entry header map per request; the second value is baseUrl plus a fixed
     * suffix, so it reflects whatever init last set.
     */
    private static HashMap<String, String> buildHeaders(final String url) {
        HashMap<String, String> h = new HashMap<>();
        h.put(decode(""), decode(""));
        h.put(decode(""), baseUrl + decode(""));
        return h;
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String sep = decode("");
        String infoSelector = decode("");
        String noResult = decode("");
        try {
            JSONObject result = new JSONObject();
            String url = baseUrl + decode("");
            JSONArray videos = new JSONArray();
            // tids containing the noResult marker take a separate branch that lists the links of
            // one topic page instead of a paged grid.
            if (tid.contains(noResult)) {
                // This branch serves only the page that matches the decoded value; any other pg
                // yields an empty string, so paging stops after one page.
                if (!pg.equals(decode(""))) return "";
                String html = HttpClient.get(resolve(baseUrl, tid), buildHeaders(baseUrl));
                HtmlElement2 doc = HtmlParser.parse(html);
                // The attribute values of the first match are fetched once and prefixed to every
                // entry's id below.
                String topicHref = resolve(baseUrl, doc.select(infoSelector).attr(decode("")));
                String linkClass = doc.select(infoSelector).attr(decode(""));
                // The inner catch keeps any entries added before a parse failure, so a broken
                // topic still returns a partial list.
                try {
                    ArrayList<HtmlElement2> topics = doc.select(decode(""));
                    for(int i = 0; i < topics.size(); i++) {
                        HtmlElement2 topic = topics.get(i);
                        ArrayList<HtmlElement2> links = topic.select(decode(""));
                        // Each topic's links are reversed before output, so they are listed in the
                        // opposite order from the page.
                        Collections.reverse(links);
                        for(int j = 0; j < links.size(); j++) {
                            HtmlElement2 link = links.get(j);
                            String name = link.select(decode("")).attr(decode(""));
                            String href = link.select(decode("")).attr(decode(""));
                            JSONObject v = new JSONObject();
                            v.put(decode(""), decode(""));
                            v.put(decode(""), "");
                            // The id packs linkClass, topicHref and href joined by sep;
                            // detailContent splits it back into name, picture and page URL in that
                            // order.
                            v.put(decode(""), linkClass + sep + topicHref + sep + href);
                            v.put(decode(""), name);
                            videos.put(v);
                        }
                    }
                } catch (Exception e) { SpiderDebug.log(e); }
                result.put(decode(""), pg);
                // Two fields are set to Integer.MAX_VALUE and one to the number of entries
                // actually collected.
                result.put(decode(""), Integer.MAX_VALUE);
                result.put(decode(""), videos.length());
                result.put(decode(""), Integer.MAX_VALUE);
                result.put(decode(""), videos);
                return result.toString();
            }
            if (!pg.equals(decode(""))) {
                url = baseUrl + decode("") + pg;
                if (tid.contains(noResult)) return "";
            }
            // Each non-empty filter value replaces its key wrapped in the decoded prefix and
            // suffix; empty values leave their placeholder in the URL.
            if (filter && extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String extendVal = extend.get(key);
                    if (extendVal.length() > 0) url = url.replace(decode("") + key + decode(""), extendVal);
                }
            }
            // tid is passed to replaceAll as the replacement, so a '$' or '\' in it is read as a
            // group reference or escape rather than literally.
            String html = HttpClient.get(url.replaceAll(decode(""), tid), buildHeaders(baseUrl));
            HtmlElement2 doc = HtmlParser.parse(html);
            ArrayList<HtmlElement2> elements = doc.select(decode(""));
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement2 item = elements.get(i);
                String name = item.select(decode("")).attr(decode(""));
                String pic = resolve(baseUrl, item.select(decode("")).attr(decode("")));
                String remark = item.select(decode("")).text();
                String href = item.select(decode("")).attr(decode(""));
                JSONObject v = new JSONObject();
                v.put(decode(""), decode(""));
                v.put(decode(""), href);
                v.put(decode(""), name);
                // The picture URL is resolved against baseUrl first, then given the embedded
                // header suffix by withHeaders.
                v.put(decode(""), withHeaders(pic));
                v.put(decode(""), remark);
                videos.put(v);
            }
            result.put(decode(""), pg);
            result.put(decode(""), Integer.MAX_VALUE);
            result.put(decode(""), videos.length());
            result.put(decode(""), Integer.MAX_VALUE);
            result.put(decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String detailContent(List<String> ids) {
        String sep = decode("");
        try {
            // Splits on sep as a regex; an id with fewer than three parts makes the index access
            // throw, and the method returns an empty string.
            String[] eles = ids.get(0).trim().split(sep);
            String pic = withHeaders(eles[1]);
            String name = eles[0];
            String url = resolve(baseUrl, eles[2]);
            String html = HttpClient.get(url, buildHeaders(baseUrl));
            HtmlElement2 doc = HtmlParser.parse(html);
            String magent = doc.select(decode("")).attr(decode(""));
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            JSONObject v = new JSONObject();
            v.put(decode(""), ids.get(0));
            v.put(decode(""), name);
            v.put(decode(""), pic);
            v.put(decode(""), "");
            // A value from the page starting with either decoded prefix is offered directly;
            // otherwise the entry falls back to the page URL itself.
            if (magent.startsWith(decode("")) || magent.startsWith(decode(""))) {
                v.put(decode(""), decode(""));
                v.put(decode(""), decode(""));
                v.put(decode(""), decode("") + magent);
            } else {
                v.put(decode(""), decode(""));
                v.put(decode(""), decode(""));
                v.put(decode(""), decode("") + url);
            }
            videos.put(v);
            result.put(decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    public String homeContent(boolean filter) {
        try {
            JSONArray classes = new JSONArray();
            String delim = decode("");
            // Names and ids are paired by index; if the id list is shorter than the name list, the
            // index access throws and an empty string is returned.
            String[] categoryName = decode("").split(delim);
            String[] categoryId = decode("").split(delim);
            for (int i = 0; i < categoryName.length; i++) {
                JSONObject c = new JSONObject();
                c.put(decode(""), categoryId[i]);
                c.put(decode(""), categoryName[i]);
                c.put(decode(""), decode(""));
                classes.put(c);
            }
            JSONObject result = new JSONObject();
            result.put(decode(""), classes);
            // The filter object is parsed from decoded JSON text and added only when the host asks
            // for filters.
            if (filter) {
                JSONObject filters = new JSONObject(decode(""));
                result.put(decode(""), filters);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // An empty extend keeps the previous baseUrl; extend must be non-null, because isEmpty is
        // called on it.
        if(!extend.isEmpty()) baseUrl = extend;
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSONObject result = new JSONObject();
            JSONObject headers = new JSONObject();
            headers.put(decode(""), decode(""));
            result.put(decode(""), id);
            // Ids starting with either decoded prefix get a flag of 0 and no headers; any other id
            // gets the header JSON and a flag of 1.
            if (id.startsWith(decode("")) || id.startsWith(decode(""))) {
                result.put(decode(""), 0);
            } else {
                result.put(decode(""), headers.toString());
                result.put(decode(""), 1);
            }
            result.put(decode(""), "");
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Loads one search hit's linked page and turns its topic links into entries; static, so it
     * reads the shared baseUrl and needs no outer instance.
     */
    private static class RequestTask implements Callable<JSONArray> {
        private final HtmlElement2 node;

        public RequestTask(HtmlElement2 node) {
            this.node = node;
        }

        @Override
        public JSONArray call() {
            String sep = decode("");
            String videoTag = decode("");
            String magnetLinkTag = decode("");
            String linkTag = decode("");
            JSONArray list = new JSONArray();
            try {
                // An outer failure, such as a failed fetch, yields an empty list, so one bad hit
                // does not sink the whole search.
                String url = resolve(baseUrl, node.select(linkTag).attr(magnetLinkTag));
                String html = HttpClient.get(url, buildHeaders(baseUrl));
                HtmlElement2 doc = HtmlParser.parse(html);
                String topicHref = resolve(baseUrl, doc.select(videoTag).attr(decode("")));
                String linkClass = doc.select(videoTag).attr(decode(""));
                try {
                    ArrayList<HtmlElement2> topics = doc.select(decode(""));
                    for(int i = 0; i < topics.size(); i++) {
                        HtmlElement2 topic = topics.get(i);
                        ArrayList<HtmlElement2> links = topic.select(decode(""));
                        Collections.reverse(links);
                        for(int j = 0; j < links.size(); j++) {
                            HtmlElement2 link = links.get(j);
                            String name = link.select(linkTag).attr(decode(""));
                            String href = link.select(linkTag).attr(magnetLinkTag);
                            JSONObject v = new JSONObject();
                            v.put(decode(""), decode(""));
                            v.put(decode(""), "");
                            v.put(decode(""), linkClass + sep + topicHref + sep + href);
                            // The display name gets linkClass as a prefix so entries from
                            // different hits stay distinguishable once merged.
                            v.put(decode(""), linkClass + decode("") + name);
                            v.put(decode(""), decode(""));
                            list.put(v);
                        }
                    }
                } catch (Exception e) {
                    // keep whatever entries were collected before the failure
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    public String searchContent(String key, boolean quick) {
        try {
            // The key is appended exactly as passed, so any encoding it needs must happen before
            // this call.
            String url = baseUrl + decode("") + key;
            String html = HttpClient.get(url, buildHeaders(baseUrl));
            HtmlElement2 doc = HtmlParser.parse(html);
            ArrayList<HtmlElement2> elements = doc.select(decode(""));
            // A new four-thread pool per search caps how many hit pages load at once; eight hits
            // run as two waves of four.
            ExecutorService executorService = Executors.newFixedThreadPool(4);
            List<Future<JSONArray>> futures = new ArrayList<>();
            for (int i = 0; i < elements.size(); i++) {
                HtmlElement2 node = elements.get(i);
                Future<JSONArray> future = executorService.submit(new RequestTask(node));
                futures.add(future);
            }
            // shutdown only stops new submissions; tasks already queued still run, and the get
            // calls below wait for them.
            executorService.shutdown();
            JSONArray videos = new JSONArray();
            // Futures are read in submission order, so the merged list follows the order of the
            // search results, not the order the tasks finish.
            for (Future<JSONArray> future : futures) {
                JSONArray v = future.get();
                for (int i = 0; i < v.length(); i++)
                    videos.put(v.get(i));
            }
            JSONObject result = new JSONObject();
            result.put(decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
}
