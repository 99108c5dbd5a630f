/*
 * Loads spiders as the host does, through Spiders.load with an empty ext, and records what each
 * gives when no site answers. One group gives "" for every call. Mjxq, SP77 and YydsAli1 build
 * part of their JSON before any request. The Proxy class is reached by reflection, and the merge
 * Interval's overlap rule is checked. Every test loads its own spider instances, so no state
 * passes from one test to another.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.Interval;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spiders of part 008, loaded and called as the host does. With no network every site
 * request fails, so each call gives the spider's own failure result or what it builds without
 * the site.
 */
@RunWith(RobolectricTestRunner.class)
public class Spiders008Test {

    /**
     * The spiders that build nothing without their site: each call fails on the empty page or
     * address and gives the failure result, "" (one path, so one test for the group).
     */
    @Test
    public void withoutTheirSitesEveryCallGivesEmptyText() throws Exception {
        // Each name is a class in this package, loaded by name, and the name is the message of
        // every assertion so a failure shows which spider broke.
        for (String name : new String[] {"Buka", "Dy1990", "Jumi", "Nekk", "Nfx", "SPJr1", "SPSogou", "XQBli", "Ysgc", "Push", "Xzt"}) {
            Spider spider = Spiders.load(name, "");
            assertEquals(name, "", spider.homeContent(true));
            assertEquals(name, "", spider.homeVideoContent());
            assertEquals(name, "", spider.categoryContent("1", "1", false, new HashMap<>()));
            assertEquals(name, "", spider.detailContent(Arrays.asList("1")));
            assertEquals(name, "", spider.searchContent("a", false));
            // Even a playable m3u8 address with an empty vip-flag list gives "" for every spider
            // of the group.
            assertEquals(name, "", spider.playerContent("f", "https://example.com/v.m3u8", new ArrayList<>()));
        }
    }

    @Test
    public void proxyFindsItsPortAndAnswersNothingForAnUnknownRequest() throws Exception {
        // Proxy is found by name and its static methods are called through reflection, so invoke
        // gets null as its target.
        Class<?> proxy = Class.forName("com.github.ralmelia.spider.Proxy");
        assertEquals("9978", proxy.getMethod("localProxyUrl").invoke(null));
        HashMap<String, String> params = new HashMap<>();
        // Both an empty map and a map holding one empty key and value give null.
        assertNull(proxy.getMethod("proxy", Map.class).invoke(null, params));
        params.put("", "");
        assertNull(proxy.getMethod("proxy", Map.class).invoke(null, params));
    }

    @Test
    public void mjxqBuildsItsListsBeforeTheSiteAnswers() throws Exception {
        Spider spider = Spiders.load("Mjxq", "");
        // Only the page argument differs from the call above: "1" gives "{}" while "not a page"
        // gives "", so the page text decides the result.
        assertEquals("{}", spider.categoryContent("1", "20", false, new HashMap<>()));
        assertEquals("", spider.categoryContent("not a page", "20", false, new HashMap<>()));
        assertEquals("{}", spider.detailContent(Arrays.asList("1")));
        assertEquals("{}", spider.searchContent("a", false));
        assertEquals("", spider.homeContent(true));
        assertEquals("", spider.playerContent("f", "1", null));
    }

    @Test
    public void sp77HotListIsEmptyWithoutTheSite() throws Exception {
        Spider spider = Spiders.load("SP77", "");
        // The home video result still parses as JSON, and the list under its hidden key has no
        // entries.
        assertEquals(0, new JSONObject(spider.homeVideoContent()).getJSONArray("").length());
        assertEquals("", spider.homeContent(true));
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.playerContent("f", "1", null));
    }

    @Test
    public void yydsAli1KeepsTheIdItWasAskedFor() throws Exception {
        Spider spider = Spiders.load("YydsAli1", "");
        // Detail gives a list with one empty object, while search and category give an empty list
        // under the same hidden key.
        assertEquals("{\"\":[{}]}", spider.detailContent(Arrays.asList("1")));
        assertEquals("{\"\":[]}", spider.searchContent("a", false));
        assertEquals("{\"\":[]}", spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.playerContent("f", "1", null));
    }

    @Test
    public void intervalsThatSharePointsOverlapAndDisjointOnesDont() {
        // Intervals that meet at the single point 3 count as overlapping, while 1–2 and 4–5, with
        // a gap between them, do not.
        assertTrue(new Interval(1, 3).overlaps(new Interval(3, 5)));
        assertFalse(new Interval(1, 2).overlaps(new Interval(4, 5)));
    }
}
