/*
 * Scrapes a remote site through the host's HttpClient and HtmlParser and answers the crawler
 * host's content calls with JSON strings. Every URL, selector, attribute name, JSON key and regex
 * is rebuilt at run time by decode from slices of encodedStrings, each slice with its own XOR key.
 * init parses a JSON object that the detail comparator reads order values from. homeContent lists
 * categories and front-page items, categoryContent pages through one category, detailContent
 * builds one record with grouped play lists, playerContent resolves a play address through a
 * second request, and searchContent queries a JSON endpoint. Each of these five content methods
 * catches any exception, logs it through SpiderDebug and returns an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;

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
 * Extends the host's Spider base class, so the host calls init first and then the content methods.
 */
public class EEEDY extends Spider {

    /**
     * Holds every literal the class uses as XORed char codes packed end to end, and decode reads
     * one contiguous slice per literal. Changing any value or shifting the array alters every
     * literal whose slice covers it, so the offsets passed to decode must stay in step with this
     * layout.
     */
    private static short[] encodedStrings = {4612, 4701, 4676, 4687, 4703,
            4690, 4699, 4686, 4612, 4611, 4727, 4687, 4608, 4610, 4613, 4675,
            4703, 4678, 4679, 8823, 8750, 8759, 8764, 8764, 8765, 8748, 8761,
            8753, 8756, 8823, 8816, 8708, 8764, 8819, 8817, 8822, 8752, 8748,
            8757, 8756, 3050, 2995, 2986, 2977, 2997, 2985, 2980, 3004, 3050,
            3053, 2969, 2977, 3054, 3052, 3048, 3053, 2969, 2977, 3054, 3052,
            3048, 3053, 2969, 2977, 3054, 3052, 3051, 2989, 2993, 2984, 2985,
            5919, 5958, 5983, 5972, 5955, 5976, 5983, 5959, 5919, 5912, 5996,
            5987, 5915, 5913, 5918, 5976, 5956, 5981, 5980, 5270, 5311,
            -29904, -29904, -31884, -31907, -18723, -18746, -18751, -18741,
            -18745, -18740, -18739, -18710, -18735, -18724, -18739, -18725,
            -18808, -18751, -18725, -18798, -18808, 9346, 9354, 9371, 9351,
            9344, 9355, 7719, 7717, 7732, 3820, 3785, 3806, 3787, 3800, 3805,
            3804, 3732, 3824, 3799, 3786, 3804, 3802, 3788, 3787, 3804, 3732,
            3819, 3804, 3784, 3788, 3804, 3786, 3789, 3786, 9858, 8864, 8874,
            8880, 3803, 3837, 3819, 3836, 3747, 3791, 3817, 3819, 3808, 3834,
            8733, 8767, 8746, 8761, 8764, 8764, 8753, 8831, 8805, 8830, 8800,
            8816, 8824, 8733, 8753, 8755, 8761, 8766, 8740, 8767, 8739, 8760,
            8811, 8816, 8729, 8766, 8740, 8757, 8764, 8816, 8733, 8753, 8755,
            8816, 8735, 8707, 8816, 8712, 8816, 8801, 8800, 8719, 8801, 8805,
            8719, 8807, 8825, 8816, 8721, 8736, 8736, 8764, 8757, 8711, 8757,
            8754, 8731, 8761, 8740, 8831, 8805, 8803, 8807, 8830, 8803, 8806,
            8816, 8824, 8731, 8728, 8708, 8733, 8732, 8828, 8816, 8764, 8761,
            8763, 8757, 8816, 8727, 8757, 8755, 8763, 8767, 8825, 8816, 8723,
            8760, 8738, 8767, 8765, 8757, 8831, 8809, 8801, 8830, 8800, 8830,
            8804, 8804, 8807, 8802, 8830, 8801, 8801, 8804, 8816, 8707, 8753,
            8758, 8753, 8738, 8761, 8831, 8805, 8803, 8807, 8830, 8803, 8806,
            8281, 8315, 8315, 8317, 8296, 8300, 1221, 1236, 1225, 1221, 1182,
            1241, 1221, 1244, 1245, 1181, 1232, 1217, 1217, 1245, 1240, 1234,
            1232, 1221, 1240, 1246, 1247, 1182, 1225, 1241, 1221, 1244, 1245,
            1178, 1225, 1244, 1245, 1181, 1232, 1217, 1217, 1245, 1240, 1234,
            1232, 1221, 1240, 1246, 1247, 1182, 1225, 1244, 1245, 1162, 1216,
            1164, 1153, 1183, 1160, 1181, 1240, 1244, 1232, 1238, 1236, 1182,
            1222, 1236, 1235, 1217, 1181, 1179, 1182, 1179, 1162, 1216, 1164,
            1153, 1183, 1161, 2557, 2527, 2527, 2521, 2508, 2504, 2449, 2544,
            2525, 2514, 2523, 2505, 2525, 2523, 2521, 770, 784, 853, 827, 822,
            852, 770, 784, 835, 777, 837, 840, 854, 832, 852, 770, 784, 853,
            812, 815, 835, 777, 837, 840, 854, 847, 852, 770, 784, 853, 816,
            819, 835, 777, 837, 840, 854, 845, 852, 797, 790, 853, 813, 811,
            835, 777, 837, 840, 854, 843, 852, 797, 790, 835, 777, 837, 840,
            854, 842, 2885, 2841, 2829, 2835, 2829, 2892, 6987, 7731, 7727,
            7727, 7723, 7720, 7777, 7796, 7796, 7724, 7724, 7724, 7797, 7784,
            7742, 7743, 7714, 7797, 7736, 7732, 7734, 7796, 7725, 7732, 7743,
            7720, 7731, 7732, 7724, 7796, 1009, 951, 939, 946, 947, 3215,
            3222, 3284, 3210, 3227, 3229, 3219, 3220, 3227, 3214, 3219, 3221,
            3220, 3287, 3222, 3229, 3268, 3222, 3219, 3011, 3033, 3022, 3021,
            1895, 798, 787, 777, 795, 792, 790, 799, 798, 3212, 3212, 3212,
            28638, 25718, 24833, 20815, 25559, 25484, -29954, 30203, 32172,
            25827, 22425, 750, 759, 693, 759, 754, 744, 751, 694, 750, 757,
            744, 751, 738, 759, 766, 767, 677, 759, 754, 1001, 1012, 1001,
            1009, 1016, 7062, 7058, 7064, 2885, 2880, 2901, 2880, 2828, 2894,
            2899, 2888, 2886, 2888, 2895, 2880, 2893, 6788, 6796, 6863, 6797,
            6792, 6805, 6805, 6801, 6797, 6804, 6802, 7206, 7231, 7220, 7183,
            7225, 7220, 3780, 3805, 3798, 3821, 3804, 3795, 3807, 3799, 13027,
            13050, 13041, 13002, 13029, 13052, 13046, 634, 611, 616, 595, 638,
            617, 609, 621, 638, 615, 639, 14290, 14275, 14277, 14279, 3108,
            3125, 3123, 3121, 3127, 3131, 3105, 3130, 3104, 7647, 7642, 7646,
            7642, 7623, 8092, 8071, 8092, 8073, 8068, 4997, 4992, 5018, 5021,
            -5997, -3116, -2630, -3493, -3513, -3513, -3517, -3520, -3575,
            -3556, -3556, -3516, -3516, -3516, -3555, -3584, -3498, -3497,
            -3510, -3555, -3504, -3492, -3490, -3556, -3515, -3492, -3497,
            -3497, -3498, -3513, -3502, -3494, -3489, -3556, -6742, -6676,
            -6672, -6679, -6680, -1446, -1469, -1535, -1447, -1472, -1461,
            -1534, -1466, -1471, -1463, -1472, -1444, -1519, -1469, -1466,
            -14542, -14538, -14532, -14593, -14598, -14609, -14598, -14666,
            -14604, -14615, -14606, -14596, -14606, -14603, -14598, -14601,
            -15504, -15572, -15560, -15578, -15560, -15495, -1539, -1547,
            -1609, -1539, -1547, -1612, -1551, -1546, -1557, -1552, -1565,
            -1546, -1545, -1555, -1544, -1547, -1607, -1539, -1539, -15818,
            -15825, -15836, -15841, -15831, -15836, -338, -329, -324, -377,
            -330, -327, -331, -323, -980, -971, -962, -1019, -982, -973, -967,
            -15133, -15122, -15129, -15118, -15160, -15111, -15114, -15110,
            -15118, -6311, -6336, -6325, -6288, -6314, -6326, -6322, -6307,
            -2000, -2007, -2014, -2023, -2009, -1996, -2013, -2009, -648,
            -671, -662, -687, -644, -661, -669, -657, -644, -667, -643, -3273,
            -3282, -3291, -3298, -3296, -3294, -3275, -3282, -3277, -2027,
            -2036, -2041, -1988, -2041, -2038, -2031, -2042, -2048, -2025,
            -2036, -2031, -7468, -7475, -7482, -7427, -7487, -7475, -7476,
            -7466, -7481, -7476, -7466, -6447, -6456, -6521, -6462, -6462,
            -6519, -6448, -6459, -6458, -15616, -15611, -2466, -2489, -2555,
            -2469, -2489, -2486, -2478, -2554, -2489, -2494, -2472, -2465,
            -2549, -2539, -2549, -2489, -2494, -2549, -2539, -2549, -2486,
            -348, -322, -343, -342, -3593, -14785, -4672, -4647, -4654, -4631,
            -4666, -4646, -4649, -4657, -4631, -4656, -4668, -4647, -4645,
            -111, -120, -125, -72, -105, -117, -122, -98, -72, -110, -107,
            -117, -6204, -6207, -6181, -6180, 31816, 31764, 31744, 31774,
            31744, 31809, 26008, 25988, 25988, 25984, 25987, 26058, 26079,
            26079, 25991, 25991, 25991, 26078, 26051, 26005, 26004, 25993,
            26078, 26003, 26015, 26013, 28001, 28024, 27962, 28026, 28021,
            28002, 28022, 28021, 28006, 27961, 28024, 28017, 28018, 28000,
            27946, 28024, 28029, 27956, 28021, 30649, 30627, 30644, 30647,
            7493, 14081, 4294, 15663, -6955, 8539, 6885, 703, 7807, 2106,
            16312, 9352, 6687, 13469, 2334, 13349, -14173, 28411, 28406, 28415,
            28394, 28368, 28390, 28395, 18470, 18475, 18466, 18487, 18445,
            18492, 18483, 18495, 18487, 28634, 28629, 28624, 28616, 28633,
            28622, 28623, 24913, 24926, 24915, 24897, 24897, 25591, 25582,
            25516, 25582, 25579, 25585, 25590, 25519, 25591, 25580, 25585,
            25590, 25595, 25582, 25575, 25574, 25519, 25579, 25580, 25574,
            25575, 25594, 28187, 28190, 32738, 32767, 32738, 32762, 32755,
            24614, 24610, 24616, 20148, 20149, 20132, 25671, 25679, 25612,
            25678, 25675, 25686, 25686, 25682, 25678, 25687, 25681, 19340,
            19349, 19358, 19365, 19347, 19358, 20198, 20223, 20212, 20175,
            20222, 20209, 20221, 20213, 30825, 30832, 30843, 30784, 30831,
            30838, 30844, 25139, 25130, 25121, 25114, 25143, 25120, 25128,
            25124, 25143, 25134, 25142, 32367, 32362, 32368, 32375, 25192,
            25137, 25124, 25131, 25130, 25187, 25202, 25213, 25137, 25129,
            25192, 25137, 25184, 25211, 25137, 25129, 25137, 25139, -1333,
            -8030, -3572, 1726, 25137, 25151, 25137, 25187, 25190, 25137,
            25129, 25137, 25211, 25191, 25191, 25187, 25184, 25129, 25148,
            25148, 25207, 25187, 25149, 25209, 25210, 25206, 25195, 25210,
            25149, 25188, 25212, 25185, 25208, 25148, 25209, 25184, 25212,
            25213, 25213, 25212, 25149, 25187, 25211, 25187, 25132, 25190,
            25185, 25215, 25134, 25137, 25151, 25137, 25184, 25213, 25137,
            25129, 25122, 25151, 25137, 25212, 25185, 25137, 25129, 25130,
            25130, 25130, 25198, 25198, 25372, 25371, 25349, 32754, 32750,
            32750, 32746, 32745, 32672, 32693, 32693, 32749, 32749, 32749,
            32692, 32681, 32767, 32766, 32739, 32692, 32761, 32757, 32759,
            32693, 32748, 32757, 32766, 32746, 32758, 32763, 32739, 32693,
            31284, 31346, 31342, 31351, 31350, 25779, 25763, 25778, 25769,
            25776, 25780, 32244, 32227, 32240, 32162, 32242, 32238, 32227,
            32251, 32231, 32240, 32221, 31870, 31842, 31842, 31846, 31845,
            31788, 31801, 31801, 31858, 31846, 31800, 31868, 31871, 31859,
            31854, 31871, 31800, 31841, 31865, 31844, 31869, 31801, 31868,
            31845, 31865, 31864, 31864, 31865, 31800, 31846, 31870, 31846,
            31785, 31843, 31844, 31866, 31787, 31335, 31350, 31333, 31332,
            31346, 16931, 16959, 16946, 16938, 16902, 16929, 16959, 10724,
            10744, 10744, 10748, 10751, 10678, 10659, 10659, 10747, 10747,
            10747, 10658, 10687, 10729, 10728, 10741, 10658, 10735, 10723,
            10721, 10659, 10725, 10722, 10728, 10729, 10740, 10658, 10748,
            10724, 10748, 10659, 10733, 10726, 10733, 10740, 10659, 10751,
            10745, 10731, 10731, 10729, 10751, 10744, 10675, 10721, 10725,
            10728, 10673, 10685, 10666, 10747, 10728, 10673, 6417, 6491, 6494,
            6490, 6494, 6467, 6410, 6406, 6407, 6417, 6467, 6494, 6490, 6482,
            6468, 6467, 6486, 6490, 6471, 6410, 12508, 12487, 12508, 12489,
            12484, 9154, 9159, 9181, 9178, 6339, 6350, 11210, 11205, 11209,
            11201, 10266, 10243, 10249, 8559, 8566, 8573, 8518, 8560, 8573,
            11714, 11739, 11728, 11755, 11738, 11733, 11737, 11729, 9433, 9408,
            9419, 9456, 9439, 9414, 9420, 15892, 15885, 15878, 15933, 15888,
            15879, 15887, 15875, 15888, 15881, 15889};

    /**
     * The second parameter is an exclusive end index, not a length, so decode(90, 92, k) yields
     * two chars, taken from positions 90 and 91. Each char is the stored short XORed with num and
     * cast to char, so the same key must be used as when the slice was encoded.
     */
    private static String decode(int offset, int length, int num) {
        // An end smaller than offset gives a negative size and throws NegativeArraySizeException;
        // equal values give an empty string.
        char[] data = new char[length - offset];
        for (int i = 0 ; i < length - offset ; ++i) {
            data[i] = (char) ((num ^ encodedStrings[offset+i]));
        }
        return new String(data);
    }


    /**
     * Parsed in init, and read only by the comparator inside detailContent, which looks up a
     * nested object per key and an integer in it.
     */
    private JSONObject categoryMeta;
    /**
     * Set in init and added to the homeContent result only when filter is true.
     */
    private JSONObject headers;

    /**
     * Only pageNumberPattern is built here; the other three patterns come from field initializers,
     * which Java runs before this constructor body.
     */
    public EEEDY() {
        this.pageNumberPattern = Pattern.compile(decode(71, 90, 5936));
    }

    /**
     * Applied in homeContent to an attribute of each kept category link, and its first group
     * becomes the category id.
     */
    private Pattern titlePattern = Pattern.compile(decode(0,19,4651));
    /**
     * Applied to the item link in homeContent and categoryContent, and its first group becomes the
     * item id; items whose link does not match are dropped.
     */
    private Pattern linkPattern = Pattern.compile(decode(19,40,8792));
    /**
     * Used in detailContent on each play button attribute, and must expose at least three groups,
     * since groups 1 to 3 are joined into the episode value.
     */
    private Pattern itemPattern = Pattern.compile(decode(40,71,3013));
    /**
     * Matches a pager link in categoryContent, and its first group is split on the same separator
     * used to build category URLs, so field 8 holds the page number.
     */
    private Pattern pageNumberPattern;

    /**
     * Reads a string made of units, each a two-character marker followed by hex digits up to the
     * next marker, and turns each unit into one char. The loop starts at position 0 and always
     * skips two chars after the current position, so the input must begin with a marker. A unit
     * with no hex digits makes parseInt throw NumberFormatException.
     */
    public static String decodeUnicode(String unicodeStr) {
        StringBuffer sb = new StringBuffer();
        int pos = 0;
        int i;

        // indexOf returns -1 once no further marker exists, which ends the loop after the last
        // unit is appended.
        while (pos > -1) {
            i = unicodeStr.indexOf(decode(90,92,5322), pos + 2);
            String strTemp;
            // The last unit runs to the end of the string, and earlier units stop at the next
            // marker.
            if (i == -1) {
                strTemp = unicodeStr.substring(pos + 2, unicodeStr.length());
            } else {
                strTemp = unicodeStr.substring(pos + 2, i);
            }

            // Parses the digits as base 16, so a unit with hex digits 41 becomes the char with
            // code 65.
            sb.append((new Character((char)Integer.parseInt(strTemp, 16))).toString());

            pos = i;
        }

        return sb.toString();
    }

    /**
     * Builds the reverse form of decodeUnicode, writing each char as a two-character marker and
     * its hex code. Codes of one or two hex digits get a two-character pad, so code 65 gives 41,
     * which becomes four characters after padding, while codes with three or more digits are left
     * as they are.
     */
    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";

        for(int byteIndex = 0; byteIndex < utfBytes.length; ++byteIndex) {
            String hexB = Integer.toHexString(utfBytes[byteIndex]);
            if (hexB.length() <= 2) {
                hexB = decode(92, 94, -29952) + hexB;
            }

            // Builds the result with repeated String concatenation, so the cost grows
            // quadratically with input length.
            unicodeBytes = unicodeBytes + decode(94, 96, -31960) + hexB;
        }

        // Also prints the result, behind a decoded label, to standard output.
        System.out.println(decode(96, 113, -18776) + unicodeBytes);
        return unicodeBytes;
    }

    /**
     * Returns a new map on each call with six fixed request headers, two of which share the same
     * decoded value. Every fetch in the class passes its result to HttpClient.fetch.
     */
    protected HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> map = new HashMap();
        map.put(decode(113,119,9455), decode(119,122,7776));
        map.put(decode(122,147,3769), decode(147,148,9907));
        map.put(decode(148,151,8932), decode(147,148,9907));
        map.put(decode(151,161,3726), decode(161,282,8784));
        map.put(decode(282,288,8216), decode(288,362,1201));
        map.put(decode(362,377,2492), decode(377,436,888));
        return map;
    }

    /**
     * Builds a category URL from twelve separator-joined fields, fetches and parses it, works out
     * the current page and page count from the pager, and collects the items on the page. Returns
     * JSON with page, page count, a fixed page size of 24, a total and the item list, or an empty
     * string on any failure.
     */
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String linkSelector = decode(436,442,2861);
        String divString = decode(442,443,7014);
        try {
            // Twelve positional fields; slot 0 holds the category id and slot 8 the page, and the
            // pager parsing below reads the page back from the same slot 8.
            String[] categories = new String[]{"", "", "", "","", "", "", "","", "", "", ""};
            categories[0] = tid;
            categories[8] = pg;

            // Each extend key must parse as an integer from 0 to 11, otherwise parseInt or the
            // array index throws and the whole call returns an empty string. A key of 0 or 8
            // overwrites the id or page. Values are URL-encoded with the one-argument
            // URLEncoder.encode, which uses the platform default charset.
            if (extend != null && extend.size() > 0) {
                for(String key : extend.keySet()) {
                    String value = (String)extend.get(key);
                    int pos = Integer.parseInt(key);
                    categories[pos] = URLEncoder.encode(value);
                }
            }

            // TextUtils.join puts the separator between the twelve fields, so empty slots still
            // keep their positions in the path.
            String url = decode(443,472,7771) + TextUtils.join(divString, categories) + decode(472,477,991);
            String html = HttpClient.fetch(url, buildHeaders(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            ArrayList<HtmlElement> list = doc.select(decode(477,496,3322));
            int total = 0;
            int curPage = -1;
            // With no pager entries, both page and page count take the requested page, so pg "3"
            // gives page 3 and count 3, and the total below becomes 72.
            if(list.size() ==0){
                curPage = total = Integer.parseInt(pg);
            }
            else {

                for (int i = 0; i < list.size(); i++) {
                    HtmlElement li = list.get(i);
                    HtmlElement pageNod = li.selectFirst(decode(500, 501, 1798));
                    if (pageNod != null) {
                        String pgName = pageNod.text();
                        // Only the first entry carrying the decoded class sets curPage, because
                        // curPage is no longer -1 afterwards. A link that fails the pattern sets
                        // it to 0.
                        if (curPage == -1 && li.hasClass(decode(501, 509, 890))) {
                            Matcher mx = this.pageNumberPattern.matcher(pageNod.attr(decode(496, 500, 2987)));
                            // Splits group 1 on the URL field separator and takes index 8,
                            // matching the slot where the page was placed when building the URL.
                            // Fewer than nine fields throw and end the call with an empty string.
                            curPage = mx.find() ? Integer.parseInt(mx.group(1).split(divString)[8]) : 0;
                        }

                        // The first entry whose text contains the decoded marker gives the page
                        // count, and the loop stops there. If no entry matches, total stays 0 and
                        // curPage may stay -1.
                        if (pgName.contains(decode(509, 512, 3234))) {
                            Matcher mx = this.pageNumberPattern.matcher(pageNod.attr(decode(496, 500, 2987)));
                            total = mx.find() ? Integer.parseInt(mx.group(1).split(divString)[8]) : 0;
                            break;
                        }
                    }
                }
            }

            JSONArray jsonVideos = new JSONArray();
            // When the page contains the decoded marker text, no items are read and the list stays
            // empty.
            if (!html.contains(decode(512,523,895))) {
                ArrayList<HtmlElement> videos = doc.select(decode(523,542,667));

                for(int j = 0; j < videos.size(); ++j) {
                    HtmlElement vod = videos.get(j);
                    String name = vod.select(linkSelector).attr(decode(542,547,925));
                    // selectFirst can return null; an item without the image element then throws,
                    // and the whole call returns an empty string.
                    HtmlElement n = (HtmlElement) vod.selectFirst(decode(547,550,7167));
                    String pic = n.attr(decode(550,563,2849));
                    String mark =  vod.select(decode(563,574,6881)).text();

                    Matcher mx = this.linkPattern.matcher(vod.select(linkSelector).attr(decode(496,500,2987)));
                    if(mx.find()){
                        String vodId = mx.group(1);

                        JSONObject vodMap = new JSONObject();
                        vodMap.put(decode(574,580,7248), vodId);
                        vodMap.put(decode(580,588,3762), name);
                        vodMap.put(decode(588,595,12949), pic);
                        vodMap.put(decode(595,606,524), mark);
                        jsonVideos.put(vodMap);
                    }

                }
            }

            result.put(decode(606,610,14242), curPage);
            result.put(decode(610,619,3156), total);
            // Page size is fixed at 24 whatever the number of items parsed.
            result.put(decode(619,624,7603), 24);
            // With a page count of 0 or 1 the total is the number of items actually parsed; with 5
            // pages it is 24 times 5, or 120.
            result.put(decode(624,629,8168), total <= 1?jsonVideos.length():24*total);
            result.put(decode(629,633,5097), jsonVideos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }


    /**
     * Fetches the detail page for the first id only, reads header and info nodes by fixed
     * positions, and builds one record with director and actor lists, info fields and grouped play
     * lists. Any missing node index throws and the method returns an empty string.
     */
    public String detailContent(List<String> ids) {

        String responeSplit = decode(633,634,-5954);
        String urlSplit = decode(634,635,-3080);
        String innerSelector = decode(635,636,-2597);
        try {
            // Only ids.get(0) is used, and an empty list throws IndexOutOfBoundsException, which
            // is caught like any other failure.
            String url = decode(636,667,-3533) + ids.get(0) + decode(667,672,-6780);
            String html = HttpClient.fetch(url,buildHeaders(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONObject vodAtt  = new JSONObject();

            // At least two header elements are required: index 0 gives the title attribute and
            // index 1 the year text.
            ArrayList<HtmlElement> header = doc.select(decode(672,687,-1489));
            String title = header.get(0).select(decode(687,690,-14501)).attr(decode(690,703,-14693));
            String year = header.get(1).select(decode(703,709,-15592)).text();

            // At least six info nodes are required, since indexes 0 to 5 are read below.
            ArrayList<HtmlElement> infoNodes = doc.select(decode(709,728,-1639));
            String area = infoNodes.get(1).select(innerSelector).text();
            String type = infoNodes.get(3).text();
            String updateTime = infoNodes.get(4).text();
            String pic = infoNodes.get(4).text();
            String pageurl = "";
            String playurl = "";

            List<String> sortedUrl =  new ArrayList();
            String director2 = "";
            // Re-runs the same select on every pass and for the size check, so the names are
            // collected in document order from node 0.
            for(int l=0;l<infoNodes.get(0).select(innerSelector).size();l++){
                sortedUrl.add(infoNodes.get(0).select(innerSelector).get(l).text());
            }
            // Names are joined with urlSplit between them and nothing at the ends, so a node with
            // no matches gives an empty string.
            director2 = TextUtils.join(urlSplit, sortedUrl);

            List<String> sortedUrl2 =  new ArrayList();
            String actor2 = "";
            for(int l=0;l<infoNodes.get(2).select(innerSelector).size();l++){
                sortedUrl2.add(infoNodes.get(2).select(innerSelector).get(l).text());
            }
            actor2 = TextUtils.join(urlSplit, sortedUrl2);
            String mark = infoNodes.get(5).text();

            vodAtt.put(decode(728,734,-15808), ids.get(0));
            vodAtt.put(decode(734,742,-296), year);
            vodAtt.put(decode(742,749,-934), title);
            vodAtt.put(decode(749,758,-15209), area);
            vodAtt.put(decode(758,766,-6353), pic);
            vodAtt.put(decode(766,774,-1978), type);
            vodAtt.put(decode(774,785,-754), updateTime);
            vodAtt.put(decode(785,794,-3263), director2);
            vodAtt.put(decode(794,806,-1949), actor2);
            vodAtt.put(decode(806,817,-7518), mark);

            // Comparator ordering play sources by their configured order; the map is not used
            new TreeMap<>(new Comparator<String>() {
                // Same scheme as decode, applied to a private two-element table.
                private final short[] encodedKey = {11149, 11152};

                private String decodeKey(int offset, int end, int num) {
                    char[] data = new char[end - offset];
                    for (int i = 0; i < end - offset; ++i) {
                        data[i] = (char) (num ^ encodedKey[offset + i]);
                    }
                    return new String(data);
                }

                // Orders two keys by the integer read from each key's object in categoryMeta.
                // Equal orders and failed lookups both give 1, so this comparator never returns 0.
                @Override
                public int compare(String key1, String key2) {
                    int order1,order2;
                    String order = decodeKey(0,2,11234);

                    try {
                        order1 = categoryMeta.getJSONObject(key1).getInt(order);
                        order2 = categoryMeta.getJSONObject(key2).getInt(order);
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        return 1;
                    }

                    if (order1 == order2) return 1;
                    return ((order1 - order2) > 0) ? 1 : -1;
                }
            });

            // Selects the play boxes as the children matched by a second selector inside the
            // matches of the first.
            ArrayList<HtmlElement> playList = doc.select(decode(817,826,-6492)).select(decode(826,828,-15508));
            // Each box that yields an episode adds its name and its list, in page order.
            List<String> playFroms = new ArrayList<>();
            List<String> playUrls = new ArrayList<>();
            for(int j=0;j<playList.size();j++){
                HtmlElement playBox =  playList.get(j);
                // The box name is the trimmed text of its first inner element; a box without one
                // throws and ends the whole call.
                pageurl = playBox.selectFirst(innerSelector).text().trim();

                ArrayList<HtmlElement> playBtns = playBox.select(decode(828,849,-2517));
                List<String> sourceBuilder = new ArrayList<>();
                for (int btnIndex = 0; btnIndex < playBtns.size(); btnIndex++) {
                    HtmlElement btn = playBtns.get(btnIndex);
                    // Buttons whose attribute does not match itemPattern are skipped.
                    Matcher m = itemPattern.matcher(((HtmlElement) btn).attr(decode(849,853,-308)));
                    if (!m.find()) continue;
                    // Joins the three captured groups with responeSplit, and the button text is
                    // put in front of them after a decoded separator.
                    String temp = m.group(1) + responeSplit + m.group(2) + responeSplit + m.group(3);
                    sourceBuilder.add(btn.text() + decode(853,854,-3629) + temp);
                }

                // A box whose buttons all fail to match is left out.
                if (sourceBuilder.size() > 0){
                    // playFroms and playUrls grow together, so the name at position n always
                    // describes the list at position n.
                    playFroms.add(pageurl);
                    playUrls.add(TextUtils.join(decode(854,855,-14820), sourceBuilder));
                }
            }
            // Both joined strings use $$$ between boxes, so their segments line up by position.
            pageurl = TextUtils.join("$$$", playFroms);
            playurl = TextUtils.join("$$$", playUrls);
            vodAtt.put(decode(855,868,-4682), pageurl);
            vodAtt.put(decode(868,880,-25), playurl);

            JSONArray jsonVideos = new JSONArray();
            jsonVideos.put(vodAtt);
            result.put(decode(880,884,-6232), jsonVideos);
            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Fetches the site's front page, keeps category links whose text equals one of eight decoded
     * names, and reads items from the fourth matching block. If reading the items fails, the error
     * is logged and the categories are still returned.
     */
    public String homeContent(boolean filter) {
        String linkSelector = decode(884,890,31776);
        String siteUrl = decode(890,910,26096);
        try {
            String html = HttpClient.fetch(siteUrl, buildHeaders(siteUrl));
            HtmlElement doc = HtmlParser.parse(html);
            ArrayList<HtmlElement> slidesItems = doc.select(decode(910,929,27924));

            JSONArray classes = new JSONArray();
            for(HtmlElement slide : slidesItems) {
                String vodName = slide.text();
                // The match is exact and case sensitive, so text with extra spaces or different
                // wording is not kept.
                boolean cl = vodName.equals(decode(933,935,26736)) || vodName.equals(decode(935,937,28488)) || vodName.equals(decode(937,939,29500))
                        || vodName.equals(decode(939,942,19480)) || vodName.equals(decode(942,944,28127)) || vodName.equals(decode(944,946,18552))
                        || vodName.equals(decode(946,948,26165)) || vodName.equals(decode(948,950,19161));
                if (cl) {
                    Matcher mx = this.titlePattern.matcher(((HtmlElement)slide).attr(decode(929,933,30673)));
                    // A kept link whose attribute does not match titlePattern is skipped without
                    // error.
                    if (mx.find()) {
                        String _id = mx.group(1).trim();
                        JSONObject classItem = new JSONObject();
                        classItem.put(decode(950,957,28303), _id);
                        classItem.put(decode(957,966,18514), vodName);
                        classes.put(classItem);
                    }
                }
            }

            JSONObject result = new JSONObject();
            // headers is added only when the caller asks for filters, and it is whatever init left
            // in the field.
            if (filter) {
                result.put(decode(966,973,28604), headers);
            }

            result.put(decode(973,978,24882), classes);
            // A separate try keeps the category list when the item block is missing. get(3) needs
            // at least four matches of the outer selector.
            try {
                ArrayList<HtmlElement> videos = ((HtmlElement) doc.select(decode(978,1000,25474)).get(3)).select(decode(1000,1002,28279));

                JSONArray jsonVideos = new JSONArray();
                for(int j = 0; j < videos.size(); ++j) {
                    HtmlElement vod = videos.get(j);
                    String name = vod.select(linkSelector).attr(decode(1002,1007,32662));
                    // A missing image element makes selectFirst return null, so the next line
                    // throws and the inner catch drops the whole item list.
                    HtmlElement n = (HtmlElement) vod.selectFirst(decode(1007,1010,24655));
                    String pic = n.attr(decode(1010,1013,20167));
                    String mark =  vod.select(decode(1013,1024,25634)).text();
                    Matcher m = this.linkPattern.matcher(vod.select(linkSelector).attr(decode(929,933,30673)));
                    if(m.find()){
                        String vodId = m.group(1);

                        JSONObject vodMap = new JSONObject();
                        vodMap.put(decode(1024,1030,19450), vodId);
                        vodMap.put(decode(1030,1038,20112), name);
                        vodMap.put(decode(1038,1045,30751), pic);
                        vodMap.put(decode(1045,1056,25157), mark);
                        jsonVideos.put(vodMap);
                    }

                }
                result.put(decode(1056,1060,32259), jsonVideos);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Calls the base init first, then parses the comparator's metadata before assigning headers. A
     * JSONException is only logged, leaving any field not yet assigned as null.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        try {
            String json = decode(1060,1146,25107);
            categoryMeta = new JSONObject(json);
            headers = new JSONObject("");
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Fetches the play page for id, finds scripts that start with a decoded prefix, parses the
     * JSON object embedded in each, and sends one of its values to a second endpoint. The resolved
     * address is returned with two fixed fields; with no matching script the result is an empty
     * JSON object.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String url;
        String playUrl = decode(1146,1149,25449);
        try {
            url = decode(1149,1178,32666) + id + decode(1178,1183,31258);
            HtmlElement doc = HtmlParser.parse(HttpClient.fetch(url, buildHeaders(url)));
            ArrayList<HtmlElement> scripts = doc.select(decode(1183,1189,25792));
            JSONObject result = new JSONObject();
            for(int i = 0; i < scripts.size(); ++i) {
                String text = scripts.get(i).html().trim();
                if (text.startsWith(decode(1189,1200,32130))) {
                    // Takes everything from the first opening brace to the last closing brace, so
                    // the script may wrap the object in code on either side.
                    JSONObject json = new JSONObject(text.substring(text.indexOf('{'), 1 + text.lastIndexOf('}')));
                    String parseurl = decode(1200,1237,31766) + json.getString(playUrl);
                    System.out.println(parseurl);
                    // The second response is parsed as JSON and read under the same key used to
                    // read the first value.
                    String realurl = new JSONObject(HttpClient.fetch(parseurl,buildHeaders(url))).getString(playUrl);
                    // When several scripts match, each pass overwrites the same three keys, so the
                    // last match wins.
                    result.put(decode(1237,1242,31255), 0);
                    result.put(decode(1242,1249,16979), "");
                    result.put(playUrl, realurl);
                }
            }
            return result.toString();
        }
        catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Quick searches return an empty string at once. Full searches query the JSON endpoint and
     * turn each hit into an entry with an empty mark field.
     */
    public String searchContent(String key, boolean quick) {
        try {
            if (quick) {
                return "";
            } else {
                long ts = System.currentTimeMillis();
                // The current time in milliseconds is appended as the last query value, so each
                // request URL differs.
                String url = decode(1249, 1302, 10636) + URLEncoder.encode(key) + decode(1302, 1322, 6455) + ts;
                String json = HttpClient.fetch(url, buildHeaders(url));
                JSONObject vod = new JSONObject(json);
                JSONObject result = new JSONObject();
                JSONArray jsonVideos = new JSONArray();
                int total = vod.getInt(decode(1322, 1327, 12456));
                // A total of zero or less skips parsing and returns an empty list under the same
                // key.
                if (total > 0) {
                    // The list is fetched with getString and parsed again as a JSONArray.
                    JSONArray videos = new JSONArray(vod.getString(decode(1327, 1331, 9134)));
                    for (int j = 0; j < videos.length(); ++j) {
                        JSONObject video = videos.getJSONObject(j);
                        String name = video.getString(decode(1331, 1333, 6314));
                        String pic = video.getString(decode(1333, 1337, 11172));
                        String vodId = video.getString(decode(1337, 1340, 10346));

                        JSONObject vodMap = new JSONObject();
                        vodMap.put(decode(1340, 1346, 8473), name);
                        vodMap.put(decode(1346, 1354, 11700), pic);
                        vodMap.put(decode(1354, 1361, 9391), vodId);
                        vodMap.put(decode(1361, 1372, 15970), "");
                        jsonVideos.put(vodMap);
                    }
                }

                // The output list is stored under the same decoded key that the input list was
                // read from.
                result.put(decode(1327, 1331, 9134), jsonVideos);
                return result.toString();
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
