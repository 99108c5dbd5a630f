/*
 * Serves two fixed HTML pages from a local HttpServer and drives XPathMacFilter with a JSON rule
 * of XPath expressions passed as ext. The first test checks the category list, the detail with its
 * play list, and the play result that hands the address on to be parsed. It then gives the same
 * rule to XPbd. The second test drops the detail node. Each test stops the server in finally, so
 * the port is freed even when an assertion fails.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A rule in XPath against a site on this machine, which the JVM's proxy settings leave out. */
@RunWith(RobolectricTestRunner.class)
public class XPathMacFilterTest {
    /**
     * Paths map to page bodies: the list page holds one item, and the detail page holds two
     * episode links relative to the site.
     */
    private static final Map<String, String> PAGES = Map.of(
            "/list.html", "<ul class='vods'><li><a href='/v/1.html' title='One'><img src='/1.jpg'></a><span>HD</span></li></ul>",
            "/v/1.html", "<div class='info'><h1>One</h1><img src='/pic/1.jpg'></div><ul class='play'>"
                    + "<li><a href='/play/1.html'>E1</a></li><li><a href='/play/2.html'>E2</a></li></ul>");

    @Test
    public void theRuleListsThePageGivesTheDetailWithItsEpisodesAndHandsThePlayAddressOn() throws Exception {
        HttpServer server = servePages();
        // The server binds port 0, so the port it got is read back to build the site address.
        String site = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            JSONObject rule = new JSONObject().put("categoryUrl", site + "/list.html").put("listNode", "//ul[@class='vods']/li")
                    .put("listId", "./a/@href").put("listName", "./a/@title").put("listImage", "./a/img/@src").put("listRemark", "./span/text()")
                    .put("detailUrl", site + "{vid}").put("detailNode", "//div[@class='info']").put("detailName", "./h1")
                    .put("detailImage", "./img/@src").put("playListNode", "//ul[@class='play']").put("playItemNode", "./li")
                    .put("playItemUrl", "./a/@href");
            Spider spider = Spiders.load("XPathMacFilter", rule.toString());
            // List fields keep the relative values the XPath picks, such as /v/1.html and /1.jpg,
            // and page stays the string "1".
            assertEquals("{\"page\":\"1\",\"list\":[{\"vod_id\":\"\\/v\\/1.html\",\"vod_name\":\"One\",\"vod_pic\":\"\\/1.jpg\",\"vod_remarks\":\"HD\"}]}",
                    spider.categoryContent("1", "1", false, new HashMap<>()));
            JSONObject vod = new JSONObject(spider.detailContent(List.of("/v/1.html"))).getJSONArray("list").getJSONObject(0);
            assertEquals("One", vod.getString("vod_name"));
            // In the detail, unlike the list's vod_pic, the image is made absolute against the
            // site.
            assertEquals(site + "/pic/1.jpg", vod.getString("vod_pic"));
            assertEquals("1", vod.getString("vod_play_from"));
            // Episodes become name$url pairs joined by '#' under the single source "1", each url
            // made absolute.
            assertEquals("E1$" + site + "/play/1.html#E2$" + site + "/play/2.html", vod.getString("vod_play_url"));
            JSONObject play = new JSONObject(spider.playerContent("1", site + "/play/1.html", List.of()));
            assertEquals(1, play.getInt("parse"));
            assertEquals(site + "/play/1.html", play.getString("url"));
            // XPbd's own detail reads the same rule; its keys are hidden strings (""), so the last value stays
            rule.put("detailUrl", site + "/v/1.html");
            assertEquals("{\"\":[{\"\":\"\\/play\\/1.html\"}]}", Spiders.load("XPbd", rule.toString()).detailContent(List.of("")));
        } finally {
            server.stop(0);
        }
    }

    /** A rule with no detail node still gives the detail, with empty fields and its episodes. */
    @Test
    public void aRuleWithoutADetailNodeStillGivesTheEpisodes() throws Exception {
        HttpServer server = servePages();
        String site = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            JSONObject rule = new JSONObject().put("detailUrl", site + "{vid}").put("detailName", "./h1")
                    .put("playListNode", "//ul[@class='play']").put("playItemNode", "./li").put("playItemUrl", "./a/@href");
            JSONObject vod = new JSONObject(Spiders.load("XPathMacFilter", rule.toString()).detailContent(List.of("/v/1.html")))
                    .getJSONArray("list").getJSONObject(0);
            // Without detailNode the name comes out empty, yet the play list still gives both
            // episodes.
            assertEquals("", vod.getString("vod_name"));
            assertEquals("E1$" + site + "/play/1.html#E2$" + site + "/play/2.html", vod.getString("vod_play_url"));
        } finally {
            server.stop(0);
        }
    }

    /** Serves PAGES on a free port of this machine; any other path answers 404. */
    private static HttpServer servePages() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A path outside PAGES gets an empty body, so it answers 404 with -1, meaning no body.
            byte[] page = PAGES.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(page.length == 0 ? 404 : 200, page.length == 0 ? -1 : page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        return server;
    }
}
