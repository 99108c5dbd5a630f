package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DdrkTest {

    @Test
    public void anUnreachableSiteGivesEmptyListsAndNoPlayOrSubtitle() throws Exception {
        Spider spider = Spiders.load("Ddrk", "");
        assertEquals(0, new JSONObject(spider.homeContent(true)).getJSONArray("class").length());
        JSONObject page = new JSONObject(spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals(24, page.getInt("limit"));
        assertEquals(0, page.getJSONArray("list").length());
        JSONObject vod = new JSONObject(spider.detailContent(Arrays.asList("7"))).getJSONArray("list").getJSONObject(0);
        assertEquals("7", vod.getString("vod_id"));
        assertEquals("", vod.getString("vod_play_url"));
        assertEquals(0, new JSONObject(spider.searchContent("a", false)).getJSONArray("list").length());
        // the id is a path and a subtitle, split by a separator: without one there is nothing to play
        assertEquals("", spider.playerContent("f", "1", null));
        assertEquals(null, spider.getClass().getMethod("loadsub", String.class).invoke(null, "http://127.0.0.1:9/a.srt"));
    }

    // The local proxy hands Ddrk's subtitle address to loadsub; a missing subtitle is an empty WebVTT.
    // The proxy's type and key names are hidden: here they are their table's chars as they are.
    @Test
    public void theProxyServesTheSubtitleAddressThroughLoadsub() throws Exception {
        HttpServer server = Spiders.serve("");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("", "\u0bc3\u0bc3\u0bd5\u0bcc");
            params.put("\u0bcc\u0bcb\u0bd5", "http://127.0.0.1:" + server.getAddress().getPort() + "/a.srt");
            Object[] answer = (Object[]) Class.forName("com.github.ralmelia.spider.Proxy").getMethod("proxy", Map.class).invoke(null, params);
            assertEquals(200, answer[0]);
            assertEquals("WEBVTT", new String(((InputStream) answer[2]).readAllBytes()));
        } finally {
            server.stop(0);
        }
    }
}
