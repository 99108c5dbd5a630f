package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.github.ralmelia.crawler.Spider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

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

    /** The search page's script never runs here, so its result never comes: the search gives up
     * after its wait and fails, where it waited forever. */
    @Test
    public void yiSoSearchEndsWhenThePageScriptNeverAnswers() throws Exception {
        Spider yiSo = Spiders.load("YiSo", "");
        FutureTask<String> search = new FutureTask<>(() -> yiSo.searchContent("abc", false));
        Thread thread = new Thread(search);
        thread.setDaemon(true);
        thread.start();
        try {
            search.get(60, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
        }
    }
}
