/*
 * Checks the AI spider loaded from an extension text made of an address, a token and an access key
 * joined by SEPARATOR, then UTF-8 encoded, Base64'd and prefixed with "x". Nothing listens on port
 * 9 of the loopback address, so every site request fails. The player result depends on whether the
 * address ends in a stream suffix, and a text without the separator makes loading throw.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.github.ralmelia.crawler.Spider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AITest {

    // The separator of the extension text is a slice of AI's table, whose chars come back as they are.
    private static final String SEPARATOR = "\u0c4c\u0c6c";

    private Spider load(String text) throws Exception {
        // NO_WRAP keeps the Base64 on one line with no trailing newline, so the loaded extension
        // is a single unbroken string after the "x".
        return Spiders.load("AI", "x" + Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP));
    }

    @Test
    public void playerPassesTheAddressAndAccessKeyAndMarksOnlyAddressesWithoutAStreamSuffix() throws Exception {
        Spider spider = load("http://127.0.0.1:9" + SEPARATOR + "token" + SEPARATOR + "access");
        JSONObject page = new JSONObject(spider.playerContent("f", "https://example.com/v/1", null));
        JSONObject stream = new JSONObject(spider.playerContent("f", "https://example.com/v/1.m3u8", null));
        // A page address gets four keys, with parse 0, while the ".m3u8" address gets one key
        // fewer, so only non-stream addresses carry the extra mark.
        assertEquals(0, page.getInt("parse"));
        assertEquals(4, page.length());
        assertEquals(3, stream.length());
        // JSONObject.toString escapes each "/" as "\/", so this escaped address followed by its
        // closing quote shows that the address is passed on unchanged.
        assertTrue(page.toString().contains("https:\\/\\/example.com\\/v\\/1\""));
        assertTrue(page.toString().contains("access"));
    }

    @Test
    public void siteCallsFailWithoutNetworkAndATextWithoutSeparatorsFailsInit() throws Exception {
        Spider spider = load("http://127.0.0.1:9" + SEPARATOR + "token" + SEPARATOR + "access");
        assertEquals("", spider.searchContent("love", false));
        assertEquals("", spider.detailContent(Arrays.asList("12")));
        assertEquals("", spider.detailContent(Arrays.asList()));
        try {
            // "|" is not the separator, so the text does not split into its three parts and
            // loading throws ArrayIndexOutOfBoundsException.
            load("http://a/|t|k");
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
