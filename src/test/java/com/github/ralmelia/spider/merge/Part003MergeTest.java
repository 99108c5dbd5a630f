/*
 * Checks that a playlist response and a string fetch give empty results for an address that can't
 * be fetched, and that XPath queries on a small page give attribute values and texts.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Part003MergeTest {

    @Test
    public void aPlaylistThatCantBeFetchedGivesAnEmptyList() throws Exception {
        Object[] response = PlaylistParser.buildResponse("http://127.0.0.1:9/live.txt");
        // Index 2 of the response holds the body stream, and the failed fetch still gives status
        // 200 with an empty JSON array.
        assertEquals(200, response[0]);
        ByteArrayInputStream body = (ByteArrayInputStream) response[2];
        assertEquals("[]", new String(body.readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("", HttpHelper.getString("http://127.0.0.1:9/", null));
    }

    @Test
    public void anXPathQueryIsAnsweredFromThePage() {
        Selector page = Selector.compile("<ul><li><a href='/1'>A</a></li><li><a href='/2'>B</a></li></ul>");
        List<ResultNode> hrefs = page.selectAll("//li/a/@href");
        assertEquals(2, hrefs.size());
        assertEquals("/2", hrefs.get(1).toString());
        // XPath counts positions from 1, so li[2] picks the second item, whose link text is B.
        assertEquals("B", page.selectFirst("//li[2]/a").toString());
    }
}
