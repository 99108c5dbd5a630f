/*
 * Checks the Smdyy spider with no reachable site. Home and category keep their JSON shape and are
 * read through Spiders.values, because their keys are hidden strings. Home video, detail and
 * search give "" and player gives "{}".
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SmdyyTest {

    @Test
    public void anUnreachableSiteGivesEmptyListsAndNoDetail() throws Exception {
        Spider spider = Spiders.load("Smdyy", "");
        assertEquals("[] []", Spiders.values(spider.homeContent(true)));
        assertEquals("1 1 48 0 []", Spiders.values(spider.categoryContent("1", "1", false, new HashMap<>())));
        HashMap<String, String> badFilter = new HashMap<>();
        badFilter.put("12", "x");
        // The only change from the call above is one entry in the filter map, and with it the same
        // category call gives "" instead of the page.
        assertEquals("", spider.categoryContent("1", "1", false, badFilter));
        assertEquals("", spider.homeVideoContent());
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.searchContent("a", false));
        assertEquals("{}", spider.playerContent("f", "1", null));
    }
}
