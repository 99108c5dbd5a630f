package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class XPbdTest {

    private XPath load() throws Exception {
        return (XPath) Spiders.load("XPbd", "{\"categoryUrl\":\"area\",\"listNode\":\"li\"}");
    }

    /** A filter's value takes its name's place in the address; the tid and page markers are hidden
     * strings (""), so tid and page go between every character. */
    @Test
    public void aFilterFillsTheCategoryAddressAndTheSiteCallFailsWithoutNetwork() throws Exception {
        XPath spider = load();
        HashMap<String, String> filters = new HashMap<>();
        filters.put("area", "x");
        assertEquals("212x212", spider.buildUrl("1", "2", true, filters));
        assertEquals("{}", spider.categoryContent("1", "2", true, filters));
    }
}
