/*
 * Parses one small page and reads it through HtmlElement, HtmlElement2, Element2 and HtmlDocument.
 * It checks that each view finds the same items, text, attributes, siblings, parent and script
 * data.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;

public class HtmlParserTest {
    /**
     * The second item mixes a span, bare text and a b element, so nextNode gives the text 2001
     * while nextElement skips to b.
     */
    private static final String PAGE = "<ul><li class='a'><a href='/1'>One</a></li><li><span>Year</span>2001"
            + "<b>x</b></li></ul><script>var p={};</script>";

    @Test
    public void everyElementNameReadsTheSameParsedPage() {
        HtmlElement doc = HtmlParser.parse(PAGE);
        ArrayList<HtmlElement> items = doc.select("li");
        assertEquals(2, items.size());
        assertEquals("One", items.get(0).getChild("a").text());
        assertEquals("/1", doc.select("a").attr("href"));
        // text joins the text of all descendants without spaces: Year, 2001 and x become
        // Year2001x.
        assertEquals("Year2001x", items.get(1).text());
        assertEquals("2001", items.get(1).selectFirst("span").nextNode().outerHtml());
        assertEquals("b", items.get(1).selectFirst("span").nextElement().tagName());
        assertEquals("ul", items.get(0).parent().tagName());
        assertEquals("var p={};", doc.select("script").get(0).data());
        assertEquals(2, items.get(0).document().selectAll("li").size());
        assertNull(doc.selectFirst("table"));

        HtmlElement2 doc2 = HtmlParser.parse(PAGE);
        HtmlElement2 first = doc2.selectAll("li").get(0);
        assertEquals("One", first.select("a").text());
        Element2 doc3 = HtmlParser.parse(PAGE);
        ArrayList<Element2> links = doc3.select("a");
        assertEquals("One", links.get(0).text());
        // text over several selected items joins each item's text with one space: One and
        // Year2001x.
        assertEquals("One Year2001x", HtmlDocument.parse(PAGE).body().select("li").text());
    }
}
