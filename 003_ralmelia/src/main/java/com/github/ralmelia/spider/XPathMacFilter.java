/*
 * Builds request URLs for an XPathMac rule. buildUrl starts from the rule's URL template and fills
 * parameter slots framed by a decoded prefix and split marker with URL-encoded values. It then
 * replaces two decoded placeholders with the category id and the search text. Finally it removes
 * each regex match together with its wrapped key. Each marker and the pattern come from slices of
 * encodedChars, with start, count and mask taken from IntConstantTable lookups XORed with
 * constants. The constructor prints a number decoded from a fixed string when HexXorDecoder6.key()
 * is not negative.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.HexXorDecoder11;
import com.github.ralmelia.parser.HexXorDecoder6;
import com.github.ralmelia.spider.merge.IntConstantTable;
import com.github.ralmelia.spider.merge.MarkerDecoder;
import com.github.ralmelia.spider.merge.PrefixDecoder;
import com.github.ralmelia.spider.merge.RegexPatternDecoder;
import com.github.ralmelia.spider.merge.ReplaceKeyDecoder;
import com.github.ralmelia.spider.merge.ReplaceTokenDecoder;
import com.github.ralmelia.spider.merge.SuffixDecoder;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XPathMacFilter extends XPathMac {

    private static final short[] encodedChars = {2335, 1971, 590, 598, 596, 577, 592, 636, 593, 584, 1209, 1185, 1187, 1206,
            1191, 1170, 1189, 1215, 463, 488, 443, 445, 441, 428, 442, 463, 494, 2869};

    public XPathMacFilter() {
        if (HexXorDecoder6.key() >= 0) {
            // Long.decode accepts decimal, 0x, # or leading-zero octal forms and throws
            // NumberFormatException for anything else, which would fail construction.
            Long value = Long.decode(HexXorDecoder11.decode("DXXOVkTYyUgTqQgFWf4BwW"));
            System.out.println(value);
        }
    }

    @Override
    protected String buildUrl(String categoryId, String what, boolean encodeParam, HashMap<String, String> params) {
        String url = ((XPath) this).rule.getUrlTemplate();
        int splitMask = IntConstantTable.lookup("\u06df\u06e4\u06e1");
        String mac_param_split = MarkerDecoder.toChars(encodedChars,
                0x1ac1a6 ^ IntConstantTable.lookup("\u06e6\u06e2\u06e2"),
                0x1aaea9 ^ IntConstantTable.lookup("\u06e1\u06e0\u06e7"), splitMask ^ 0x1aaefe);
        int prefixMask = IntConstantTable.lookup("\u06e6\u06e3\u06e2");
        String mac_param_prefix = PrefixDecoder.toChars(encodedChars,
                0x1aba81 ^ IntConstantTable.lookup("\u06e4\u06e5\u06e1"),
                0x1ac240 ^ IntConstantTable.lookup("\u06e6\u06e7\u06e2"), prefixMask ^ 0x1ac60d);
        // Runs only when encodeParam is true and params is non-empty. An empty value leaves its
        // slot in url, and a null value throws on length().
        if (encodeParam && params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value.length() > 0) {
                    // Replaces every prefix + key + split occurrence. The one-argument
                    // URLEncoder.encode uses the platform default charset.
                    url = url.replace(mac_param_prefix + key + mac_param_split, URLEncoder.encode(value));
                }
            }
        }
        int tokenMask = IntConstantTable.lookup("\u06e0\u06e5\u06e8");
        // String.replace swaps every occurrence of the decoded token and throws
        // NullPointerException if categoryId is null.
        String categoryUrl = url.replace(ReplaceTokenDecoder.toChars(encodedChars,
                0x1ac9c6 ^ IntConstantTable.lookup("\u06e8\u06e7\u06e3"),
                0x1aa74c ^ IntConstantTable.lookup("\u06df\u06e1\u06e6"), tokenMask ^ 0x1aa9b6), categoryId);
        int keyMask = IntConstantTable.lookup("\u06e1\u06e1");
        String pageUrl = categoryUrl.replace(ReplaceKeyDecoder.toChars(encodedChars,
                0xdc0c ^ IntConstantTable.lookup("\u06e0\u06e6"),
                0x1ab6ea ^ IntConstantTable.lookup("\u06e3\u06e6\u06e5"), keyMask ^ 0xd8e2), what);
        int patternMask = IntConstantTable.lookup("\u06e2\u06e2");
        Matcher mc = Pattern.compile(RegexPatternDecoder.toChars(encodedChars,
                0x1ab61a ^ IntConstantTable.lookup("\u06e3\u06df\u06e4"),
                0x1aaf97 ^ IntConstantTable.lookup("\u06e1\u06e8\u06e5"), patternMask ^ 0xddd3)).matcher(pageUrl);
        // The matcher keeps scanning the string it was built on. Reassigning pageUrl inside the loop
        // does not change what later find calls see.
        while (mc.find()) {
            // With prefix P, split S and wrapper W, a match P k S gives param_key k. The match is
            // then removed from pageUrl, and any W k W is removed as well.
            String param_key = mc.group(0).replace(mac_param_prefix, "").replace(mac_param_split, "");
            String mac = pageUrl.replace(mc.group(0), "");
            int wrapperMask = IntConstantTable.lookup("\u06e3\u06e5\u06e6");
            String paramWrapper = SuffixDecoder.toChars(encodedChars,
                    0x1abaa6 ^ IntConstantTable.lookup("\u06e4\u06e7\u06e0"),
                    0x1aba0b ^ IntConstantTable.lookup("\u06e4\u06e1\u06e7"), wrapperMask ^ 0x1abdde);
            pageUrl = mac.replace(paramWrapper + param_key + paramWrapper, "");
        }
        return pageUrl;
    }
}
