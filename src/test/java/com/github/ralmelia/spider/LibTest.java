/*
 * Loads Lib with no reachable site. Home and category still return JSON with empty lists, and the
 * category page keeps its limit of 48. The other calls return "".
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
public class LibTest {

    @Test
    public void anUnreachableSiteGivesEmptyListsAndNoDetail() throws Exception {
        Spider spider = Spiders.load("Lib", "");
        assertEquals(0, new JSONObject(spider.homeContent(true)).getJSONArray("class").length());
        JSONObject page = new JSONObject(spider.categoryContent("1", "1", false, new HashMap<>()));
        // Lib pages at 48, twice the 24 used by the Ddrk and EEEDY pages.
        assertEquals(48, page.getInt("limit"));
        assertEquals(0, page.getJSONArray("list").length());
        assertEquals("", spider.homeVideoContent());
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.searchContent("a", false));
        assertEquals("", spider.playerContent("f", "1", null));
    }
}
