/*
 * Scrapes listings, details, search hits and play links from a video web site and returns each
 * result as a JSON string. Every literal the code needs, such as URLs, selectors, JSON keys,
 * header pairs and regex sources, is rebuilt at run time by str() from slices of the CODES table.
 * The five Pattern fields are compiled from such strings when an instance is created. Each public
 * method follows the same path: build a URL, call CipherUtil.get with signedHeaders, parse the
 * HTML with DocumentParser, select nodes, cut fields out with regexes and fill JSON objects. Each
 * overridden method catches every exception, logs it and returns an empty string, so no failure
 * reaches the caller as an exception.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.AesCipher;
import com.github.ralmelia.spider.merge.AesDecryptor;
import com.github.ralmelia.spider.merge.CipherUtil;
import com.github.ralmelia.spider.merge.DocNode;
import com.github.ralmelia.spider.merge.DocumentParser;
import com.github.ralmelia.spider.merge.ElementNode;
import com.github.ralmelia.spider.merge.HttpCallback;
import com.github.ralmelia.spider.merge.TextDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Overrides the Spider callbacks for home, category, detail, search and play. Besides str(), the
 * class keeps no state between calls except the compiled patterns and the filters object, so calls
 * can come in any order.
 */
public class Ddrk extends Spider {
    /**
     * Packed character table shared by every str() call. Each call reads one half-open slice
     * [start, end) and XORs it with its own key, so many strings with different keys sit back to
     * back here. The slices must stay aligned with the start/end pairs used throughout the class:
     * inserting or removing one entry shifts every later string. Entries are shorts and are
     * sign-extended to int before the XOR, then cut back to 16 bits by the char cast, so negative
     * entries paired with negative keys still give ordinary chars.
     */
    private static short[] CODES = {175, 227, 225, 244, 229, 231, 239, 242, 249, 175, 168, 220, 211, 171, 169, 175, 5444,
            5464, 5464, 5468, 5471, 5398, 5379, 5379, 5448, 5448, 5470, 5447, 5378, 5441, 5449, 5379, 5380, 5488, 5503,
            5383, 5381, 5379, 2531, 2540, 2452, 2448, 2511, 2526, 2520, 2522, 2448, 2455, 2531, 2540, 2452, 2454, 2531,
            2540, 2452, 7048, 7047, 7167, 7164, 7100, 7072, 7072, 7076, 7048, 7047, 7167, 7091, 7165, 10041, 10038,
            10062, 10061, 10059, 10063, 10060, 11373, 11339, 11357, 11338, 11285, 11385, 11359, 11357, 11350, 11340,
            6853, 6887, 6898, 6881, 6884, 6884, 6889, 6823, 6845, 6822, 6840, 6824, 6816, 6853, 6889, 6891, 6881, 6886,
            6908, 6887, 6907, 6880, 6835, 6824, 6849, 6886, 6908, 6893, 6884, 6824, 6853, 6889, 6891, 6824, 6855, 6875,
            6824, 6864, 6824, 6841, 6840, 6871, 6841, 6845, 6871, 6847, 6817, 6824, 6857, 6904, 6904, 6884, 6893, 6879,
            6893, 6890, 6851, 6881, 6908, 6823, 6845, 6843, 6847, 6822, 6843, 6846, 6824, 6816, 6851, 6848, 6876, 6853,
            6852, 6820, 6824, 6884, 6881, 6883, 6893, 6824, 6863, 6893, 6891, 6883, 6887, 6817, 6824, 6859, 6880, 6906,
            6887, 6885, 6893, 6823, 6833, 6841, 6822, 6840, 6822, 6844, 6844, 6847, 6842, 6822, 6841, 6841, 6844, 6824,
            6875, 6889, 6894, 6889, 6906, 6881, 6823, 6845, 6843, 6847, 6822, 6843, 6846, 11568, 11527, 11524, 11527,
            11536, 11527, 11536, 3448, 3428, 3428, 3424, 3427, 3370, 3391, 3391, 3444, 3444, 3426, 3451, 3390, 3453,
            3445, 3391, 10110, 10095, 10095, 10099, 10102, 10108, 10110, 10091, 10102, 10096, 10097, 10032, 10096,
            10108, 10091, 10106, 10091, 10034, 10092, 10091, 10093, 10106, 10110, 10098, 10173, 10159, 10152, 10172,
            10174, 10174, 1767, 1683, 1707, 1716, 1789, 1714, 1781, 1683, 1707, 1716, 1789, 1714, 1781, 1683, 1707,
            1716, 1789, 1714, 1761, 1683, 1707, 1716, 1788, 1714, 1761, 1764, 1683, 1707, 1716, 1789, 1714, 1781, 1683,
            1707, 1716, 1789, 1714, 1781, 1683, 1707, 1716, 1789, 1714, 1761, 1683, 1707, 1716, 1788, 1714, 1766, 1761,
            1765, 1501, 1480, 3377, 3397, 3453, 3426, 3371, 3428, 3363, 3397, 3453, 3426, 3371, 3428, 3383, 3397, 3453,
            3426, 3370, 3428, 3376, 3383, 3379, 3366, 3377, 3385, 3380, 3380, 3367, 3385, 3376, 3377, 3397, 3453, 3426,
            3371, 3428, 3363, 3397, 3453, 3426, 3371, 3428, 3383, 3397, 3453, 3426, 3370, 3428, 3376, 3383, 3379, 7137,
            7137, 7147, 7157, 7136, 7157, 7139, 7137, 7137, 7147, 7157, 7138, 7699, 7723, 7732, 7805, 7730, 7797, 7699,
            7723, 7732, 7805, 7730, 7797, 7699, 7723, 7732, 7805, 7730, 7777, 7699, 7723, 7732, 7804, 7730, 7777, 7780,
            7699, 7723, 7732, 7805, 7730, 7797, 7699, 7723, 7732, 7805, 7730, 7797, 7699, 7723, 7732, 7805, 7730, 7777,
            7699, 7723, 7732, 7804, 7730, 7766, 4678, 4632, 4615, 4635, 4636, 4677, 4618, 4615, 4624, 4677, 4636, 4609,
            4636, 4612, 4621, 4680, 4617, 2898, 13270, 13258, 13258, 13262, 13261, 13188, 13201, 13201, 13274, 13274,
            13260, 13269, 13200, 13267, 13275, 13201, 13277, 13279, 13258, 13275, 13273, 13265, 13260, 13255, 13201,
            7847, 12796, 1952, 2047, 2030, 2024, 2026, 1952, 6884, 6889, 6902, 6830, 6894, 6881, 6902, 6829, 6892, 6889,
            6894, 6891, 6899, 12603, 12577, 12598, 12597, 7893, 7280, 7293, 7266, 7226, 7290, 7285, 7266, 7225, 7288,
            7293, 7290, 7295, 7271, 7220, 7285, 13401, 13402, 13387, 13380, 13316, 13385, 13407, 13400, 13400, 13391,
            13380, 13406, 30654, 31766, 31073, 18735, 31671, 31724, -28002, 28059, 26060, 31875, 20473, 4298, 4295,
            4312, 4224, 4318, 4289, 4317, 4314, 4227, 4300, 4289, 4310, 4227, 4301, 4289, 4288, 4314, 4303, 4295, 4288,
            4299, 4316, 13395, 1546, 1555, 1560, 1571, 1550, 1561, 1553, 1565, 1550, 1559, 1551, 7567, 7574, 7581, 7590,
            7561, 7568, 7578, 6983, 7006, 6997, 7022, 7007, 6992, 7004, 6996, 4616, 4625, 4634, 4641, 4631, 4634, 13705,
            13710, 13699, 13718, 13727, 13915, 13829, 13850, 13830, 13825, 13912, 13847, 13850, 13837, 13912, 13852,
            13848, 13844, 13842, 13840, 3816, 3740, 4913, 4911, 4926, 4920, 4922, 5979, 5962, 5964, 5966, 5960, 5956,
            5982, 5957, 5983, 5282, 5287, 5283, 5287, 5306, 12296, 12307, 12296, 12317, 12304, 6656, 6661, 6687, 6680,
            -8101, -8101, -8101, -1105, -1034, -1039, -1108, -1039, -1043, -1056, -1032, -1043, -1048, -1038, -1035,
            -1108, -1038, -1054, -1037, -1048, -1039, -1035, -6655, -600, -588, -588, -592, -589, -518, -529, -529,
            -604, -604, -590, -597, -530, -595, -603, -529, -2907, -2135, -2140, -2117, -2077, -2115, -2142, -2114,
            -2119, -2067, -2140, -2144, -2134, -14832, -14831, -14848, -15804, -15843, -15870, -15780, -15805, -15777,
            -15784, -15871, -15784, -15803, -15784, -15808, -15799, -341, -334, -327, -382, -337, -328, -336, -324,
            -337, -330, -338, -1948, -1923, -1930, -1971, -1924, -1933, -1921, -1929, -14735, -14843, -3466, -3477,
            -3473, -3481, -27763, -6359, -6364, -6341, -6301, -6356, -6353, -6338, -6343, -6337, -6356, -6354, -6343,
            -4464, -5441, -5407, -5391, -5443, -900, -976, -898, -900, -913, -976, -898, -29465, -22761, -3930, -3916,
            -3918, -3914, -3915, -23894, -17202, -21433, -7552, -7534, -7532, -7536, -7533, -26310, -19460, -18442,
            -6922, -6940, -6942, -6938, -6939, -17736, -21967, -26369, -23629, -2095, -2109, -2107, -2111, -2110,
            -29808, -19456, -32536, -4154, -4140, -4142, -4138, -4139, -32536, -17341, -30456, -14343, -14357, -14355,
            -14359, -14358, -15618, -15641, -15636, -15657, -15647, -15636, -1493, -1486, -1479, -1534, -1491, -1484,
            -1474, -3138, -3149, -3142, -3153, -3179, -3164, -3157, -3161, -3153, -4076, -4083, -4090, -4035, -4069,
            -4089, -4093, -4080, -2304, -2279, -2286, -2263, -2281, -2300, -2285, -2281, -1608, -1631, -1622, -1647,
            -1617, -1619, -1606, -1631, -1604, -5360, -5367, -5374, -5319, -5374, -5361, -5356, -5373, -5371, -5358,
            -5367, -5356, -15368, -15391, -15382, -15407, -15379, -15391, -15392, -15366, -15381, -15392, -15366,
            -28047, -5780, -19906, -6523, -1032, -15452, -15454, -15435, -15452, -15451, -15436, -15324, -15304, -15304,
            -15300, -15297, -15242, -15261, -15261, -15320, -15320, -15298, -15321, -15262, -15327, -15319, -15261,
            -15297, -15303, -15314, -15320, -15320, -15298, -15261, -3549, -3551, -3536, -3532, -3543, -3537, -3538,
            -3042, -3041, -3058, -2979, -2108, -7024, -7018, -7035, -7033, -7025, -7017, -5661, -5699, -5726, -5698,
            -5703, -5664, -5699, -5716, -5718, -5720, -5664, -5725, -5704, -5728, -5713, -5720, -5697, -5698, -17485,
            -23286, -5982, -5957, -5968, -6005, -5980, -5960, -5963, -5971, -6005, -5966, -5978, -5957, -5959, -7777,
            -7802, -7795, -7754, -7783, -7803, -7800, -7792, -7754, -7780, -7781, -7803, -7574, -7569, -7563, -7566,
            19394, 19356, 19331, 19359, 19352, 19393, 19342, 19331, 19348, 19393, 19352, 19333, 19352, 19328, 19337,
            19404, 19341, 27854, 27858, 27858, 27862, 27861, 27804, 27785, 27785, 27842, 27842, 27860, 27853, 27784,
            27851, 27843, 27785, 27403, 27406, 27465, 27402, 27394, 27401, 27410, 27466, 27406, 27411, 27394, 27402,
            27463, 27398, 32232, 32242, 32229, 32230, 28801, 28828, 28801, 28825, 28816, 4503, 1882, 12119, 4445, 1524,
            10269, 3327, 15229, -9050, 6440, 15947, -6424, 16226, 8001, 225, 6407, 7437, 16099, -157, 6157, 3236, 1567,
            11355, 6862, -5950, 2590, 8282, 13803, -4792, 5008, 14804, 2661, 6847, 13607, 4788, 7273, 15766, 4228, 7308,
            -8182, 26283, 26278, 26287, 26298, 26240, 26294, 26299, 31662, 31651, 31658, 31679, 31621, 31668, 31675,
            31671, 31679, 26561, 26574, 26571, 26579, 26562, 26581, 26580, 30625, 30638, 30627, 30641, 30641, 25070,
            25059, 25084, 24996, 25082, 25061, 25081, 25086, 24999, 25064, 25061, 25074, 24999, 25065, 25061, 25060,
            25086, 25067, 25059, 25060, 25071, 25080, 30290, 29192, 29201, 29210, 29217, 29196, 29211, 29203, 29215,
            29196, 29205, 29197, 32483, 32506, 32497, 32458, 32485, 32508, 32502, 28081, 28072, 28067, 28056, 28073,
            28070, 28074, 28066, 28561, 28552, 28547, 28600, 28558, 28547, 31393, 31398, 31403, 31422, 31415, 28710,
            28792, 28775, 28795, 28796, 28709, 28778, 28775, 28784, 28709, 28769, 28773, 28777, 28783, 28781, 28060,
            28136, 30311, 19495, 19490, 19512, 19519, 25602, 25605, 25627, 26641, 26673, 26107, 26090, 26111, 26083,
            26799, 26844, 18043, 29110, 29099, 29091, 29114, 29089, 29110, 28894, 28890, 28893, 28886, 28895, 28888,
            28889, 28894, 28894, 28887, 28893, 28888, 28889, 28894, 28893, 28895, 32109, 32098, 32057, 32080, 32107,
            32102, 32105, 32050, 32061, 32062, 32098, 32078, 32061, 32108, 32105, 32092, 24754, 24750, 24750, 24746,
            24745, 24800, 24821, 24821, 24766, 24766, 24744, 24753, 24820, 24759, 24767, 24821, 24765, 24767, 24750,
            24748, 24766, 24766, 24744, 24821, 24748, 24755, 24766, 24767, 24757, 24805, 24755, 24766, 24807, 25391,
            25453, 25440, 25444, 25396, 25400, 25401, 25393, 25401, 25433, 25378, 25391, 25469, 25456, 25465, 25452,
            25396, 25444, 25440, 25457, 28577, 28592, 28579, 28578, 28596, 26992, 26988, 26977, 27001, 26965, 26994,
            26988, 26516, 26521, 26525, 26520, 26521, 26510, 17157, 17155, 17172, 17168, 30627, 30714, 30712, 30712,
            30627, 30713, 30712, 30698, 30625, 30644, 27546, 27548, 27531, 27549, 17204, 17263, 17252, 17206, 17263,
            17263, 17273, 17248, 17197, 17278, 17273, 17255, 17206, 8626, 13321, 13331, 13316, 13319, 11958, 11946,
            11946, 11950, 11949, 12004, 12017, 12017, 11945, 11945, 11945, 12016, 11961, 11953, 11953, 11961, 11954,
            11963, 12016, 11965, 11953, 11955, 12017, 11949, 11963, 11967, 11948, 11965, 11958, 12001, 11951, 12003,
            11949, 11959, 11946, 11963, 12027, 12013, 11935, 11962, 11962, 11948, 11957, 12016, 11955, 11963, 12021,
            9182, 9171, 9164, 9108, 9155, 9167, 9192, 9199, 9176, 9180, 9114, 9179, 9114, 9170, 9097, 10001, 10012,
            9987, 10075, 9996, 9984, 10023, 10016, 10007, 10003, 10069, 10004, 9055, 9050, 9053, 9048, 9064, 9025, 9046,
            9055, 8974, 9040, 9042, 9053, 9052, 9053, 9050, 9040, 9042, 9055, 9070, 7297, 7384, 7367, 7321, 7302, 7322,
            7325, 7364, 7325, 7296, 7325, 7301, 7308, 11422, 11411, 11404, 11476, 11402, 11413, 11401, 11406, 11482,
            11411, 11415, 11421, 11069, 11068, 11053, 6874, 6851, 6856, 6899, 6878, 6857, 6849, 6861, 6878, 6855, 6879,
            7345, 7336, 7331, 7320, 7337, 7334, 7338, 7330, 14111, 14187, 20096, 8860, 8837, 8846, 8885, 8835, 8846,
            9978, 9955, 9960, 9939, 9980, 9957, 9967, 9894, 9891, 9913, 9918, 7335, 7297, 7319, 7296, 7391, 7347, 7317,
            7319, 7324, 7302, 6618, 6648, 6637, 6654, 6651, 6651, 6646, 6584, 6562, 6585, 6567, 6583, 6591, 6592, 6654,
            6649, 6643, 6648, 6624, 6628, 6583, 6617, 6595, 6583, 6566, 6567, 6585, 6567, 6572, 6583, 6592, 6654, 6649,
            6561, 6563, 6572, 6583, 6639, 6561, 6563, 6590, 6583, 6614, 6631, 6631, 6651, 6642, 6592, 6642, 6645, 6620,
            6654, 6627, 6584, 6562, 6564, 6560, 6585, 6564, 6561, 6583, 6591, 6620, 6623, 6595, 6618, 6619, 6587, 6583,
            6651, 6654, 6652, 6642, 6583, 6608, 6642, 6644, 6652, 6648, 6590, 6583, 6612, 6655, 6629, 6648, 6650, 6642,
            6584, 6566, 6567, 6565, 6585, 6567, 6585, 6562, 6567, 6567, 6562, 6585, 6561, 6565, 6583, 6596, 6646, 6641,
            6646, 6629, 6654, 6584, 6562, 6564, 6560, 6585, 6564, 6561, 3810, 3797, 3798, 3797, 3778, 3797, 3778, 8231,
            8251, 8251, 8255, 8252, 8309, 8288, 8288, 8235, 8235, 8253, 8228, 8289, 8226, 8234, 8288};

    /**
     * Each pattern is compiled once per instance. Callers read group(1) from it, so each source
     * string must contain at least one capturing group. idPattern feeds category ids, urlPattern
     * item ids, pagePattern the current page number, and attrPattern and textPattern the two extra
     * item fields.
     */
    protected Pattern idPattern = Pattern.compile(str(0, 16, 128));
    protected Pattern urlPattern = Pattern.compile(str(16, 38, 5420));
    protected Pattern pagePattern = Pattern.compile(str(38, 55, 2495));
    protected Pattern attrPattern = Pattern.compile(str(55, 68, 7124));
    protected Pattern textPattern = Pattern.compile(str(68, 75, 10085));
    /**
     * Added to the homeContent result only when filter is true. Android's JSONObject.put with a
     * null value removes the key, so while this field is unset no filter entry appears in the
     * output.
     */
    protected JSONObject filters;

    // 对表中指定区间逐个异或后还原成字符串
    private static String str(int start, int end, int key) {
        // The result length is end minus start, so end is exclusive: str(0, 16, 128) yields 16
        // chars taken from CODES[0] through CODES[15].
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // XOR with the same key undoes itself, so each char is the table entry with the key
            // bits flipped. For example, an entry of 65 with key 5 gives char 68.
            chars[i] = (char) (key ^ CODES[start + i]);
        }
        return new String(chars);
    }

    /**
     * Builds a fresh map with two fixed header pairs on each call, so a caller may change it
     * without affecting later calls. In the code shown, only loadsub sends these headers.
     */
    protected static HashMap<String, String> defaultHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(str(75, 85, 11320), str(85, 206, 6792));
        headers.put(str(206, 213, 11618), str(213, 229, 3344));
        return headers;
    }

    /**
     * Downloads the resource at url and returns a three-element array: the status 200, a fixed
     * string and a stream over the processed text. The body is treated as a 16-byte prefix
     * followed by AES data. The decrypted text is cleaned by two regex replacements and then given
     * a running counter before certain lines. Any exception is logged and the method returns null.
     */
    public static Object[] loadsub(String url) {
        try {
            // Both hooks are empty. The response is read back through getResult once request has
            // returned, not handled inside these callbacks.
            HttpCallback customCallback = new HttpCallback.ResultCallback() {
                @Override
                protected void onResponse(Response response) {
                }

                @Override
                protected void onFailure(Call call, Exception e) {
                }
            };
            CipherUtil.request(CipherUtil.defaultClient(), url, null, defaultHeaders(), customCallback);
            // If no response was stored, the cast value is null and the code() call below throws.
            // The catch then turns that into a null return.
            Response response = (Response) customCallback.getResult();
            // A 404 does not fail the call. The response is closed and the caller still receives
            // status 200 with the same fixed string and a short fixed body.
            if (response.code() == 404) {
                response.close();
                return new Object[]{200, str(229, 253, 10015), new ByteArrayInputStream(str(253, 259, 10218).getBytes())};
            }
            // For a 48-byte body, the first 16 bytes form nonceBytes and the remaining 32 are
            // decrypted. A body shorter than 16 bytes makes the second copyOfRange throw, because
            // its start lies past the array end, so the method returns null.
            byte[] body = response.body().bytes();
            byte[] nonceBytes = Arrays.copyOfRange(body, 0, 16);
            // The same 16 bytes go in as both the second and the third argument of decrypt. The
            // plaintext bytes are turned into a String by TextDecoder before any regex work.
            String decryptedText = TextDecoder.decode(AesDecryptor.decrypt(Arrays.copyOfRange(body, 16, body.length), nonceBytes, nonceBytes));

            // The two replacements run in order, and the second one sees the output of the first.
            // Both finish before any line splitting, so they may add or remove line breaks.
            String normalizedText = decryptedText.replaceAll(str(259, 311, 1743), str(311, 313, 1529));
            normalizedText = normalizedText.replaceAll(str(313, 363, 3353), str(363, 375, 7121));
            BufferedReader bufferedReader = new BufferedReader(new StringReader(normalizedText));
            List<String> lines = new ArrayList<>();
            String line;
            int lineNumber = 1;
            // readLine strips \n, \r and \r\n endings alike, so the join below gives the output
            // one uniform separator.
            while ((line = bufferedReader.readLine()) != null) {
                // 当前行匹配且前一行为空时，先添加行号
                if (line.matches(str(375, 423, 7759)) &&
                        (lines.isEmpty() || lines.get(lines.size() - 1).trim().isEmpty())) {
                    // The counter starts at 1 and rises only when a number is inserted, so numbers
                    // stay consecutive however many non-matching lines lie between them.
                    lines.add(lineNumber + "");
                    lineNumber += 1;
                }
                lines.add(line);
            }
            // 将处理后的行写回到缓冲区
            String joinedString = TextUtils.join(str(423, 424, 7772), lines);
            // The second slot holds the same fixed string as the 404 branch, so both paths give
            // the caller the same shape.
            return new Object[]{200, str(229, 253, 10015), new ByteArrayInputStream((joinedString.getBytes()))};
        } catch (Exception e) {
            e.printStackTrace();
            SpiderDebug.log(e);
        }
        return null;
    }

    /**
     * Returns group 1 of the first match, trimmed. If the pattern is null or finds nothing, the
     * input comes back unchanged and untrimmed. Any exception, such as a pattern with no group 1
     * or a group that did not take part in the match, is logged, and the input is returned as
     * well. Example: for the pattern "(\d+)" and the input " ab 12 ", the result is "12".
     */
    private static String matchGroup(Pattern pattern, String input) {
        if (pattern == null) {
            return input;
        }
        try {
            Matcher matcher = pattern.matcher(input);
            if (!matcher.find()) {
                return input;
            }
            return matcher.group(1).trim();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return input;
    }

    /**
     * Lists one page of a category and returns pagecount, page, a fixed limit of 24, a total and
     * the video array. The URL is the base plus tid, optionally followed by a separator and a
     * filter value, and then by a page segment. A non-numeric pg, or a missing node that the code
     * reads, ends the method with an empty string.
     */
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String result = "";
        try {
            String itemSelector = str(424, 441, 4712);
            String separator = str(441, 442, 2941);
            String baseUrl = str(442, 467, 13246);
            // Each loop pass overwrites extStr, so only the last entry in HashMap iteration order
            // counts, and that order is not insertion order. If that last value is null, empty or
            // equal to a one-character sentinel, the URL holds no filter part.
            if (extend != null && extend.size() > 0) {
                Iterator<String> keys = extend.keySet().iterator();
                String extStr = "";
                while (keys.hasNext()) {
                    String theExt = extend.get(keys.next());
                    if (theExt != null && theExt.length() != 0 && !theExt.equals(str(467, 468, 7815))) {
                        extStr = baseUrl + tid + separator + theExt;
                    } else {
                        extStr = baseUrl + tid;
                    }
                }
                tid = extStr;
            } else {
                tid = baseUrl + tid;
            }
            String urlStr = "";
            // When pg equals one fixed one-character value, the URL gets no page segment. Any
            // other pg is inserted between a fixed fragment and the separator.
            if (pg.equals(str(468, 469, 12749))) {
                urlStr = tid + separator;
            } else {
                urlStr = tid + str(469, 475, 1935) + pg + separator;
            }

            String html = CipherUtil.get(urlStr, signedHeaders(urlStr));
            DocNode doc = DocumentParser.parse(html);
            JSONObject result0 = new JSONObject();
            // Pager nodes are selected first. When there are none, page is taken from pg and
            // pagecount is set equal to it: pg "3" gives page 3 and pagecount 3.
            ArrayList<DocNode> doc0 = doc.select(str(475, 488, 6784));
            int size = doc0.size();
            String linkAttr = str(488, 492, 12627);
            int page = 0;
            int pagecount = -1;
            if (size != 0) {
                // Only the first pager node that contains the tested child is used, and the loop
                // then breaks. If no node has that child, page stays 0 and pagecount stays -1. The
                // link and the page count are read from document-wide selections, not from the
                // matched node.
                for (int i = 0; i < doc0.size(); i++) {
                    if (doc0.get(i).selectFirst(str(492, 493, 7860)) != null) {
                        ElementNode txElement = (ElementNode) doc.select(str(493, 508, 7188)).first();
                        String lianjie = txElement.attr(linkAttr);
                        // 获取所有的页数
                        pagecount = Integer.parseInt(doc.select(str(508, 520, 13354)).text().trim());
                        // 获取当前页
                        Matcher matcher = pagePattern.matcher(lianjie);
                        // If pagePattern does not match the link, page keeps its value of 0 even
                        // though pagecount was already set.
                        if (matcher.find()) {
                            page = Integer.parseInt(matcher.group(1));
                        }
                        break;
                    }
                }
            } else {
                page = Integer.parseInt(pg);
                pagecount = page;
            }


            JSONArray videos = new JSONArray();
            // When the page contains this fixed marker text, no items are read and the result
            // carries an empty list with the page numbers worked out above.
            if (!html.contains(str(520, 531, 6943))) {
                // 获取所有的视频
                ArrayList<DocNode> div = doc.select(str(531, 553, 4270));
                for (int i = 0; i < div.size(); i++) {
                    DocNode txElement = div.get(i);
                    String tx = txElement.selectFirst(itemSelector).text();
                    // Items whose title text contains the marker are split on a two-character
                    // separator. The first part becomes the name field, and the second part, with
                    // the marker removed, becomes the fourth field. If the separator is missing,
                    // txs has one element, txs[1] throws, and the whole page returns an empty
                    // string.
                    if (tx.contains(str(553, 554, 13435))) {
                        String[] txs = tx.split(str(606, 608, 3764));
                        String firstPart = txs[0];
                        String secondPart = txs[1].replace(str(608, 609, 4888), "");
                        // The value comes from an attribute of a sub-element, cut down by
                        // attrPattern. When that pattern does not match, the full attribute value
                        // is kept.
                        String attrMatch = matchGroup(attrPattern, txElement.selectFirst(str(591, 606, 13941)).attr(str(586, 591, 13818)));
                        // An item is added only when urlPattern finds its link, and group 1 of
                        // that match becomes the item id. Items whose link does not match are
                        // dropped without notice.
                        Matcher matcher = urlPattern.matcher(txElement.selectFirst(itemSelector).attr(linkAttr));
                        if (matcher.find()) {
                            String lianjie = matcher.group(1);
                            JSONObject videoItem = new JSONObject();
                            videoItem.put(str(580, 586, 4734), lianjie);
                            videoItem.put(str(572, 580, 6961), firstPart);
                            videoItem.put(str(565, 572, 7673), attrMatch);
                            videoItem.put(str(554, 565, 1660), secondPart);
                            videos.put(videoItem);
                        }
                    } else {
                        // Without the marker, the full text is the name and textPattern's group
                        // from the same text fills the fourth field. If the pattern does not
                        // match, matchGroup returns the whole text, so both fields then hold the
                        // same string.
                        String attrMatch = matchGroup(attrPattern, txElement.selectFirst(str(591, 606, 13941)).attr(str(586, 591, 13818)));
                        String textMatch = matchGroup(textPattern, txElement.selectFirst(itemSelector).text());
                        Matcher matcher = urlPattern.matcher(txElement.selectFirst(itemSelector).attr(linkAttr));
                        if (matcher.find()) {
                            String lianjie = matcher.group(1);
                            JSONObject videoItem = new JSONObject();
                            videoItem.put(str(580, 586, 4734), lianjie);
                            videoItem.put(str(572, 580, 6961), tx);
                            videoItem.put(str(565, 572, 7673), attrMatch);
                            videoItem.put(str(554, 565, 1660), textMatch);
                            videos.put(videoItem);

                        }
                    }
                }
            }

            // The total is page times 24 once page is above 1, otherwise the count of parsed
            // items. Page 3 gives 72. Page 1 with 20 items gives 20. Page 0, which happens when
            // the pager link had no number, also falls back to the item count.
            result0.put(str(609, 613, 4959), pagecount);
            result0.put(str(613, 622, 5931), page);
            result0.put(str(622, 627, 5326), 24);
            result0.put(str(627, 632, 12412), page > 1 ? page * 24 : videos.length());
            result0.put(str(632, 636, 6764), videos);
            result = result0.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result;
    }

    /**
     * Builds one detail record for ids.get(0) only; further ids are ignored, and an empty list
     * throws and yields an empty string. The detail page gives the name, picture-like attribute,
     * remark and six info fields. Its script blocks and any extra group pages give the play lists.
     */
    @Override
    public String detailContent(List<String> ids) {
        String result = "";
        try {
            String joinSeparator = str(636, 639, -8065);
            String scriptSelector = str(639, 658, -1151);
            String marker = str(658, 659, -6615);
            String urlPrefix = str(659, 675, -576);
            String urlSuffix = str(675, 676, -2934);
            // The detail URL is a fixed prefix, the id and a one-character suffix. The same url is
            // reused below as the stem for the extra group pages.
            String url = urlPrefix + ids.get(0) + urlSuffix;
            String html = CipherUtil.get(url, signedHeaders(url));
            DocNode doc = DocumentParser.parse(html);
            JSONObject videoDetailInfo = new JSONObject();
            JSONObject vod = new JSONObject();
            String attrValue = doc.select(str(676, 688, -2099)).attr(str(688, 691, -14749));
            String tx = doc.select(str(691, 704, -15828)).text();
            // This splits the same way as the list pages. Without the marker, the whole text is
            // the name and the fourth field gets a fixed one-character value.
            if (tx.contains(marker)) {
                String[] txs = tx.split(str(723, 725, -14803));
                String firstPart = txs[0];
                String secondPart = txs[1].replace(marker, "");
                vod.put(str(715, 723, -2030), firstPart);
                vod.put(str(704, 715, -291), secondPart);
            } else {
                vod.put(str(715, 723, -2030), tx);
                doc.select(str(725, 729, -3582)).text().trim();
                vod.put(str(704, 715, -291), str(729, 730, -15643));
            }

            // Three fixed substrings are removed before matching, so the six patterns below run on
            // the cleaned text.
            String infoText = doc.select(str(730, 742, -6323)).text().replace(str(742, 743, -4432), "").replace(str(743, 747, -5501), "").replace(str(747, 754, -960), "");

            // Each of the six patterns pulls one field out of infoText by group 1. When a pattern
            // does not match, matchGroup returns all of infoText, so that field then holds the
            // whole info block rather than being empty.
            Pattern pattern = Pattern.compile(str(754, 762, -3940));
            String firstMatch = matchGroup(pattern, infoText);

            pattern = Pattern.compile(str(762, 770, -7494));
            String secondMatch = matchGroup(pattern, infoText);

            pattern = Pattern.compile(str(770, 779, -6964));
            String thirdMatch = matchGroup(pattern, infoText);

            pattern = Pattern.compile(str(779, 787, -2069));
            String fourthMatch = matchGroup(pattern, infoText);

            pattern = Pattern.compile(str(787, 795, -4100));
            String fifthMatch = matchGroup(pattern, infoText);

            pattern = Pattern.compile(str(795, 802, -14397));
            String sixthMatch = matchGroup(pattern, infoText);

            vod.put(str(802, 808, -15736), ids.get(0));
            vod.put(str(808, 815, -1443), attrValue);
            vod.put(str(815, 824, -3126), firstMatch);
            vod.put(str(824, 832, -3998), secondMatch);
            vod.put(str(832, 840, -2186), thirdMatch);
            vod.put(str(840, 849, -1586), fourthMatch);
            vod.put(str(849, 861, -5274), fifthMatch);
            vod.put(str(861, 872, -15474), sixthMatch);
            List<String> vodItems = new ArrayList<>();
            List<String> vodItems2 = new ArrayList<>();
            Map<String, String> vodPlayMap = new LinkedHashMap<>();
            // Each selected script must hold one JSON object. It is taken from the first '{' to
            // the last '}' inclusive. For var x = {"a":1}; that gives indexes 8 and 14 and the
            // substring {"a":1}. If either brace is missing, indexOf returns -1, substring throws,
            // and the whole detail call returns an empty string.
            ArrayList<DocNode> div = doc.select(scriptSelector);
            for (int i = 0; i < div.size(); i++) {
                String playList = div.get(i).html().trim();
                int leftIndex = playList.indexOf('{');
                int rightIndex = playList.lastIndexOf('}');
                JSONObject jsonObject = new JSONObject(playList.substring(leftIndex, rightIndex + 1));
                JSONArray dataArray = jsonObject.getJSONArray(str(918, 924, -6940));
                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject dataRow = dataArray.getJSONObject(j);
                    String cid = dataRow.getString(str(913, 917, -2963));
                    String xx = dataRow.getString(str(906, 913, -3520));
                    // Each play entry has the form title, separator, cid, separator, then a fixed
                    // URL prefix followed by the row's value. The entries end up joined with a
                    // one-character list separator.
                    String url1 = str(883, 906, -15284) + dataRow.getString(str(877, 883, -15401));
                    String url0 = cid + str(876, 877, -1148) + url1;
                    String titleAndUrl = xx + str(875, 876, -6495) + url0;
                    vodItems.add(titleAndUrl);
                }
                // vodItems is not cleared between script blocks, so each put replaces the single
                // fixed key with every row gathered so far. The last put therefore holds the rows
                // of all blocks, in order.
                vodPlayMap.put(str(872, 875, -5795), TextUtils.join(str(917, 918, -2073), vodItems));
            }
            // Each extra group node leads to one more request: its text and the suffix are
            // appended to the full detail URL, which already ends with the suffix. The group name
            // is the node text between two fixed one-character strings.
            ArrayList<DocNode> div1 = doc.select(str(924, 942, -5683));
            if (!div1.isEmpty()) {
                for (int i = 0; i < div1.size(); i++) {
                    DocNode divItem = div1.get(i);
                    String groupName = str(942, 943, -16225) + divItem.text() + str(943, 944, -407);
                    String newurl = url + divItem.text() + urlSuffix;
                    DocNode rt = DocumentParser.parse(CipherUtil.get(newurl, signedHeaders(newurl)));
                    ArrayList<DocNode> re = rt.select(scriptSelector);
                    for (int j = 0; j < re.size(); j++) {
                        DocNode reI = re.get(j);
                        String playList2 = reI.html().trim();
                        int leftIndex2 = playList2.indexOf('{');
                        int rightIndex2 = playList2.lastIndexOf('}');
                        JSONObject jsonObject = new JSONObject(playList2.substring(leftIndex2, rightIndex2 + 1));
                        JSONArray dataArray = jsonObject.getJSONArray(str(918, 924, -6940));
                        for (int k = 0; k < dataArray.length(); k++) {
                            JSONObject dataRow = dataArray.getJSONObject(k);
                            String cidx = dataRow.getString(str(913, 917, -2963));
                            String xx = dataRow.getString(str(906, 913, -3520));
                            String urlx = str(883, 906, -15284) + dataRow.getString(str(877, 883, -15401));
                            String urlxx = cidx + str(876, 877, -1148) + urlx;
                            String titleAndUrl2 = xx + str(875, 876, -6495) + urlxx;
                            vodItems2.add(titleAndUrl2);
                        }
                        // This put sits inside the script loop, so the group's entry is replaced
                        // after each block with everything collected for that group so far. Two
                        // nodes with the same text share one map key, and the later one replaces
                        // the earlier.
                        vodPlayMap.put(groupName, TextUtils.join(str(917, 918, -2073), vodItems2));
                    }
                    // Removing the list from itself empties it, so the next group starts with no
                    // rows from this one.
                    vodItems2.removeAll(vodItems2);
                }
            }
            // keySet and values of the same LinkedHashMap iterate in the same insertion order, so
            // the nth source name lines up with the nth URL list after both are joined with the
            // three-character separator.
            String vodPlayFrom = TextUtils.join(joinSeparator, vodPlayMap.keySet());
            String vodPlayUrl = TextUtils.join(joinSeparator, vodPlayMap.values());
            vod.put(str(944, 957, -5932), vodPlayFrom);
            vod.put(str(957, 969, -7703), vodPlayUrl);
            JSONArray videoDetailInfoArray = new JSONArray();
            videoDetailInfoArray.put(vod);
            // The single vod object is wrapped in a one-element array under the list key, and that
            // array is the only top-level field.
            videoDetailInfo.put(str(969, 973, -7674), videoDetailInfoArray);
            result = videoDetailInfo.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result;
    }

    /**
     * Fetches the fixed home page and returns its categories, plus filters when filter is true,
     * and a list of videos from the same page. Category and video parsing have separate try
     * blocks, so a failure while reading videos still returns the categories.
     */
    @Override
    public String homeContent(boolean filter) {
        String itemSelector = str(973, 990, 19436);
        String result = "";
        List<String> cateManual = new ArrayList<>();
        try {
            String sUrl = str(990, 1006, 27814);
            String html = CipherUtil.get(sUrl, signedHeaders(sUrl));
            DocNode doc = DocumentParser.parse(html);

            ArrayList<DocNode> div = doc.select(str(1006, 1020, 27495));
            JSONArray classArray = new JSONArray();
            String linkAttr = str(1020, 1024, 32128);
            // When filter is false every category node is kept. When it is true, only nodes whose
            // cid equals one of the fourteen fixed strings below are kept.
            for (DocNode sub : div) {
                String cid = sub.attr(str(1024, 1029, 28917));
                if (!filter ||
                        cid.equals(str(1029, 1032, 24954)) ||
                        cid.equals(str(1032, 1035, 31354)) ||
                        cid.equals(str(1035, 1037, 26906)) ||
                        cid.equals(str(1037, 1039, 19279)) ||
                        cid.equals(str(1039, 1042, 27909)) ||
                        cid.equals(str(1042, 1046, 20023)) ||
                        cid.equals(str(1046, 1048, 28555)) ||
                        cid.equals(str(1048, 1052, 29482)) ||
                        cid.equals(str(1052, 1056, 32555)) ||
                        cid.equals(str(1056, 1060, 26277)) ||
                        cid.equals(str(1060, 1062, 28629)) ||
                        cid.equals(str(1062, 1064, 26511)) ||
                        cid.equals(str(1064, 1067, 25283)) ||
                        cid.equals(str(1067, 1069, 25200))) {
                    // A cid is recorded before its link is checked, so a later node with the same
                    // cid is skipped even when the first one was dropped because idPattern did not
                    // match.
                    if (!cateManual.contains(cid)) {
                        cateManual.add(cid);
                    } else {
                        continue;
                    }
                    Matcher matcher = idPattern.matcher(sub.attr(linkAttr));
                    if (!matcher.find()) {
                        continue;
                    }
                    // The id comes from idPattern's group 1 on the node's link, trimmed. A node
                    // whose link does not match adds no entry.
                    String id = matcher.group(1).trim();
                    JSONObject cateItem = new JSONObject();
                    cateItem.put(str(1069, 1076, 26335), id);
                    cateItem.put(str(1076, 1085, 31706), cid);
                    classArray.put(cateItem);
                }
            }
            JSONObject result0 = new JSONObject();
            if (filter) {
                result0.put(str(1085, 1092, 26535), filters);
            }
            result0.put(str(1092, 1097, 30658), classArray);

            // An exception here is logged and leaves the video key out, while result0 still holds
            // the classes and is serialized below.
            try {
                ArrayList<DocNode> div2 = doc.select(str(1097, 1119, 24970));
                JSONArray videos = new JSONArray();
                for (int i = 0; i < div2.size(); i++) {
                    DocNode txElement = div2.get(i);
                    String tx = txElement.selectFirst(itemSelector).text();
                    // Same two-branch item parsing as in categoryContent. It works from its own
                    // slices of the table, so changing one page's layout means changing both
                    // places.
                    if (tx.contains(str(1119, 1120, 30330))) {
                        String[] txs = tx.split(str(1172, 1174, 28096));
                        String firstPart = txs[0];
                        String secondPart = txs[1].replace(str(1174, 1175, 30286), "");
                        String attrMatch = matchGroup(attrPattern, txElement.selectFirst(str(1157, 1172, 28680)).attr(str(1152, 1157, 31442)));
                        Matcher matcher = urlPattern.matcher(txElement.selectFirst(itemSelector).attr(linkAttr));
                        if (matcher.find()) {
                            String lianjie = matcher.group(1);
                            JSONObject videoItem = new JSONObject();
                            videoItem.put(str(1146, 1152, 28647), lianjie);
                            videoItem.put(str(1138, 1146, 28103), firstPart);
                            videoItem.put(str(1131, 1138, 32405), attrMatch);
                            videoItem.put(str(1120, 1131, 29310), secondPart);
                            videos.put(videoItem);
                        }
                    } else {
                        String attrMatch = matchGroup(attrPattern, txElement.selectFirst(str(1157, 1172, 28680)).attr(str(1152, 1157, 31442)));
                        String textMatch = matchGroup(textPattern, txElement.selectFirst(itemSelector).text());
                        Matcher matcher = urlPattern.matcher(txElement.selectFirst(itemSelector).attr(linkAttr));
                        if (matcher.find()) {
                            String lianjie = matcher.group(1);
                            JSONObject videoItem = new JSONObject();
                            videoItem.put(str(1146, 1152, 28647), lianjie);
                            videoItem.put(str(1138, 1146, 28103), tx);
                            videoItem.put(str(1131, 1138, 32405), attrMatch);
                            videoItem.put(str(1120, 1131, 29310), textMatch);
                            videos.put(videoItem);
                        }
                    }
                }
                result0.put(str(1175, 1179, 19531), videos);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            result = result0.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result;
    }

    /**
     * Turns a play id into a direct URL by asking an API. The id is split on a two-character
     * separator. Part one, after a replacement, goes into a small JSON object along with an expiry
     * time, and the object is AES-encrypted. The API answer supplies the play URL. Part two
     * becomes a query value on a local proxy URL. An id without the separator makes ids[1] throw
     * after the API call, so the result is empty.
     */
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String playKey = str(1179, 1182, 25719);
        String result = "";
        try {
            String[] ids = id.split(str(1182, 1184, 26701));
            JSONObject jsonObject = new JSONObject();
            // The time is ten minutes ahead: 10 * 60 * 1000 is 600000 ms. A clock reading of
            // 1000000 ms gives 1600000.
            long currentTimeMillis = 10 * 60 * 1000 + System.currentTimeMillis();
            jsonObject.put(str(1184, 1188, 25995), ids[0].replace(str(1188, 1190, 26867), str(1190, 1191, 18004)));
            jsonObject.put(str(1191, 1197, 29139), currentTimeMillis);
            String cipherIv = str(1197, 1213, 28911);
            String cipherKey = str(1213, 1229, 32010);
            // The key and IV are fixed strings from the table, so the same payload always encrypts
            // to the same text. The one-argument URLEncoder.encode uses the platform default
            // charset.
            String encryptedParam = URLEncoder.encode(AesCipher.encrypt(jsonObject.toString(), cipherKey, cipherIv));
            String apiUrl = str(1229, 1262, 24794) + encryptedParam + str(1262, 1282, 25353);
            String apiJson = CipherUtil.get(apiUrl, signedHeaders(apiUrl));
            JSONObject apiJsonObj = new JSONObject(apiJson);
            // optString returns an empty string when the key is absent, so a missing URL still
            // gives a result with an empty play field instead of an exception.
            String playUrl = apiJsonObj.optString(playKey);
            JSONObject result0 = new JSONObject();
            result0.put(str(1282, 1287, 28625), 0);
            result0.put(str(1287, 1294, 26880), "");
            result0.put(playKey, playUrl);
            result0.put(str(1294, 1300, 26620), "");
            // A fixed string is stored under one of the result keys, and the other fields are zero
            // or empty.
            result0.put(str(1300, 1304, 17270), str(1304, 1314, 30604));
            result0.put(str(1314, 1318, 27625), Proxy.localProxyUrl() + str(1318, 1331, 17163) + URLEncoder.encode(ids[1]));
            result = result0.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result;
    }

    /**
     * Searches for key and returns at most one video. If the text of the first result block
     * contains key as-is, its link is followed to a second page. That page must have a link
     * matching urlPattern, and it supplies the id, the name, the remark and an attribute value.
     * Otherwise the list is empty.
     */
    @Override
    public String searchContent(String key, boolean quick) {
        String marker = str(1331, 1332, 8602);
        String attrName = str(1332, 1336, 13409);
        String result = "";
        try {
            String url = str(1336, 1383, 11998) + URLEncoder.encode(key);
            String html = CipherUtil.get(url, signedHeaders(url));
            DocNode doc = DocumentParser.parse(html);
            JSONObject result0 = new JSONObject();
            JSONArray videos = new JSONArray();
            String temp = doc.select(str(1383, 1398, 9146)).text();
            // The match is a case-sensitive substring test on the whole selected text, so a
            // differently written title gives no result even when the site found one.
            if (temp.contains(key)) {
                String url1 = doc.select(str(1398, 1410, 10101)).attr(attrName);
                String html1 = CipherUtil.get(url1, signedHeaders(url1));
                DocNode doc1 = DocumentParser.parse(html1);
                String ab = doc1.select(str(1410, 1429, 9011)).attr(attrName);
                Matcher matcher = urlPattern.matcher(ab);
                if (matcher.find()) {
                    JSONObject videoItem = new JSONObject();
                    String lianjie = matcher.group(1);
                    String infoText = doc1.select(str(1429, 1442, 7401)).text();
                    String attrValue = doc1.select(str(1442, 1454, 11514)).attr(str(1454, 1457, 11086));
                    // The same marker split as in the other methods. Without the marker, the full
                    // text is the name and the fourth field gets a fixed one-character value.
                    if (infoText.contains(marker)) {
                        String[] parts = infoText.split(str(1476, 1478, 14147));
                        String firstPart = parts[0];
                        String secondPart = parts[1].replace(marker, "");
                        videoItem.put(str(1468, 1476, 7367), firstPart);
                        videoItem.put(str(1457, 1468, 6828), secondPart);
                    } else {
                        videoItem.put(str(1468, 1476, 7367), infoText);
                        videoItem.put(str(1457, 1468, 6828), str(1478, 1479, 8168));
                    }
                    videoItem.put(str(1479, 1485, 8938), lianjie);
                    videoItem.put(str(1485, 1492, 9868), attrValue);
                    videos.put(videoItem);
                }
            }
            result0.put(str(1492, 1496, 9930), videos);
            result = result0.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return result;
    }

    /**
     * Returns a fresh map holding two fixed header pairs. Every page and API request in this class
     * sends these headers, so changing them affects all requests at once.
     */
    protected HashMap<String, String> signedHeaders(String url) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(str(1496, 1506, 7410), str(1506, 1621, 6551));
        headers.put(str(1621, 1628, 3760), str(1628, 1644, 8271));
        return headers;
    }

}
