/*
 * FakeWindow serves a built-in catalog: its home has no classes and lists eight entries, and
 * detail builds eight episodes for the first one without a network. Each episode is "name$id",
 * joined by "#", where the id pairs the entry's id with a second number by "+". Ids outside the
 * catalog, and any play request offline, give null.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.crawler.Spider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FakeWindowTest {

    @Test
    public void listsItsBuiltInCatalogAndItsEpisodes() throws Exception {
        Spider spider = Spiders.load("FakeWindow", "");
        JSONObject home = new JSONObject(spider.homeContent(false));
        assertEquals(0, home.getJSONArray("class").length());
        JSONArray list = home.getJSONArray("list");
        assertEquals(8, list.length());
        String aid = list.getJSONObject(0).getString("vod_id");
        assertEquals("417944938", aid);
        JSONObject vod = new JSONObject(spider.detailContent(Arrays.asList(aid))).getJSONArray("list").getJSONObject(0);
        // Episodes are joined by "#" and each one is "name$id".
        String[] episodes = vod.getString("vod_play_url").split("#");
        assertEquals(8, episodes.length);
        // "$" is a regex metacharacter, so the split needs "\\$"; the id part here is
        // "417944938+334124010".
        assertEquals("417944938+334124010", episodes[0].split("\\$")[1]);
        // An id that is not in the catalog gives null, not "".
        assertNull(spider.detailContent(Arrays.asList("1")));
        // the play address comes from the site, which can't be reached here
        assertNull(spider.playerContent("f", episodes[0].split("\\$")[1], null));
        // The bare entry id without its "+" part also gets no play result.
        assertNull(spider.playerContent("f", aid, null));
    }
}
