/*
 * Scrapes one web site and turns its pages into JSON strings for the crawler framework: a home
 * listing, category pages, a detail record with play lists, search results and a playable address.
 * Every URL, CSS-style query, regex and JSON key is rebuilt at run time by decode, which XORs a
 * slice of the static bs table with a per-call key. Each content method builds a URL, gets headers
 * from buildHeaders, passes both to Vf.h and reads the returned text, most often through JD.ue and
 * queries on the resulting Hq tree. The ordering and filters fields are filled by init and read
 * later by detailContent and homeContent, so init must run before those. Any exception inside a
 * content method is logged through SpiderDebug and turned into an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Hq;
import com.github.ralmelia.spider.merge.JD;
import com.github.ralmelia.spider.merge.Vf;
import com.github.ralmelia.spider.merge.vk;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed site state and the compiled patterns shared by the request methods; it keeps no
 * per-request state, and each call builds its own URL, headers and result.
 */
public class EEEDY extends Spider {
    /**
     * JSON object from init whose entries are keyed by play-source name, each holding an int under
     * a decoded key; the comparator in detailContent sorts sources by that int.
     */
    private JSONObject ordering;
    /**
     * Parsed in init and added to the home result only when the caller asks for filters.
     */
    private JSONObject filters;
    /**
     * Compiled once per instance; group 1 of a match on a category link gives the category name
     * used by homeContent.
     */
    private Pattern namePattern = Pattern.compile(decode(0, 19, 2322));
    /**
     * Group 1 of a match on an item link is the video id, shared by categoryContent and
     * homeContent.
     */
    private Pattern idPattern = Pattern.compile(decode(19, 40, 945));
    /**
     * tagPattern and pagePattern are compiled in the constructor rather than at the field, but the
     * effect is the same: both are ready before any content method runs.
     */
    private Pattern tagPattern;
    private Pattern pagePattern;
    /**
     * Encoded text for every literal in the class; each string is the slice [start, end) XORed
     * with its own key, so slices and keys must stay paired exactly as the decode calls give them.
     */
    private static short[] bs = {2365, 2404, 2429, 2422, 2406, 2411, 2402, 2423, 2365, 2362, 2382, 2422, 2361, 2363, 2364, 2426, 2406, 2431, 2430, 926, 967, 990, 981, 981, 980, 965, 976, 984, 989, 926, 921, 1005, 981, 922, 920, 927, 985, 965, 988, 989, 9450, 9395, 9386, 9377, 9397, 9385, 9380, 9404, 9450, 9453, 9369, 9377, 9454, 9452, 9448, 9453, 9369, 9377, 9454, 9452, 9448, 9453, 9369, 9377, 9454, 9452, 9451, 9389, 9393, 9384, 9385, 9004, 9077, 9068, 9063, 9072, 9067, 9068, 9076, 9004, 9003, 9055, 9040, 9000, 9002, 9005, 9067, 9079, 9070, 9071, 3637, 3612, -30320, -30320, -26831, -26856, -19492, -19513, -19520, -19510, -19514, -19507, -19508, -19477, -19504, -19491, -19508, -19494, -19575, -19520, -19494, -19565, -19575, 13866, 13942, 13922, 13948, 13922, 13859, 2671, 6647, 6635, 6635, 6639, 6636, 6565, 6576, 6576, 6632, 6632, 6632, 6577, 6572, 6650, 6651, 6630, 6577, 6652, 6640, 6642, 6576, 6633, 6640, 6651, 6636, 6647, 6640, 6632, 6576, 7853, 7915, 7927, 7918, 7919, 7043, 7066, 7128, 7046, 7063, 7057, 7071, 7064, 7063, 7042, 7071, 7065, 7064, 7131, 7066, 7057, 7112, 7066, 7071, 6438, 6460, 6443, 6440, 2746, 2682, 2679, 2669, 2687, 2684, 2674, 2683, 2682, 5148, 5148, 5148, 31435, 29027, 29716, 17498, 30402, 30361, -24597, 24814, 26809, 29174, 17036, 3543, 3534, 3468, 3534, 3531, 3537, 3542, 3471, 3543, 3532, 3537, 3542, 3547, 3534, 3527, 3526, 3484, 3534, 3531, 2207, 2178, 2207, 2183, 2190, 939, 943, 933, 1689, 1692, 1673, 1692, 1744, 1682, 1679, 1684, 1690, 1684, 1683, 1692, 1681, 2097, 2105, 2170, 2104, 2109, 2080, 2080, 2084, 2104, 2081, 2087, 2234, 2211, 2216, 2195, 2213, 2216, 2872, 2849, 2858, 2833, 2848, 2863, 2851, 2859, 14105, 14080, 14091, 14128, 14111, 14086, 14092, 875, 882, 889, 834, 879, 888, 880, 892, 879, 886, 878, 6786, 6803, 6805, 6807, 1711, 1726, 1720, 1722, 1724, 1712, 1706, 1713, 1707, 13448, 13453, 13449, 13453, 13456, 13872, 13867, 13872, 13861, 13864, 13264, 13269, 13263, 13256, -7509, -6668, -1457, -7784, -7804, -7804, -7808, -7805, -7734, -7713, -7713, -7801, -7801, -7801, -7714, -7741, -7787, -7788, -7799, -7714, -7789, -7777, -7779, -7713, -7802, -7777, -7788, -7788, -7787, -7804, -7791, -7783, -7780, -7713, -980, -918, -906, -913, -914, -8, -31, -93, -5, -30, -23, -96, -28, -29, -21, -30, -2, -77, -31, -28, -15640, -15636, -15642, -693, -690, -677, -690, -766, -704, -675, -698, -696, -698, -703, -690, -701, -3037, -2945, -2965, -2955, -2965, -3030, -14401, -14409, -14347, -14401, -14409, -14346, -14413, -14412, -14423, -14414, -14431, -14412, -14411, -14417, -14406, -14409, -14341, -14401, -14401, -2766, -2773, -2784, -2789, -2771, -2784, -7741, -7718, -7727, -7702, -7717, -7724, -7720, -7728, -3295, -3272, -3277, -3320, -3289, -3266, -3276, -2249, -2246, -2253, -2266, -2276, -2259, -2270, -2258, -2266, -4344, -4335, -4326, -4319, -4345, -4325, -4321, -4340, -4650, -4657, -4668, -4609, -4671, -4654, -4667, -4671, -1510, -1533, -1528, -1485, -1506, -1527, -1535, -1523, -1506, -1529, -1505, -2100, -2091, -2082, -2075, -2085, -2087, -2098, -2091, -2104, -5951, -5928, -5933, -5912, -5933, -5922, -5947, -5934, -5932, -5949, -5928, -5947, -1672, -1695, -1686, -1711, -1683, -1695, -1696, -1670, -1685, -1696, -1670, -3879, -3904, -3953, -3894, -3894, -3967, -3880, -3891, -3890, -2920, -2915, -6332, -6307, -6369, -6335, -6307, -6320, -6328, -6372, -6307, -6312, -6334, -6331, -6383, -6385, -6383, -6307, -6312, -6383, -6385, -6383, -6320, -2293, -2287, -2298, -2299, -6457, -3601, -5534, -5509, -5520, -5557, -5532, -5512, -5515, -5523, -5557, -5518, -5530, -5509, -5511, -7440, -7447, -7454, -7463, -7434, -7446, -7449, -7425, -7463, -7437, -7436, -7446, -1239, -1236, -1226, -1231, 19148, 19088, 19076, 19098, 19076, 19141, 28058, 28038, 28038, 28034, 28033, 28104, 28125, 28125, 28037, 28037, 28037, 28124, 28097, 28055, 28054, 28043, 28124, 28049, 28061, 28063, 18484, 18477, 18543, 18479, 18464, 18487, 18467, 18464, 18483, 18540, 18477, 18468, 18471, 18485, 18559, 18477, 18472, 18529, 18464, 27548, 27526, 27537, 27538, 14552, 4764, 2793, 9984, -562, 14400, 13606, 11644, 12732, 4544, 9794, 5790, 10249, 9162, 7753, 6590, -6856, 32317, 32304, 32313, 32300, 32278, 32288, 32301, 25662, 25651, 25658, 25647, 25621, 25636, 25643, 25639, 25647, 27717, 27722, 27727, 27735, 27718, 27729, 27728, 30706, 30717, 30704, 30690, 30690, 30860, 30869, 30935, 30869, 30864, 30858, 30861, 30932, 30860, 30871, 30858, 30861, 30848, 30869, 30876, 30877, 30932, 30864, 30871, 30877, 30876, 30849, 25064, 25069, 26298, 26279, 26298, 26274, 26283, 28962, 28966, 28972, 20365, 20364, 20381, 19063, 19071, 19004, 19070, 19067, 19046, 19046, 19042, 19070, 19047, 19041, 32115, 32106, 32097, 32090, 32108, 32097, 32231, 32254, 32245, 32206, 32255, 32240, 32252, 32244, 29965, 29972, 29983, 29988, 29963, 29970, 29976, 29285, 29308, 29303, 29260, 29281, 29302, 29310, 29298, 29281, 29304, 29280, 31330, 31335, 31357, 31354, 30479, 30550, 30531, 30540, 30541, 30468, 30485, 30490, 30550, 30542, 30479, 30550, 30471, 30492, 30550, 30542, 30550, 30548, -4180, -2619, -6293, 5081, 30550, 30552, 30550, 30468, 30465, 30550, 30542, 30550, 30492, 30464, 30464, 30468, 30471, 30542, 30555, 30555, 30480, 30468, 30554, 30494, 30493, 30481, 30476, 30493, 30554, 30467, 30491, 30470, 30495, 30555, 30494, 30471, 30491, 30490, 30490, 30491, 30554, 30468, 30492, 30468, 30539, 30465, 30470, 30488, 30537, 30550, 30552, 30550, 30471, 30490, 30550, 30542, 30533, 30552, 30550, 30491, 30470, 30550, 30542, 30541, 30541, 30541, 30473, 30473, 29290, 29293, 29299, 31032, 31012, 31012, 31008, 31011, 31082, 31103, 31103, 31015, 31015, 31015, 31102, 31075, 31029, 31028, 31017, 31102, 31027, 31039, 31037, 31103, 31014, 31039, 31028, 31008, 31036, 31025, 31017, 31103, 27708, 27770, 27750, 27775, 27774, 26720, 26736, 26721, 26746, 26723, 26727, 31565, 31578, 31561, 31515, 31563, 31575, 31578, 31554, 31582, 31561, 31588, 16554, 16566, 16566, 16562, 16561, 16632, 16621, 16621, 16550, 16562, 16620, 16552, 16555, 16551, 16570, 16555, 16620, 16565, 16557, 16560, 16553, 16621, 16552, 16561, 16557, 16556, 16556, 16557, 16620, 16562, 16554, 16562, 16637, 16567, 16560, 16558, 16639, 29212, 29197, 29214, 29215, 29193, 18157, 18161, 18172, 18148, 18120, 18159, 18161, 13563, 13543, 13543, 13539, 13536, 13481, 13500, 13500, 13540, 13540, 13540, 13501, 13472, 13558, 13559, 13546, 13501, 13552, 13564, 13566, 13500, 13562, 13565, 13559, 13558, 13547, 13501, 13539, 13563, 13539, 13500, 13554, 13561, 13554, 13547, 13500, 13536, 13542, 13556, 13556, 13558, 13536, 13543, 13484, 13566, 13562, 13559, 13486, 13474, 13493, 13540, 13559, 13486, 9605, 9679, 9674, 9678, 9674, 9687, 9630, 9618, 9619, 9605, 9687, 9674, 9678, 9670, 9680, 9687, 9666, 9678, 9683, 9630, 10157, 10166, 10157, 10168, 10165, 14764, 14761, 14771, 14772, 11179, 11174, 10517, 10522, 10518, 10526, 10740, 10733, 10727, 6691, 6714, 6705, 6666, 6716, 6705, 7386, 7363, 7368, 7411, 7362, 7373, 7361, 7369, 9247, 9222, 9229, 9270, 9241, 9216, 9226, 10462, 10439, 10444, 10487, 10458, 10445, 10437, 10441, 10458, 10435, 10459, 94, 86, 71, 91, 92, 87, 1672, 1674, 1691, 9044, 9073, 9062, 9075, 9056, 9061, 9060, 9004, 9032, 9071, 9074, 9060, 9058, 9076, 9075, 9060, 9004, 9043, 9060, 9072, 9076, 9060, 9074, 9077, 9074, 4036, 8490, 8480, 8506, 9327, 9289, 9311, 9288, 9239, 9339, 9309, 9311, 9300, 9294, 4667, 4633, 4620, 4639, 4634, 4634, 4631, 4697, 4675, 4696, 4678, 4694, 4702, 4667, 4631, 4629, 4639, 4632, 4610, 4633, 4613, 4638, 4685, 4694, 4671, 4632, 4610, 4627, 4634, 4694, 4667, 4631, 4629, 4694, 4665, 4645, 4694, 4654, 4694, 4679, 4678, 4649, 4679, 4675, 4649, 4673, 4703, 4694, 4663, 4614, 4614, 4634, 4627, 4641, 4627, 4628, 4669, 4639, 4610, 4697, 4675, 4677, 4673, 4696, 4677, 4672, 4694, 4702, 4669, 4670, 4642, 4667, 4666, 4698, 4694, 4634, 4639, 4637, 4627, 4694, 4657, 4627, 4629, 4637, 4633, 4703, 4694, 4661, 4638, 4612, 4633, 4635, 4627, 4697, 4687, 4679, 4696, 4678, 4696, 4674, 4674, 4673, 4676, 4696, 4679, 4679, 4674, 4694, 4645, 4631, 4624, 4631, 4612, 4639, 4697, 4675, 4677, 4673, 4696, 4677, 4672, 3888, 3858, 3858, 3860, 3841, 3845, 6552, 6537, 6548, 6552, 6595, 6532, 6552, 6529, 6528, 6592, 6541, 6556, 6556, 6528, 6533, 6543, 6541, 6552, 6533, 6531, 6530, 6595, 6548, 6532, 6552, 6529, 6528, 6599, 6548, 6529, 6528, 6592, 6541, 6556, 6556, 6528, 6533, 6543, 6541, 6552, 6533, 6531, 6530, 6595, 6548, 6529, 6528, 6615, 6557, 6609, 6620, 6594, 6613, 6592, 6533, 6529, 6541, 6539, 6537, 6595, 6555, 6537, 6542, 6556, 6592, 6598, 6595, 6598, 6615, 6557, 6609, 6620, 6594, 6612, 4977, 4947, 4947, 4949, 4928, 4932, 4893, 4988, 4945, 4958, 4951, 4933, 4945, 4951, 4949, 1897, 1915, 1854, 1872, 1885, 1855, 1897, 1915, 1832, 1890, 1838, 1827, 1853, 1835, 1855, 1897, 1915, 1854, 1863, 1860, 1832, 1890, 1838, 1827, 1853, 1828, 1855, 1897, 1915, 1854, 1883, 1880, 1832, 1890, 1838, 1827, 1853, 1830, 1855, 1910, 1917, 1854, 1862, 1856, 1832, 1890, 1838, 1827, 1853, 1824, 1855, 1910, 1917, 1832, 1890, 1838, 1827, 1853, 1825};

    /**
     * Rebuilds one literal: each output char is the key XORed with bs[start + i], so the result
     * has end - start chars; with a table value of 5 and a key of 3 the char would be 6. A range
     * past the table end throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int v) {
        char[] cs = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (v ^ bs[start + i]);
        }

        return new String(cs);
    }

    /**
     * Turns a run of hex code units, each led by a two-character marker, back into text; the input
     * is expected to start with that marker, because the first pass skips two chars before
     * reading.
     */
    public static String decodeUnicode(String unicode) {
        StringBuffer string = new StringBuffer();

        int idx = 0;
        // The loop ends when idx becomes -1, that is, after the segment that has no marker after
        // it has been read.
        while (idx > -1) {
            // Skips the two marker chars; with input marker+"4e2d"+marker+"6587" the first pass
            // reads from 2 to the marker at 6, the next from 8 to the end.
            idx = idx + 2;
            int len = unicode.indexOf(decode(90, 92, 3689), idx);
            String cs = "";
            if (len == -1) {
                cs = unicode.substring(idx, unicode.length());
            } else {
                cs = unicode.substring(idx, len);
            }

            // Each segment is parsed as base 16 and cast to one char, so a non-hex segment throws
            // NumberFormatException and values above 0xFFFF are cut to 16 bits.
            int ic = Integer.parseInt(cs, 16);
            string.append(new Character((char) ic).toString());
            // Carrying the marker position forward lets the next pass step past it with the +2 at
            // the top.
            idx = len;
        }

        return string.toString();
    }

    /**
     * Encodes each char as a decoded two-char prefix followed by its lowercase hex value, prints
     * the result to standard output and returns it.
     */
    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        for (int i = 0; i < utfBytes.length; i++) {
            String hexB = Integer.toHexString(utfBytes[i]);
            // Hex of two digits or fewer gets an extra decoded two-char prefix, so 'A' (hex "41")
            // gains it while a char such as 0x4E2D ("4e2d") does not.
            if (hexB.length() <= 2) {
                hexB = decode(92, 94, -30304) + hexB;
            }
            // Builds the string by repeated concatenation, so the cost grows with the square of
            // the input length.
            unicodeBytes = unicodeBytes + decode(94, 96, -26771) + hexB;
        }
        System.out.println(decode(96, 113, -19543) + unicodeBytes);
        return unicodeBytes;
    }

    /**
     * Compiles the episode-link and page-link patterns used by detailContent and categoryContent.
     */
    public EEEDY() {
        tagPattern = Pattern.compile(decode(40, 71, 9413));
        pagePattern = Pattern.compile(decode(71, 90, 8963));
    }

    /**
     * Builds a category URL from twelve delimiter-joined slots, then reads the paging controls and
     * the video grid from the returned page into a JSON object; any failure returns an empty
     * string.
     */
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {

            // Twelve slots make up the path: slot 0 holds the category id and slot 8 the page
            // number, the same slot read back from page links below.
            String[] segs = {"", "", "", "", "", "", "", "", "", "", "", ""};

            String delim = decode(119, 120, 2626);
            segs[0] = tid;
            segs[8] = pg;

            // Each extend key must parse as an int in 0..11, otherwise NumberFormatException or
            // ArrayIndexOutOfBoundsException ends the call with an empty string; keys 0 and 8
            // overwrite tid and pg because they are applied afterwards.
            if (extend != null && extend.size() > 0) {
                for (String k : extend.keySet()) {
                    String v = extend.get(k);
                    // The one-argument URLEncoder.encode uses the platform default charset.
                    segs[Integer.parseInt(k)] = URLEncoder.encode(v);
                }
            }

            String segsString = TextUtils.join(delim, segs);
            String url = decode(120, 149, 6559) + segsString + decode(149, 154, 7811);
            HashMap<String, String> hds = buildHeaders(url);

            String body = Vf.h(url, hds);
            Hq dom = JD.ue(body);
            JSONObject result = new JSONObject();

            // An empty list means the page has no paging block, and the requested page number is
            // reused for both current and next.
            ArrayList<Hq> lis = dom.B1(decode(154, 173, 7158));
            boolean noPage = lis.size() == 0;

            int nextPageNum = -1;
            int currPageNum = 0;
            if (noPage) {
                // pg must be a decimal int here, or the call returns an empty string.
                currPageNum = Integer.parseInt(pg);
                nextPageNum = currPageNum;
            } else {
                // The next page is taken from the first item for which pageBtn.f with the decoded
                // argument is true, the current page from the first whose link text contains a
                // decoded marker; if the current item comes first, the loop stops and nextPageNum
                // stays -1.
                for (int i = 0; i < lis.size(); i++) {
                    Hq pageBtn = lis.get(i);
                    Hq a = pageBtn.O(decode(177, 178, 2779));
                    if (a != null) {
                        String btn = a.pE();
                        if (nextPageNum == -1 && pageBtn.f(decode(178, 186, 2590))) {
                            String href = ((vk) a).Pd(decode(173, 177, 6478));
                            Matcher m = pagePattern.matcher(href);
                            if (m.find()) {
                                // The page number is slot 8 of the delimiter-split path captured
                                // by pagePattern, mirroring how the request URL was built; a link
                                // that does not match yields 0.
                                nextPageNum = Integer.parseInt(m.group(1).split(delim)[8]);
                            } else {
                                nextPageNum = 0;
                            }
                        }
                        if (btn.contains(decode(186, 189, 5170))) {
                            String href = ((vk) a).Pd(decode(173, 177, 6478));
                            Matcher m = pagePattern.matcher(href);
                            if (m.find()) {
                                currPageNum = Integer.parseInt(m.group(1).split(delim)[8]);
                            } else {
                                currPageNum = 0;
                            }
                            // Stops at the current page so that later items cannot replace either
                            // number.
                            break;
                        }
                    }
                }
            }

            JSONArray videos = new JSONArray();
            // If the body contains a decoded marker, the grid is skipped and an empty list is
            // returned with the paging values.
            if (!body.contains(decode(189, 200, 5738))) {
                ArrayList<Hq> items = dom.B1(decode(200, 219, 3490));
                for (int i = 0; i < items.size(); i++) {
                    Hq item = items.get(i);
                    String title = item.B1(decode(113, 119, 13890)).ue(decode(219, 224, 2283));
                    String cover = ((vk) item.O(decode(224, 227, 962))).Pd(decode(227, 240, 1789));
                    String duration = item.B1(decode(240, 251, 2132)).jw();
                    // Items whose link gives no id are dropped, but a missing cover element throws
                    // and aborts the whole page.
                    Matcher m = idPattern.matcher(item.B1(decode(113, 119, 13890)).ue(decode(173, 177, 6478)));
                    if (m.find()) {
                        String vid = m.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decode(251, 257, 2252), vid);
                        video.put(decode(257, 265, 2894), title);
                        video.put(decode(265, 272, 14191), cover);
                        video.put(decode(272, 283, 797), duration);
                        videos.put(video);
                    }
                }
            }
            result.put(decode(283, 287, 6898), nextPageNum);
            result.put(decode(287, 296, 1759), currPageNum);
            // 24 is stored as the page size and also used to estimate the total.
            result.put(decode(296, 301, 13540), 24);
            // The total is the real item count only up to page 1; from then on it is currPageNum *
            // 24, so page 3 reports 72 whatever the list holds.
            int total = currPageNum <= 1 ? videos.length() : currPageNum * 24;
            result.put(decode(301, 306, 13892), total);
            result.put(decode(306, 310, 13244), videos);
            String r = result.toString();
            return r;
        } catch (Exception ex) {
            SpiderDebug.log(ex);
        }
        return "";
    }

    /**
     * Reads the detail page for the first id and builds one record with metadata and play lists;
     * an empty ids list or a page with too few matched elements throws and gives an empty string.
     */
    public String detailContent(List<String> ids) {
        try {
            String url = decode(313, 344, -7696) + ids.get(0) + decode(344, 349, -1022);
            HashMap<String, String> hds = buildHeaders(url);

            String body = Vf.h(url, hds);
            Hq dom = JD.ue(body);
            JSONObject result = new JSONObject();

            JSONObject vod = new JSONObject();
            // The first query must give at least two elements (name from index 0, cover text from
            // index 1).
            ArrayList<Hq> ditems = dom.B1(decode(349, 364, -115));
            String name = ditems.get(0).B1(decode(364, 367, -15743)).ue(decode(367, 380, -721));
            String cover = ditems.get(1).B1(decode(380, 386, -2997)).jw();
            // The second query is read by index 0 to 5, so it needs at least six matches.
            ditems = dom.B1(decode(386, 405, -14373));
            String update = ditems.get(1).B1(decode(312, 313, -1490)).jw();
            String director = ditems.get(3).pE();
            String area = ditems.get(4).pE();
            // area and year both read element 4, so they hold the same text.
            String year = ditems.get(4).pE();
            List<String> ds = new ArrayList<String>();
            Hq divActor = ditems.get(0);
            Hq divlangArea = ditems.get(2);
            Hq divDesc = ditems.get(5);
            ArrayList<Hq> spans = divActor.B1(decode(312, 313, -1490));
            for (int i = 0; i < spans.size(); i++) {
                Hq span = spans.get(i);
                String a = span.pE();
                ds.add(a);
            }
            // Actor and the language/area line are built the same way: the text of each child of
            // one element, joined by a one-char decoded separator.
            String actor = TextUtils.join(decode(311, 312, -6696), ds);

            ds = new ArrayList<String>();
            spans = divlangArea.B1(decode(312, 313, -1490));
            for (int i = 0; i < spans.size(); i++) {
                Hq span = spans.get(i);
                String a = span.pE();
                ds.add(a);
            }
            String langArea = TextUtils.join(decode(311, 312, -6696), ds);

            String desc = divDesc.pE();

            vod.put(decode(405, 411, -2748), ids.get(0));
            vod.put(decode(411, 419, -7755), cover);
            vod.put(decode(419, 426, -3241), name);
            vod.put(decode(426, 435, -2237), update);
            vod.put(decode(435, 443, -4226), area);
            vod.put(decode(443, 451, -4704), director);
            vod.put(decode(451, 462, -1428), year);
            vod.put(decode(462, 471, -2118), actor);
            vod.put(decode(471, 483, -5961), langArea);
            vod.put(decode(483, 494, -1778), desc);

            // Keeps play sources sorted by their order value in ordering; the keys and values are
            // later joined in this same iteration order, so names and URL groups stay aligned.
            TreeMap<String, String> vodPlayList = new TreeMap<>(new Comparator<String>() {
                // Own two-entry XOR table, decoded with the same scheme as the outer decode.
                private final short[] keyData = {12700, 12673};

                private String decodeKey(int start, int end, int v) {
                    char[] cs = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        cs[i] = (char) (v ^ keyData[start + i]);
                    }
                    return new String(cs);
                }

                // Never returns 0: equal values and sources missing from ordering both give 1, so
                // two sources with the same name are both kept as separate entries, and lookups by
                // key cannot find entries.
                @Override
                public int compare(String lhs, String rhs) {
                    String key = decodeKey(0, 2, 12787);
                    int left;
                    int right;
                    try {
                        // A null ordering, when init has not run, throws NullPointerException,
                        // which this catch does not handle; it ends detailContent with an empty
                        // string.
                        left = EEEDY.this.ordering.getJSONObject(lhs).getInt(key);
                        right = EEEDY.this.ordering.getJSONObject(rhs).getInt(key);
                    } catch (JSONException ex) {
                        SpiderDebug.log(ex);
                        return 1;
                    }
                    if (left == right) {
                        return 1;
                    }
                    return ((left - right) > 0) ? 1 : -1;
                }
            });

            // Each element in lists is one play source; its first matching child gives the source
            // name.
            ArrayList<Hq> lists = dom.B1(decode(494, 503, -3924)).u6(decode(503, 505, -2828));
            String playNames = "";
            String playUrls = "";
            for (int i = 0; i < lists.size(); i++) {
                Hq drama = lists.get(i);
                playNames = drama.O(decode(312, 313, -1490)).pE().trim();
                ArrayList<Hq> eps = drama.B1(decode(505, 526, -6351));
                List<String> parts = new ArrayList<String>();
                for (int j = 0; j < eps.size(); j++) {
                    Hq ep = eps.get(j);
                    String epa = ((vk) ep).Pd(decode(526, 530, -2205));
                    Matcher m = tagPattern.matcher(epa);
                    // Links that tagPattern does not match are skipped; a match gives the episode
                    // id as its three groups joined by a one-char decoded separator.
                    if (m.find()) {
                        // Each part is episode text, a separator, then the id, so one source's
                        // list reads text+sep+id joined by another separator.
                        String eid = m.group(1) + decode(310, 311, -7546) + m.group(2) + decode(310, 311, -7546) + m.group(3);
                        parts.add(ep.pE() + decode(530, 531, -6429) + eid);
                    }
                }
                // Sources with no usable episodes are left out of the map.
                if (parts.size() > 0) {
                    vodPlayList.put(playNames, TextUtils.join(decode(531, 532, -3636), parts));
                }
            }
            // With an empty map, playNames keeps the last source name set in the loop (or "" if
            // there were none) and playUrls stays empty.
            if (vodPlayList.size() > 0) {
                playNames = TextUtils.join("$$$", vodPlayList.keySet());
                playUrls = TextUtils.join("$$$", vodPlayList.values());
            }

            vod.put(decode(532, 545, -5612), playNames);
            vod.put(decode(545, 557, -7546), playUrls);

            JSONArray vods = new JSONArray();
            vods.put(vod);
            result.put(decode(557, 561, -1211), vods);
            return result.toString();
        } catch (Exception ex) {
            SpiderDebug.log(ex);
        }
        return "";
    }

    /**
     * Full search only: quick requests return an empty string without any network call.
     */
    public String searchContent(String key, boolean quick) {
        if (quick == true) {
            return "";
        }
        JSONObject result;
        try {
            key = URLEncoder.encode(key);
            // The current time in milliseconds is appended to the search URL, so each request has
            // a distinct URL.
            long ts = System.currentTimeMillis();
            String surl = decode(926, 979, 13459) + key + decode(979, 999, 9635) + ts;
            HashMap<String, String> hds = buildHeaders(surl);

            String body = Vf.h(surl, hds);

            result = new JSONObject(body);
            JSONObject sresult = new JSONObject();
            JSONArray videos = new JSONArray();
            // A missing count field throws JSONException; a count of zero or below gives an empty
            // list.
            int cnt = result.getInt(decode(999, 1004, 10201));
            if (cnt > 0) {
                // The result list is read as a string and parsed again as a JSON array.
                JSONArray rs = new JSONArray(result.getString(decode(1004, 1008, 14784)));
                for (int i = 0; i < rs.length(); i++) {
                    JSONObject ro = rs.getJSONObject(i);
                    String vid = ro.getString(decode(1008, 1010, 11202));
                    String vtitle = ro.getString(decode(1010, 1014, 10619));
                    String vcover = ro.getString(decode(1014, 1017, 10628));
                    JSONObject jo = new JSONObject();
                    jo.put(decode(1017, 1023, 6741), vid);
                    jo.put(decode(1023, 1031, 7340), vtitle);
                    jo.put(decode(1031, 1038, 9321), vcover);
                    // Search results carry no duration, so the fourth field is an empty string.
                    jo.put(decode(1038, 1049, 10408), "");
                    videos.put(jo);
                }
            }
            // The output list uses the same decoded key as the list read from the response.
            sresult.put(decode(1004, 1008, 14784), videos);
            return sresult.toString();
        } catch (Exception ex) {
            SpiderDebug.log(ex);
        }
        return "";
    }

    /**
     * Calls the parent init first, then parses ordering and filters from decoded JSON; a parse
     * failure is logged and leaves the fields that were not yet assigned null.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        try {
            ordering = new JSONObject(decode(737, 823, 30580));
            filters = new JSONObject("");
        } catch (JSONException ex) {
            SpiderDebug.log(ex);
        }
    }

    /**
     * Fetches the home page, keeps the category links whose text equals one of eight decoded
     * values, and adds a video list from the fourth matching section when one is present.
     */
    public String homeContent(boolean filter) {
        try {
            String url = decode(567, 587, 28146);
            HashMap<String, String> hds = buildHeaders(url);

            JSONArray classes = new JSONArray();

            String body = Vf.h(url, hds);
            Hq dom = JD.ue(body);
            ArrayList<Hq> cs = dom.B1(decode(587, 606, 18497));
            for (Hq c : cs) {
                String type = c.pE();
                // The element text is the category id and must match one of the eight decoded
                // values exactly; other links are ignored.
                boolean flag = type.equals(decode(610, 612, 19949)) ||
                        type.equals(decode(612, 614, 30055)) ||
                        type.equals(decode(614, 616, 27175)) ||
                        type.equals(decode(616, 619, 25563)) ||
                        type.equals(decode(619, 621, 29733)) ||
                        type.equals(decode(621, 623, 31342)) ||
                        type.equals(decode(623, 625, 29026)) ||
                        type.equals(decode(625, 627, 26434));
                if (flag) {
                    // The category name comes from the link attribute through namePattern, not
                    // from the element text.
                    Matcher m = namePattern.matcher(((vk) c).Pd(decode(606, 610, 27636)));
                    boolean b = m.find();
                    if (b) {
                        String name = m.group(1).trim();
                        JSONObject class_ = new JSONObject();
                        class_.put(decode(627, 634, 32329), name);
                        class_.put(decode(634, 643, 25674), type);
                        classes.put(class_);
                    }
                }
            }
            JSONObject result = new JSONObject();
            // filters is added only on request, so the JSON carries it only when filter is true.
            if (filter) {
                result.put(decode(643, 650, 27683), filters);
            }
            result.put(decode(650, 655, 30609), classes);

            // the video list is optional: on failure the categories are still returned
            try {
                // Fewer than four matches make get(3) throw; the inner catch keeps the categories
                // and omits the video list.
                ArrayList<Hq> cs2 = dom.B1(decode(655, 677, 30969));
                Hq horizonSequence = cs2.get(3);
                cs2 = horizonSequence.B1(decode(677, 679, 24964));
                JSONArray vs = new JSONArray();
                for (int i = 0; i < cs2.size(); i++) {
                    Hq c2 = cs2.get(i);
                    String name = c2.B1(decode(561, 567, 19108)).ue(decode(679, 684, 26318));
                    String cover = ((vk) c2.O(decode(684, 687, 29003))).Pd(decode(687, 690, 20478));
                    String duration = c2.B1(decode(690, 701, 18962)).jw();

                    Matcher m = idPattern.matcher(c2.B1(decode(561, 567, 19108)).ue(decode(606, 610, 27636)));
                    if (m.find()) {
                        String id = m.group(1);
                        JSONObject v = new JSONObject();
                        v.put(decode(701, 707, 32005), id);
                        v.put(decode(707, 715, 32145), name);
                        v.put(decode(715, 722, 30075), cover);
                        v.put(decode(722, 733, 29203), duration);
                        vs.put(v);
                    }
                }
                result.put(decode(733, 737, 31246), vs);
            } catch (Exception ex) {
                SpiderDebug.log(ex);
            }
            return result.toString();
        } catch (Exception ex) {
            SpiderDebug.log(ex);
        }
        return "";
    }

    /**
     * Finds scripts on the play page whose trimmed text starts with a decoded prefix, pulls a JSON
     * object out of each, and resolves a final address with a second request; with no matching
     * script the result is {}.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            String surl = decode(826, 855, 31056) + id + decode(855, 860, 27666);
            HashMap<String, String> hds = buildHeaders(surl);

            String body = Vf.h(surl, hds);

            Hq dom = JD.ue(body);
            ArrayList<Hq> ss = dom.B1(decode(860, 866, 26643));
            JSONObject result = new JSONObject();

            // This local hides the static bs table only inside this method; decode still reads the
            // static field.
            String bs = "";
            for (int i = 0; i < ss.size(); i++) {
                Hq s = ss.get(i);
                bs = s.Wt().trim();
                if (!bs.startsWith(decode(866, 877, 31547))) {
                    continue;
                }
                // The JSON is cut from the first '{' through the last '}', so text of the form
                // prefix = {...}; yields {...}; with no '{' the substring call throws.
                int ofs1 = bs.indexOf('{');
                int ofs2 = bs.lastIndexOf('}') + 1;
                bs = bs.substring(ofs1, ofs2);
                JSONObject jo = new JSONObject(bs);
                // The second request adds a field of the first JSON to a decoded base URL and
                // reuses the headers built for the first URL.
                String url = decode(877, 914, 16578) + jo.getString(decode(823, 826, 29215));
                System.out.println(url);
                body = Vf.h(url, hds);
                jo = new JSONObject(body);
                String realUrl = jo.getString(decode(823, 826, 29215));
                // Each matching script overwrites the same three fields, so the last one wins.
                result.put(decode(914, 919, 29292), 0);
                result.put(decode(919, 926, 18077), "");
                result.put(decode(823, 826, 29215), realUrl);
            }

            String r = result.toString();
            return r;

        } catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }

    /**
     * Returns a new map on each call, so callers may change it freely; all six header names and
     * values are decoded literals.
     */
    protected HashMap<String, String> buildHeaders(String url) {

        HashMap<String, String> hds = new HashMap<>();
        hds.put(decode(1049, 1055, 51), decode(1055, 1058, 1743));
        // This header and the next share the same one-char decoded value.
        hds.put(decode(1058, 1083, 8961), decode(1083, 1084, 4085));
        hds.put(decode(1084, 1087, 8558), decode(1083, 1084, 4085));
        hds.put(decode(1087, 1097, 9274), decode(1097, 1218, 4726));
        hds.put(decode(1218, 1224, 3953), decode(1224, 1298, 6636));
        hds.put(decode(1298, 1313, 4912), decode(1313, 1372, 1811));
        return hds;
    }

}
