package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.github.ralmelia.crawler.Spider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/**
 * SP360's keys, addresses and config are hidden strings, which come back empty: its config
 * doesn't parse, and each site call fails into the spider's own fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class SP360Test {

    @Test
    public void withItsHiddenConfigEmptyEachCallTakesItsFailurePath() throws Exception {
        Spider spider = Spiders.load("SP360", "");
        try {
            spider.homeContent(true);
            fail();
        } catch (NullPointerException noConfig) {
        }
        assertEquals("{}", spider.homeVideoContent());
        assertEquals("", spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.detailContent(Arrays.asList("ab")));
        assertEquals("", spider.detailContent(Arrays.asList("")));
        assertEquals("{}", spider.searchContent("a", false));
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "42", null));
    }
}
