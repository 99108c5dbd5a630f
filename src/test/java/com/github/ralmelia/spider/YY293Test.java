/*
 * Checks that YY293 lists its categories without its site, and that category, search and detail
 * then give "". It also checks how playerContent treats an id: a web address goes back with parse
 * 1, and a bare number gives "".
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
public class YY293Test {

    @Test
    public void homeListsItsCategoriesAndTheSiteCallsFailWithoutNetwork() throws Exception {
        Spider spider = Spiders.load("YY293", "");
        JSONArray classes = new JSONObject(spider.homeContent(true)).getJSONArray("class");
        assertTrue(classes.length() > 0);
        assertTrue(classes.getJSONObject(0).has("type_id"));
        // The tid is taken from the listed categories, so the category call uses an id the spider
        // itself offers.
        String tid = classes.getJSONObject(0).getString("type_id");
        assertEquals("", spider.categoryContent(tid, "1", false, new HashMap<>()));
        assertEquals("", spider.searchContent("a", false));
        assertEquals("", spider.searchContent("a", true));
        assertEquals("", spider.detailContent(Arrays.asList("")));
    }

    @Test
    public void aWebAddressGoesToTheHostToParse() throws Exception {
        JSONObject result = new JSONObject(Spiders.load("YY293", "").playerContent("f", "https://example.com/play/1", null));
        assertEquals(1, result.getInt("parse"));
        assertEquals("https://example.com/play/1", result.getString("url"));
        // A fresh spider is loaded, and a plain number such as "42" gives "" instead of a parse
        // result.
        assertEquals("", Spiders.load("YY293", "").playerContent("f", "42", null));
    }
}
