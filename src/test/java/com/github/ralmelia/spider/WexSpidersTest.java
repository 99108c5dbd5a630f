/*
 * Loads each Wex spider and Subaibai and checks what they build without their sites. It covers the
 * category list from homeContent, the JSON that playerContent builds for a given id, and the
 * JSONException or empty result from calls that need the site. The two helpers parse homeContent's
 * "class" array and playerContent's object, so each test reads fields straight off them.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.github.ralmelia.crawler.Spider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/** The Wex spiders of part 005 and Subaibai: their categories, the play results they build, their failures offline. */
@RunWith(RobolectricTestRunner.class)
public class WexSpidersTest {

    /**
     * Home is asked for with filter true and only the "class" array is kept; org.json throws
     * JSONException if the result has no such array.
     */
    private static JSONArray classes(Spider spider) throws Exception {
        return new JSONObject(spider.homeContent(true)).getJSONArray("class");
    }

    /**
     * Every play test uses the flag "f" and a null vip-flag list.
     */
    private static JSONObject play(Spider spider, String id) throws Exception {
        return new JSONObject(spider.playerContent("f", id, null));
    }

    @Test
    public void wexNgysReadsItsFiltersFromTheExtAddress() throws Exception {
        // The filter address is on port 9 of this machine, which these tests use as an address
        // that fails. Home still gives five classes, while category throws JSONException.
        Spider spider = Spiders.load("WexNgys", "http://127.0.0.1:9/filters.json");
        JSONObject home = new JSONObject(spider.homeContent(true));
        assertEquals(5, home.getJSONArray("class").length());
        assertEquals("外剧", home.getJSONArray("class").getJSONObject(4).getString("type_name"));
        assertThrows(JSONException.class, () -> spider.categoryContent("1", "1", false, new HashMap<>()));
    }

    @Test
    public void wexTiantianysPlaysA001IdDirectly() throws Exception {
        Spider spider = Spiders.load("WexTiantianys", "");
        assertEquals("13", classes(spider).getJSONObject(9).getString("type_id"));
        // The id is an address and a 001 marker joined by '|'; the url keeps only the part before
        // '|', and the result has no parse key.
        JSONObject result = play(spider, "https://a.b/1.m3u8|001");
        assertEquals("https://a.b/1.m3u8", result.getString("url"));
        assertEquals(false, result.has("parse"));
        assertThrows(JSONException.class, () -> spider.searchContent("a", false));
    }

    @Test
    public void wexbaipiaoGivesAnEmptyPageWhenTheSiteFails() throws Exception {
        Spider spider = Spiders.load("Wexbaipiao", "");
        assertEquals(5, classes(spider).length());
        // The requested page 2 comes back as the page number even though the list is empty.
        JSONObject page = new JSONObject(spider.categoryContent("1", "2", false, new HashMap<>()));
        assertEquals(2, page.getInt("page"));
        assertEquals(0, page.getJSONArray("list").length());
        // Detail gives back the id it was asked for as the vod_id of its first entry.
        assertEquals("/v/1.html", new JSONObject(spider.detailContent(Arrays.asList("/v/1.html"))).getJSONArray("list").getJSONObject(0).getString("vod_id"));
    }

    @Test
    public void wexduanjuvmpFailsOfflineAfterItsCategories() throws Exception {
        Spider spider = Spiders.load("Wexduanjuvmp", "");
        assertEquals("全部", classes(spider).getJSONObject(1).getString("type_name"));
        assertThrows(JSONException.class, () -> spider.detailContent(Arrays.asList("1")));
    }

    @Test
    public void wexduanjuvopHandsThePlayIdToTheHostToParse() throws Exception {
        Spider spider = Spiders.load("Wexduanjuvop", "");
        assertEquals(13, classes(spider).length());
        // The address id is handed back with parse 1 and a header that is itself a JSON string
        // holding User-Agent.
        JSONObject result = play(spider, "https://a.b/v/2");
        assertEquals(1, result.getInt("parse"));
        assertEquals("https://a.b/v/2", result.getString("url"));
        assertEquals(true, new JSONObject(result.getString("header")).has("User-Agent"));
    }

    @Test
    public void wexkukantvParsesVideoSiteAddresses() throws Exception {
        Spider spider = Spiders.load("Wexkukantv", "");
        assertEquals(4, classes(spider).length());
        JSONObject result = play(spider, "https://v.qq.com/x/cover/1.html");
        assertEquals(1, result.getInt("parse"));
        assertEquals("https://v.qq.com/x/cover/1.html", result.getString("url"));
        // The .html address above gives parse 1, while a plain id such as "abc" throws
        // JSONException instead of giving a result.
        assertThrows(JSONException.class, () -> spider.playerContent("f", "abc", null));
    }

    @Test
    public void wexwencaiAddsItsRefererToThePlayResult() throws Exception {
        Spider spider = Spiders.load("Wexwencai", "");
        assertEquals("国产剧", classes(spider).getJSONObject(0).getString("type_name"));
        // The header is a JSON string nested in the result, and its Referer is a fixed host name
        // that is not taken from the play address.
        JSONObject header = new JSONObject(play(spider, "https://a.b/1.m3u8").getString("header"));
        assertEquals("www.whbax.cn", header.getString("Referer"));
    }

    @Test
    public void wexxiongdiysFailsOfflineAfterItsCategories() throws Exception {
        Spider spider = Spiders.load("Wexxiongdiys", "");
        assertEquals("短剧", classes(spider).getJSONObject(5).getString("type_name"));
        assertThrows(JSONException.class, () -> spider.playerContent("f", "abc", null));
    }

    @Test
    public void wexxiongdiysTakesANullFilterMapToItsSite() throws Exception {
        Spider spider = Spiders.load("Wexxiongdiys", "");
        // A null filter map does not stop the call early; it throws JSONException like the other
        // offline calls.
        assertThrows(JSONException.class, () -> spider.categoryContent("1", "1", false, null));
    }

    @Test
    public void subaibaiHandsBackThePlayIdAndFindsNothingOffline() throws Exception {
        Spider spider = Spiders.load("Subaibai", "");
        assertEquals("new-movie", classes(spider).getJSONObject(0).getString("type_id"));
        // Subaibai gives the play id back as plain text, not JSON, and its offline search gives a
        // list with no entries.
        assertEquals("abc", spider.playerContent("f", "abc", null));
        assertEquals(0, new JSONObject(spider.searchContent("a", false)).getJSONArray("list").length());
    }
}
