/*
 * Loads JianYing offline. Its home, category and search requests fail and leave empty lists. Page
 * numbers and the quick-search flag choose between a page and "". The play result is built locally
 * from the id and a token derived from the current time.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.crawler.Spider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class JianYingTest {

    @Test
    public void theFailedPostsLeaveEmptyListsAndThePlayAddressCarriesAnEncryptedTimeToken() throws Exception {
        Spider spider = Spiders.load("JianYing", "");
        assertEquals(0, new JSONObject(spider.homeContent(true)).getJSONArray("class").length());
        assertEquals(0, new JSONObject(spider.homeVideoContent()).getJSONArray("list").length());
        JSONObject page = new JSONObject(spider.categoryContent("1", "0", false, new HashMap<>()));
        // Page "0" is reported as page 1.
        assertEquals(1, page.getInt("page"));
        assertEquals(0, page.getJSONArray("list").length());
        // A page that is not a number gives "" instead of a page.
        assertEquals("", spider.categoryContent("1", "x", false, new HashMap<>()));
        assertEquals(0, new JSONObject(spider.searchContent("a", false)).getJSONArray("list").length());
        // The same search with quick set to true gives "".
        assertEquals("", spider.searchContent("a", true));
        JSONObject play = new JSONObject(spider.playerContent("f", "42", null));
        assertEquals(0, play.getInt("parse"));
        // the AES of the time, in hex, cut into groups of 8
        assertTrue(play.getString("url").matches("42\\D+([0-9a-f]{8}\\W){7}[0-9a-f]{8}"));
    }
}
