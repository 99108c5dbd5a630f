package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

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

    /** A detail page without the rule's detail node, or without its name in the node, gives no detail. */
    @Test
    public void aDetailPageWithoutTheRulesNodeOrNameGivesNoDetail() throws Exception {
        HttpServer server = Spiders.serve("<div><h1>One</h1></div><ul><li><a href='/play/1.html'>E1</a></li></ul>");
        String rule = "{\"detailUrl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/v/1.html\",\"detailNode\":\"%s\","
                + "\"detailName\":\"%s\",\"detailImage\":\"./img/@src\",\"playListNode\":\"//ul\",\"playItemNode\":\"./li\",\"playItemUrl\":\"./a/@href\"}";
        try {
            assertEquals("", Spiders.load("XPbd", String.format(rule, "//section", "./h1")).detailContent(List.of("")));
            assertEquals("", Spiders.load("XPbd", String.format(rule, "//div", "./h2")).detailContent(List.of("")));
        } finally {
            server.stop(0);
        }
    }
}
