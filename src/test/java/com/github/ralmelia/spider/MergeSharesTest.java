package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Upso and YiSo hand their shares to MergeSpider; the share site can't be reached here. */
@RunWith(RobolectricTestRunner.class)
public class MergeSharesTest {

    @Test
    public void upsoSearchesOnlyOnAFullSearchAndFailsWithoutNetwork() throws Exception {
        Spider upso = Spiders.load("Upso", "");
        assertEquals("", upso.searchContent("a", true));
        assertEquals("", upso.searchContent("a", false));
        assertEquals("", upso.playerContent("f", "", null));
    }

    @Test
    public void yiSoHasNoPlayAddressForAnEmptyId() throws Exception {
        assertEquals("", Spiders.load("YiSo", "").playerContent("f", "", null));
    }
}
