package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class XPathQueryTest {
    private static final String PAGE = "<ul><li>One</li><li>Two</li></ul>";

    /** The rule spiders' test selects elements, attribute values and texts; a value is one result. */
    @Test
    public void aValueIsOneResult() {
        assertEquals("2", XPathQuery.compile(PAGE).selectFirst("count(//li)").toString());
    }

    @Test
    public void aBrokenExpressionFailsWithASyntaxError() {
        try {
            XPathQuery.compile(PAGE).selectAll("//li[");
            fail();
        } catch (XPathSyntaxException expected) {
            assertEquals(IllegalArgumentException.class, expected.getCause().getClass());
        }
    }

    @Test
    public void rangesThatShareValuesOverlapAndDisjointOnesDont() {
        assertTrue(new IntRange(1, 3).overlaps(new IntRange(3, 5)));
        assertFalse(new IntRange(1, 2).overlaps(new IntRange(4, 5)));
    }

    /** A copy of an element is an element of its own, to which children are added apart from the first. */
    @Test
    public void aClonedElementIsAnElementOfItsOwn() {
        ElementNode node = new ElementNode(new NodeTag("li"), "", new NodeAttributes());
        node.setText("One");
        ElementNode copy = node.clone();
        assertNotSame(node, copy);
        assertSame(copy, copy.addChild(new XNode(new NodeTag("b"), "", new NodeAttributes())));
        assertEquals("<li>One</li>", copy.toHtml());
    }
}
