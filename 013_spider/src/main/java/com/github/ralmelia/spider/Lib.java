/*
 * Turns pages and JSON from one video site into the JSON strings a Spider host reads, with every
 * literal (URLs, selectors, patterns, JSON keys and header values) rebuilt at run time from one
 * shared character table by decode. init must run first: it downloads a configuration object and
 * keeps two parts of it, one describing play sources and one handed back as filters. homeContent,
 * categoryContent, searchContent and detailContent fetch a URL with headers from buildKeyMap, pick
 * elements through HtmlParser selectors or read JSON fields, and copy matched ids, text and
 * attributes into result objects. playerContent reads JSON embedded in a script, looks its source
 * up in the play-source configuration, and either returns the page URL with a flag of 1 or fetches
 * a second page and returns the first regex match with a flag of 0. Each public content method
 * catches any exception, logs it and returns an empty string.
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
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Spider subclass whose instance holds the downloaded configuration and four compiled patterns
 * shared by the content methods; one instance serves every call after init.
 */
public class Lib extends Spider {
    /**
     * Every char of every literal in the class is stored here as a short; each decode call reads a
     * half-open slice [start, end) with its own key, so editing one entry changes only the strings
     * whose slices cover it.
     */
    private static short[] ENCODED = {6511, 6452, 6457, 6448, 6437, 6511, 6504, 6428, 6436, 6507, 6505, 6510, 6440, 6452,
            6445, 6444, 5974, 5917, 5916, 5901, 5912, 5904, 5909, 5974, 5969, 5925, 5917, 5970, 5968, 5975, 5905, 5901,
            5908, 5909, 6666, 6741, 6729, 6724, 6748, 6666, 6669, 6777, 6721, 6670, 6668, 6664, 6669, 6777, 6721, 6670,
            6668, 6664, 6669, 6777, 6721, 6670, 6668, 6667, 6733, 6737, 6728, 6729, 6026, 6102, 6093, 6090, 6098, 6026,
            6029, 6137, 6134, 6030, 6028, 6027, 6093, 6097, 6088, 6089, 5386, 5420, 5434, 5421, 5490, 5406, 5432, 5434,
            5425, 5419, 1710, 1676, 1689, 1674, 1679, 1679, 1666, 1740, 1750, 1741, 1747, 1731, 1739, 1716, 1674, 1677,
            1671, 1676, 1684, 1680, 1731, 1709, 1719, 1731, 1746, 1747, 1741, 1747, 1752, 1731, 1716, 1674, 1677, 1749,
            1751, 1752, 1731, 1691, 1749, 1751, 1738, 1731, 1698, 1683, 1683, 1679, 1670, 1716, 1670, 1665, 1704, 1674,
            1687, 1740, 1750, 1744, 1748, 1741, 1744, 1749, 1731, 1739, 1704, 1707, 1719, 1710, 1711, 1743, 1731, 1679,
            1674, 1672, 1670, 1731, 1700, 1670, 1664, 1672, 1676, 1738, 1731, 1696, 1675, 1681, 1676, 1678, 1670, 1740,
            1746, 1747, 1745, 1741, 1747, 1741, 1750, 1747, 1747, 1750, 1741, 1749, 1745, 1731, 1712, 1666, 1669, 1666,
            1681, 1674, 1740, 1750, 1744, 1748, 1741, 1744, 1749, 2102, 2049, 2050, 2049, 2070, 2049, 2070, 1774, 1778,
            1778, 1782, 1781, 1724, 1705, 1705, 1777, 1777, 1777, 1704, 1770, 1775, 1764, 1776, 1775, 1769, 1704, 1771,
            1763, 1705, 6560, 4090, 4070, 4070, 4066, 4065, 4008, 4029, 4029, 4069, 4069, 4069, 4028, 4094, 4091, 4080,
            4068, 4091, 4093, 4028, 4095, 4087, 4029, 4065, 4090, 4093, 4069, 4029, 1130, 1068, 1072, 1065, 1064, 1404,
            1381, 1319, 1402, 1405, 1404, 1376, 1316, 1401, 1384, 1390, 1388, 1366, 1366, 1376, 1405, 1388, 1380, 1321,
            1381, 1376, 6393, 6371, 6388, 6391, 6878, 27185, 24985, 25838, 21664, 26168, 26211, -28911, 28692, 30787,
            24844, 21110, 5169, 5180, 5155, 5243, 5158, 5153, 5152, 5180, 5240, 5155, 5178, 5169, 5177, 5180, 5158,
            5153, 5130, 5130, 5175, 5178, 5165, 3341, 3344, 3341, 3349, 3356, 5372, 5369, 5356, 5369, 5301, 5367, 5354,
            5361, 5375, 5361, 5366, 5369, 5364, 3396, 3333, 3339, 3413, 3404, 3398, 3336, 3409, 3392, 3421, 3409, 12604,
            12581, 12590, 12565, 12579, 12590, 14166, 14159, 14148, 14207, 14158, 14145, 14157, 14149, 13867, 13874,
            13881, 13826, 13869, 13876, 13886, 1859, 1882, 1873, 1898, 1863, 1872, 1880, 1876, 1863, 1886, 1862, 3921,
            3904, 3910, 3908, 12433, 12416, 12422, 12420, 12418, 12430, 12436, 12431, 12437, 1309, 1304, 1308, 1304,
            1285, 2594, 2617, 2594, 2615, 2618, 7076, 7073, 7099, 7100, 179, 177, 166, 187, 164, 183, 23336, -24733,
            -7401, -15168, -15168, -15168, -7397, -7417, -7417, -7421, -7424, -7351, -7332, -7332, -7420, -7420, -7420,
            -7331, -7393, -7398, -7407, -7419, -7398, -7396, -7331, -7394, -7402, -7332, -7332, -7401, -7402, -7417,
            -7406, -7398, -7393, -7332, -1275, -1213, -1185, -1210, -1209, -3166, -3153, -3152, -3096, -3147, -3150,
            -3149, -3153, -3093, -3163, -3159, -3160, -3150, -3165, -3160, -3150, -3175, -3175, -3150, -3154, -3149,
            -3157, -3164, -3098, -3161, -3098, -3153, -3157, -3167, -5335, -5332, -5319, -5332, -5280, -5342, -5313,
            -5340, -5334, -5340, -5341, -5332, -5343, -4983, -4988, -4965, -4925, -4962, -4967, -4968, -4988, -4928,
            -4978, -4990, -4989, -4967, -4984, -4989, -4967, -4942, -4942, -4983, -4984, -4967, -4980, -4988, -4991,
            -4915, -4987, -4900, -7435, -7509, -7455, -7452, -7439, -7452, -29821, -24461, 2274, -2096, -2140, -2133,
            -2093, -2095, -17312, -18326, 5194, -5256, -5364, -5373, -5253, -5255, -20164, -24139, 4178, -4256, -4332,
            -4325, -4253, -4255, -28539, -27711, 2411, -2471, -2515, -2526, -2470, -2472, -22508, -30405, 6453, -6649,
            -6541, -6532, -6652, -6650, -21752, -24608, 4078, -3876, -3928, -3929, -3873, -3875, -14926, -14927, -14944,
            -14929, -14865, -14939, -14940, -14923, -14944, -14936, -14931, -14868, -14942, -14930, -14929, -14923,
            -14940, -14929, -14923, -4308, -4299, -4290, -4347, -4301, -4290, -6281, -6290, -6299, -6306, -6289, -6304,
            -6292, -6300, -436, -427, -418, -411, -438, -429, -423, -6610, -6621, -6614, -6593, -6651, -6604, -6597,
            -6601, -6593, -1061, -1086, -1079, -1038, -1068, -1080, -1076, -1057, -4241, -4234, -4227, -4282, -4232,
            -4245, -4228, -4232, -3766, -3757, -3752, -3741, -3762, -3751, -3759, -3747, -3762, -3753, -3761, -14984,
            -15007, -14998, -15023, -14993, -14995, -14982, -15007, -14980, -14405, -14430, -14423, -14446, -14423,
            -14428, -14401, -14424, -14418, -14407, -14430, -14401, -4178, -4169, -4164, -4217, -4165, -4169, -4170,
            -4180, -4163, -4170, -4180, -7315, -7328, -7297, -7385, -7302, -7299, -7300, -7328, -7388, -7297, -7322,
            -7315, -7323, -7328, -7302, -7299, -7338, -7338, -7327, -7316, -7320, -7315, -7383, -7327, -7366, -1279,
            -1256, -1190, -1273, -1280, -1279, -1251, -1191, -1257, -1253, -1254, -1280, -1263, -1254, -1280, -1237,
            -1237, -1276, -1256, -1259, -1267, -1256, -1251, -1273, -1280, -7156, -7145, -2366, -2361, -2418, -2353,
            -15141, -15167, -15146, -15147, -14519, -1663, -5505, -5530, -5523, -5546, -5511, -5531, -5528, -5520,
            -5546, -5521, -5509, -5530, -5532, -268, -275, -282, -291, -270, -274, -285, -261, -291, -265, -272, -274,
            -3566, -3561, -3571, -3574, 20327, 20347, 20347, 20351, 20348, 20277, 20256, 20256, 20344, 20344, 20344,
            20257, 20323, 20326, 20333, 20345, 20326, 20320, 20257, 20322, 20330, 20256, 29192, 26952, 26961, 26899,
            26958, 26953, 26952, 26964, 26896, 26965, 26968, 26972, 26969, 26968, 26959, 26978, 26978, 26960, 26968,
            26963, 26952, 26909, 26961, 26964, 26909, 26972, 30437, 30463, 30440, 30443, 29303, 29304, 29309, 29285,
            29300, 29283, 29282, 29901, 29890, 29903, 29917, 29917, 27917, 27924, 27990, 27915, 27916, 27917, 27921,
            27989, 27918, 27927, 27932, 27924, 27921, 27915, 27916, 29896, 29893, 29914, 29826, 29919, 29912, 29913,
            29893, 29825, 29914, 29891, 29896, 29888, 29893, 29919, 29912, 29939, 29939, 29902, 29891, 29908, 32053,
            32040, 32053, 32045, 32036, 20457, 20460, 20473, 20460, 20384, 20450, 20479, 20452, 20458, 20452, 20451,
            20460, 20449, 30581, 30516, 30522, 30564, 30589, 30583, 30521, 30560, 30577, 30572, 30560, 32743, 32766,
            32757, 32718, 32760, 32757, 27654, 27679, 27668, 27695, 27678, 27665, 27677, 27669, 30865, 30856, 30851,
            30904, 30871, 30862, 30852, 31902, 31879, 31884, 31927, 31898, 31885, 31877, 31881, 31898, 31875, 31899,
            26484, 26481, 26475, 26476, 6847, 12539, 14684, -515, 10252, 5519, 1230, -2366, 13132, 2852, 8077, 12900,
            28932, 28937, 28928, 28949, 28975, 28953, 28948, 28441, 28436, 28445, 28424, 28466, 28419, 28428, 28416,
            28424, 27601, 27597, 27597, 27593, 27594, 27523, 27542, 27542, 27597, 27599, 27584, 27584, 27543, 27610,
            27606, 27613, 27600, 27607, 27614, 27543, 27607, 27612, 27597, 27542, 27593, 27542, 27597, 27599, 27611,
            27606, 27585, 27542, 27613, 27542, 27629, 27631, 27643, 27606, 27585, 27542, 27614, 27600, 27597, 27542,
            27595, 27608, 27598, 27542, 27604, 27608, 27594, 27597, 27612, 27595, 27542, 27637, 27600, 27611, 27543,
            27603, 27594, 27606, 27607, 30920, 30932, 30937, 30913, 30941, 30922, 26276, 26283, 26286, 26294, 26279,
            26288, 18091, 18147, 18175, 18175, 18171, 18168, 18097, 18084, 18084, 18172, 18172, 18172, 18085, 18151,
            18146, 18153, 18173, 18146, 18148, 18085, 18150, 18158, 18084, 32287, 32267, 32278, 32276, 27143, 27162,
            27137, 27151, 27137, 27142, 31349, 31315, 31301, 31314, 31245, 31329, 31303, 31301, 31310, 31316, 30969,
            30868, 30902, 30883, 30896, 30901, 30901, 30904, 30966, 30956, 30967, 30953, 30969, 30961, 30868, 30904,
            30906, 30896, 30903, 30893, 30902, 30890, 30897, 30946, 30969, 30864, 30903, 30893, 30908, 30901, 30969,
            30868, 30904, 30906, 30969, 30870, 30858, 30969, 30849, 30969, 30952, 30953, 30854, 30952, 30956, 30854,
            30958, 30960, 30969, 30872, 30889, 30889, 30901, 30908, 30862, 30908, 30907, 30866, 30896, 30893, 30966,
            30956, 30954, 30958, 30967, 30954, 30959, 30969, 30961, 30866, 30865, 30861, 30868, 30869, 30965, 30969,
            30901, 30896, 30898, 30908, 30969, 30878, 30908, 30906, 30898, 30902, 30960, 30969, 30874, 30897, 30891,
            30902, 30900, 30908, 30966, 30944, 30952, 30967, 30953, 30967, 30957, 30957, 30958, 30955, 30967, 30952,
            30952, 30957, 30969, 30858, 30904, 30911, 30904, 30891, 30896, 30966, 30956, 30954, 30958, 30967, 30954,
            30959, 24990, 25020, 25020, 25018, 25007, 25003, 32492, 32486, 32483, 32486, 26001, 26035, 26035, 26037,
            26016, 26020, 26109, 26012, 26033, 26046, 26039, 26021, 26033, 26039, 26037, 25480, 25554, 25536, 25477,
            25579, 25574, 25476, 25554, 25536, 25491, 25561, 25493, 25496, 25478, 25489, 25476, 25549, 25542, 25477,
            25597, 25595, 25491, 25561, 25493, 25496, 25478, 25499, 25476, 25549, 25542, 25491, 25561, 25493, 25496,
            25478, 25503, 28212, 28182, 28182, 28176, 28165, 28161, 28248, 28208, 28187, 28182, 28186, 28177, 28188,
            28187, 28178, 18272, 18215, 18234, 18217, 18224, 18284, 18272, 18212, 18213, 18214, 18220, 18209, 18228,
            18213, 32422, 32433, 32434, 32433, 32422, 32433, 32422, 26845, 26817, 26817, 26821, 26822, 26767, 26778,
            26778, 26818, 26818, 26818, 26779, 26841, 26844, 26839, 26819, 26844, 26842, 26779, 26840, 26832, 26778,
            26778, 26821, 26841, 26836, 26828, 26778, 31585, 31527, 31547, 31522, 31523, 29824, 29840, 29825, 29850,
            29827, 29831, 27822, 27833, 27818, 27896, 27816, 27828, 27833, 27809, 27837, 27818, 27783, 28076, 28073,
            28078, 28069, 32236, 32240, 32253, 32229, 32201, 32238, 32240, 18049, 18064, 18051, 18050, 18068, 18189,
            18186, 18196, 31040, 31045, 26639, 26648, 26651, 26650, 26706, 26709, 26699, 26708, 26747, 26708, 26650,
            26747, 26708, 26624, 26638, 26633, 26637, 26648, 26639, 26648, 26650, 26624, 26638, 31750, 31755, 31744,
            31773, 31812, 31767, 31751, 31766, 31757, 31764, 31760, 12285, 12257, 12257, 12261, 12262, 12207, 12218,
            12218, 12258, 12258, 12258, 12219, 12281, 12284, 12279, 12259, 12284, 12282, 12219, 12280, 12272, 12218,
            12218, 12284, 12283, 12273, 12272, 12269, 12219, 12261, 12285, 12261, 12218, 12276, 12287, 12276, 12269,
            12218, 12262, 12256, 12274, 12274, 12272, 12262, 12257, 12202, 12280, 12284, 12273, 12200, 12196, 12211,
            12258, 12273, 12200, 6312, 6370, 6375, 6371, 6375, 6394, 6323, 6335, 6334, 6312, 6394, 6375, 6371, 6379,
            6397, 6394, 6383, 6371, 6398, 6323, 8479, 8452, 8479, 8458, 8455, 9280, 9285, 9311, 9304, 14042, 14039,
            10996, 11003, 10999, 11007, 13117, 13092, 13102, 9707, 9714, 9721, 9666, 9716, 9721, 6591, 6566, 6573, 6550,
            6567, 6568, 6564, 6572, 14002, 13995, 13984, 13979, 14004, 13997, 13991, 9992, 10001, 10010, 10017, 9996,
            10011, 10003, 10015, 9996, 10005, 9997, 10418, 10426, 10411, 10423, 10416, 10427, 3564, 3566, 3583, 1090,
            1127, 1136, 1125, 1142, 1139, 1138, 1082, 1118, 1145, 1124, 1138, 1140, 1122, 1125, 1138, 1082, 1093, 1138,
            1126, 1122, 1138, 1124, 1123, 1124, 5906, 10473, 10467, 10489, 7169, 7207, 7217, 7206, 7289, 7189, 7219,
            7217, 7226, 7200, 11636, 11606, 11587, 11600, 11605, 11605, 11608, 11542, 11532, 11543, 11529, 11545, 11537,
            11636, 11608, 11610, 11600, 11607, 11597, 11606, 11594, 11601, 11522, 11545, 11632, 11607, 11597, 11612,
            11605, 11545, 11636, 11608, 11610, 11545, 11638, 11626, 11545, 11617, 11545, 11528, 11529, 11622, 11528,
            11532, 11622, 11534, 11536, 11545, 11640, 11593, 11593, 11605, 11612, 11630, 11612, 11611, 11634, 11600,
            11597, 11542, 11532, 11530, 11534, 11543, 11530, 11535, 11545, 11537, 11634, 11633, 11629, 11636, 11637,
            11541, 11545, 11605, 11600, 11602, 11612, 11545, 11646, 11612, 11610, 11602, 11606, 11536, 11545, 11642,
            11601, 11595, 11606, 11604, 11612, 11542, 11520, 11528, 11543, 11529, 11543, 11533, 11533, 11534, 11531,
            11543, 11528, 11528, 11533, 11545, 11626, 11608, 11615, 11608, 11595, 11600, 11542, 11532, 11530, 11534,
            11543, 11530, 11535, 3544, 3578, 3578, 3580, 3561, 3565, 10408, 10425, 10404, 10408, 10483, 10420, 10408,
            10417, 10416, 10480, 10429, 10412, 10412, 10416, 10421, 10431, 10429, 10408, 10421, 10419, 10418, 10483,
            10404, 10420, 10408, 10417, 10416, 10487, 10404, 10417, 10416, 10480, 10429, 10412, 10412, 10416, 10421,
            10431, 10429, 10408, 10421, 10419, 10418, 10483, 10404, 10417, 10416, 10471, 10413, 10465, 10476, 10482,
            10469, 10480, 10421, 10417, 10429, 10427, 10425, 10483, 10411, 10425, 10430, 10412, 10480, 10486, 10483,
            10486, 10471, 10413, 10465, 10476, 10482, 10468, 871, 837, 837, 835, 854, 850, 779, 874, 839, 840, 833, 851,
            839, 833, 835, 3417, 3403, 3342, 3424, 3437, 3343, 3417, 3403, 3352, 3410, 3358, 3347, 3341, 3355, 3343,
            3417, 3403, 3342, 3447, 3444, 3352, 3410, 3358, 3347, 3341, 3348, 3343, 3417, 3403, 3342, 3435, 3432, 3352,
            3410, 3358, 3347, 3341, 3350, 3343, 3398, 3405, 3342, 3446, 3440, 3352, 3410, 3358, 3347, 3341, 3344, 3343,
            3398, 3405, 3352, 3410, 3358, 3347, 3341, 3345};

    // Decodes a slice of the XOR-encoded character table.
    private static String decode(int start, int end, int key) {
        // The result has end minus start chars; start must not exceed end and end must not exceed
        // the table length, or the array allocation or the table read throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The XOR is done in int and the cast keeps the low 16 bits, so sign-extended negative
            // shorts and negative keys still give the intended char. For example, decode(16, 34,
            // k) returns 18 chars built from entries 16 through 33.
            chars[index] = (char) (key ^ ENCODED[start + index]);
        }
        return new String(chars);
    }

    /**
     * Set only by init; keys are source names, and each value object is expected to hold a string
     * compared with source tab text, an int used for ordering and a string prepended to play URLs.
     */
    private JSONObject playerConfig;

    protected String siteUrl;

    /**
     * Set by init and returned unchanged by homeContent when it is called with filter true.
     */
    private JSONObject filterConfig;

    /**
     * Used by homeContent: group 1 of its match in a navigation href becomes a category id.
     */
    private Pattern navPattern = Pattern.compile(decode(0, 16, 6464));

    /**
     * Used by homeContent and categoryContent on card hrefs; group 1 becomes the item id, and
     * cards whose href does not match are dropped.
     */
    private Pattern itemPattern = Pattern.compile(decode(16, 34, 6009));

    /**
     * detailContent reads groups 1 to 3 of each match, so the pattern must define at least three
     * groups.
     */
    private Pattern playUrlPattern = Pattern.compile(decode(34, 62, 6693));

    /**
     * categoryContent splits group 1 of a pager href on the slot separator and reads element 8,
     * the same position it fills with the page number when building the request URL.
     */
    private Pattern pagePattern = Pattern.compile(decode(62, 78, 6053));

    /**
     * Returns the trimmed group 1 of the first match. It falls back to the whole input when the
     * pattern is null, nothing matches, or the match throws (for instance when the pattern has no
     * group 1), so callers always get a string.
     */
    private static String extractGroup(Pattern pattern, String str) {
        if (pattern == null) {
            return str;
        }
        try {
            Matcher matcher = pattern.matcher(str);
            return matcher.find() ? matcher.group(1).trim() : str;
        } catch (Exception e) {
            SpiderDebug.log(e);
            return str;
        }
    }

    /**
     * Builds a new two-entry header map on each call; playerContent uses it only for the second,
     * player-page request, while all other requests use buildKeyMap.
     */
    protected static HashMap<String, String> getDefaultHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(decode(78, 88, 5471), decode(88, 203, 1763));
        hashMap.put(decode(203, 210, 2148), decode(210, 232, 1670));
        return hashMap;
    }

    /**
     * Builds a list URL from twelve positional slots joined by one separator: slot 0 is tid, slot
     * 8 is pg and any other slot comes from extend, whose keys are slot indexes written in
     * decimal. For example, extend {"3": "x y"} puts the URL-encoded value "x+y" in slot 3.
     */
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String separator = decode(232, 233, 6541);
        try {
            // All twelve slots start empty so the join always yields eleven separators, keeping
            // slot 8 at the position the pager parsing reads back.
            String[] parts = new String[12];
            for (int i = 0; i < 12; i++) {
                parts[i] = "";
            }
            parts[0] = tid;
            parts[8] = pg;
            if (extend != null && extend.size() > 0) {
                for (String next : extend.keySet()) {
                    // A key that is not a number from 0 to 11 throws, and the outer catch returns
                    // "". The keys "0" and "8" overwrite tid and pg.
                    parts[Integer.parseInt(next)] = URLEncoder.encode(extend.get(next));
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(decode(233, 260, 3986));
            sb.append(TextUtils.join(separator, parts));
            sb.append(decode(260, 265, 1092));
            String url = sb.toString();
            // buildKeyMap does not read the URL passed to it, so every list request gets the same
            // header set.
            String html = HttpClient.get(url, buildKeyMap(url));
            HtmlElement doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            ArrayList pageLinks = doc.select(decode(265, 286, 1289));
            String hrefKey = decode(286, 290, 6289);
            String linkSelector = decode(290, 291, 6847);
            int page;
            int pageCount;
            if (pageLinks.size() != 0) {
                // Current page and page count are read from the pager links.
                page = -1;
                pageCount = 0;
                for (int index = 0; index < pageLinks.size(); index++) {
                    HtmlElement pageItem = (HtmlElement) pageLinks.get(index);
                    HtmlElement link = pageItem.selectFirst(linkSelector);
                    if (link == null) {
                        continue;
                    }
                    String linkText = link.text();
                    if (page == -1 && pageItem.hasClass(decode(411, 417, 210))) {
                        Matcher pageMatcher = this.pagePattern.matcher(((HtmlElement) link).attr(hrefKey));
                        if (pageMatcher.find()) {
                            // String.split drops trailing empty strings, so when slot 8 and every
                            // slot after it are empty the array is shorter than nine and the read
                            // throws, ending the call with "".
                            page = Integer.parseInt(pageMatcher.group(1).split(separator)[8]);
                        } else {
                            page = 0;
                        }
                    }
                    Matcher lastMatcher;
                    // Only a link whose text equals this two-char label sets the page count. If no
                    // link has it, pageCount stays 0 and the total below falls back to the number
                    // of videos found.
                    if (linkText.equals(decode(417, 419, 1814)) && (lastMatcher = this.pagePattern.matcher(((HtmlElement) link).attr(hrefKey))).find()) {
                        pageCount = Integer.parseInt(lastMatcher.group(1).split(separator)[8]);
                    }
                }
            } else {
                // With no pager on the page, both values come from pg itself; a non-numeric pg
                // throws and the call returns "".
                page = Integer.parseInt(pg);
                pageCount = page;
            }
            JSONArray videos = new JSONArray();
            // When the page contains this marker text, the card list is skipped and the result
            // carries paging values with an empty list.
            if (!html.contains(decode(291, 302, 1680))) {
                ArrayList items = doc.select(decode(302, 323, 5205));
                for (int index = 0; index < items.size(); index++) {
                    HtmlElement item = (HtmlElement) items.get(index);
                    String firstLinkAttr = item.select(linkSelector).attr(decode(323, 328, 3449));
                    String secondLinkAttr = item.select(linkSelector).attr(decode(328, 341, 5272));
                    String labelText = item.select(decode(341, 352, 3365)).ownText();
                    // The card id comes from the href via itemPattern; the two other attributes
                    // and the label text are read from the same card.
                    Matcher matcher = this.itemPattern.matcher(item.select(linkSelector).attr(hrefKey));
                    if (matcher.find()) {
                        String itemId = matcher.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decode(352, 358, 12618), itemId);
                        video.put(decode(358, 366, 14112), firstLinkAttr);
                        video.put(decode(366, 373, 13917), secondLinkAttr);
                        video.put(decode(373, 384, 1845), labelText);
                        videos.put(video);
                    }
                }
            }
            result.put(decode(384, 388, 3873), page);
            result.put(decode(388, 397, 12513), pageCount);
            // 48 is used as the fixed page size, and the total below is derived from it.
            result.put(decode(397, 402, 1393), 48);
            String totalKey = decode(402, 407, 2646);
            int total;
            // Worked example: pageCount 5 gives total 240, while pageCount 0 or 1 gives the number
            // of cards actually parsed from this page.
            if (pageCount <= 1) {
                total = videos.length();
            } else {
                total = pageCount * 48;
            }
            result.put(totalKey, total);
            result.put(decode(407, 411, 7112), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Only the first id in the list is used; it is placed between a fixed prefix and suffix to
     * form the detail URL.
     */
    public String detailContent(List<String> list) {
        String groupSeparator = decode(419, 420, -7366);
        String listSeparator = decode(420, 423, -15132);
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(decode(423, 453, -7309));
            sb.append(list.get(0));
            sb.append(decode(453, 458, -1237));
            String url = sb.toString();
            HtmlElement doc = HtmlParser.parse(HttpClient.get(url, buildKeyMap(url)));
            JSONObject result = new JSONObject();
            JSONObject detail = new JSONObject();
            String headerAttr = doc.select(decode(458, 487, -3130)).attr(decode(487, 500, -5299));
            String headerText = doc.select(decode(500, 527, -4883)).ownText();
            ArrayList infoLines = doc.select(decode(527, 533, -7547));
            // Each extractGroup call falls back to the full line text when its pattern does not
            // match, so a missing field shows the whole line rather than an empty value.
            String line0First = extractGroup(Pattern.compile(decode(533, 541, -2056)), ((HtmlElement) infoLines.get(0)).text());
            String line0Second = extractGroup(Pattern.compile(decode(541, 549, -5296)), ((HtmlElement) infoLines.get(0)).text());
            String line0Third = extractGroup(Pattern.compile(decode(549, 557, -4280)), ((HtmlElement) infoLines.get(0)).text());
            String line3Value = extractGroup(Pattern.compile(decode(557, 565, -2447)), ((HtmlElement) infoLines.get(3)).text());
            Pattern line1Pattern = Pattern.compile(decode(565, 573, -6609));
            String line1First = extractGroup(line1Pattern, ((HtmlElement) infoLines.get(1)).text());
            String line1Second = extractGroup(Pattern.compile(decode(573, 581, -3852)), ((HtmlElement) infoLines.get(1)).text());
            // selectFirst returning null here throws, and the whole detail fails with "".
            String blockText = doc.selectFirst(decode(581, 600, -14911)).text().trim();
            detail.put(decode(600, 606, -4262), list.get(0));
            detail.put(decode(606, 614, -6399), headerText);
            detail.put(decode(614, 621, -454), headerAttr);
            // The three line-0 values are stored under keys in a different order from the one they
            // were extracted in; the keys, not the variable names, decide what each value means.
            detail.put(decode(621, 630, -6566), line0First);
            detail.put(decode(630, 638, -1107), line0Third);
            detail.put(decode(638, 646, -4327), line0Second);
            detail.put(decode(646, 657, -3780), line3Value);
            detail.put(decode(657, 666, -15090), line1First);
            detail.put(decode(666, 678, -14387), line1Second);
            detail.put(decode(678, 689, -4136), blockText);
            // Orders play sources by a value read from the configuration; never reports two keys as equal.
            Map<String, String> map = new TreeMap<>(new Comparator<String>() {
                // Two entries that decodeSortKey turns into the name of the int field read from
                // each source's configuration object.
                private static short[] SORT_KEY_CHARS = {11394, 11423};

                private static String decodeSortKey(int start, int end, int key) {
                    char[] chars = new char[(end - start)];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (key ^ SORT_KEY_CHARS[start + index]);
                    }
                    return new String(chars);
                }

                @Override
                public int compare(String left, String right) {
                    // The field name is decoded again on every comparison, the same way decode
                    // rebuilds strings from the main table.
                    String sortKey = decodeSortKey(0, 2, 11501);
                    int leftValue;
                    int rightValue;
                    try {
                        leftValue = Lib.this.playerConfig.getJSONObject(left).getInt(sortKey);
                        rightValue = Lib.this.playerConfig.getJSONObject(right).getInt(sortKey);
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        // A source missing from the configuration, or lacking an int under the
                        // key, compares as greater, so it sorts after the key it was compared
                        // with.
                        return 1;
                    }
                    // Because equal values also return 1, putting the same source key a second
                    // time adds another entry instead of replacing the first.
                    if (leftValue == rightValue) {
                        return 1;
                    }
                    // Worked example: left 2 and right 5 gives -1, so the source with the smaller
                    // configured value comes first.
                    if (leftValue - rightValue > 0) {
                        return 1;
                    }
                    return -1;
                }
            });
            // Tab names and episode lists are paired by position: name i goes with list i. If
            // there are fewer lists than names, the lookup below throws.
            ArrayList sourceNames = doc.select(decode(689, 714, -7415));
            ArrayList sourceLists = doc.select(decode(714, 739, -1164));
            for (int index = 0; index < sourceNames.size(); index++) {
                String sourceName = ((HtmlElement) sourceNames.get(index)).text();
                // Linear scan over the configuration keys. The first entry whose string field
                // equals the tab text replaces the tab text with that key, and tabs that match no
                // entry are skipped.
                Iterator keys = this.playerConfig.keys();
                boolean found = false;
                while (true) {
                    if (!keys.hasNext()) {
                        break;
                    }
                    String key = (String) keys.next();
                    if (this.playerConfig.getJSONObject(key).getString(decode(739, 741, -7041)).equals(sourceName)) {
                        found = true;
                        sourceName = key;
                        break;
                    }
                }
                if (found) {
                    ArrayList episodes = ((HtmlElement) sourceLists.get(index)).select(decode(741, 745, -2386));
                    ArrayList<String> playItems = new ArrayList<>();
                    for (int episodeIndex = 0; episodeIndex < episodes.size(); episodeIndex++) {
                        HtmlElement episode = (HtmlElement) episodes.get(episodeIndex);
                        // Each episode href must match playUrlPattern; episodes whose href does
                        // not match are dropped from the list.
                        Matcher matcher = this.playUrlPattern.matcher(((HtmlElement) episodes.get(episodeIndex)).attr(decode(745, 749, -15181)));
                        if (matcher.find()) {
                            // Builds one episode entry: the episode text, a one-char separator,
                            // then groups 1, 2 and 3 joined by groupSeparator, so the player side
                            // receives all three parts in one id.
                            StringBuilder itemBuilder = new StringBuilder();
                            itemBuilder.append(episode.text());
                            itemBuilder.append(decode(749, 750, -14483));
                            itemBuilder.append(matcher.group(1));
                            itemBuilder.append(groupSeparator);
                            itemBuilder.append(matcher.group(2));
                            itemBuilder.append(groupSeparator);
                            itemBuilder.append(matcher.group(3));
                            playItems.add(itemBuilder.toString());
                        }
                    }
                    String playList;
                    if (playItems.size() > 0) {
                        // Episodes within one source are joined by another one-char separator. A
                        // source left with no matching episode yields an empty string and is not
                        // added to the map.
                        playList = TextUtils.join(decode(750, 751, -1630), playItems);
                    } else {
                        playList = "";
                    }
                    if (playList.length() != 0) {
                        map.put(sourceName, playList);
                    }
                }
            }
            if (map.size() > 0) {
                // keySet and values of the same TreeMap iterate in the same sorted order, so the
                // nth source name lines up with the nth episode list in the two joined strings.
                String join = TextUtils.join(listSeparator, map.keySet());
                String join2 = TextUtils.join(listSeparator, map.values());
                detail.put(decode(751, 764, -5623), join);
                detail.put(decode(764, 776, -382), join2);
            }
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(detail);
            // The result always wraps exactly one detail object in a one-element array.
            result.put(decode(776, 780, -3458), jSONArray);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Fetches a fixed home URL. Navigation entries whose text equals one of five literals become
     * categories, and the first item container on the page supplies the video list.
     */
    public String homeContent(boolean filter) {
        try {
            String url = decode(780, 802, 20239);
            String linkSelector = decode(802, 803, 29289);
            HtmlElement doc = HtmlParser.parse(HttpClient.get(url, buildKeyMap(url)));
            ArrayList navItems = doc.select(decode(803, 828, 26941));
            JSONArray classes = new JSONArray();
            String hrefKey = decode(828, 832, 30349);
            Iterator it = navItems.iterator();
            while (it.hasNext()) {
                HtmlElement navItem = (HtmlElement) it.next();
                String navText = navItem.text();
                // Navigation entries with any other text are ignored, and a listed label whose
                // href fails navPattern is also skipped.
                if (navText.equals(decode(945, 947, 28554)) || navText.equals(decode(947, 949, 27451)) || navText.equals(decode(949, 951, 31396)) || navText.equals(decode(951, 954, 24875)) || navText.equals(decode(954, 957, 24579))) {
                    Matcher matcher = this.navPattern.matcher(((HtmlElement) navItem).attr(hrefKey));
                    if (matcher.find()) {
                        String typeId = matcher.group(1).trim();
                        JSONObject typeObject = new JSONObject();
                        typeObject.put(decode(957, 964, 29040), typeId);
                        typeObject.put(decode(964, 973, 28525), navText);
                        classes.put(typeObject);
                    }
                }
            }
            JSONObject result = new JSONObject();
            if (filter) {
                // filterConfig is null when init failed, in which case this value is not a usable
                // filter object.
                result.put(decode(832, 839, 29201), this.filterConfig);
            }
            result.put(decode(839, 844, 29870), classes);
            // The item list is optional: on failure the categories are still returned.
            try {
                // If no container matches, get(0) throws and the inner catch leaves the result
                // without a video list while the categories are still returned.
                ArrayList items = ((HtmlElement) ((ArrayList) doc.select(decode(844, 859, 28024))).get(0)).select(decode(859, 880, 29868));
                JSONArray videos = new JSONArray();
                for (int index = 0; index < items.size(); index++) {
                    HtmlElement item = (HtmlElement) items.get(index);
                    String firstLinkAttr = item.select(linkSelector).attr(decode(880, 885, 32065));
                    String secondLinkAttr = item.select(linkSelector).attr(decode(885, 898, 20365));
                    String labelText = item.select(decode(898, 909, 30484)).ownText();
                    Matcher matcher = this.itemPattern.matcher(item.select(linkSelector).attr(hrefKey));
                    // Cards whose href does not match itemPattern are left out, the same rule as
                    // in categoryContent.
                    if (matcher.find()) {
                        String itemId = matcher.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decode(909, 915, 32657), itemId);
                        video.put(decode(915, 923, 27760), firstLinkAttr);
                        video.put(decode(923, 930, 30951), secondLinkAttr);
                        video.put(decode(930, 941, 31976), labelText);
                        videos.put(video);
                    }
                }
                result.put(decode(941, 945, 26392), videos);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            JSONObject config = new JSONObject(HttpClient.get(decode(973, 1036, 27577), null));
            // If this key is missing, getJSONObject throws before the next line runs, so
            // filterConfig also stays unset. Only JSONException is caught here; any other
            // exception leaves init.
            this.playerConfig = config.getJSONObject(decode(1036, 1042, 30904));
            this.filterConfig = config.getJSONObject(decode(1042, 1048, 26306));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Only id is read from the parameters; it is placed between a fixed prefix and suffix to form
     * the play page URL.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String headerValue = decode(1048, 1071, 18059);
        String sourceKey = decode(1071, 1075, 32377);
        try {
            JSONObject playHeaders = new JSONObject();
            playHeaders.put(decode(1075, 1081, 27240), headerValue);
            playHeaders.put(decode(1081, 1091, 31264), decode(1091, 1213, 30937));
            playHeaders.put(decode(1213, 1219, 25055), decode(1219, 1223, 32460));
            playHeaders.put(decode(1223, 1238, 26064), decode(1238, 1274, 25512));
            playHeaders.put(decode(1274, 1289, 28277), decode(1289, 1303, 18240));
            playHeaders.put(decode(1303, 1310, 32468), headerValue);
            StringBuilder sb = new StringBuilder();
            sb.append(decode(1310, 1338, 26805));
            sb.append(id);
            sb.append(decode(1338, 1343, 31567));
            String url = sb.toString();
            HtmlElement doc = HtmlParser.parse(HttpClient.get(url, buildKeyMap(url)));
            // Scripts are scanned in page order, and only those whose trimmed text starts with the
            // decoded prefix are parsed.
            ArrayList scripts = doc.select(decode(1343, 1349, 29939));
            for (int index = 0; index < scripts.size(); index++) {
                String trim = ((HtmlElement) scripts.get(index)).data().trim();
                if (trim.startsWith(decode(1349, 1360, 27864))) {
                    // The script embeds a JSON object between the first '{' and the last '}'.
                    JSONObject playerData = new JSONObject(trim.substring(trim.indexOf(123), 1 + trim.lastIndexOf(125)));
                    // A source name missing from the configuration skips this script; if no script
                    // qualifies, the loop ends and "" is returned.
                    if (this.playerConfig.has(playerData.getString(sourceKey))) {
                        JSONObject sourceConfig = this.playerConfig.getJSONObject(playerData.getString(sourceKey));
                        // Whether the source name contains the decoded marker decides the branch:
                        // without it the page URL is returned as is, with it a second page is
                        // fetched.
                        boolean contains = playerData.getString(sourceKey).contains(decode(1360, 1364, 28128));
                        String emptyValueKey = decode(1364, 1371, 32156);
                        String parseFlagKey = decode(1371, 1376, 18161);
                        String urlKey = decode(1376, 1379, 18296);
                        if (!contains) {
                            SpiderDebug.log(url);
                            JSONObject parseResult = new JSONObject();
                            // Flag 1 is returned together with the detail page URL itself.
                            parseResult.put(parseFlagKey, 1);
                            parseResult.put(emptyValueKey, "");
                            parseResult.put(urlKey, url);
                            return parseResult.toString();
                        }
                        StringBuilder playerUrlBuilder = new StringBuilder();
                        // The player page URL is the configured prefix string for this source
                        // followed by the URL value from the embedded JSON.
                        playerUrlBuilder.append(sourceConfig.getString(decode(1379, 1381, 31024)));
                        playerUrlBuilder.append(playerData.getString(urlKey));
                        HtmlElement playerDoc = HtmlParser.parse(HttpClient.get(playerUrlBuilder.toString(), getDefaultHeaders()));
                        Pattern compile = Pattern.compile(decode(1381, 1404, 26663));
                        ArrayList playerScripts = playerDoc.select(decode(1404, 1415, 31844));
                        for (int scriptIndex = 0; scriptIndex < playerScripts.size(); scriptIndex++) {
                            // Scripts on the player page are tried in order and the first one
                            // matching the pattern wins.
                            Matcher matcher = compile.matcher(((HtmlElement) playerScripts.get(scriptIndex)).data().trim());
                            if (matcher.find()) {
                                JSONObject directResult = new JSONObject();
                                // group(0) is the whole matched text, which is returned with flag
                                // 0; if no script matches, control falls through to the empty
                                // return.
                                String group = matcher.group(0);
                                directResult.put(parseFlagKey, 0);
                                directResult.put(emptyValueKey, "");
                                directResult.put(urlKey, group);
                                return directResult.toString();
                            }
                        }
                    }
                }
            }
            return "";
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Builds a search URL from the URL-encoded keyword plus the current time in milliseconds, so
     * no two requests share a URL, then reads a JSON response instead of HTML.
     */
    public String searchContent(String key, boolean quick) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(decode(1415, 1470, 12181));
            sb.append(URLEncoder.encode(key));
            sb.append(decode(1470, 1490, 6286));
            sb.append(System.currentTimeMillis());
            String url = sb.toString();
            JSONObject response = new JSONObject(HttpClient.get(url, buildKeyMap(url)));
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            // A count of zero or less skips parsing, and an empty list is still returned under the
            // list key.
            if (response.getInt(decode(1490, 1495, 8555)) > 0) {
                // The list field holds JSON array text inside a string, so it is read with
                // getString and parsed a second time.
                JSONArray found = new JSONArray(response.getString(decode(1495, 1499, 9260)));
                for (int index = 0; index < found.length(); index++) {
                    JSONObject entry = found.getJSONObject(index);
                    String itemId = entry.getString(decode(1499, 1501, 14003));
                    String name = entry.getString(decode(1501, 1505, 10906));
                    String pic = entry.getString(decode(1505, 1508, 13133));
                    JSONObject video = new JSONObject();
                    video.put(decode(1508, 1514, 9629), itemId);
                    video.put(decode(1514, 1522, 6601), name);
                    video.put(decode(1522, 1529, 14020), pic);
                    // Search results have no label text, so this field is always empty.
                    video.put(decode(1529, 1540, 10110), "");
                    videos.put(video);
                }
            }
            // The output list uses the same decoded key that the response list was read from.
            result.put(decode(1495, 1499, 9260), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public Lib() {
        // siteUrl starts null and nothing in this class assigns it later.
        this.siteUrl = null;
    }

    /**
     * Returns a new map of six header entries on each call, two of which share one value, so
     * callers may change it freely; the URL argument is not read, so the headers are the same for
     * every request.
     */
    protected HashMap<String, String> buildKeyMap(String str) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(decode(1540, 1546, 10463), decode(1546, 1549, 3499));
        String sharedKey = decode(1549, 1574, 1047);
        String sharedValue = decode(1574, 1575, 5923);
        hashMap.put(sharedKey, sharedValue);
        hashMap.put(decode(1575, 1578, 10413), sharedValue);
        hashMap.put(decode(1578, 1588, 7252), decode(1588, 1709, 11577));
        hashMap.put(decode(1709, 1715, 3481), decode(1715, 1789, 10460));
        hashMap.put(decode(1789, 1804, 806), decode(1804, 1863, 3363));
        return hashMap;
    }
}
