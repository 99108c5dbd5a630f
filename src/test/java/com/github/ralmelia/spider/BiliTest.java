/*
 * With an empty extension Bili has no config, so each call returns its failure value without
 * reaching a site: "" for most calls, and null for categoryContent.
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
public class BiliTest {

    @Test
    public void withoutItsConfigEveryCallGivesItsFailureResult() throws Exception {
        Spider spider = Spiders.load("Bili", "");
        assertEquals("", spider.homeContent(true));
        assertEquals("", spider.homeVideoContent());
        // A null filter and an empty filter map give the same null, so the missing filter is not
        // what makes categoryContent fail.
        assertEquals(null, spider.categoryContent("1", "1", false, null));
        assertEquals(null, spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.searchContent("a", false));
        assertEquals("", spider.playerContent("f", "1", null));
    }
}
