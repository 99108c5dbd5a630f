/*
 * Scrapes a video site's HTML pages into the JSON strings returned by the Spider methods: home
 * categories with a recommended list, paged category listings, a detail page with its play
 * sources, search results and a resolved play address. init must run first, because it fetches a
 * remote JSON configuration and stores the categoryMap and orderMap objects that homeContent,
 * detailContent and playerContent read. Each fetch goes through HttpClient.get with the headers
 * from buildHeaders, and the page is then parsed with HtmlParser.parse. Items are pulled out with
 * selector strings and the precompiled patterns. Every literal string is built at run time by
 * decode from the shared table, and each public content method logs any exception through
 * SpiderDebug and returns an empty string.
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
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the configuration from init and four compiled patterns; the public methods share no other
 * state and can run in any order once init has filled categoryMap.
 */
public class Zxzj extends Spider {

    // XOR-encoded string table, read through decode()
    private static short[] encoded = {9998, 10061, 10056, 10066, 10069, 9998, 9993, 10109, 10053, 9994, 9992, 9999, 10057,
            10069, 10060, 10061, 7531, 7456, 7457, 7472, 7461, 7469, 7464, 7531, 7532, 7448, 7456, 7535, 7533, 7530,
            7468, 7472, 7465, 7464, 7563, 7634, 7629, 7616, 7617, 7627, 7563, 7564, 7672, 7616, 7567, 7565, 7561, 7564,
            7672, 7616, 7567, 7565, 7561, 7564, 7672, 7616, 7567, 7565, 7562, 7628, 7632, 7625, 7624, 2433, 2520, 2497,
            2506, 2525, 2502, 2497, 2521, 2433, 2438, 2546, 2557, 2437, 2439, 2432, 2502, 2522, 2499, 2498, 5651, 5659,
            5642, 5654, 5649, 5658, 11309, 11311, 11326, 3354, 3391, 3368, 3389, 3374, 3371, 3370, 3426, 3334, 3361,
            3388, 3370, 3372, 3386, 3389, 3370, 3426, 3357, 3370, 3390, 3386, 3370, 3388, 3387, 3388, 2507, 2180, 2190,
            2196, 4278, 4240, 4230, 4241, 4302, 4258, 4228, 4230, 4237, 4247, 3348, 3382, 3363, 3376, 3381, 3381, 3384,
            3446, 3436, 3447, 3433, 3449, 3441, 3348, 3384, 3386, 3376, 3383, 3373, 3382, 3370, 3377, 3426, 3449, 3344,
            3383, 3373, 3388, 3381, 3449, 3348, 3384, 3386, 3449, 3350, 3338, 3449, 3329, 3449, 3432, 3433, 3334, 3432,
            3436, 3334, 3438, 3440, 3449, 3352, 3369, 3369, 3381, 3388, 3342, 3388, 3387, 3346, 3376, 3373, 3446, 3436,
            3434, 3438, 3447, 3434, 3439, 3449, 3441, 3346, 3345, 3341, 3348, 3349, 3445, 3449, 3381, 3376, 3378, 3388,
            3449, 3358, 3388, 3386, 3378, 3382, 3440, 3449, 3354, 3377, 3371, 3382, 3380, 3388, 3446, 3424, 3432, 3447,
            3433, 3447, 3437, 3437, 3438, 3435, 3447, 3432, 3432, 3437, 3449, 3338, 3384, 3391, 3384, 3371, 3376, 3446,
            3436, 3434, 3438, 3447, 3434, 3439, 6402, 6432, 6432, 6438, 6451, 6455, 6810, 6795, 6806, 6810, 6849, 6790,
            6810, 6787, 6786, 6850, 6799, 6814, 6814, 6786, 6791, 6797, 6799, 6810, 6791, 6785, 6784, 6849, 6806, 6790,
            6810, 6787, 6786, 6853, 6806, 6787, 6786, 6850, 6799, 6814, 6814, 6786, 6791, 6797, 6799, 6810, 6791, 6785,
            6784, 6849, 6806, 6787, 6786, 6869, 6815, 6867, 6878, 6848, 6871, 6850, 6791, 6787, 6799, 6793, 6795, 6849,
            6809, 6795, 6796, 6814, 6850, 6852, 6849, 6852, 6869, 6815, 6867, 6878, 6848, 6870, 3515, 3481, 3481, 3487,
            3466, 3470, 3543, 3510, 3483, 3476, 3485, 3471, 3483, 3485, 3487, 11692, 11710, 11771, 11669, 11672, 11770,
            11692, 11710, 11757, 11687, 11755, 11750, 11768, 11758, 11770, 11692, 11710, 11771, 11650, 11649, 11757,
            11687, 11755, 11750, 11768, 11745, 11770, 11692, 11710, 11771, 11678, 11677, 11757, 11687, 11755, 11750,
            11768, 11747, 11770, 11699, 11704, 11771, 11651, 11653, 11757, 11687, 11755, 11750, 11768, 11749, 11770,
            11699, 11704, 11757, 11687, 11755, 11750, 11768, 11748, 4701, 7433, 7445, 7445, 7441, 7442, 7515, 7502,
            7502, 7451, 7449, 7451, 7435, 7503, 7447, 7432, 7441, 7502, 7447, 7438, 7429, 7442, 7433, 7438, 7446, 7502,
            13609, 13679, 13683, 13674, 13675, 501, 492, 430, 499, 500, 501, 489, 429, 496, 481, 487, 485, 479, 479,
            489, 500, 485, 493, 416, 492, 489, 14184, 14194, 14181, 14182, 4506, 30820, 29644, 30395, 18165, 29805,
            29750, -25276, 25153, 27158, 29529, 16419, 968, 965, 986, 898, 991, 984, 985, 965, 897, 986, 963, 968, 960,
            965, 991, 984, 1011, 1011, 974, 963, 980, 5111, 5098, 5111, 5103, 5094, 4782, 4779, 4798, 4779, 4839, 4773,
            4792, 4771, 4781, 4771, 4772, 4779, 4774, 2080, 2145, 2159, 2097, 2088, 2082, 2156, 2101, 2084, 2105, 2101,
            6155, 6162, 6169, 6178, 6164, 6169, 7000, 6977, 6986, 7025, 6976, 6991, 6979, 6987, 13848, 13825, 13834,
            13873, 13854, 13831, 13837, 14171, 14146, 14153, 14194, 14175, 14152, 14144, 14156, 14175, 14150, 14174,
            3161, 3144, 3150, 3148, 3479, 3462, 3456, 3458, 3460, 3464, 3474, 3465, 3475, 4224, 4229, 4225, 4229, 4248,
            13946, 13921, 13946, 13935, 13922, 4147, 4150, 4140, 4139, 13492, 13494, 13473, 13500, 13475, 13488, 17299,
            -30760, -5811, -3667, -3667, -3667, -2745, -2725, -2725, -2721, -2724, -2795, -2816, -2816, -2731, -2729,
            -2731, -2747, -2815, -2727, -2746, -2721, -2816, -2741, -2742, -2725, -2738, -2746, -2749, -2816, -16174,
            -16236, -16248, -16239, -16240, -7314, -7325, -7300, -7388, -7303, -7298, -7297, -7325, -7385, -7319, -7323,
            -7324, -7298, -7313, -7324, -7298, -7339, -7339, -7298, -7326, -7297, -7321, -7320, -7382, -7317, -7382,
            -7325, -7321, -7315, -1244, -1247, -1228, -1247, -1171, -1233, -1230, -1239, -1241, -1239, -1234, -1247,
            -1236, -5525, -5530, -5511, -5599, -5508, -5509, -5510, -5530, -5598, -5524, -5536, -5535, -5509, -5526,
            -5535, -5509, -5552, -5552, -5525, -5526, -5509, -5522, -5530, -5533, -5585, -5529, -5570, -2175, -2081,
            -2155, -2160, -2171, -2160, -31275, -20955, 1716, -1658, -1550, -1539, -1659, -1657, -23701, -22687, 2881,
            -2957, -3065, -3064, -2960, -2958, -19075, -23052, 5139, -5343, -5291, -5286, -5342, -5344, -30494, -29786,
            4364, -4546, -4534, -4539, -4547, -4545, -17225, -25192, 3478, -3420, -3376, -3361, -3417, -3419, -23594,
            -26818, 1840, -2046, -1930, -1927, -2047, -2045, -747, -746, -761, -760, -696, -766, -765, -750, -761, -753,
            -758, -693, -763, -759, -760, -750, -765, -760, -750, -3530, -3537, -3548, -3553, -3543, -3548, -5923,
            -5948, -5937, -5900, -5947, -5942, -5946, -5938, -3658, -3665, -3676, -3681, -3664, -3671, -3677, -5569,
            -5582, -5573, -5586, -5612, -5595, -5590, -5594, -5586, -7608, -7599, -7590, -7583, -7609, -7589, -7585,
            -7604, -15246, -15253, -15264, -15269, -15259, -15242, -15263, -15259, -2393, -2370, -2379, -2418, -2397,
            -2380, -2372, -2384, -2397, -2374, -2398, -14875, -14852, -14857, -14900, -14862, -14864, -14873, -14852,
            -14879, -6365, -6342, -6351, -6390, -6351, -6340, -6361, -6352, -6346, -6367, -6342, -6361, -6328, -6319,
            -6310, -6303, -6307, -6319, -6320, -6326, -6309, -6320, -6326, -2381, -2370, -2399, -2311, -2396, -2397,
            -2398, -2370, -2310, -2399, -2376, -2381, -2373, -2370, -2396, -2397, -2424, -2424, -2369, -2382, -2378,
            -2381, -2313, -2369, -2332, -538, -513, -579, -544, -537, -538, -518, -578, -528, -516, -515, -537, -522,
            -515, -537, -564, -564, -541, -513, -526, -534, -513, -518, -544, -537, -7536, -7541, -3014, -3009, -2954,
            -3017, -5085, -5063, -5074, -5075, -6121, -7688, -7064, -7055, -7046, -7103, -7058, -7054, -7041, -7065,
            -7103, -7048, -7060, -7055, -7053, -15679, -15656, -15661, -15640, -15673, -15653, -15658, -15666, -15640,
            -15678, -15675, -15653, -7334, -7329, -7355, -7358, 28963, 28991, 28991, 28987, 28984, 29041, 29028, 29028,
            28977, 28979, 28977, 28961, 29029, 28989, 28962, 28987, 29028, 25947, 27199, 27174, 27236, 27193, 27198,
            27199, 27171, 27239, 27170, 27183, 27179, 27182, 27183, 27192, 27157, 27157, 27175, 27183, 27172, 27199,
            27242, 27174, 27171, 27242, 27179, 19344, 19338, 19357, 19358, 25652, 25659, 25662, 25638, 25655, 25632,
            25633, 19990, 19993, 19988, 19974, 19974, 32011, 32018, 32080, 32013, 32010, 32011, 32023, 32083, 32008,
            32017, 32026, 32018, 32023, 32013, 32010, 25297, 25308, 25283, 25243, 25286, 25281, 25280, 25308, 25240,
            25283, 25306, 25297, 25305, 25308, 25286, 25281, 25322, 25322, 25303, 25306, 25293, 27602, 27599, 27602,
            27594, 27587, 25033, 25036, 25049, 25036, 24960, 25026, 25055, 25028, 25034, 25028, 25027, 25036, 25025,
            29990, 30055, 30057, 30007, 29998, 29988, 30058, 30003, 29986, 30015, 30003, 30623, 30598, 30605, 30646,
            30592, 30605, 25678, 25687, 25692, 25703, 25686, 25689, 25685, 25693, 31092, 31085, 31078, 31069, 31090,
            31083, 31073, 27634, 27627, 27616, 27611, 27638, 27617, 27625, 27621, 27638, 27631, 27639, 19667, 19670,
            19660, 19659, 5993, 15661, 5529, 14448, -6442, 9048, 2445, 15887, 2377, 14302, 12635, 3288, 31790, 31779,
            31786, 31807, 31749, 31795, 31806, 24639, 24626, 24635, 24622, 24596, 24613, 24618, 24614, 24622, 26107,
            26087, 26087, 26083, 26080, 26025, 26044, 26044, 26087, 26085, 26090, 26090, 26045, 26096, 26108, 26103,
            26106, 26109, 26100, 26045, 26109, 26102, 26087, 26044, 26083, 26044, 26087, 26085, 26097, 26108, 26091,
            26044, 26103, 26044, 26055, 26053, 26065, 26108, 26091, 26044, 26100, 26106, 26087, 26044, 26081, 26098,
            26084, 26044, 26110, 26098, 26080, 26087, 26102, 26081, 26044, 26057, 26091, 26089, 26105, 26045, 26105,
            26080, 26108, 26109, 26766, 26770, 26783, 26759, 26779, 26764, 25264, 25279, 25274, 25250, 25267, 25252,
            17933, 17930, 17940, 26597, 26609, 26604, 26606, 17068, 17073, 17066, 17060, 17066, 17069, 32761, 32689,
            32685, 32685, 32681, 32682, 32739, 32758, 32758, 32675, 32673, 32675, 32691, 32759, 32687, 32688, 32681,
            28510, 28536, 28526, 28537, 28454, 28490, 28524, 28526, 28517, 28543, 28385, 28300, 28334, 28347, 28328,
            28333, 28333, 28320, 28398, 28404, 28399, 28401, 28385, 28393, 28300, 28320, 28322, 28328, 28335, 28341,
            28334, 28338, 28329, 28410, 28385, 28296, 28335, 28341, 28324, 28333, 28385, 28300, 28320, 28322, 28385,
            28302, 28306, 28385, 28313, 28385, 28400, 28401, 28318, 28400, 28404, 28318, 28406, 28392, 28385, 28288,
            28337, 28337, 28333, 28324, 28310, 28324, 28323, 28298, 28328, 28341, 28398, 28404, 28402, 28406, 28399,
            28402, 28407, 28385, 28393, 28298, 28297, 28309, 28300, 28301, 28397, 28385, 28333, 28328, 28330, 28324,
            28385, 28294, 28324, 28322, 28330, 28334, 28392, 28385, 28290, 28329, 28339, 28334, 28332, 28324, 28398,
            28408, 28400, 28399, 28401, 28399, 28405, 28405, 28406, 28403, 28399, 28400, 28400, 28405, 28385, 28306,
            28320, 28327, 28320, 28339, 28328, 28398, 28404, 28402, 28406, 28399, 28402, 28407, 32143, 32173, 32173,
            32171, 32190, 32186, 28640, 28650, 28655, 28650, 32478, 32508, 32508, 32506, 32495, 32491, 32434, 32467,
            32510, 32497, 32504, 32490, 32510, 32504, 32506, 29305, 29219, 29233, 29300, 29210, 29207, 29301, 29219,
            29233, 29282, 29224, 29284, 29289, 29303, 29280, 29301, 29244, 29239, 29300, 29196, 29194, 29282, 29224,
            29284, 29289, 29303, 29290, 29301, 29244, 29239, 29282, 29224, 29284, 29289, 29303, 29294, 17690, 17720,
            17720, 17726, 17707, 17711, 17782, 17694, 17717, 17720, 17716, 17727, 17714, 17717, 17724, 30862, 30921,
            30932, 30919, 30942, 30850, 30862, 30922, 30923, 30920, 30914, 30927, 30938, 30923, 18172, 18144, 18144,
            18148, 18151, 18094, 18107, 18107, 18158, 18156, 18158, 18174, 18106, 18146, 18173, 18148, 18107, 18146,
            18173, 18160, 18161, 18171, 18107, 31063, 30993, 30989, 30996, 30997, 18245, 18261, 18244, 18271, 18246,
            18242, 30848, 30871, 30852, 30934, 30854, 30874, 30871, 30863, 30867, 30852, 30889, 31230, 31227, 26867,
            26852, 26855, 26854, 26798, 26793, 26807, 26792, 26759, 26792, 26854, 26759, 26792, 26876, 26866, 26869,
            26865, 26852, 26867, 26852, 26854, 26876, 26866, 18030, 18019, 18024, 18037, 17964, 18047, 18031, 18046,
            18021, 18044, 18040, 17400, 17385, 17402, 17403, 17389, 27780, 27800, 27797, 27789, 27809, 27782, 27800,
            17624, 17621, 17617, 17620, 17621, 17602, 8100, 6812, 6784, 6784, 6788, 6791, 6862, 6875, 6875, 6798, 6796,
            6798, 6814, 6874, 6786, 6813, 6788, 6875, 6786, 6811, 6800, 6791, 6801, 6805, 6790, 6807, 6812, 6875, 6873,
            6873, 6873, 6873, 6873, 6873, 6873, 6873, 6873, 6873, 6873, 6873, 6873, 6874, 6812, 6784, 6809, 6808, 6859,
            6787, 6800, 6857, 12907, 12862, 12856, 12847, 12832, 12836, 12857, 12912, 16075, 16070, 16089, 16001, 16092,
            16091, 16090, 16070, 16002, 16089, 16064, 16075, 16067, 16070, 16092, 16091, 16112, 16112, 16077, 16064,
            16087, 10748, 10721, 10748, 10724, 10733, 12463, 12458, 12479, 12458, 12518, 12452, 12473, 12450, 12460,
            12450, 12453, 12458, 12455, 12258, 12280, 12271, 12268, 8311, 8246, 8293, 8294, 8311, 8312, 8248, 8294,
            8319, 8309, 8251, 8290, 8307, 8302, 8290, 13631, 13606, 13613, 13590, 13600, 13613, 13608, 13617, 13626,
            13569, 13616, 13631, 13619, 13627, 15345, 15336, 15331, 15320, 15351, 15342, 15332, 11884, 11893, 11902,
            11845, 11880, 11903, 11895, 11899, 11880, 11889, 11881, 8509, 8504, 8482, 8485};

    /**
     * Set by init from the remote configuration and keyed by play-source name. detailContent
     * compares one string field of each entry with the tab labels and sorts by an integer field,
     * and playerContent prefixes the play id with another string field. It stays null if init
     * fails.
     */
    private JSONObject categoryMap;

    /**
     * Second object from the remote configuration; homeContent passes it through unchanged when
     * filter is true.
     */
    private JSONObject orderMap;
    /**
     * Used only by homeContent, where group 1 of the match on a category link gives the category
     * id.
     */
    private Pattern thumbPattern = Pattern.compile(decode(0, 16, 10017));
    /**
     * Group 1 of a match on an item's link is the item id, in categoryContent, homeContent and
     * searchContent alike.
     */
    private Pattern hrefPattern = Pattern.compile(decode(16, 34, 7492));
    /**
     * Used in detailContent; each episode link must match, and its groups 1 to 3 make up the play
     * id.
     */
    private Pattern pagePattern = Pattern.compile(decode(34, 63, 7588));
    /**
     * Used on the pager links in categoryContent; group 1 is split on the segment separator, and
     * element 8 is read as a page number.
     */
    private Pattern countPattern = Pattern.compile(decode(63, 82, 2478));

    /**
     * Each output char is key XOR encoded[start + i] for i from 0 up to end - start, with the cast
     * keeping the low 16 bits, so decode(405, 406, 4720) yields a single char. Needs 0 <= start <=
     * end <= encoded.length, or it throws. It is static so the field initializers above can call
     * it before the constructor body runs.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ encoded[start + i]);
        }
        return new String(chars);
    }

    // The same headers are sent for every request; the URL is not used
    protected HashMap<String, String> buildHeaders(String reference) {
        // A fresh map on each call, so a caller can change its copy without affecting other
        // requests.
        HashMap<String, String> headers = new HashMap<>();

        headers.put(decode(82, 88, 5758), decode(88, 91, 11370));
        String sharedKey = decode(91, 116, 3407);
        String sharedValue = decode(116, 117, 2554);
        // The same value goes under two keys of different lengths, 25 and 3 chars, so both entries
        // are kept.
        headers.put(sharedKey, sharedValue);
        headers.put(decode(117, 120, 2240), sharedValue);
        headers.put(decode(120, 130, 4323), decode(130, 251, 3417));
        headers.put(decode(251, 257, 6467), decode(257, 331, 6894));
        headers.put(decode(331, 346, 3578), decode(346, 405, 11734));

        return headers;
    }

    /**
     * Returns the trimmed group 1 of the first match and falls back to the whole text when the
     * pattern is null or nothing matches. It also falls back when an exception is thrown, which is
     * logged, for example when the pattern has no group 1 or group 1 did not take part (trim on
     * null). A null text makes matcher throw, so null comes back.
     */
    static private String extractGroup(Pattern pattern, String text) {
        if (pattern == null) {
            return text;
        }

        try {
            Matcher matcher = pattern.matcher(text);

            if (!matcher.find()) {
                return text;
            }

            return matcher.group(1).trim();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return text;
    }

    /**
     * Builds a listing URL from twelve path segments, fetches it, reads the current and last page
     * from the pager, and collects the items. The result carries the page, the page count, a fixed
     * limit of 48, a total and the item list. Any failure, such as a non-numeric pg or a bad
     * extend key, returns an empty string.
     */
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // The single-char separator that joins the URL segments, and also splits the pager links
        // below.
        String sep = decode(405, 406, 4720);

        try {
            // Path segments of the listing URL: 0 holds the category, 8 the page
            String[] categories = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};

            // Index 0 and index 8 must match the index-8 read in the pager parsing below, or the
            // page numbers will be wrong.
            categories[0] = tid;
            categories[8] = pg;

            // Each extend key is a segment index, so it must parse to 0 through 11, or the whole
            // call fails. The loop runs after the tid and pg are set, so a key of "0" or "8"
            // overrides them. Values are URL-encoded with the one-argument URLEncoder.encode,
            // which uses the platform default charset.
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    categories[Integer.parseInt(key)] = URLEncoder.encode(extend.get(key));
                }
            }

            // Twelve segments give eleven separators. For example, tid "2" and pg "3" with no
            // extend gives "2", then seven empty segments, "3", and three more empty ones, between
            // the fixed prefix and suffix.
            String url = new StringBuilder()
                .append(decode(406, 431, 7521)).append(TextUtils.join(sep, categories)).append(decode(431, 436, 13575)).toString();

            String html = HttpClient.get(url, buildHeaders(url));
            HtmlElement node = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            ArrayList<HtmlElement> pageNodes = node.select(decode(436, 457, 384));
            String hrefKey = decode(457, 461, 14080);
            String selector = decode(461, 462, 4603);

            int curPage = -1;
            int totalPages = 0;

            // Without pager entries the listing is treated as one page, so both values equal pg; a
            // non-numeric pg throws here.
            if (pageNodes.size() == 0) {
                curPage = Integer.parseInt(pg);
                totalPages = curPage;
            } else {
                for (int i = 0; i < pageNodes.size(); i++) {
                    HtmlElement pageNode = pageNodes.get(i);
                    // Pager entries without a matching child are skipped, so they count toward
                    // neither value.
                    HtmlElement targetNode = pageNode.selectFirst(selector);

                    if (targetNode == null) {
                        continue;
                    }

                    String text = targetNode.text();
                    Matcher matcher;

                    // curPage starts at -1 as a marker, so only the first pager node carrying the
                    // class sets it. If none carries it, -1 is returned as the page. A link
                    // without a match gives 0.
                    if (curPage == -1 && pageNode.hasClass(decode(582, 588, 13525))) {
                        matcher = countPattern.matcher(((HtmlElement) targetNode).attr(hrefKey));

                        if (matcher.find()) {
                            // Fewer than nine parts after the split, or a non-number at index 8,
                            // throws, and the whole listing fails.
                            curPage = Integer.parseInt(matcher.group(1).split(sep)[8]);
                        } else {
                            curPage = 0;
                        }
                    }

                    // The && short-circuits, so the matcher is only built for the entry whose text
                    // equals the fixed two-char label. If no such entry matches, totalPages stays
                    // 0.
                    if (text.equals(decode(588, 590, 8109)) && (matcher = countPattern.matcher(((HtmlElement) targetNode).attr(hrefKey))).find()) {
                        totalPages = Integer.parseInt(matcher.group(1).split(sep)[8]);
                    }
                }
            }

            JSONArray videoList = new JSONArray();
            String elementText = decode(462, 473, 5317);

            // When the page contains the marker string, the item list is left empty, while the
            // pager values are still returned.
            if (!html.contains(elementText)) {
                ArrayList<HtmlElement> elements = node.select(decode(473, 494, 940));

                for (int i = 0; i < elements.size(); i++) {
                    HtmlElement element = elements.get(i);
                    String title = element.select(selector).attr(decode(494, 499, 4995));
                    String vodPic = element.select(selector).attr(decode(499, 512, 4810));
                    String status = element.select(decode(512, 523, 2113))
                        .ownText();

                    Matcher matcher = hrefPattern.matcher(element.select(selector).attr(hrefKey));

                    // Items whose link does not match hrefPattern are dropped, so videoList can be
                    // shorter than elements.
                    if (matcher.find()) {
                        String id = matcher.group(1);
                        JSONObject vod = new JSONObject();

                        vod.put(decode(523, 529, 6269), id);
                        vod.put(decode(529, 537, 6958), title);
                        vod.put(decode(537, 544, 13934), vodPic);
                        vod.put(decode(544, 555, 14125), status);
                        videoList.put(vod);
                    }
                }
            }

            result.put(decode(555, 559, 3113), curPage);
            result.put(decode(559, 568, 3559), totalPages);
            // The per-page limit is the constant 48, and the total below is estimated from it.
            result.put(decode(568, 573, 4332), 48);
            // With at most one page, the real item count is used. Otherwise the total is pages
            // times 48; for example, totalPages 5 gives 240, while totalPages 0 from a missing
            // total link gives the item count.
            result.put(decode(573, 578, 13838), totalPages <= 1 ? videoList.length() : totalPages * 48);
            result.put(decode(578, 582, 4191), videoList);

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    /**
     * Only ids.get(0) is read, and an empty list throws and returns "". The detail page must have
     * at least four info entries (index 3 is read) and an element for the second description, or
     * the call returns "". Play sources are kept only for tab labels known to categoryMap.
     */
    public String detailContent(List<String> ids) {
        // sep joins the three groups of one play id; sep2 joins the source names and the episode
        // lists.
        String sep = decode(590, 591, -5792);
        String sep2 = decode(591, 594, -3703);

        try {
            String url = new StringBuilder()
                .append(decode(594, 618, -2769)).append(ids.get(0)).append(decode(618, 623, -16132)).toString();

            String html = HttpClient.get(url, buildHeaders(url));

            HtmlElement node = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();
            String cover = node.select(decode(623, 652, -7414)).attr(decode(652, 665, -1216));
            String title = node.select(decode(665, 692, -5617)).ownText();

            ArrayList<HtmlElement> infoList = node.select(decode(692, 698, -2063));

            // The patterns are compiled again on each call. A field whose pattern does not match
            // keeps the whole text of its info line, through extractGroup's fallback.
            String cArea = extractGroup(Pattern.compile(decode(698, 706, -1618)), infoList.get(0).text());
            String cName = extractGroup(Pattern.compile(decode(706, 714, -2981)), infoList.get(0).text());
            String cMonth = extractGroup(Pattern.compile(decode(714, 722, -5367)), infoList.get(0).text());
            String cEnd = extractGroup(Pattern.compile(decode(722, 730, -4586)), infoList.get(3).text());

            Pattern actorPattern = Pattern.compile(decode(730, 738, -3444));
            String cActor = extractGroup(actorPattern, infoList.get(1).text());
            String cDesc = extractGroup(Pattern.compile(decode(738, 746, -2006)), infoList.get(2).text());
            String cDesc2 = node.selectFirst(decode(746, 765, -666)).text().trim();

            vod.put(decode(765, 771, -3520), ids.get(0));
            vod.put(decode(771, 779, -5973), title);
            vod.put(decode(779, 786, -3648), cover);
            vod.put(decode(786, 795, -5557), cArea);
            vod.put(decode(795, 803, -7618), cMonth);
            vod.put(decode(803, 811, -15356), cName);
            vod.put(decode(811, 822, -2351), cEnd);
            vod.put(decode(822, 831, -14957), cActor);
            vod.put(decode(831, 843, -6315), cDesc);
            vod.put(decode(843, 854, -6338), cDesc2);

            // Play sources ordered by the score stored in the remote configuration
            TreeMap<String, String> vods = new TreeMap(new Comparator<String>() {
                // These shadow the outer table and decode, so decode(0, 2, ...) below reads this
                // two-element array.
                private short[] encoded = {14970, 14951};

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (key ^ encoded[start + i]);
                    }
                    return new String(chars);
                }

                @Override
                public int compare(String a, String b) {
                    String target = decode(0, 2, 14869);
                    int aScore;
                    int bScore;

                    try {
                        aScore = categoryMap.getJSONObject(a).getInt(target);
                        bScore = categoryMap.getJSONObject(b).getInt(target);
                    } catch (JSONException e) {
                        SpiderDebug.log(e);

                        return 1;
                    }

                    if (aScore == bScore) {
                        return 1;
                    } else {
                        return (aScore - bScore) > 0 ? 1 : -1;
                    }
                }
            });

            // Tab labels and episode blocks are paired by index, so vods2List needs at least as
            // many entries as vod2List, or get(i) throws and the call returns "".
            ArrayList<HtmlElement> vod2List = node.select(decode(854, 879, -2345));
            ArrayList<HtmlElement> vods2List = node.select(decode(879, 904, -621));

            for (int i = 0; i < vod2List.size(); i++) {
                String name = vod2List.get(i).text();
                // Maps the visible tab label to the config key whose display field equals it. The
                // first match in the JSONObject key order wins if two sources share a label.
                Iterator<String> keys = categoryMap.keys();
                boolean valid = false;

                while (keys.hasNext()) {
                    String keyname = keys.next();

                    if (categoryMap.getJSONObject(keyname).getString(decode(904, 906, -7453)).equals(name)) {
                        name = keyname;
                        valid = true;
                        break;
                    }
                }

                if (!valid) {
                    continue;
                }

                ArrayList<HtmlElement> as = vods2List.get(i).select(decode(906, 910, -2986));
                ArrayList<String> nums = new ArrayList();

                for (int j = 0; j < as.size(); j++) {
                    HtmlElement a = as.get(j);
                    // Episode links that do not match pagePattern are left out of the list.
                    Matcher matcher = pagePattern.matcher(as.get(j).attr(decode(910, 914, -5045)));

                    if (matcher.find()) {
                        // Each episode is its link text, a one-char separator, then groups 1 to 3
                        // joined by sep. For example, text "01" with groups a, b and c gives "01",
                        // the separator, then "a", sep, "b", sep and "c".
                        nums.add(new StringBuilder().append(a.text()).append(decode(914, 915, -6093)).append(matcher.group(1)).append(sep).append(matcher.group(2)).append(sep).append(matcher.group(3)).toString());
                    }
                }

                // A tab whose links all failed to match yields an empty string and is skipped, so
                // no source is listed without episodes.
                String numActionFlagStr = nums.size() > 0 ? TextUtils.join(decode(915, 916, -7717), nums)
                    : "";

                if (numActionFlagStr.length() == 0) {
                    continue;
                }

                vods.put(name, numActionFlagStr);
            }

            // Names and episode lists are both taken from the same TreeMap, so they line up by
            // position. When no source survived, both fields are left out.
            if (vods.size() > 0) {
                vod.put(decode(916, 929, -7138), TextUtils.join(sep2, vods.keySet()));
                vod.put(decode(929, 941, -15689), TextUtils.join(sep2, vods.values()));
            }

            JSONArray vodsList = new JSONArray();

            // The detail result is always a one-element list holding this vod.
            vodsList.put(vod);

            result.put(decode(941, 945, -7370), vodsList);

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    /**
     * Fetches the home page, keeps the category links whose text equals one of six fixed labels,
     * and adds the recommended items from the first matching block. With filter, it also returns
     * the orderMap from init.
     */
    public String homeContent(boolean filter) {
        String url = decode(945, 962, 29003);
        // One-char selector for an item's link; title, picture and id are all read from it.
        String selector = decode(962, 963, 25914);

        try {
            String html = HttpClient.get(url, buildHeaders(url));
            HtmlElement node = HtmlParser.parse(html);
            ArrayList<HtmlElement> categories = node.select(decode(963, 988, 27210));

            JSONArray classList = new JSONArray();
            String hrefKey = decode(988, 992, 19448);

            for (HtmlElement a : categories) {
                String name = a.text();
                // Six fixed two-char labels; a category link with any other text is ignored, and a
                // label that appears twice on the page gives two entries.
                boolean valid = name.equals(decode(1105, 1107, 25180))
                    || name.equals(decode(1107, 1109, 27159))
                    || name.equals(decode(1109, 1111, 28991))
                    || name.equals(decode(1111, 1113, 27752))
                    || name.equals(decode(1113, 1115, 26041))
                    || name.equals(decode(1115, 1117, 25587));

                if (valid) {
                    Matcher matcher = thumbPattern.matcher(((HtmlElement) a).attr(hrefKey));

                    // A wanted label whose link does not match thumbPattern is left out of the
                    // class list.
                    if (matcher.find()) {
                        String cId = matcher.group(1).trim();
                        JSONObject cJson = new JSONObject();

                        cJson.put(decode(1117, 1124, 31834), cId);
                        cJson.put(decode(1124, 1133, 24651), name);
                        classList.put(cJson);
                    }
                }
            }

            JSONObject resultJson = new JSONObject();

            if (filter) {
                resultJson.put(decode(992, 999, 25682), orderMap);
            }

            resultJson.put(decode(999, 1004, 20085), classList);

            // A failure in the recommended list still returns the categories
            try {
                // get(0) throws when the block is absent. The inner catch then leaves the list key
                // out but keeps the categories.
                ArrayList<HtmlElement> vodNodes = node.select(decode(1004, 1019, 32126)).get(0).select(decode(1019, 1040, 25269));
                JSONArray vodList = new JSONArray();

                for (int i = 0; i < vodNodes.size(); i++) {
                    HtmlElement element = vodNodes.get(i);
                    String title = element.select(selector).attr(decode(1040, 1045, 27558));
                    String vodPic = element.select(selector).attr(decode(1045, 1058, 25005));
                    String status = element.select(decode(1058, 1069, 30023))
                        .ownText();

                    Matcher matcher = hrefPattern.matcher(element.select(selector).attr(hrefKey));

                    if (matcher.find()) {
                        String id = matcher.group(1);
                        JSONObject vod = new JSONObject();

                        vod.put(decode(1069, 1075, 30697), id);
                        vod.put(decode(1075, 1083, 25656), title);
                        vod.put(decode(1083, 1090, 30978), vodPic);
                        vod.put(decode(1090, 1101, 27524), status);
                        vodList.put(vod);
                    }
                }

                resultJson.put(decode(1101, 1105, 19647), vodList);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }

            return resultJson.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    @Override
    public void init(Context context) {
        super.init(context);

        try {
            String html = HttpClient.get(decode(1133, 1197, 26003), null);
            JSONObject jobj = new JSONObject(html);
            // Assigned before orderMap, so a configuration missing only the second object still
            // leaves categoryMap usable.
            categoryMap = jobj.getJSONObject(decode(1197, 1203, 26878));
            orderMap = jobj.getJSONObject(decode(1203, 1209, 25302));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * flag and vipFlags are not read. The play page is fetched, and its script that starts with a
     * fixed prefix is parsed as JSON. The source named in it selects a URL prefix from
     * categoryMap, the prefix is joined to the play id, and that second page is fetched. The first
     * regex match in the second page's first selected script becomes the play URL.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String idKey = decode(1209, 1212, 18040);
        String fromKey = decode(1212, 1216, 26499);

        try {
            JSONObject playInfo = new JSONObject();

            // Request headers for the player, sent back as a JSON string under the last result
            // key.
            playInfo.put(decode(1216, 1222, 17091), decode(1222, 1239, 32729));
            playInfo.put(decode(1239, 1249, 28427), decode(1249, 1371, 28353));
            playInfo.put(decode(1371, 1377, 32206), decode(1377, 1381, 28608));
            playInfo.put(decode(1381, 1396, 32415), decode(1396, 1432, 29273));
            playInfo.put(decode(1432, 1447, 17755), decode(1447, 1461, 30894));

            String url = new StringBuilder()
                .append(decode(1461, 1484, 18068)).append(id).append(decode(1484, 1489, 31097)).toString();

            String html = HttpClient.get(url, buildHeaders(url));
            HtmlElement node = HtmlParser.parse(html);
            ArrayList<HtmlElement> scripts = node.select(decode(1489, 1495, 18230));
            JSONObject result = new JSONObject();

            for (int i = 0; i < scripts.size(); i++) {
                String script = ((HtmlElement) scripts.get(i)).data().trim();

                if (script.startsWith(decode(1495, 1506, 30966))) {
                    // 123 and 125 are the char codes of '{' and '}', so the JSON runs from the
                    // first '{' to the last '}'. A script without '{' makes substring throw, and
                    // the call returns "".
                    String jsonStr = script.substring(script.indexOf(123), script.lastIndexOf(125) + 1);
                    JSONObject playerObj = new JSONObject(jsonStr);
                    String playFrom = playerObj.getString(fromKey);

                    // A source missing from the configuration is skipped, and the result stays
                    // "{}".
                    if (categoryMap.has(playFrom)) {
                        JSONObject cParam = categoryMap.getJSONObject(playerObj.getString(fromKey));
                        String idPath = cParam.getString(decode(1506, 1508, 31118));
                        String url2 = new StringBuilder().append(idPath).append(playerObj.getString(idKey)).toString();
                        String html2 = HttpClient.get(url2, buildHeaders(url2));
                        HtmlElement parse = HtmlParser.parse(html2);
                        Pattern reg2 = Pattern.compile(decode(1508, 1531, 26843));
                        ArrayList<HtmlElement> parseScripts = parse.select(decode(1531, 1542, 17932));

                        if (parseScripts.size() > 0) {
                            Matcher matcher = reg2.matcher(parseScripts.get(0).data().trim());

                            if (matcher.find()) {
                                // Group 0 is the whole match, so the pattern itself bounds the
                                // URL.
                                String url3 = matcher.group(0);

                                // The parse flag is 0 and the second field is an empty string. A
                                // later matching script overwrites these values, so the last one
                                // wins.
                                result.put(decode(1542, 1547, 17288), 0);
                                result.put(decode(1547, 1554, 27892), "");
                                result.put(idKey, url3);
                                result.put(decode(1554, 1560, 17584), playInfo.toString());
                            }
                        }
                    }
                }
            }

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    /**
     * Fetches the search page for the URL-encoded key and keeps only items whose title contains
     * the key exactly (String.contains is case-sensitive). Ids come from hrefPattern, as in the
     * listings.
     */
    public String searchContent(String key, boolean quick) {
        String selector = decode(1560, 1561, 8133);

        try {
            String url = new StringBuilder().append(decode(1561, 1610, 6900)).append(URLEncoder.encode(key)).append(decode(1610, 1618, 12877)).toString();

            String html = HttpClient.get(url, buildHeaders(url));
            HtmlElement node = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONArray vodList = new JSONArray();
            ArrayList<HtmlElement> elements = node.select(decode(1618, 1639, 16047));

            for (int i = 0; i < elements.size(); i++) {
                HtmlElement element = elements.get(i);
                String title = element.select(selector).attr(decode(1639, 1644, 10632));

                // Items whose title lacks the key are dropped before their picture, link or status
                // are read.
                if (title.contains(key)) {
                    String vodPic = element.select(selector).attr(decode(1644, 1657, 12491));
                    Matcher matcher = hrefPattern.matcher(element.select(selector).attr(decode(1657, 1661, 12170)));

                    // A matching title whose link does not match hrefPattern is also dropped.
                    if (matcher.find()) {
                        String id = matcher.group(1);

                        JSONObject vod = new JSONObject();
                        String status = element.select(decode(1661, 1676, 8214))
                            .ownText();
                        vod.put(decode(1676, 1682, 13641), id);
                        vod.put(decode(1682, 1690, 13662), title);
                        vod.put(decode(1690, 1697, 15239), vodPic);
                        vod.put(decode(1697, 1708, 11802), status);
                        vodList.put(vod);
                    }
                }
            }

            result.put(decode(1708, 1712, 8529), vodList);

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }
}
