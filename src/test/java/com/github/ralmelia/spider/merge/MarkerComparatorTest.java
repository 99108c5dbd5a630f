package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The markers are hidden strings (""), so every text holds them. */
@RunWith(RobolectricTestRunner.class)
public class MarkerComparatorTest {

    /** Texts that both hold the marker are equal to the sort, in either order. */
    @Test
    public void tagFirstKeepsTwoTextsWithTheMarkerEqual() {
        assertEquals(0, MarkerComparator.TAG_FIRST.compare("a", "b"));
        assertEquals(0, MarkerComparator.TAG_FIRST.compare("b", "a"));
    }

    @Test
    public void markerFirstKeepsTwoTextsWithTheMarkerEqual() {
        assertEquals(0, MarkerComparator.MARKER_FIRST.compare("a", "b"));
        assertEquals(0, MarkerComparator.MARKER_FIRST.compare("b", "a"));
    }
}
