/*
 * Helpers that turn a JSON player response into a playable link, resolve relative links against a
 * page, screen candidate URLs by host and by a precompiled pattern, and attach request headers.
 * Every literal the code compares against is decoded at call time from the shared keyData table,
 * each decoder taking the table and three computed ints. parseResponse is the main path: it reads
 * a URL field, adjusts it, filters it through isBlockedHost, matchesVideoPattern and
 * hasProxyMarker, then builds headers and passes them through putPlayInfo before packing link and
 * headers into one result. createWebView stands apart and builds a configured WebView from the
 * context that Init supplies.
 */
package com.github.ralmelia.spider.merge;

import android.net.Uri;
import android.webkit.WebView;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.HttpPrefixDecoder;
import com.github.ralmelia.parser.HexXorDecoder1;
import com.github.ralmelia.parser.HexXorDecoder2;
import com.github.ralmelia.parser.HexXorDecoder3;
import com.github.ralmelia.parser.HexXorDecoder5;
import com.github.ralmelia.parser.HexXorDecoder7;
import com.github.ralmelia.parser.HexXorDecoder8;
import com.github.ralmelia.parser.HexXorDecoder9;
import com.github.ralmelia.parser.HexXorDecoder10;
import com.github.ralmelia.parser.ShortXorDecoder;
import com.github.ralmelia.parser.HexXorDecoder;
import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.HexXorDecoderA;
import com.github.ralmelia.spider.HexXorDecoderF;
import com.github.ralmelia.spider.ShortTableDecoder;
import com.github.ralmelia.spider.HexStringDecoder;
import com.github.ralmelia.spider.BytesXorDecoder;
import com.github.ralmelia.spider.HexPayloadDecoder;
import com.github.ralmelia.spider.TitleKeyDecoder;
import com.github.ralmelia.parser.TokenDecoder;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static helpers; its only state is the two static final fields, set once when
 * the class loads and only read afterwards, so the methods can be called from any thread that may
 * use them.
 */
public class UrlUtil {
    // Encoded string table read by the decoders below
    private static final short[] keyData = {3068, 3040, 3040, 3044, 3004, 3004, 2987, 2997, 3068, 3040, 3040, 3044, 3005,
            3002, 3005, 3055, 2982, 2978, 3000, 3049, 2987, 3016, 3002, 3004, 3065, 2983, 3041, 2988, 3048, 3065, 3044,
            2976, 3005, 3016, 2987, 3002, 3006, 3048, 3068, 3040, 3040, 3044, 3004, 3004, 2987, 2997, 3068, 3040, 3040,
            3044, 3005, 3002, 3005, 3055, 2982, 2978, 3000, 3049, 3016, 3002, 3004, 3065, 2983, 3041, 2988, 3048, 3065,
            3044, 2976, 3005, 3048, 3068, 3040, 3040, 3044, 3004, 3004, 2987, 2997, 3068, 3040, 3040, 3044, 3005, 3002,
            3005, 3055, 2982, 2978, 3000, 3049, 2987, 3003, 3065, 2983, 3041, 2988, 3016, 2987, 3044, 3040, 2985, 3065,
            2983, 3041, 2988, 3002, 3006, 3048, 3068, 3040, 3040, 3044, 3004, 3004, 2987, 2997, 3068, 3040, 3040, 3044,
            3005, 3002, 3005, 3006, 2987, 3056, 3057, 3058, 3061, 3041, 3064, 3040, 3016, 3002, 3069, 3052, 3069, 3059,
            3041, 3061, 3016, 3002, 3063, 3067, 3065, 3003, 3002, 3006, 3048, 3068, 3040, 3040, 3044, 3004, 3004, 2987,
            2997, 3068, 3040, 3040, 3044, 3005, 3002, 3005, 3006, 2987, 3063, 3056, 3066, 3001, 3040, 3067, 3047, 3023,
            3018, 3016, 2987, 3017, 3006, 3048, 3068, 3040, 3040, 3044, 3004, 3004, 2987, 2997, 3068, 3040, 3040, 3044,
            3005, 3002, 3005, 3006, 2987, 3003, 3067, 3062, 3070, 3003, 3040, 3067, 3047, 3023, 3018, 3016, 2987, 3017,
            3006, 3048, 3068, 3040, 3040, 3044, 3002, 3006, 2987, 3003, 3044, 3064, 3061, 3053, 3057, 3046, 3003, 3065,
            2983, 3041, 2988, 3044, 3064, 3061, 3053, 3016, 3002, 3044, 3068, 3044, 3016, 2987, 3041, 3046, 3064, 2985,
            3002, 3006, 3048, 3068, 3040, 3040, 3044, 3002, 3006, 2987, 3003, 3044, 3064, 3061, 3053, 3057, 3046, 3003,
            3002, 3006, 2987, 3023, 3044, 3012, 3017, 3064, 3061, 3053, 3016, 3002, 3044, 3068, 3044, 3016, 2987, 3041,
            3046, 3064, 2985, 3002, 3006, 3048, 3068, 3040, 3040, 3044, 3002, 3006, 2987, 3003, 3044, 3064, 3061, 3053,
            3064, 3069, 3047, 3040, 3003, 3065, 2983, 3041, 2988, 3003, 3016, 2987, 3042, 3069, 3056, 2985, 3002, 3006,
            3048, 3068, 3040, 3040, 3044, 3002, 3006, 2987, 3016, 3002, 3044, 3068, 3044, 3016, 2987, 3040, 3053, 3044,
            3057, 2985, 3065, 2983, 3041, 2988, 2994, 3002, 3006, 3048, 3068, 3040, 3040, 3044, 3002, 3006, 2987, 3003,
            3056, 3067, 3043, 3066, 3064, 3067, 3061, 3056, 3002, 3061, 3047, 3044, 3052, 3016, 2987, 3002, 3006, 3048,
            3068, 3040, 3040, 3044, 3002, 3006, 2987, 3003, 3061, 3044, 3069, 3003, 3041, 3044, 3019, 3061, 3044, 3069,
            3002, 3044, 3068, 3044, 3016, 2987, 3002, 3006, 3048, 3068, 3040, 3040, 3044, 3047, 3002, 3006, 2987, 3016,
            3002, 2978, 2978, 3053, 3071, 3016, 3002, 3063, 3066, 3002, 3006, 3048, 3068, 3040, 3040, 3044, 3004, 3004,
            2987, 2997, 3068, 3040, 3040, 3044, 3005, 3002, 3005, 3006, 2987, 3066, 3057, 3040, 3057, 3061, 3047, 3057,
            3016, 3002, 3063, 3067, 3065, 3003, 3058, 3069, 3064, 3057, 3003, 3002, 3006, 559, 545, 549, 559, 545, 549,
            568, 622, 623, 620, 1236, 1180, 1171, 1166, 1216, 1736, 1757, 1757, 2900, 2900, 1552, 3010, 3034, 3010,
            3026, 3010, 2949, 3016, 3012, 3014, 1379, 1339, 1380, 1380, 1339, 1398, 1402, 1400, 813, 827, 801, 831, 801,
            890, 823, 827, 825, 982, 991, 916, 985, 981, 983, 3189, 3188, 3173, 3182, 3188, 3119, 3170, 3182, 3180,
            2247, 2253, 2270, 2268, 2180, 2249, 2245, 2247, 1528, 1508, 1507, 1534, 1445, 1512, 1508, 1510, 2660, 2662,
            2659, 2672, 2667, 2603, 2662, 2667, 883, 888, 893, 888, 883, 888, 893, 888, 831, 882, 894, 892, 2393, 2394,
            2388, 2397, 2398, 2389, 2396, 2325, 2392, 2388, 2390, 846, 846, 842, 840, 784, 861, 849, 851, 1728, 1752,
            1728, 1744, 1728, 1671, 1738, 1734, 1732, 594, 586, 594, 578, 594, 533, 600, 596, 598, 532, 602, 612, 1673,
            1681, 1673, 1689, 1673, 1742, 1667, 1679, 1677, 1743, 1687, 1727, 1371, 1347, 1371, 1355, 1371, 1308, 1361,
            1373, 1375, 1309, 1348, 1389, 1012, 1011, 1017, 954, 995, 1016, 996, 2990, 3050, 3059, 284, 283, 261, 412,
            412, 2854, 2874, 2874, 2878, 2877, 2932, 1700, 1720, 1720, 1724, 1777, 1783, 1761, 1782, 1705, 1765, 1763,
            1761, 1770, 1776, 2315, 764, 730, 716, 731, 644, 744, 718, 716, 711, 733, 289, 310, 309, 310, 289, 310, 289,
            3187, 3140, 3143, 3140, 3155, 3140, 3155, 2690, 2703, 2699, 2702, 2703, 2712, 2843, 2843, 2843, 2882, 2817,
            2827, 2840, 2842, 2882, 2831, 2819, 2817, 752, 669, 703, 682, 697, 700, 700, 689, 767, 741, 766, 736, 2179,
            2761, 2799, 2809, 2798, 2737, 2781, 2811, 2809, 2802, 2792, 2424, 2383, 2380, 2383, 2392, 2383, 2392, 1686,
            1675, 1686, 1667, 1676, 1740, 1679, 1669, 1686, 1684, 606, 597, 592, 597, 606, 597, 592, 597, 1554, 1626,
            1606, 1606, 1602, 1601, 1544, 1565, 1565, 1605, 1605, 1605, 1564, 1616, 1627, 1630, 1627, 1616, 1627, 1630,
            1627, 1564, 1617, 1629, 1631, 1565, 1652, 1561, 1595, 1582, 1597, 1592, 1592, 1589, 1659, 1633, 1658, 1636,
            1652, 1660, 1539, 1597, 1594, 1584, 1595, 1571, 1575, 1652, 1562, 1536, 1652, 1637, 1636, 1658, 1636, 1647,
            1652, 1539, 1597, 1594, 1634, 1632, 1647, 1652, 1580, 1634, 1632, 1661, 1652, 1557, 1572, 1572, 1592, 1585,
            1539, 1585, 1590, 1567, 1597, 1568, 1659, 1633, 1639, 1635, 1658, 1639, 1634, 1652, 1660, 1567, 1564, 1536,
            1561, 1560, 1656, 1652, 1592, 1597, 1599, 1585, 1652, 1555, 1585, 1591, 1599, 1595, 1661, 1652, 1559, 1596,
            1574, 1595, 1593, 1585, 1659, 1645, 1632, 1658, 1636, 1658, 1632, 1634, 1636, 1634, 1658, 1633, 1632, 1652,
            1543, 1589, 1586, 1589, 1574, 1597, 1659, 1633, 1639, 1635, 1658, 1639, 1634};

    /**
     * Compiled once when the class is first loaded; if the decoded text were not a valid regular
     * expression, Pattern.compile would throw and class initialization of UrlUtil would fail,
     * making every method here unusable rather than just matchesVideoPattern.
     */
    private static final Pattern urlPattern = Pattern.compile(XorStringDecoder.decode(keyData, 0x1aab45 ^ IntConstantTable.lookup("\u06e0\u06e3\u06e8"), 0x1ac4ed ^ IntConstantTable.lookup("\u06e7\u06e0\u06e0"), 0x1ab953 ^ IntConstantTable.lookup("\u06e2\u06e3\u06e8")));

    /**
     * Returns true when playUrl contains at least one of two decoded tokens; the negated
     * and-expression with the ternary is just "contains first or contains second". The url
     * argument plays no part in the result. parseResponse drops the link whenever this returns
     * true, and a null playUrl would throw NullPointerException here.
     */
    public static boolean hasProxyMarker(String url, String playUrl) {
        return !playUrl.contains(ContainsTokenDecoder.decode(keyData, 0x1ab7e0 ^ IntConstantTable.lookup("\u06e3\u06e0\u06e7"), 0x1ab2f7 ^ IntConstantTable.lookup("\u06e2\u06e5\u06e0"), 0x1acbb4 ^ IntConstantTable.lookup("\u06e8\u06e6\u06e0"))) && !playUrl.contains(HexXorDecoder5.decode(keyData, 0x1abfd6 ^ IntConstantTable.lookup("\u06e5\u06e3\u06e0"), 0x1abac7 ^ IntConstantTable.lookup("\u06e4\u06e7\u06e5"), 0x1abe5a ^ IntConstantTable.lookup("\u06e4\u06e6\u06e2"))) ? false : true;
    }

    /**
     * Resolves link against baseUrl in three cases, checked in order. First, a link starting with
     * the decoded prefix gets only the base scheme and a decoded joiner put in front. Second, a
     * link without the scheme separator is treated as a path and resolved against the base's
     * scheme, host, port and directory. Anything else is taken to be absolute already and returned
     * as is.
     */
    public static String resolveUrl(String baseUrl, String link) {
        String resolved;
        // Decoded once up front because the same separator is used twice below, as the test that
        // tells relative links from absolute ones and as the joiner when a relative link is
        // rebuilt.
        String schemeSeparator = ShortXorDecoder.decode(keyData, 0x1aa607 ^ IntConstantTable.lookup("\u06df\u06e6\u06e5"), 0x1aaec3 ^ IntConstantTable.lookup("\u06e1\u06e1\u06e0"), 0x1aadd2 ^ IntConstantTable.lookup("\u06e0\u06e2\u06e2"));
        try {
            // Checked before the separator test, so a link with this prefix never reaches the path
            // branch even though it may lack the separator. Only the base scheme is reused here;
            // the base host and path are ignored.
            if (link.startsWith(HexXorDecoder8.decode(keyData, 0x1ac913 ^ IntConstantTable.lookup("\u06e8\u06df\u06e6"), 0x1ab359 ^ IntConstantTable.lookup("\u06e2\u06e8\u06e1"), 0x1ab6f0 ^ IntConstantTable.lookup("\u06e5\u06df\u06e5")))) {
                // Result is the base scheme, a second decoded joiner, then the link unchanged. If
                // baseUrl has no scheme, getScheme returns null and the string concatenation
                // writes the text "null" in front.
                resolved = Uri.parse(baseUrl).getScheme() + ShortTableDecoder.decode(keyData, 0x1ac839 ^ IntConstantTable.lookup("\u06e8\u06e8\u06e7"), 0x1ac5ab ^ IntConstantTable.lookup("\u06e7\u06e4\u06e7"), 0x1ab495 ^ IntConstantTable.lookup("\u06e2\u06e3\u06e0")) + link;
            } else if (!link.contains(schemeSeparator)) {
                Uri base = Uri.parse(baseUrl);
                // The scheme and authority (host and port) of the base are kept. A link starting
                // with "/" goes right after them; any other link goes after the base's directory.
                String path = base.getEncodedPath();
                // getEncodedPath can be null or empty, for example for a base with only scheme and
                // host; both give slash = -1, so dir falls back to "/". For a base path
                // "/a/b.html", slash is 2 and dir becomes "/a/", the text up to and including the
                // last slash.
                int slash = path == null ? -1 : path.lastIndexOf('/');
                String dir = slash < 0 ? "/" : path.substring(0, slash + 1);
                resolved = base.getScheme() + schemeSeparator + base.getEncodedAuthority() + (link.startsWith("/") ? "" : dir) + link;
            } else {
                // Any link that already contains the separator is taken as absolute and comes back
                // unchanged, even if its scheme differs from the base.
                resolved = link;
            }
            return resolved;
        } catch (Exception e) {
            // Any failure, such as a null link or null baseUrl reaching startsWith or Uri.parse,
            // is logged and the original link is returned, so callers always get a string back and
            // never see the exception.
            SpiderDebug.log(e);
            return link;
        }
    }

    /**
     * Android requires WebView to be created and used on the UI thread, so callers must invoke
     * this from that thread. The view comes with file and content access, DOM storage and
     * JavaScript turned on and the app cache off.
     */
    public static WebView createWebView() {
        WebView webView = new WebView(Init.context());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The value 2 is WebSettings.LOAD_NO_CACHE, so every load goes to the network instead of
        // reusing cached responses.
        webView.getSettings().setCacheMode(2);
        return webView;
    }

    public static boolean isBlockedHost(String url) {
        // Stays false and is returned only from the catch block, so any exception counts as not
        // blocked.
        boolean blocked = false;
        try {
            String host = Uri.parse(url).getHost();
            // Checks the host against eleven decoded fragments in order, using substring matching,
            // so a fragment also matches any longer host that contains it. The loop returns at the
            // first fragment that decides the answer; fragments that don't occur in the host are
            // skipped.
            for (String hostPart : new String[]{HostDecoder.decode(keyData, 0x1ab71b ^ IntConstantTable.lookup("\u06e3\u06e5\u06e6"), 0x1ac92c ^ IntConstantTable.lookup("\u06e8\u06e2\u06df"), 0x1aa431 ^ IntConstantTable.lookup("\u06e1\u06e8\u06e1")), XorStringDecoder.decode(keyData, 0xddac ^ IntConstantTable.lookup("\u06e2\u06e6"), 0x1aba4c ^ IntConstantTable.lookup("\u06e4\u06e3\u06e3"), 0x1abb93 ^ IntConstantTable.lookup("\u06e5\u06e7\u06e8")), TagDecoder.decode(keyData, 0x1ab7fa ^ IntConstantTable.lookup("\u06e3\u06df\u06e6"), 0x1abe36 ^ IntConstantTable.lookup("\u06e5\u06e5\u06df"), 0xdf14 ^ IntConstantTable.lookup("\u06e2\u06e2")), HexPayloadDecoder.decode(keyData, 0x71c ^ IntConstantTable.lookup("\u06e5"), 0x1aa81b ^ IntConstantTable.lookup("\u06df\u06e8\u06e6"), 0x1acb56 ^ IntConstantTable.lookup("\u06e8\u06e0\u06e4")), HexXorDecoder9.decode(keyData, 0x1ac4d1 ^ IntConstantTable.lookup("\u06e7\u06e0\u06e7"), 0x1ab68d ^ IntConstantTable.lookup("\u06e3\u06e3\u06e4"), 0x1acdeb ^ IntConstantTable.lookup("\u06e6\u06e4\u06e8")), HexXorDecoderA.decode(keyData, 0x1aa597 ^ IntConstantTable.lookup("\u06df\u06e4\u06e4"), 0x1ab6c8 ^ IntConstantTable.lookup("\u06e3\u06e5\u06e2"), 0x1aafac ^ IntConstantTable.lookup("\u06df\u06df\u06e6")), HexXorDecoder10.decode(keyData, 0x1ab110 ^ IntConstantTable.lookup("\u06e2\u06e5\u06e3"), 0x1ac545 ^ IntConstantTable.lookup("\u06e7\u06e1\u06e7"), 0x1aa253 ^ IntConstantTable.lookup("\u06df\u06e6\u06df")), ValueDecoder.decode(keyData, 0x1aa93b ^ IntConstantTable.lookup("\u06e0\u06e2\u06e5"), 0x1ac500 ^ IntConstantTable.lookup("\u06e7\u06df\u06e0"), 0x1ab42c ^ IntConstantTable.lookup("\u06e5\u06e4\u06e8")), RegexPatternDecoder.decode(keyData, 0x1ab465 ^ IntConstantTable.lookup("\u06e3\u06e1\u06e3"), 0x1aaf33 ^ IntConstantTable.lookup("\u06e1\u06e5\u06e3"), 0x1abafb ^ IntConstantTable.lookup("\u06e4\u06e0\u06e6")), PrefixDecoder.decode(keyData, 0x1ac7cd ^ IntConstantTable.lookup("\u06e7\u06e6\u06e0"), 0x1abe54 ^ IntConstantTable.lookup("\u06e5\u06e6\u06e0"), 0x1ab344 ^ IntConstantTable.lookup("\u06e4\u06e5\u06e0")), HexXorDecoder2.decode(keyData, 0x1ab055 ^ IntConstantTable.lookup("\u06e2\u06e0\u06e0"), 0x1abe6f ^ IntConstantTable.lookup("\u06e5\u06e6\u06e8"), 0xdf7e ^ IntConstantTable.lookup("\u06e2\u06e2"))}) {
                if (host.contains(hostPart)) {
                    // Every listed host except this one is blocked outright
                    if (!HexXorDecoder1.decode(keyData, 0x1aa53e ^ IntConstantTable.lookup("\u06df\u06df\u06e1"), 0x1abe76 ^ IntConstantTable.lookup("\u06e5\u06e7\u06e1"), 0x1aad71 ^ IntConstantTable.lookup("\u06e0\u06e8\u06e0")).equals(hostPart)) {
                        return true;
                    }
                    // For the one exempted fragment, the whole URL is searched for three more
                    // decoded tokens rather than the host alone, and any one of them is enough to
                    // block it. If none is present the loop goes on to the remaining fragments.
                    if (url.contains(ContainsTokenDecoder.decode(keyData, 0x1ab82d ^ IntConstantTable.lookup("\u06e4\u06e4\u06e5"), 0x1ac60e ^ IntConstantTable.lookup("\u06e7\u06e7\u06e2"), 0x1ab084 ^ IntConstantTable.lookup("\u06e2\u06e3\u06e0"))) || url.contains(BytesXorDecoder.decode(keyData, 0x1aacde ^ IntConstantTable.lookup("\u06e1\u06df\u06e8"), 0x1ac26f ^ IntConstantTable.lookup("\u06e6\u06e8\u06e5"), 0x1ac0ff ^ IntConstantTable.lookup("\u06e7\u06e8\u06e0"))) || url.contains(HexXorDecoder10.decode(keyData, 0xde1f ^ IntConstantTable.lookup("\u06e4\u06e3"), 0x1ab608 ^ IntConstantTable.lookup("\u06e3\u06df\u06e0"), 0xd9b3 ^ IntConstantTable.lookup("\u06e4\u06e5")))) {
                        return true;
                    }
                } else {
                    continue;
                }
            }
            // Reached when no fragment matched the host, or the exempted fragment matched but none
            // of its three tokens were in the URL.
            return false;
        } catch (Exception e) {
            // Uri.getHost returns null for a URL without a host, and host.contains then throws
            // NullPointerException; that case, like any other failure, ends here with false.
            return blocked;
        }
    }

    /**
     * find() looks for the pattern anywhere in the URL, not a match of the whole string. A URL
     * that matches is still rejected when it contains both of two decoded tokens; having just one
     * of them leaves the match result in place.
     */
    public static boolean matchesVideoPattern(String url) {
        boolean find = urlPattern.matcher(url).find();
        if (find && (url.contains(TokenDecoder.decode(keyData, 0x1ab48d ^ IntConstantTable.lookup("\u06e3\u06e6\u06e4"), 0x1ab6da ^ IntConstantTable.lookup("\u06e3\u06e6\u06e0"), 0x1ac63c ^ IntConstantTable.lookup("\u06e7\u06e4\u06e8"))) && url.contains(MarkerDecoder.decode(keyData, 0x1ab133 ^ IntConstantTable.lookup("\u06e2\u06e7\u06e5"), 0x1ac60b ^ IntConstantTable.lookup("\u06e7\u06e7\u06e8"), 0x1aceac ^ IntConstantTable.lookup("\u06e7\u06e0\u06e5"))))) {
            return false;
        }
        return find;
    }

    /**
     * Each check that fails makes the method return null instead of throwing, so callers must
     * check for null. getString throws JSONException when the URL field is missing, and the
     * JSONObject constructor throws on malformed input, both passed to the caller.
     */
    public static JSONObject parseResponse(String url, String json) throws JSONException {
        String playUrl;
        JSONObject response = new JSONObject(json);
        // This same decoded key is used twice, to read the raw link here and to store the final
        // link in the result, so the output keeps the input's field name.
        String urlKey = KeyDecoder.decode(keyData, 0x1aa9ed ^ IntConstantTable.lookup("\u06e0\u06e6\u06e1"), 0xdc67 ^ IntConstantTable.lookup("\u06e3\u06e7"), 0x1ab7a9 ^ IntConstantTable.lookup("\u06e3\u06e5\u06e2"));
        String rawUrl = response.getString(urlKey);
        if (rawUrl.startsWith(IntConstantTable.decode(keyData, 0x1acb71 ^ IntConstantTable.lookup("\u06e8\u06e1\u06e1"), 0x1aab59 ^ IntConstantTable.lookup("\u06e0\u06e4\u06df"), 0x1ac8da ^ IntConstantTable.lookup("\u06e8\u06e4\u06e5")))) {
            // A raw value with the checked prefix gets a decoded string put in front; any other
            // value is used as is. The next test then runs on the combined string.
            playUrl = SuffixDecoder.decode(keyData, 0x1acb32 ^ IntConstantTable.lookup("\u06e8\u06e3\u06e4"), 0x1aa707 ^ IntConstantTable.lookup("\u06df\u06df\u06e1"), 0x1aa4d0 ^ IntConstantTable.lookup("\u06e1\u06e8\u06e5")) + rawUrl;
        } else {
            playUrl = rawUrl;
        }
        // Links that don't start with this decoded prefix are dropped before any host or pattern
        // screening runs.
        if (!playUrl.startsWith(HttpPrefixDecoder.decode(keyData, 0x1ab1c2 ^ IntConstantTable.lookup("\u06e2\u06e7\u06e8"), 0x1aaeda ^ IntConstantTable.lookup("\u06e1\u06e2\u06df"), 0x1ac308 ^ IntConstantTable.lookup("\u06e7\u06e5\u06e2")))) {
            return null;
        }
        // The host and pattern screens apply only when the extracted link equals the page URL
        // itself; a link that differs from url skips both and goes straight to the proxy-marker
        // test.
        if (playUrl.equals(url) && (isBlockedHost(playUrl) || !matchesVideoPattern(playUrl))) {
            return null;
        }
        if (hasProxyMarker(url, playUrl)) {
            return null;
        }
        JSONObject headers = new JSONObject();
        // optString with a "" default returns an empty string for a missing field, so the trim
        // test below treats absent and blank values alike and skips both.
        String firstValue = response.optString(TitleKeyDecoder.decode(keyData, 0x1aadfc ^ IntConstantTable.lookup("\u06e1\u06e7\u06df"), 0x1ab606 ^ IntConstantTable.lookup("\u06e3\u06df\u06e8"), 0x1ab445 ^ IntConstantTable.lookup("\u06e2\u06e3\u06e2")), "");
        // Only the trimmed length decides whether to add the header; the stored value is the
        // untrimmed text with valuePrefix in front, so surrounding spaces are kept.
        int length = firstValue.trim().length();
        // Decoded once and shared by both optional headers, so both get the same prefix in front
        // of their field values.
        String valuePrefix = ValuePrefixDecoder.decode(keyData, 0x1aadf5 ^ IntConstantTable.lookup("\u06e1\u06e7\u06e0"), 0x1aba26 ^ IntConstantTable.lookup("\u06e4\u06e2\u06e5"), 0x1aaef4 ^ IntConstantTable.lookup("\u06df\u06e6\u06e6"));
        if (length > 0) {
            headers.put(HexXorDecoderF.decode(keyData, 0x1abf38 ^ IntConstantTable.lookup("\u06e5\u06e0\u06e3"), 0x1aa7f7 ^ IntConstantTable.lookup("\u06df\u06e7\u06e5"), 0x1acb8f ^ IntConstantTable.lookup("\u06e8\u06e2\u06e0")), valuePrefix + firstValue);
        }
        String secondValue = response.optString(FieldNameDecoder.decode(keyData, 0x1aa523 ^ IntConstantTable.lookup("\u06df\u06e5\u06df"), 0xdca4 ^ IntConstantTable.lookup("\u06e5\u06e8"), 0x1ab24c ^ IntConstantTable.lookup("\u06e2\u06e6\u06e3")), "");
        if (secondValue.trim().length() > 0) {
            headers.put(HexXorDecoder7.decode(keyData, 0x1ab009 ^ IntConstantTable.lookup("\u06e2\u06e2\u06e8"), 0x1abab9 ^ IntConstantTable.lookup("\u06e4\u06e7\u06e1"), 0x1abb3c ^ IntConstantTable.lookup("\u06e3\u06e8\u06e2")), valuePrefix + secondValue);
        }
        // headers is never null here, so putPlayInfo adds to this same object and returns it;
        // playHeaders and headers are one object. JSONObject.put replaces an existing key, so a
        // clash with the keys set above would overwrite them.
        JSONObject playHeaders = putPlayInfo(headers, url, playUrl);
        JSONObject result = new JSONObject();
        // The result holds exactly two entries, the header object under a decoded key and the
        // final link under urlKey.
        result.put(ReplaceKeyDecoder.decode(keyData, 0x1ab1a8 ^ IntConstantTable.lookup("\u06e2\u06e5\u06e3"), 0x1abe26 ^ IntConstantTable.lookup("\u06e5\u06e4\u06df"), 0x1acb09 ^ IntConstantTable.lookup("\u06e6\u06e4\u06e1")), playHeaders);
        result.put(urlKey, playUrl);
        return result;
    }

    /**
     * Adds two entries to headers and returns the same object. The three tests below run in order
     * and the first one that holds wins. The first two write identical values and the third writes
     * different ones. When none holds, headers comes back unchanged, or as a fresh empty object if
     * null was passed in.
     */
    public static JSONObject putPlayInfo(JSONObject headers, String url, String playUrl) throws JSONException {
        if (headers == null) {
            headers = new JSONObject();
        }
        // The first test looks at the page url, the second at playUrl and the third at url again,
        // so a page match here outranks anything in the extracted link.
        boolean contains = url.contains(HexXorDecoder3.decode(keyData, 0x1aaab6 ^ IntConstantTable.lookup("\u06df\u06e8\u06e1"), 0x1ac588 ^ IntConstantTable.lookup("\u06e7\u06e3\u06e0"), 0x1ac90c ^ IntConstantTable.lookup("\u06e6\u06e8\u06e2")));
        // The four decoded strings are computed before branching so the first two branches share
        // them; the third branch reuses only the two header names and decodes its own values.
        String secondaryValue = ValueDecoder.decode(keyData, 0x1aca6a ^ IntConstantTable.lookup("\u06e8\u06df\u06e7"), 0x1ac14b ^ IntConstantTable.lookup("\u06e6\u06df\u06e0"), 0x1ab02f ^ IntConstantTable.lookup("\u06e2\u06e5\u06e2"));
        String primaryValue = KeyDecoder.decode(keyData, 0x1aad85 ^ IntConstantTable.lookup("\u06e1\u06e5\u06e7"), 0x1abdc5 ^ IntConstantTable.lookup("\u06e5\u06e1\u06e0"), 0x1ab149 ^ IntConstantTable.lookup("\u06e4\u06e0\u06e6"));
        String secondaryHeader = PrefixDecoder.decode(keyData, 0x1abca6 ^ IntConstantTable.lookup("\u06e5\u06e6\u06e2"), 0x1aa7f5 ^ IntConstantTable.lookup("\u06df\u06e7\u06e7"), 0x1ab4be ^ IntConstantTable.lookup("\u06e5\u06e4\u06e1"));
        String primaryHeader = HexPayloadDecoder.decode(keyData, 0x1aa5d1 ^ IntConstantTable.lookup("\u06df\u06df\u06e0"), 0x1ac56f ^ IntConstantTable.lookup("\u06e7\u06e2\u06e3"), 0xd54a ^ IntConstantTable.lookup("\u06e3\u06e3"));
        if (contains) {
            headers.put(primaryHeader, primaryValue);
            headers.put(secondaryHeader, secondaryValue);
        } else if (playUrl.contains(HexStringDecoder.decode(keyData, 0x1ab1c3 ^ IntConstantTable.lookup("\u06e2\u06e6\u06df"), 0x1abe89 ^ IntConstantTable.lookup("\u06e5\u06e7\u06e5"), 0x1abf0b ^ IntConstantTable.lookup("\u06e4\u06e0\u06e5")))) {
            headers.put(primaryHeader, primaryValue);
            headers.put(secondaryHeader, secondaryValue);
        } else if (url.contains(HexXorDecoder.decode(keyData, 0x1aa97c ^ IntConstantTable.lookup("\u06e0\u06e6\u06e4"), 0x1aaf33 ^ IntConstantTable.lookup("\u06e1\u06e5\u06df"), 0x1ab874 ^ IntConstantTable.lookup("\u06e4\u06e3\u06e7")))) {
            // The values in this branch are decoded inline, so only the header names are shared
            // with the other two branches.
            headers.put(primaryHeader, HexXorDecoder9.decode(keyData, 0x1ab08b ^ IntConstantTable.lookup("\u06e2\u06e0\u06df"), 0x1ac917 ^ IntConstantTable.lookup("\u06e8\u06e1\u06e6"), 0x1ab010 ^ IntConstantTable.lookup("\u06e3\u06e0\u06df")));
            headers.put(secondaryHeader, ShortTableDecoder.decode(keyData, 0x1ab946 ^ IntConstantTable.lookup("\u06e4\u06e3\u06e1"), 0xdccd ^ IntConstantTable.lookup("\u06e6\u06e4"), 0x1abf9d ^ IntConstantTable.lookup("\u06e4\u06df\u06e4")));
        }
        // The caller gets back the object it passed in, or the one created above when it passed
        // null, and can keep adding to it.
        return headers;
    }
}
