package com.github.ralmelia.spider;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.SpiderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoraTest {

    @Test
    public void theLoaderMakesASpiderOfThisJarByName() throws Exception {
        assertTrue(SpiderLoader.load("YY293") instanceof YY293);
        try {
            SpiderLoader.load("NoSuchSpider");
            fail();
        } catch (ClassNotFoundException expected) {
        }
    }

    /** The separator that splits the extension into a spider's name and its own extension is
     * hidden, so the name never names a spider and Dora is left with none to hand its calls to. */
    @Test
    public void doraWithoutASpiderToLoadFailsItsCalls() throws Exception {
        Spider dora = Spiders.load("Dora", "YY293");
        try {
            dora.homeContent(true);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
