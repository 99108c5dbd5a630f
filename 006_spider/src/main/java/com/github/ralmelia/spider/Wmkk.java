/*
 * Implements a Spider that fetches HTML pages with Crypto.fetch, parses them with HtmlParser and
 * turns selected elements into JSON strings for the home page, category lists, detail pages,
 * playback and search. URLs, CSS selectors, regexes and JSON keys are all rebuilt at run time by
 * decode from one shared table. init must run before playerContent, because that method reads
 * siteConfig, and before homeContent with filter, which returns headers. Each public content
 * method catches its own exceptions, logs them and returns an empty string. homeContent's video
 * list is the one part that fails on its own without discarding the rest of the result.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.mergg.AttrElement;
import com.github.ralmelia.spider.mergg.Element;
import com.github.ralmelia.spider.mergg.Crypto;
import com.github.ralmelia.spider.mergg.HtmlParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wmkk extends Spider {

    /**
     * Shared table read by every decode call. Each call takes the slice [start, end) and XORs it
     * with its own key. Because the slices are fixed positions, inserting or removing a value here
     * shifts every later slice and breaks every string built after that point.
     */
    private static short[] encodedChars = new short[]{459, 391, 389, 400, 385, 387, 395, 406, 413, 459, 460, 440, 384, 463, 461, 458, 396,
            400, 393, 392, 531, 588, 590, 595, 598, 601, 607, 584, 531, 532, 608, 600, 535, 533, 530, 596, 584, 593,
            592, 2069, 2122, 2134, 2139, 2115, 2069, 2066, 2150, 2142, 2065, 2067, 2071, 2066, 2150, 2142, 2065, 2067,
            2071, 2066, 2150, 2142, 2065, 2067, 2068, 2130, 2126, 2135, 2134, 8109, 8161, 8163, 8182, 8167, 8165, 8173,
            8176, 8187, 8109, 8106, 8158, 8145, 8105, 8107, 8108, 8170, 8182, 8175, 8174, 3491, 3499, 3514, 3494, 3489,
            3498, 5009, 5011, 4994, 6720, 6759, 6779, 6780, 227, 227, 227, 186, 227, 245, 250, 249, 241, 253, 255, 255,
            186, 242, 253, 248, 249, 8551, 8514, 8533, 8512, 8531, 8534, 8535, 8479, 8571, 8540, 8513, 8535, 8529, 8519,
            8512, 8535, 8479, 8544, 8535, 8515, 8519, 8535, 8513, 8518, 8513, 8817, 2218, 2208, 2234, 386, 420, 434,
            421, 506, 406, 432, 434, 441, 419, 7975, 7941, 7952, 7939, 7942, 7942, 7947, 8005, 8031, 8004, 8026, 8010,
            8002, 7975, 7947, 7945, 7939, 7940, 7966, 7941, 7961, 7938, 8017, 8010, 7971, 7940, 7966, 7951, 7942, 8010,
            7975, 7947, 7945, 8010, 7973, 7993, 8010, 7986, 8010, 8027, 8026, 7989, 8027, 8031, 7989, 8029, 8003, 8010,
            7979, 7962, 7962, 7942, 7951, 7997, 7951, 7944, 7969, 7939, 7966, 8005, 8031, 8025, 8029, 8004, 8025, 8028,
            8010, 8002, 7969, 7970, 7998, 7975, 7974, 8006, 8010, 7942, 7939, 7937, 7951, 8010, 7981, 7951, 7945, 7937,
            7941, 8003, 8010, 7977, 7938, 7960, 7941, 7943, 7951, 8005, 8019, 8027, 8004, 8026, 8004, 8030, 8030, 8029,
            8024, 8004, 8027, 8027, 8030, 8010, 7993, 7947, 7948, 7947, 7960, 7939, 8005, 8031, 8025, 8029, 8004, 8025,
            8028, 9360, 9394, 9394, 9396, 9377, 9381, 4031, 4014, 4019, 4031, 4068, 4003, 4031, 4006, 4007, 4071, 4010,
            4027, 4027, 4007, 4002, 4008, 4010, 4031, 4002, 4004, 4005, 4068, 4019, 4003, 4031, 4006, 4007, 4064, 4019,
            4006, 4007, 4071, 4010, 4027, 4027, 4007, 4002, 4008, 4010, 4031, 4002, 4004, 4005, 4068, 4019, 4006, 4007,
            4080, 4026, 4086, 4091, 4069, 4082, 4071, 4002, 4006, 4010, 4012, 4014, 4068, 4028, 4014, 4009, 4027, 4071,
            4065, 4068, 4065, 4080, 4026, 4086, 4091, 4069, 4083, 1015, 981, 981, 979, 966, 962, 923, 1018, 983, 984,
            977, 963, 983, 977, 979, 8913, 8899, 8838, 8936, 8933, 8839, 8913, 8899, 8848, 8922, 8854, 8859, 8837, 8851,
            8839, 8913, 8899, 8838, 8959, 8956, 8848, 8922, 8854, 8859, 8837, 8860, 8839, 8913, 8899, 8838, 8931, 8928,
            8848, 8922, 8854, 8859, 8837, 8862, 8839, 8910, 8901, 8838, 8958, 8952, 8848, 8922, 8854, 8859, 8837, 8856,
            8839, 8910, 8901, 8848, 8922, 8854, 8859, 8837, 8857, 7709, 6370, 6398, 6398, 6394, 6393, 6320, 6309, 6309,
            6397, 6397, 6397, 6308, 6397, 6379, 6372, 6375, 6383, 6371, 6369, 6369, 6308, 6380, 6371, 6374, 6375, 6309,
            6377, 6379, 6398, 6383, 6381, 6373, 6392, 6387, 6309, 384, 454, 474, 451, 450, 4409, 4384, 4450, 4415, 4408,
            4409, 4389, 4449, 4412, 4397, 4395, 4393, 4460, 4384, 4389, 1388, 1398, 1377, 1378, 716, 2964, 2966, 2945,
            2972, 2947, 2960, 23092, -24961, 27332, 24940, 25627, 21589, 26317, 26262, -28700, 28897, 30902, 25081,
            21123, 2937, 2932, 2923, 2867, 2926, 2921, 2920, 2932, 2864, 2923, 2930, 2937, 2929, 2932, 2926, 2921, 2882,
            2882, 2943, 2930, 2917, 12, 17, 12, 20, 29, 1921, 1924, 1937, 1924, 1992, 1930, 1943, 1932, 1922, 1932,
            1931, 1924, 1929, 4469, 4404, 4455, 4452, 4469, 4474, 4410, 4452, 4477, 4471, 4409, 4448, 4465, 4460, 4448,
            2369, 2392, 2387, 2408, 2398, 2387, 2815, 2790, 2797, 2774, 2791, 2792, 2788, 2796, 1145, 1120, 1131, 1104,
            1151, 1126, 1132, 4535, 4526, 4517, 4510, 4531, 4516, 4524, 4512, 4531, 4522, 4530, 7472, 7457, 7463, 7461,
            1713, 1696, 1702, 1700, 1698, 1710, 1716, 1711, 1717, 534, 531, 535, 531, 526, 4900, 4927, 4900, 4913, 4924,
            3560, 3565, 3575, 3568, -7098, -16228, -16256, -16256, -16252, -16249, -16178, -16165, -16165, -16253,
            -16253, -16253, -16166, -16253, -16235, -16230, -16231, -16239, -16227, -16225, -16225, -16166, -16238,
            -16227, -16232, -16231, -16165, -16252, -16250, -16229, -16226, -16239, -16233, -16256, -16165, -2258,
            -2200, -2188, -2195, -2196, -1378, -1327, -1393, -1386, -1380, -1397, -1398, -1395, -1382, -1313, -1386,
            -1390, -1384, -8106, -8105, -8122, -5097, -5109, -5109, -5105, -5420, -5432, -5432, -5428, -5425, -5498,
            -5485, -5485, -5429, -5429, -5429, -5486, -5429, -5411, -5422, -5423, -5415, -5419, -5417, -5417, -5486,
            -5414, -5419, -5424, -5423, -8186, -8181, -8172, -8116, -8175, -8170, -8169, -8181, -8113, -8191, -8179,
            -8180, -8170, -8185, -8180, -8170, -8131, -8131, -8186, -8185, -8170, -8189, -8181, -8178, -8126, -8182,
            -8109, -8116, -8170, -8181, -8170, -8178, -8185, -7349, -7403, -7329, -7334, -7345, -7334, -14698, -14699,
            -14716, -14709, -14645, -14719, -14720, -14703, -14716, -14708, -14711, -14648, -14714, -14710, -14709,
            -14703, -14720, -14709, -14703, -25370, -18666, 8071, -8011, -7999, -7986, -8010, -8012, -20572, -21586,
            1934, -1860, -1848, -1849, -1857, -1859, -25707, -29924, 15099, -14903, -14915, -14926, -14902, -14904,
            -30401, -22512, 14366, -14548, -14504, -14505, -14545, -14547, -16791, -30079, 6799, -6723, -6711, -6714,
            -6722, -6724, -2240, -2215, -2222, -2199, -2209, -2222, -378, -353, -364, -337, -354, -367, -355, -363,
            -1699, -1724, -1713, -1676, -1701, -1726, -1720, -14872, -14875, -14868, -14855, -14909, -14862, -14851,
            -14863, -14855, -3149, -3158, -3167, -3174, -3140, -3168, -3164, -3145, -5684, -5675, -5666, -5659, -5669,
            -5688, -5665, -5669, -14373, -14398, -14391, -14350, -14369, -14392, -14400, -14388, -14369, -14394, -14370,
            -6397, -6374, -6383, -6358, -6380, -6378, -6399, -6374, -6393, -5924, -5947, -5938, -5899, -5938, -5949,
            -5928, -5937, -5943, -5922, -5947, -5928, -3144, -3167, -3158, -3183, -3155, -3167, -3168, -3142, -3157,
            -3168, -3142, -4648, -4651, -4662, -4718, -4660, -4656, -4643, -4667, -4656, -4651, -4657, -4664, -2854,
            -2943, -6613, -6606, -6544, -6611, -6614, -6613, -6601, -6541, -6595, -6607, -6608, -6614, -6597, -6608,
            -6614, -6655, -6655, -6610, -6606, -6593, -6617, -6606, -6601, -6611, -6614, -6530, -6560, -6530, -6606,
            -6601, -6530, -6560, -6530, -6593, -5384, -5406, -5387, -5386, -14498, -7189, -2887, -2912, -2901, -2928,
            -2881, -2909, -2898, -2890, -2928, -2903, -2883, -2912, -2910, -1663, -1640, -1645, -1624, -1657, -1637,
            -1642, -1650, -1624, -1662, -1659, -1637, -1379, -1384, -1406, -1403, 27444, 27432, 27432, 27436, 27439,
            27494, 27507, 27507, 27435, 27435, 27435, 27506, 27435, 27453, 27442, 27441, 27449, 27445, 27447, 27447,
            27506, 27450, 27445, 27440, 27441, 29594, 30401, 30424, 30362, 30416, 30406, 30427, 30404, 30416, 30427,
            30403, 30426, 30356, 30424, 30429, 30356, 30421, 27435, 27441, 27430, 27429, 3206, 9922, 9319, 12494, 7463,
            -9213, 6541, 3573, 14967, 10751, 12709, 11621, 10351, 5612, 6058, -5332, 283, 16268, 821, 8906, 4056, 28417,
            28428, 28421, 28432, 28458, 28444, 28433, 26828, 26817, 26824, 26845, 26855, 26838, 26841, 26837, 26845,
            25349, 25354, 25359, 25367, 25350, 25361, 25360, 27630, 27617, 27628, 27646, 27646, 28514, 28539, 28473,
            28516, 28515, 28514, 28542, 28474, 28513, 28536, 28531, 28539, 28542, 28516, 28515, 25166, 25155, 25180,
            25092, 25177, 25182, 25183, 25155, 25095, 25180, 25157, 25166, 25158, 25155, 25177, 25182, 25205, 25205,
            25160, 25157, 25170, 31496, 31509, 31496, 31504, 31513, 29322, 29327, 29338, 29327, 29379, 29313, 29340,
            29319, 29321, 29319, 29312, 29327, 29314, 28906, 28843, 28920, 28923, 28906, 28901, 28837, 28923, 28898,
            28904, 28838, 28927, 28910, 28915, 28927, 25138, 25131, 25120, 25115, 25133, 25120, 19827, 19818, 19809,
            19802, 19819, 19812, 19816, 19808, 25008, 25001, 24994, 24985, 25014, 25007, 24997, 30572, 30581, 30590,
            30533, 30568, 30591, 30583, 30587, 30568, 30577, 30569, 28135, 28130, 28152, 28159, 29802, 29747, 29798,
            29808, 29823, 29820, 29812, 29816, 29818, 29818, 29747, 29739, 29802, 29747, 29794, 29817, 29747, 29739,
            29747, 14865, -1538, 8192, 9990, 29747, 29757, 29747, 29793, 29796, 29747, 29739, 29747, 29817, 29797,
            29797, 29793, 29794, 29739, 29758, 29758, 29798, 29798, 29798, 29759, 29798, 29808, 29823, 29820, 29812,
            29816, 29818, 29818, 29759, 29815, 29816, 29821, 29820, 29758, 29813, 29793, 29821, 29808, 29800, 29812,
            29795, 29759, 29793, 29817, 29793, 29742, 29796, 29795, 29821, 29740, 29747, 29757, 29747, 29794, 29823,
            29747, 29739, 29729, 29757, 29747, 29822, 29795, 29747, 29739, 29736, 29736, 29736, 29804, 29804, 28571,
            28572, 28546, 29967, 29979, 29958, 29956, 27960, 27941, 27966, 27952, 27966, 27961, 32054, 32126, 32098,
            32098, 32102, 32101, 32044, 32057, 32057, 32097, 32097, 32097, 32056, 32097, 32119, 32120, 32123, 32115,
            32127, 32125, 32125, 32056, 32112, 32127, 32122, 32123, 24748, 24714, 24732, 24715, 24788, 24760, 24734,
            24732, 24727, 24717, 25868, 25953, 25923, 25942, 25925, 25920, 25920, 25933, 25859, 25881, 25858, 25884,
            25868, 25860, 25953, 25933, 25935, 25925, 25922, 25944, 25923, 25951, 25924, 25879, 25868, 25957, 25922,
            25944, 25929, 25920, 25868, 25953, 25933, 25935, 25868, 25955, 25983, 25868, 25972, 25868, 25885, 25884,
            25971, 25885, 25881, 25971, 25883, 25861, 25868, 25965, 25948, 25948, 25920, 25929, 25979, 25929, 25934,
            25959, 25925, 25944, 25859, 25881, 25887, 25883, 25858, 25887, 25882, 25868, 25860, 25959, 25956, 25976,
            25953, 25952, 25856, 25868, 25920, 25925, 25927, 25929, 25868, 25963, 25929, 25935, 25927, 25923, 25861,
            25868, 25967, 25924, 25950, 25923, 25921, 25929, 25859, 25877, 25885, 25858, 25884, 25858, 25880, 25880,
            25883, 25886, 25858, 25885, 25885, 25880, 25868, 25983, 25933, 25930, 25933, 25950, 25925, 25859, 25881,
            25887, 25883, 25858, 25887, 25882, 25104, 25138, 25138, 25140, 25121, 25125, 16741, 16751, 16746, 16751,
            16763, 16729, 16729, 16735, 16714, 16718, 16663, 16758, 16731, 16724, 16733, 16719, 16731, 16733, 16735,
            24799, 24709, 24727, 24786, 24764, 24753, 24787, 24709, 24727, 24772, 24718, 24770, 24783, 24785, 24774,
            24787, 24730, 24721, 24786, 24746, 24748, 24772, 24718, 24770, 24783, 24785, 24780, 24787, 24730, 24721,
            24772, 24718, 24770, 24783, 24785, 24776, 27760, 27730, 27730, 27732, 27713, 27717, 27676, 27764, 27743,
            27730, 27742, 27733, 27736, 27743, 27734, 29006, 28937, 28948, 28935, 28958, 28994, 29006, 28938, 28939,
            28936, 28930, 28943, 28954, 28939, 27615, 27587, 27587, 27591, 27588, 27533, 27544, 27544, 27584, 27584,
            27584, 27545, 27584, 27606, 27609, 27610, 27602, 27614, 27612, 27612, 27545, 27601, 27614, 27611, 27610,
            27544, 27591, 27611, 27606, 27598, 27544, 25370, 25436, 25408, 25433, 25432, 32158, 32142, 32159, 32132,
            32157, 32153, 30074, 30061, 30078, 29996, 30076, 30048, 30061, 30069, 30057, 30078, 30035, 17280, 17285,
            17339, 17324, 17327, 17326, 17382, 17377, 17407, 17376, 17359, 17376, 17326, 17359, 17376, 17332, 17338,
            17341, 17337, 17324, 17339, 17324, 17326, 17332, 17338, 18132, 18137, 18130, 18127, 18070, 18117, 18133,
            18116, 18143, 18118, 18114, 24596, 24581, 24598, 24599, 24577, 25183, 25155, 25166, 25174, 25210, 25181,
            25155, 32624, 32637, 32633, 32636, 32637, 32618, 7517, 7489, 7489, 7493, 7494, 7439, 7450, 7450, 7490, 7490,
            7490, 7451, 7490, 7508, 7515, 7512, 7504, 7516, 7518, 7518, 7451, 7507, 7516, 7513, 7512, 7450, 7516, 7515,
            7505, 7504, 7501, 7451, 7493, 7517, 7493, 7450, 7508, 7519, 7508, 7501, 7450, 7494, 7488, 7506, 7506, 7504,
            7494, 7489, 7434, 7512, 7516, 7505, 7432, 7428, 7443, 7490, 7505, 7432, 6268, 6198, 6195, 6199, 6195, 6190,
            6247, 6251, 6250, 6268, 6190, 6195, 6199, 6207, 6185, 6190, 6203, 6199, 6186, 6247, 9788, 9767, 9788, 9769,
            9764, 15988, 15985, 15979, 15980, 8642, 8655, 8329, 8326, 8330, 8322, 11233, 11256, 11250, 12361, 12368,
            12379, 12384, 12374, 12379, 11338, 11347, 11352, 11363, 11346, 11357, 11345, 11353, 15832, 15809, 15818,
            15857, 15838, 15815, 15821, 6784, 6809, 6802, 6825, 6788, 6803, 6811, 6807, 6788, 6813, 6789};
    /**
     * Set to an empty object by init and returned by homeContent when filter is true. It stays
     * null if init has not run or if parsing siteConfig failed first.
     */
    private JSONObject headers;
    /**
     * In homeContent, group 1 of this pattern, trimmed, becomes the category id.
     */
    private Pattern categoryPattern = Pattern.compile(decode(0, 20, 484));
    /**
     * Group 1 becomes the item id in both categoryContent and homeContent. Items whose href does
     * not match are dropped.
     */
    private Pattern itemPattern = Pattern.compile(decode(20, 39, 572));
    /**
     * detailContent uses groups 1 to 3 of this pattern, so it must define at least three groups.
     */
    private Pattern episodePattern;
    // package-private so that SiteComparator can read it
    JSONObject siteConfig;
    /**
     * categoryContent splits group 1 on the separator and parses element 1 as a page number.
     */
    private Pattern pagePattern;

    // each char is the stored value XOR key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ encodedChars[start + index]);
        }
        return new String(chars);
    }

    /**
     * The other two patterns are compiled in field initializers, which run before this body.
     */
    public Wmkk() {
        this.episodePattern = Pattern.compile(decode(39, 67, 2106));
        this.pagePattern = Pattern.compile(decode(67, 87, 8066));
    }

    /**
     * Returns group 1 of the first match, trimmed. A null pattern, no match, or any exception
     * falls back to returning str unchanged. Exceptions include a pattern without group 1, and
     * group 1 being null, which makes trim throw. So a detail field falls back to the element's
     * whole text rather than failing.
     */
    private static String extractGroup(Pattern pattern, String str) {
        if (pattern == null) return str;
        try {
            Matcher matcher = pattern.matcher(str);
            return matcher.find() ? matcher.group(1).trim() : str;
        } catch (Exception e) {
            SpiderDebug.log(e);
            return str;
        }
    }

    /**
     * Builds a new map of fixed pairs on each call. The url argument is never read, so every
     * request gets identical headers. The caller owns the map it gets back.
     */
    protected HashMap<String, String> createHeaders(String url) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(decode(87, 93, 3534), decode(93, 96, 5078));
        hashMap.put(decode(96, 100, 6664), decode(100, 117, 148));
        // This one-char value is stored under two header names, here and on the next put.
        String headerName = decode(117, 142, 8498);
        String headerValue = decode(142, 143, 8768);
        hashMap.put(headerName, headerValue);
        hashMap.put(decode(143, 146, 2286), headerValue);
        hashMap.put(decode(146, 156, 471), decode(156, 277, 8042));
        hashMap.put(decode(277, 283, 9425), decode(283, 357, 4043));
        hashMap.put(decode(357, 372, 950), decode(372, 431, 8875));
        return hashMap;
    }

    /**
     * Fetches one list page and works out two page numbers from its pagination. It collects the
     * items and returns them as JSON with a page size of 42 and a derived total. filter is not
     * read. Any exception, including a bad page number, returns an empty string.
     */
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String separator = decode(431, 432, 7728);
        try {
            // Slot 0 holds the type id and slot 1 the page. They are joined in this order into the
            // URL path.
            String[] parts = new String[]{"", ""};
            parts[0] = tid;
            parts[1] = pg;
            if (extend != null && extend.size() > 0) {
                // numeric filter keys pick the path segment to replace
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    // Keys must be "0" or "1". A value replaces tid or pg after URL encoding; for
                    // example, {"1": "3"} makes the page segment "3". A key such as "2" throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric key throws
                    // NumberFormatException. Either one makes the whole call return an empty
                    // string.
                    parts[Integer.parseInt(key)] = URLEncoder.encode(value);
                }
            }
            // The URL is prefix + tid + separator + pg + suffix. For example, tid "2" and pg "5"
            // give prefix, "2", separator, "5", then suffix.
            String url = decode(432, 467, 6282) + TextUtils.join(separator, parts) + decode(467, 472, 430);
            String html = Crypto.fetch(url, createHeaders(url));
            Element document = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            ArrayList pageItems = document.select(decode(472, 487, 4428));
            String hrefKey = decode(487, 491, 1284);
            String linkSelector = decode(491, 492, 685);
            // labeledPage comes from the pagination item with a specific link text. activePage
            // comes from the first item carrying a specific class. Both are written into the
            // result below.
            int labeledPage;
            int activePage;
            if (pageItems.size() != 0) {
                // -1 marks "not found yet", so only the first item with the class sets activePage.
                // If the labeled item is reached first, the loop breaks and activePage can stay
                // -1. If the labeled item never appears, labeledPage stays 0.
                activePage = -1;
                labeledPage = 0;
                for (int i = 0; i < pageItems.size(); i++) {
                    Element pageItem = (Element) pageItems.get(i);
                    Element link = pageItem.selectFirst(linkSelector);
                    // Pagination items without a link are skipped, so they can set neither value.
                    if (link == null) {
                        continue;
                    }
                    String linkText = link.innerText();
                    if (activePage == -1 && pageItem.hasClass(decode(492, 498, 3061))) {
                        Matcher matcher = pagePattern.matcher(((AttrElement) link).attr(hrefKey));
                        if (matcher.find()) {
                            // If group 1 is "x" + separator + "7", this gives 7. A group with no
                            // separator throws ArrayIndexOutOfBoundsException, and the call then
                            // returns an empty string.
                            activePage = Integer.parseInt(matcher.group(1).split(separator)[1]);
                        } else {
                            activePage = 0;
                        }
                    }
                    if (linkText.equals(decode(498, 500, 1546))) {
                        Matcher matcher = pagePattern.matcher(((AttrElement) link).attr(hrefKey));
                        if (matcher.find()) {
                            labeledPage = Integer.parseInt(matcher.group(1).split(separator)[1]);
                        } else {
                            labeledPage = 0;
                        }
                        // The loop stops at the first item with the label text. Later items cannot
                        // change either value.
                        break;
                    }
                }
            } else {
                // With no pagination on the page, both values come from pg. A non-numeric pg
                // throws and the method returns an empty string.
                labeledPage = Integer.parseInt(pg);
                activePage = labeledPage;
            }
            JSONArray videos = new JSONArray();
            // If the HTML contains this marker text, the item list is skipped and the result
            // carries an empty list.
            if (!html.contains(decode(500, 511, 1637))) {
                ArrayList items = document.select(decode(511, 532, 2845));
                for (int i = 0; i < items.size(); i++) {
                    Element item = (Element) items.get(i);
                    // The link is selected three times, once per attribute and once for the href.
                    // Each attr reads the first matching element.
                    String primaryAttr = item.select(linkSelector).attr(decode(532, 537, 120));
                    String secondaryAttr = item.select(linkSelector).attr(decode(537, 550, 2021));
                    String itemText = item.select(decode(550, 565, 4372)).text();
                    Matcher matcher = itemPattern.matcher(item.select(linkSelector).attr(hrefKey));
                    if (matcher.find()) {
                        String itemId = matcher.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decode(565, 571, 2359), itemId);
                        video.put(decode(571, 579, 2697), primaryAttr);
                        video.put(decode(579, 586, 1039), secondaryAttr);
                        video.put(decode(586, 597, 4545), itemText);
                        videos.put(video);
                    }
                }
            }
            result.put(decode(597, 601, 7488), activePage);
            result.put(decode(601, 610, 1729), labeledPage);
            result.put(decode(610, 615, 634), 42);
            String totalKey = decode(615, 620, 4944);
            int total;
            // A labeledPage of 0 or 1 counts only the items on this page. Otherwise the total is
            // an estimate of labeledPage * 42; for example, 10 gives 420.
            if (labeledPage <= 1) {
                total = videos.length();
            } else {
                total = labeledPage * 42;
            }
            result.put(totalKey, total);
            result.put(decode(620, 624, 3460), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Only ids.get(0) is used. An empty list throws IndexOutOfBoundsException, and the method
     * returns an empty string.
     */
    public String detailContent(List<String> ids) {
        String separator = decode(624, 625, -7061);
        try {
            String url = decode(625, 659, -16140) + ids.get(0) + decode(659, 664, -2304);
            Element document = HtmlParser.parse(Crypto.fetch(url, createHeaders(url)));
            JSONObject result = new JSONObject();
            JSONObject video = new JSONObject();
            // If no element matches, selectFirst's result is dereferenced and throws, so the
            // method returns an empty string.
            String cover = ((AttrElement) document.selectFirst(decode(664, 677, -1281))).attr(decode(677, 680, -8155));
            // A non-empty cover that lacks a fixed prefix is made absolute by prepending a base.
            // An empty cover is kept as it is.
            if (!TextUtils.isEmpty(cover) && !cover.startsWith(decode(680, 684, -4993))) {
                cover = decode(684, 709, -5444) + cover;
            }
            String title = document.selectFirst(decode(709, 742, -8094)).ownText();
            ArrayList infoItems = document.select(decode(742, 748, -7365));
            String description = document.selectFirst(decode(748, 767, -14619)).ownText().trim();
            // The first info element supplies three fields and the second supplies two. Each field
            // falls back to the element's whole own text when its pattern fails. A page with fewer
            // than two info elements throws here.
            String infoFirst = extractGroup(Pattern.compile(decode(767, 775, -8035)), ((Element) infoItems.get(0)).ownText());
            String infoSecond = extractGroup(Pattern.compile(decode(775, 783, -1900)), ((Element) infoItems.get(0)).ownText());
            String infoThird = extractGroup(Pattern.compile(decode(783, 791, -14879)), ((Element) infoItems.get(0)).ownText());
            String extraFirst = extractGroup(Pattern.compile(decode(791, 799, -14588)), ((Element) infoItems.get(1)).ownText());
            String extraSecond = extractGroup(Pattern.compile(decode(799, 807, -6763)), ((Element) infoItems.get(1)).ownText());
            video.put(decode(807, 813, -2250), ids.get(0));
            video.put(decode(813, 821, -272), title);
            video.put(decode(821, 828, -1749), cover);
            video.put(decode(828, 837, -14948), infoFirst);
            video.put(decode(837, 845, -3131), infoThird);
            video.put(decode(845, 853, -5702), infoSecond);
            // This field is always set to an empty string.
            video.put(decode(853, 864, -14419), "");
            video.put(decode(864, 873, -6283), extraFirst);
            video.put(decode(873, 885, -5974), extraSecond);
            video.put(decode(885, 896, -3122), description);
            ArrayList groups = document.select(decode(896, 908, -4676));
            String groupTitle = "";
            // Both strings start empty. An empty episodes tells the loop that no "$$$" separator
            // is needed yet.
            String episodes = groupTitle;
            // each group that yields an entry adds its title and its entries, in page order
            for (int i = 0; i < groups.size(); i++) {
                Element group = (Element) groups.get(i);
                // Each group must contain a title element. A missing one makes selectFirst's
                // result throw, and the whole detail call returns an empty string.
                String currentTitle = group.selectFirst(decode(908, 910, -2894)).ownText().trim();
                ArrayList links = group.select(decode(910, 944, -6562));
                List<String> entries = new ArrayList<>();
                for (int j = 0; j < links.size(); j++) {
                    Element link = (Element) links.get(j);
                    // Links whose href does not match add nothing to the group.
                    Matcher matcher = this.episodePattern.matcher(((AttrElement) link).attr(decode(944, 948, -5488)));
                    if (matcher.find()) {
                        // Joins groups 1 to 3 with the separator. The entry is the link's own
                        // text, a one-char separator, then this value.
                        String value = matcher.group(1) + separator + matcher.group(2) + separator + matcher.group(3);
                        StringBuilder sb = new StringBuilder();
                        sb.append(link.ownText());
                        sb.append(decode(948, 949, -14470));
                        sb.append(value);
                        entries.add(sb.toString());
                    }
                }
                if (entries.size() > 0) {
                    // A group whose links all fail to match is left out; title and entries are
                    // appended together, so they stay paired.
                    String groupSep = episodes.isEmpty() ? "" : "$$$";
                    // For example, group X with entries e1 and e2, then group Y with e3, gives
                    // titles "X$$$Y". The episodes are e1 + sep + e2 + "$$$" + e3, where sep is
                    // the one-char join separator.
                    episodes += groupSep + TextUtils.join(decode(949, 950, -7224), entries);
                    groupTitle += groupSep + currentTitle;
                }
            }
            video.put(decode(950, 963, -2865), groupTitle);
            video.put(decode(963, 975, -1545), episodes);
            JSONArray videos = new JSONArray();
            videos.put(video);
            result.put(decode(975, 979, -1295), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Fetches one fixed page and turns its nav links into categories. It adds headers when filter
     * is true, then tries to read a video list from the first container on the page. A failure
     * while reading that list is logged, and the result is still returned without it.
     */
    public String homeContent(boolean filter) {
        String url = decode(979, 1004, 27484);
        String linkSelector = decode(1004, 1005, 29691);
        try {
            Element document = HtmlParser.parse(Crypto.fetch(url, createHeaders(url)));
            ArrayList navLinks = document.select(decode(1005, 1021, 30388));
            JSONArray classes = new JSONArray();
            String hrefKey = decode(1021, 1025, 27459);
            Iterator iterator = navLinks.iterator();
            while (iterator.hasNext()) {
                Element link = (Element) iterator.next();
                String label = link.innerText();
                // only links whose text is one of these labels become categories
                boolean listed = label.equals(decode(1025, 1027, 31155))
                        || label.equals(decode(1027, 1030, 20288))
                        || label.equals(decode(1030, 1032, 19434))
                        || label.equals(decode(1032, 1034, 26640))
                        || label.equals(decode(1034, 1037, 32514))
                        || label.equals(decode(1037, 1039, 31431))
                        || label.equals(decode(1039, 1041, 26966))
                        || label.equals(decode(1041, 1043, 28139))
                        || label.equals(decode(1043, 1046, 32159));
                if (listed) {
                    // A listed link whose href does not match is skipped. Each matching link adds
                    // an entry, so a repeated nav link produces a repeated category.
                    Matcher matcher = categoryPattern.matcher(((AttrElement) link).attr(hrefKey));
                    if (!matcher.find()) {
                        continue;
                    }
                    String categoryId = matcher.group(1).trim();
                    JSONObject category = new JSONObject();
                    category.put(decode(1046, 1053, 28533), categoryId);
                    category.put(decode(1053, 1062, 26808), label);
                    classes.put(category);
                }
            }
            JSONObject result = new JSONObject();
            if (filter) {
                result.put(decode(1062, 1069, 25443), headers);
            }
            result.put(decode(1069, 1074, 27533), classes);
            try {
                // If no container matches, get(0) throws. The inner catch keeps the categories
                // already built.
                ArrayList items = ((Element) document.select(decode(1074, 1089, 28439)).get(0)).select(decode(1089, 1110, 25130));
                JSONArray videos = new JSONArray();
                for (int i = 0; i < items.size(); i++) {
                    Element item = (Element) items.get(i);
                    String primaryAttr = item.select(linkSelector).attr(decode(1110, 1115, 31612));
                    String secondaryAttr = item.select(linkSelector).attr(decode(1115, 1128, 29422));
                    String itemText = item.select(decode(1128, 1143, 28811)).text();
                    // As in categoryContent, the item id is group 1 of itemPattern applied to the
                    // link's href.
                    Matcher matcher = itemPattern.matcher(item.select(linkSelector).attr(hrefKey));
                    if (matcher.find()) {
                        String itemId = matcher.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decode(1143, 1149, 25156), itemId);
                        video.put(decode(1149, 1157, 19717), primaryAttr);
                        video.put(decode(1157, 1164, 25030), secondaryAttr);
                        video.put(decode(1164, 1175, 30490), itemText);
                        videos.put(video);
                    }
                }
                result.put(decode(1175, 1179, 28043), videos);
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
     * Loads siteConfig from a JSON literal and then sets headers. If parsing fails, the exception
     * is logged and the headers assignment is skipped. On a first call this leaves both fields
     * null, so playerContent then fails and returns an empty string.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        try {
            this.siteConfig = new JSONObject(decode(1179, 1271, 29713));
            this.headers = new JSONObject();
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Fetches the play page and takes the first script starting with a fixed prefix. It parses the
     * JSON object inside that script and uses one of its fields to pick an entry from siteConfig.
     * It then fetches that entry's base plus the script's path and applies a regex to the first
     * selected node's text. flag and vipFlags are not read. If any lookup or match fails, the
     * result is "{}".
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String pathKey = decode(1271, 1274, 28654);
        String configKey = decode(1274, 1278, 30057);
        try {
            JSONObject extra = new JSONObject();
            // Extra pairs that are serialized into the result only when a final match is found.
            extra.put(decode(1278, 1284, 27991), decode(1284, 1310, 32022));
            extra.put(decode(1310, 1320, 24825), decode(1320, 1442, 25900));
            extra.put(decode(1442, 1448, 25169), decode(1448, 1452, 16709));
            extra.put(decode(1452, 1467, 16698), decode(1467, 1503, 24831));
            extra.put(decode(1503, 1518, 27697), decode(1518, 1532, 29038));
            // The url is prefix + id + suffix, so the id is placed inside the path as given,
            // without encoding.
            String url = decode(1532, 1563, 27575) + id + decode(1563, 1568, 25396);
            ArrayList scripts = HtmlParser.parse(Crypto.fetch(url, createHeaders(url))).select(decode(1568, 1574, 32237));
            JSONObject result = new JSONObject();
            int i = 0;
            // only the first matching script is used
            while (i < scripts.size()) {
                String script = ((Element) scripts.get(i)).text().trim();
                if (!script.startsWith(decode(1574, 1585, 29964))) {
                    i++;
                    continue;
                }
                // 123 is '{' and 125 is '}', so the parsed text runs from the first '{' to the
                // last '}'. For example, var x = {"a":1}; gives {"a":1}. A script with no braces
                // throws, and the method returns an empty string.
                JSONObject playerData = new JSONObject(script.substring(script.indexOf(123), script.lastIndexOf(125) + 1));
                // A key absent from siteConfig leaves the result empty. The loop still breaks
                // below, so later scripts are never tried.
                if (this.siteConfig.has(playerData.getString(configKey))) {
                    JSONObject config = this.siteConfig.getJSONObject(playerData.getString(configKey));
                    String pageUrl = config.getString(decode(1585, 1587, 17392)) + playerData.getString(pathKey);
                    Element page = HtmlParser.parse(Crypto.fetch(pageUrl, createHeaders(pageUrl)));
                    Pattern pattern = Pattern.compile(decode(1587, 1610, 17299));
                    ArrayList nodes = page.select(decode(1610, 1621, 18102));
                    if (nodes.size() > 0) {
                        Matcher matcher = pattern.matcher(((Element) nodes.get(0)).text().trim());
                        if (matcher.find()) {
                            String matched = matcher.group(0);
                            result.put(decode(1621, 1626, 24676), 0);
                            result.put(decode(1626, 1633, 25135), "");
                            // pathKey is used twice: it reads the path from the script data and
                            // also names the matched text in the result.
                            result.put(pathKey, matched);
                            // extra is stored as a JSON string, not as a nested object.
                            result.put(decode(1633, 1639, 32536), extra.toString());
                        }
                    }
                }
                // Reached only by the first script with the prefix, whatever the outcome above.
                break;
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Queries a JSON search endpoint and maps each returned item's three fields into a video
     * entry. quick is not read. A response whose count is zero or less yields an empty list. A
     * malformed response returns an empty string.
     */
    public String searchContent(String key, boolean quick) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The key is URL-encoded, and the current time in milliseconds is appended, so
            // repeated searches for the same key request different URLs.
            String url = decode(1639, 1697, 7477) + URLEncoder.encode(key) + decode(1697, 1717, 6234) + currentTimeMillis;
            JSONObject response = new JSONObject(Crypto.fetch(url, createHeaders(url)));
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            int total = response.getInt(decode(1717, 1722, 9800));
            // The same key names the item list in the response and the video list in the result.
            String listKey = decode(1722, 1726, 15896);
            if (total > 0) {
                // The list is read as a string and then parsed again as a JSON array.
                JSONArray items = new JSONArray(response.getString(listKey));
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String firstValue = item.getString(decode(1726, 1728, 8619));
                    String secondValue = item.getString(decode(1728, 1732, 8423));
                    String thirdValue = item.getString(decode(1732, 1735, 11153));
                    JSONObject video = new JSONObject();
                    video.put(decode(1735, 1741, 12351), firstValue);
                    video.put(decode(1741, 1749, 11324), secondValue);
                    video.put(decode(1749, 1756, 15790), thirdValue);
                    // The fourth field is always empty for search results.
                    video.put(decode(1756, 1767, 6902), "");
                    videos.put(video);
                }
            }
            result.put(listKey, videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
