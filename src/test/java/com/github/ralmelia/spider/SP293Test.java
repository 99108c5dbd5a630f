/*
 * SP293 has a fixed category list and hands web addresses to the host for parsing. Every other
 * call needs its unreachable site and returns "", as does a play request for an id that is not an
 * address.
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
public class SP293Test {

    @Test
    public void homeListsItsCategoriesAndAWebAddressGoesToTheHostToParse() throws Exception {
        Spider spider = Spiders.load("SP293", "");
        JSONArray classes = new JSONObject(spider.homeContent(true)).getJSONArray("class");
        // Eight categories are built in, the first with type_id "1".
        assertEquals(8, classes.length());
        assertEquals("1", classes.getJSONObject(0).getString("type_id"));
        JSONObject play = new JSONObject(spider.playerContent("f", "https://example.com/v/1", null));
        // parse 1 hands the address, unchanged, to the host to parse.
        assertEquals(1, play.getInt("parse"));
        assertEquals("https://example.com/v/1", play.getString("url"));
        // A plain id like "42" is not an address, so play needs the site and gives "".
        assertEquals("", spider.playerContent("f", "42", null));
        assertEquals("", spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.homeVideoContent());
        // An empty id gives "" like any other failed detail.
        assertEquals("", spider.detailContent(Arrays.asList("")));
        assertEquals("", spider.searchContent("a", false));
    }
}
