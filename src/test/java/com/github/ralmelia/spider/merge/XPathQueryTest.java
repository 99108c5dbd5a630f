package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class XPathQueryTest {
    private static final String PAGE = "<html><body><ul>"
            + "<li class='hot'><a href='/v/1'>One</a></li>"
            + "<li><a href='/v/2'>Two</a></li>"
            + "</ul></body></html>";

    private static List<String> select(String xpath) {
        List<String> texts = new ArrayList<>();
        for (ResultNode node : XPathQuery.compile(PAGE).selectAll(xpath)) {
            texts.add(node.toString());
        }
        return texts;
    }

    @Test
    public void selectsElementsAttributesTextsAndValuesFromAGivenPage() {
        assertEquals(List.of("<a href=\"/v/1\">One</a>", "<a href=\"/v/2\">Two</a>"), select("//li/a"));
        assertEquals(List.of("/v/1", "/v/2"), select("//li/a/@href"));
        assertEquals(List.of("One"), select("//li[@class='hot']/a/text()"));
        assertEquals(List.of("2"), select("count(//li)"));
        assertEquals(List.of(), select("//table"));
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
}
