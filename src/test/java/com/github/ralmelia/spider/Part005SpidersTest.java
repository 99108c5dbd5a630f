/*
 * Each test loads one spider with an empty or local extension and checks the offline result of
 * every call. failsOffline covers the four calls that return "" without a site. The play call of
 * most spiders builds its answer without the network. Web608 is also run against a local
 * HttpServer to check how home items are read from its HTML.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The spiders of part 005 whose addresses and keys are hidden strings (given empty): offline, each call
 * takes the spider's own failure path, and the play result holds what the code puts under the empty keys.
 */
@RunWith(RobolectricTestRunner.class)
public class Part005SpidersTest {

    /**
     * Home, category, detail and search each return "" when the site cannot be read.
     */
    private static void failsOffline(Spider spider) throws Exception {
        assertEquals("", spider.homeContent(true));
        assertEquals("", spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.searchContent("a", false));
    }

    @Test
    public void jianPian() throws Exception {
        Spider spider = Spiders.load("JianPian", "");
        failsOffline(spider);
        // The play result is built without the network: compact JSON with one key whose name and
        // value are both empty.
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "abc", null));
    }

    @Test
    public void upyunsoSearchesItsSiteAndHandsSharesToPushAgent() throws Exception {
        Spider spider = Spiders.load("Upyunso", "");
        assertEquals("", spider.searchContent("a", false));
        // Upyunso answers play exactly as a fresh PushAgent does for the same flag and id, so it
        // hands play requests over to PushAgent.
        assertEquals(Spiders.load("PushAgent", "").playerContent("f", "1", null), spider.playerContent("f", "1", null));
    }

    @Test
    public void new6v() throws Exception {
        Spider spider = Spiders.load("New6v", "");
        failsOffline(spider);
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "abc", null));
    }

    @Test
    public void meijuTT() throws Exception {
        Spider spider = Spiders.load("MeijuTT", "");
        failsOffline(spider);
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "abc", null));
    }

    @Test
    public void seedHub() throws Exception {
        Spider spider = Spiders.load("SeedHub", "");
        failsOffline(spider);
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "abc", null));
    }

    @Test
    public void xunlei8() throws Exception {
        Spider spider = Spiders.load("Xunlei8", "");
        failsOffline(spider);
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "abc", null));
    }

    @Test
    public void yj1211() throws Exception {
        Spider spider = Spiders.load("Yj1211", "");
        failsOffline(spider);
        // Yj1211 puts the id itself under the empty key, so it plays the given id.
        assertEquals("abc", new JSONObject(spider.playerContent("f", "abc", null)).getString(""));
    }

    @Test
    public void web608ListsItsCategoriesAndNothingElseOffline() throws Exception {
        // The extension is the site's base address; nothing listens on port 9, so every request
        // fails.
        Spider spider = Spiders.load("Web608", "http://127.0.0.1:9");
        JSONObject home = new JSONObject(spider.homeContent(true));
        // The categories are built in, so the fifth one (index 4) is there even offline.
        assertEquals("记录片", home.getJSONArray("class").getJSONObject(4).getString("type_name"));
        assertEquals(0, home.getJSONArray("list").length());
        assertEquals(0, new JSONObject(spider.searchContent("a", false)).getJSONArray("list").length());
        // An offline play request for a play page gives "".
        assertEquals("", spider.playerContent("f", "/play/1.html", null));
    }

    @Test
    public void web608HomeListsEachItemWithItsRemark() throws Exception {
        // The markup nests module-list, module-items and module-item, with a titled link in
        // module-item-titlebox and a remark in module-item-text.
        HttpServer server = Spiders.serve("<div class='module-list'><div class='module-items'><div class='module-item'>"
                + "<div class='module-item-titlebox'><a href='/video/1.html' title='One'></a></div>"
                + "<div class='module-item-text'>HD</div></div></div></div>");
        try {
            Spider spider = Spiders.load("Web608", "http://127.0.0.1:" + server.getAddress().getPort());
            JSONObject item = new JSONObject(spider.homeContent(true)).getJSONArray("list").getJSONObject(0);
            // The item id is the link's href as written, a relative path, not a full address.
            assertEquals("/video/1.html", item.getString("vod_id"));
            assertEquals("HD", item.getString("vod_remarks"));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
