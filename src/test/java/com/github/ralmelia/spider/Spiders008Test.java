package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.crawler.Spider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The spiders of part 008, loaded and called as the host does. With no network every site
 * request fails, so each call gives the spider's own failure result or what it builds without
 * the site.
 */
@RunWith(RobolectricTestRunner.class)
public class Spiders008Test {

    private Spider load(String name) throws Exception {
        Spider spider = (Spider) Class.forName("com.github.ralmelia.spider." + name).getDeclaredConstructor().newInstance();
        spider.init(RuntimeEnvironment.getApplication(), "");
        return spider;
    }

    /** Every call of a spider that builds nothing without its site. */
    private void allCallsFail(String name) throws Exception {
        Spider spider = load(name);
        assertEquals("", spider.homeContent(true));
        assertEquals("", spider.homeVideoContent());
        assertEquals("", spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.searchContent("a", false));
        assertEquals("", spider.playerContent("f", "https://example.com/v.m3u8", new ArrayList<>()));
    }

    @Test
    public void buka() throws Exception {
        allCallsFail("Buka");
    }

    @Test
    public void dy1990() throws Exception {
        allCallsFail("Dy1990");
    }

    @Test
    public void jumi() throws Exception {
        allCallsFail("Jumi");
    }

    @Test
    public void nekk() throws Exception {
        allCallsFail("Nekk");
    }

    @Test
    public void nfx() throws Exception {
        allCallsFail("Nfx");
    }

    @Test
    public void spJr1() throws Exception {
        allCallsFail("SPJr1");
    }

    @Test
    public void spSogou() throws Exception {
        allCallsFail("SPSogou");
    }

    @Test
    public void xqBli() throws Exception {
        allCallsFail("XQBli");
    }

    @Test
    public void ysgc() throws Exception {
        allCallsFail("Ysgc");
    }

    @Test
    public void push() throws Exception {
        allCallsFail("Push");
    }

    @Test
    public void xzt() throws Exception {
        allCallsFail("Xzt");
    }

    @Test
    public void proxyFindsItsPortAndAnswersNothingForAnUnknownRequest() throws Exception {
        Class<?> proxy = Class.forName("com.github.ralmelia.spider.Proxy");
        assertEquals("9978", proxy.getMethod("localProxyUrl").invoke(null));
        HashMap<String, String> params = new HashMap<>();
        assertNull(proxy.getMethod("proxy", Map.class).invoke(null, params));
        params.put("", "");
        assertNull(proxy.getMethod("proxy", Map.class).invoke(null, params));
    }

    @Test
    public void mjxqBuildsItsListsBeforeTheSiteAnswers() throws Exception {
        Spider spider = load("Mjxq");
        assertEquals("{}", spider.categoryContent("1", "20", false, new HashMap<>()));
        assertEquals("", spider.categoryContent("not a page", "20", false, new HashMap<>()));
        assertEquals("{}", spider.detailContent(Arrays.asList("1")));
        assertEquals("{}", spider.searchContent("a", false));
        assertEquals("", spider.homeContent(true));
        assertEquals("", spider.playerContent("f", "1", null));
    }

    @Test
    public void sp77HotListIsEmptyWithoutTheSite() throws Exception {
        Spider spider = load("SP77");
        assertEquals(0, new JSONObject(spider.homeVideoContent()).getJSONArray("").length());
        assertEquals("", spider.homeContent(true));
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.playerContent("f", "1", null));
    }

    @Test
    public void yydsAli1KeepsTheIdItWasAskedFor() throws Exception {
        Spider spider = load("YydsAli1");
        assertEquals("{\"\":[{}]}", spider.detailContent(Arrays.asList("1")));
        assertEquals("{\"\":[]}", spider.searchContent("a", false));
        assertEquals("{\"\":[]}", spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.playerContent("f", "1", null));
    }
}
