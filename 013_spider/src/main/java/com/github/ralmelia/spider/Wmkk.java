/*
 * Implements the Spider callbacks for one video site. Each callback builds a URL from string
 * pieces that decode produces from the shared short table, and passes it with the map from
 * buildParams to CipherUtil.encrypt. The returned text is parsed as a document for the home,
 * category, detail and player callbacks, and as JSON for search; the matches are then reshaped
 * into a JSON string. The constructor compiles four patterns that later calls reuse, and
 * playerContent can only succeed after init has filled siteConfig. Each callback logs any
 * exception and returns an empty string instead of throwing.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.CipherUtil;
import com.github.ralmelia.spider.merge.DocNode;
import com.github.ralmelia.spider.merge.DocumentParser;
import com.github.ralmelia.spider.merge.ElementNode;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides init and the five content callbacks of Spider; each callback returns a JSON string, or
 * an empty string when anything fails.
 */
public class Wmkk extends Spider {

    /**
     * Holds every encoded literal as consecutive slices, each addressed only by the start, end and
     * key at its call site. Inserting or removing values would shift every later slice. Several
     * call sites reuse the same slice, for example the attribute name read in homeContent and the
     * one-character selector used in categoryContent.
     */
    private static short[] encodedTable = {2451, 2527, 2525, 2504, 2521, 2523, 2515, 2510, 2501, 2451, 2452, 2528, 2520, 2455,
            2453, 2450, 2516, 2504, 2513, 2512, 9800, 9751, 9749, 9736, 9741, 9730, 9732, 9747, 9800, 9807, 9787, 9731,
            9804, 9806, 9801, 9743, 9747, 9738, 9739, 3518, 3553, 3581, 3568, 3560, 3518, 3513, 3533, 3573, 3514, 3512,
            3516, 3513, 3533, 3573, 3514, 3512, 3516, 3513, 3533, 3573, 3514, 3512, 3519, 3577, 3557, 3580, 3581, 7306,
            7366, 7364, 7377, 7360, 7362, 7370, 7383, 7388, 7306, 7309, 7417, 7414, 7310, 7308, 7307, 7373, 7377, 7368,
            7369, 13513, 13661, 13633, 13633, 13637, 13638, 13583, 13594, 13594, 13634, 13634, 13634, 13595, 13634,
            13652, 13659, 13656, 13648, 13660, 13662, 13662, 13595, 13651, 13660, 13657, 13656, 13594, 13654, 13652,
            13633, 13648, 13650, 13658, 13639, 13644, 13594, 4730, 4668, 4640, 4665, 4664, 2042, 2019, 1953, 2044, 2043,
            2042, 2022, 1954, 2047, 2030, 2024, 2026, 1967, 2019, 2022, 12448, 12474, 12461, 12462, 545, 263, 261,
            274, 271, 272, 259, 23074, -24983, 28590, 25606, 24945, 20799, 25511, 25596, -30066, 30091, 32220, 25747, 22505,
            1230, 1219, 1244, 1156, 1241, 1246, 1247, 1219, 1159, 1244, 1221, 1230, 1222, 1219, 1241, 1246, 1269, 1269,
            1224, 1221, 1234, 4176, 4173, 4176, 4168, 4161, 12765, 12760, 12749, 12760, 12692, 12758, 12747, 12752,
            12766, 12752, 12759, 12760, 12757, 14, 79, 28, 31, 14, 1, 65, 31, 6, 12, 66, 27, 10, 23, 27, 6996, 6989,
            6982, 7037, 6987, 6982, 2645, 2636, 2631, 2684, 2637, 2626, 2638, 2630, 12613, 12636, 12631, 12652, 12611,
            12634, 12624, 13623, 13614, 13605, 13598, 13619, 13604, 13612, 13600, 13619, 13610, 13618, 132, 149, 147,
            145, 423, 438, 432, 434, 436, 440, 418, 441, 419, 7651, 7654, 7650, 7654, 7675, 7033, 7010, 7033, 7020,
            7009, 14299, 14302, 14276, 14275, -5623, -14399, -14371, -14371, -14375, -14374, -14445, -14458, -14458,
            -14370, -14370, -14370, -14457, -14370, -14392, -14393, -14396, -14388, -14400, -14398, -14398, -14457,
            -14385, -14400, -14395, -14396, -14458, -14375, -14373, -14394, -14397, -14388, -14390, -14371, -14458,
            -2261, -2195, -2191, -2200, -2199, -98, -47, -113, -106, -100, -117, -118, -115, -102, -33, -106, -110,
            -104, -2038, -2037, -2022, -6526, -6498, -6498, -6502, -2111, -2083, -2083, -2087, -2086, -2157, -2170,
            -2170, -2082, -2082, -2082, -2169, -2082, -2104, -2105, -2108, -2100, -2112, -2110, -2110, -2169, -2097,
            -2112, -2107, -2108, -1188, -1199, -1202, -1258, -1205, -1204, -1203, -1199, -1259, -1189, -1193, -1194,
            -1204, -1187, -1194, -1204, -1177, -1177, -1188, -1187, -1204, -1191, -1199, -1196, -1256, -1200, -1271,
            -1258, -1204, -1199, -1204, -1196, -1187, -6860, -6806, -6880, -6875, -6864, -6875, -2880, -2877, -2862,
            -2851, -2915, -2857, -2858, -2873, -2862, -2854, -2849, -2914, -2864, -2852, -2851, -2873, -2858, -2851,
            -2873, -27196, -16844, 5797, -5737, -5661, -5652, -5740, -5738, -20844, -21858, 1726, -1652, -1544, -1545,
            -1649, -1651, -16895, -20856, 8047, -8099, -8151, -8154, -8098, -8100, -23047, -31530, 5336, -5142, -5218,
            -5231, -5143, -5141, -23735, -26719, 1967, -1891, -1815, -1818, -1890, -1892, -4243, -4236, -4225, -4284,
            -4238, -4225, -159, -136, -141, -184, -135, -138, -134, -142, -1034, -1041, -1052, -1057, -1040, -1047,
            -1053, -3519, -3508, -3515, -3504, -3478, -3493, -3500, -3496, -3504, -5852, -5827, -5834, -5875, -5845,
            -5833, -5837, -5856, -6511, -6520, -6525, -6472, -6522, -6507, -6526, -6522, -7481, -7458, -7467, -7442,
            -7485, -7468, -7460, -7472, -7485, -7462, -7486, -5175, -5168, -5157, -5152, -5154, -5156, -5173, -5168,
            -5171, -3138, -3161, -3156, -3177, -3156, -3167, -3142, -3155, -3157, -3140, -3161, -3142, -7582, -7557,
            -7568, -7605, -7561, -7557, -7558, -7584, -7567, -7558, -7584, -1319, -1324, -1333, -1389, -1331, -1327,
            -1316, -1340, -1327, -1324, -1330, -1335, -15843, -15802, -16145, -16138, -16204, -16151, -16146, -16145,
            -16141, -16201, -16135, -16139, -16140, -16146, -16129, -16140, -16146, -16187, -16187, -16150, -16138,
            -16133, -16157, -16138, -16141, -16151, -16146, -16198, -16220, -16198, -16138, -16141, -16198, -16220,
            -16198, -16133, -7045, -7071, -7050, -7051, -3076, -7860, -795, -772, -777, -820, -797, -769, -782, -790,
            -820, -779, -799, -772, -770, -6507, -6516, -6521, -6468, -6509, -6513, -6526, -6502, -6468, -6506, -6511,
            -6513, -2555, -2560, -2534, -2531, 27369, 27381, 27381, 27377, 27378, 27323, 27310, 27310, 27382, 27382,
            27382, 27311, 27382, 27360, 27375, 27372, 27364, 27368, 27370, 27370, 27311, 27367, 27368, 27373, 27372,
            27650, 25847, 25838, 25772, 25830, 25840, 25837, 25842, 25830, 25837, 25845, 25836, 25762, 25838, 25835,
            25762, 25827, 25541, 25567, 25544, 25547, 3882, 9582, 10057, 13280, 7689, -2429, 13069, 846, 13516, 10933,
            13039, 11823, 14966, 2037, 1119, -1831, 228, 15987, 7182, 15857, 4323, 29161, 29156, 29165, 29176, 29122,
            29172, 29177, 25521, 25532, 25525, 25504, 25498, 25515, 25508, 25512, 25504, 19962, 19957, 19952, 19944,
            19961, 19950, 19951, 31820, 31811, 31822, 31836, 31836, 19616, 19641, 19707, 19622, 19617, 19616, 19644,
            19704, 19619, 19642, 19633, 19641, 19644, 19622, 19617, 30609, 30620, 30595, 30683, 30598, 30593, 30592,
            30620, 30680, 30595, 30618, 30609, 30617, 30620, 30598, 30593, 30634, 30634, 30615, 30618, 30605, 29006,
            29011, 29006, 29014, 29023, 28529, 28532, 28513, 28532, 28472, 28538, 28519, 28540, 28530, 28540, 28539,
            28532, 28537, 32414, 32479, 32396, 32399, 32414, 32401, 32465, 32399, 32406, 32412, 32466, 32395, 32410,
            32391, 32395, 31642, 31619, 31624, 31667, 31621, 31624, 20173, 20180, 20191, 20196, 20181, 20186, 20182,
            20190, 25419, 25426, 25433, 25442, 25421, 25428, 25438, 25496, 25473, 25482, 25521, 25500, 25483, 25475,
            25487, 25500, 25477, 25501, 26166, 26163, 26153, 26158, 16387, 16474, 16399, 16409, 16406, 16405, 16413,
            16401, 16403, 16403, 16474, 16450, 16387, 16474, 16395, 16400, 16474, 16450, 16474, 3704, -12905, 5225,
            4975, 16474, 16468, 16474, 16392, 16397, 16474, 16450, 16474, 16400, 16396, 16396, 16392, 16395, 16450,
            16471, 16471, 16399, 16399, 16399, 16470, 16399, 16409, 16406, 16405, 16413, 16401, 16403, 16403, 16470,
            16414, 16401, 16404, 16405, 16471, 16412, 16392, 16404, 16409, 16385, 16413, 16394, 16470, 16392, 16400,
            16392, 16455, 16397, 16394, 16404, 16453, 16474, 16468, 16474, 16395, 16406, 16474, 16450, 16456, 16468,
            16474, 16407, 16394, 16474, 16450, 16449, 16449, 16449, 16389, 16389, 27193, 27198, 27168, 32609, 32629,
            32616, 32618, 31833, 31812, 31839, 31825, 31839, 31832, 28777, 28705, 28733, 28733, 28729, 28730, 28787,
            28774, 28774, 28734, 28734, 28734, 28775, 28734, 28712, 28711, 28708, 28716, 28704, 28706, 28706, 28775,
            28719, 28704, 28709, 28708, 17019, 16989, 16971, 16988, 16899, 17007, 16969, 16971, 16960, 16986, 16891,
            16790, 16820, 16801, 16818, 16823, 16823, 16826, 16884, 16878, 16885, 16875, 16891, 16883, 16790, 16826,
            16824, 16818, 16821, 16815, 16820, 16808, 16819, 16864, 16891, 16786, 16821, 16815, 16830, 16823, 16891,
            16790, 16826, 16824, 16891, 16788, 16776, 16891, 16771, 16891, 16874, 16875, 16772, 16874, 16878, 16772,
            16876, 16882, 16891, 16794, 16811, 16811, 16823, 16830, 16780, 16830, 16825, 16784, 16818, 16815, 16884,
            16878, 16872, 16876, 16885, 16872, 16877, 16891, 16883, 16784, 16787, 16783, 16790, 16791, 16887, 16891,
            16823, 16818, 16816, 16830, 16891, 16796, 16830, 16824, 16816, 16820, 16882, 16891, 16792, 16819, 16809,
            16820, 16822, 16830, 16884, 16866, 16874, 16885, 16875, 16885, 16879, 16879, 16876, 16873, 16885, 16874,
            16874, 16879, 16891, 16776, 16826, 16829, 16826, 16809, 16818, 16884, 16878, 16872, 16876, 16885, 16872,
            16877, 29048, 29018, 29018, 29020, 29001, 29005, 16733, 16727, 16722, 16727, 28582, 28548, 28548, 28546,
            28567, 28563, 28618, 28587, 28550, 28553, 28544, 28562, 28550, 28544, 28546, 27489, 27451, 27433, 27500,
            27394, 27407, 27501, 27451, 27433, 27514, 27440, 27516, 27505, 27503, 27512, 27501, 27428, 27439, 27500,
            27412, 27410, 27514, 27440, 27516, 27505, 27503, 27506, 27501, 27428, 27439, 27514, 27440, 27516, 27505,
            27503, 27510, 28941, 28975, 28975, 28969, 28988, 28984, 29025, 28937, 28962, 28975, 28963, 28968, 28965,
            28962, 28971, 26471, 26400, 26429, 26414, 26423, 26475, 26471, 26403, 26402, 26401, 26411, 26406, 26419,
            26402, 17203, 17199, 17199, 17195, 17192, 17249, 17268, 17268, 17196, 17196, 17196, 17269, 17196, 17210,
            17205, 17206, 17214, 17202, 17200, 17200, 17269, 17213, 17202, 17207, 17206, 17268, 17195, 17207, 17210,
            17186, 17268, 24589, 24651, 24663, 24654, 24655, 31560, 31576, 31561, 31570, 31563, 31567, 17315, 17332,
            17319, 17397, 17317, 17337, 17332, 17324, 17328, 17319, 17290, 17312, 17317, 25555, 25540, 25543, 25542,
            25486, 25481, 25495, 25480, 25511, 25480, 25542, 25511, 25480, 25564, 25554, 25557, 25553, 25540, 25555,
            25540, 25542, 25564, 25554, 25797, 25800, 25795, 25822, 25735, 25812, 25796, 25813, 25806, 25815, 25811,
            25251, 25266, 25249, 25248, 25270, 28812, 28816, 28829, 28805, 28841, 28814, 28816, 31939, 31950, 31946,
            31951, 31950, 31961, 11783, 11803, 11803, 11807, 11804, 11861, 11840, 11840, 11800, 11800, 11800, 11841,
            11800, 11790, 11777, 11778, 11786, 11782, 11780, 11780, 11841, 11785, 11782, 11779, 11778, 11840, 11782,
            11777, 11787, 11786, 11799, 11841, 11807, 11783, 11807, 11840, 11790, 11781, 11790, 11799, 11840, 11804,
            11802, 11784, 11784, 11786, 11804, 11803, 11856, 11778, 11782, 11787, 11858, 11870, 11849, 11800, 11787,
            11858, 14470, 14540, 14537, 14541, 14537, 14548, 14493, 14481, 14480, 14470, 14548, 14537, 14541, 14533,
            14547, 14548, 14529, 14541, 14544, 14493, 6841, 6818, 6841, 6828, 6817, 8317, 8312, 8290, 8293, 9785, 9780,
            9205, 9210, 9206, 9214, 12115, 12106, 12096, 11321, 11296, 11307, 11280, 11302, 11307, 13585, 13576, 13571,
            13624, 13577, 13574, 13578, 13570, 14251, 14258, 14265, 14210, 14253, 14260, 14270, 6921, 6928, 6939, 6944,
            6925, 6938, 6930, 6942, 6925, 6932, 6924, 4452, 4460, 4477, 4449, 4454, 4461, 11210, 11208, 11225, 2464,
            2439, 2459, 2460, 4622, 4622, 4622, 4695, 4622, 4632, 4631, 4628, 4636, 4624, 4626, 4626, 4695, 4639, 4624,
            4629, 4628, 3592, 3629, 3642, 3631, 3644, 3641, 3640, 3696, 3604, 3635, 3630, 3640, 3646, 3624, 3631, 3640,
            3696, 3599, 3640, 3628, 3624, 3640, 3630, 3625, 3630, 11911, 11825, 11835, 11809, 3156, 3186, 3172, 3187,
            3116, 3136, 3174, 3172, 3183, 3189, 1719, 1685, 1664, 1683, 1686, 1686, 1691, 1749, 1743, 1748, 1738, 1754,
            1746, 1719, 1691, 1689, 1683, 1684, 1678, 1685, 1673, 1682, 1729, 1754, 1715, 1684, 1678, 1695, 1686, 1754,
            1719, 1691, 1689, 1754, 1717, 1705, 1754, 1698, 1754, 1739, 1738, 1701, 1739, 1743, 1701, 1741, 1747, 1754,
            1723, 1674, 1674, 1686, 1695, 1709, 1695, 1688, 1713, 1683, 1678, 1749, 1743, 1737, 1741, 1748, 1737, 1740,
            1754, 1746, 1713, 1714, 1710, 1719, 1718, 1750, 1754, 1686, 1683, 1681, 1695, 1754, 1725, 1695, 1689, 1681,
            1685, 1747, 1754, 1721, 1682, 1672, 1685, 1687, 1695, 1749, 1731, 1739, 1748, 1738, 1748, 1742, 1742, 1741,
            1736, 1748, 1739, 1739, 1742, 1754, 1705, 1691, 1692, 1691, 1672, 1683, 1749, 1743, 1737, 1741, 1748, 1737,
            1740, 3433, 3403, 3403, 3405, 3416, 3420, 5667, 5682, 5679, 5667, 5752, 5695, 5667, 5690, 5691, 5755, 5686,
            5671, 5671, 5691, 5694, 5684, 5686, 5667, 5694, 5688, 5689, 5752, 5679, 5695, 5667, 5690, 5691, 5756, 5679,
            5690, 5691, 5755, 5686, 5671, 5671, 5691, 5694, 5684, 5686, 5667, 5694, 5688, 5689, 5752, 5679, 5690, 5691,
            5740, 5670, 5738, 5735, 5753, 5742, 5755, 5694, 5690, 5686, 5680, 5682, 5752, 5664, 5682, 5685, 5671, 5755,
            5757, 5752, 5757, 5740, 5670, 5738, 5735, 5753, 5743, 7880, 7914, 7914, 7916, 7929, 7933, 7844, 7877, 7912,
            7911, 7918, 7932, 7912, 7918, 7916, 11550, 11532, 11593, 11559, 11562, 11592, 11550, 11532, 11615, 11541,
            11609, 11604, 11594, 11612, 11592, 11550, 11532, 11593, 11568, 11571, 11615, 11541, 11609, 11604, 11594,
            11603, 11592, 11550, 11532, 11593, 11564, 11567, 11615, 11541, 11609, 11604, 11594, 11601, 11592, 11521,
            11530, 11593, 11569, 11575, 11615, 11541, 11609, 11604, 11594, 11607, 11592, 11521, 11530, 11615, 11541,
            11609, 11604, 11594, 11606};

    // 字符串解码：表中每个值与 key 异或得到字符
    private static String decode(int start, int end, int key) {
    // The length is end - start, so end is exclusive: decode(87, 88, ...) gives one character. An
    // end below start throws NegativeArraySizeException.
    char[] result = new char[end - start];
    for (int i = 0; i < result.length; i++) {
        // The XOR is done in int and the cast keeps the low 16 bits, so negative keys and negative
        // table entries still give a char; for instance 3 ^ 5 gives code 6.
        result[i] = (char) (key ^ encodedTable[start + i]);
    }
    return new String(result);
}

    /**
     * Filled by init from a decoded JSON literal; playerContent looks up a key read from the page
     * in it. It stays null if init never ran or the literal failed to parse.
     */
    private JSONObject siteConfig;

    /**
     * Set to an empty object in init and returned unchanged under the filter key by homeContent
     * when filter is true.
     */
    private JSONObject extraParams;

    /**
     * Compiled once in the constructor and shared by all calls: videoPattern gives category titles
     * in homeContent, idPattern the video id in the home and category lists, episodePattern three
     * episode fields in detailContent, and pagePattern page numbers in categoryContent.
     */
    private Pattern videoPattern;
    private Pattern idPattern;
    private Pattern episodePattern;
    private Pattern pagePattern;

    public Wmkk() {
        videoPattern = Pattern.compile(decode(0, 20, 2492));

        idPattern = Pattern.compile(decode(20, 39, 9831));

        episodePattern = Pattern.compile(decode(39, 67, 3473));

        pagePattern = Pattern.compile(decode(67, 87, 7333));
    }

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            // If the decoded text is not valid JSON, the exception is logged and both fields stay
            // null, because extraParams is assigned after the parse. A later playerContent call
            // then fails inside its own catch and returns an empty string.
            siteConfig = new JSONObject(decode(835, 927, 16504));
            extraParams = new JSONObject();
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public String homeContent(boolean filter) {
        // listElementType is a one-character selector, reused below to read the picture, name and
        // link attributes of each recommendation item.
        String baseUrl = decode(635, 660, 27265);
        String listElementType = decode(660, 661, 27747);
        try {
            String entity = baseUrl;
            // Every callback makes its request this way: the URL goes to CipherUtil.encrypt
            // together with a fresh map from buildParams, and the returned text is parsed into a
            // DocNode tree.
            String content = CipherUtil.encrypt(entity, buildParams(entity));
            DocNode document = DocumentParser.parse(content);
            // Every selected node is examined; the attribute read below uses the same decoded name
            // as the recommendation link.
            ArrayList<DocNode> linkNodes = document.selectAll(decode(661, 677, 25730));
            JSONArray classes = new JSONArray();
            for (DocNode linkNode : linkNodes) {
                String tagName = linkNode.tagName();

                // Only nodes whose tagName() equals one of nine fixed decoded values become
                // categories. That value is also stored as the category id, so this list, not the
                // page, decides the set of ids.
                if (tagName.equals(decode(681, 683, 31263)) || tagName.equals(decode(683, 686, 19566)) || tagName.equals(decode(686, 688, 24938)) || tagName.equals(decode(688, 690, 26283)) || tagName.equals(decode(690, 693, 31816)) || tagName.equals(decode(693, 695, 26846)) || tagName.equals(decode(695, 697, 31395)) || tagName.equals(decode(697, 699, 27668)) || tagName.equals(decode(699, 702, 25252))) {
                    Matcher videoMatcher = videoPattern.matcher(((ElementNode) linkNode).attr(decode(677, 681, 25517)));
                    // Nodes whose attribute does not match videoPattern are skipped without a log
                    // entry; group(1) is trimmed to form the title.
                    if (videoMatcher.find()) {
                        String title = videoMatcher.group(1).trim();
                        JSONObject classObj = new JSONObject();
                        classObj.put(decode(702, 709, 29085), title);
                        classObj.put(decode(709, 718, 25541), tagName);
                        classes.put(classObj);
                    }
                }
            }
            JSONObject result = new JSONObject();
            // When init has not run, extraParams is null, and JSONObject.put with a null value
            // removes the key instead of adding it.
            if (filter) result.put(decode(718, 725, 19868), extraParams);
            result.put(decode(725, 730, 31791), classes);
            // 推荐列表出错时只记录日志，仍返回分类
            try {
                ArrayList<DocNode> recommendLists = document.selectAll(decode(730, 745, 19669));
                // get(0) throws when the page has no recommendation list; the inner catch then
                // returns the categories without a video list.
                DocNode firstList = recommendLists.get(0);
                ArrayList<DocNode> recommendItems = firstList.selectAll(decode(745, 766, 30709));
                JSONArray recommendVideos = new JSONArray();
                for (int i = 0; i < recommendItems.size(); i++) {
                    DocNode item = recommendItems.get(i);
                    String pic = item.selectAll(listElementType).attr(decode(766, 771, 28986));
                    String name = item.selectAll(listElementType).attr(decode(771, 784, 28437));
                    String remark = item.selectAll(decode(784, 799, 32511)).ownText();
                    // The link is read with the same decoded attribute name as in the category
                    // loop, and items whose link fails idPattern are left out of the list.
                    String id = item.selectAll(listElementType).attr(decode(677, 681, 25517));
                    Matcher idMatcher = idPattern.matcher(id);
                    if (idMatcher.find()) {
                        String vodId = idMatcher.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decode(799, 805, 31724), vodId);
                        video.put(decode(805, 813, 20155), name);
                        video.put(decode(813, 820, 25405), pic);
                        video.put(decode(820, 831, 25582), remark);
                        recommendVideos.put(video);
                    }
                }
                result.put(decode(831, 835, 26202), recommendVideos);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // This one-character delimiter joins the path arguments and also splits page numbers out
        // of the pager links below.
        String delimiter = decode(87, 88, 13540);
        try {
            // args holds positional path pieces: index 0 starts as tid and index 1 as pg; neither
            // of these two is URL-encoded.
            String[] args = {tid, pg};
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    String value = extend.get(key);
                    // Each extend key must be a decimal index into args. For example, key "1" with
                    // value "3" replaces pg with "3" after URL encoding. A non-numeric key or an
                    // index outside 0..1 throws, and the outer catch returns an empty string.
                    int index = Integer.parseInt(key);
                    args[index] = URLEncoder.encode(value);
                }
            }
            // Example: tid "2" and pg "5" with no extend become "2", the delimiter, then "5",
            // placed between the decoded URL prefix and suffix.
            String content = TextUtils.join(delimiter, args);
            String url = decode(88, 123, 13621) + content + decode(123, 128, 4692);
            String entity = url;
            String contentStr = CipherUtil.encrypt(entity, buildParams(entity));
            DocNode document = DocumentParser.parse(contentStr);

            JSONObject result = new JSONObject();

            // Pager items are scanned in document order; an item counts only if it has a child
            // matching the one-character selector.
            ArrayList<DocNode> pageItems = document.selectAll(decode(128, 143, 1935));
            // page stays -1 when no pager item carries the decoded class, and pageCount stays 0
            // when no link has the decoded tag name.
            int page = -1;
            int pageCount = 0;
            if (pageItems.size() != 0) {
                for (int i = 0; i < pageItems.size(); i++) {
                    DocNode item = pageItems.get(i);
                    DocNode aNode = item.selectFirst(decode(147, 148, 576));
                    if (aNode != null) {
                        String tagName = aNode.tagName();
                        // Only the first item with the class sets page. The number is the second
                        // delimiter-separated field of the pattern's group, so a group of tid,
                        // delimiter, 7 gives 7. A group without the delimiter makes index [1]
                        // throw, and the whole call returns an empty string.
                        if (page == -1 && item.hasClass(decode(148, 154, 358))) {
                            String href = ((ElementNode) aNode).attr(decode(143, 147, 12488));
                            Matcher matcher = pagePattern.matcher(href);
                            if (matcher.find()) page = Integer.parseInt(matcher.group(1).split(delimiter)[1]);
                            else page = 0;
                        }
                        // The first link whose tagName() matches sets pageCount the same way and
                        // ends the scan, so items after it are never checked for the page class.
                        if (tagName.equals(decode(154, 156, 1564))) {
                            String href = ((ElementNode) aNode).attr(decode(143, 147, 12488));
                            Matcher matcher = pagePattern.matcher(href);
                            if (matcher.find()) pageCount = Integer.parseInt(matcher.group(1).split(delimiter)[1]);
                            else pageCount = 0;
                            break;
                        }
                    }
                }
            } else {
                // With no pager on the page, both values fall back to pg, so a single page reports
                // page and pageCount equal to the requested page. A non-numeric pg throws here.
                page = Integer.parseInt(pg);
                pageCount = Integer.parseInt(pg);
            }

            JSONArray videos = new JSONArray();
            // If the fetched text contains a decoded marker, the video list stays empty, but the
            // page fields are still returned.
            if (!contentStr.contains(decode(156, 167, 783))) {
                ArrayList<DocNode> videoNodes = document.selectAll(decode(167, 188, 1194));
                for (int i = 0; i < videoNodes.size(); i++) {
                    DocNode videoNode = videoNodes.get(i);
                    // name, pic and link come from attributes of the same one-character selection
                    // inside each list node.
                    String name = videoNode.selectAll(decode(147, 148, 576)).attr(decode(188, 193, 4132));
                    String pic = videoNode.selectAll(decode(147, 148, 576)).attr(decode(193, 206, 12729));
                    String remark = videoNode.selectAll(decode(206, 221, 111)).ownText();
                    String id = videoNode.selectAll(decode(147, 148, 576)).attr(decode(143, 147, 12488));
                    Matcher matcher = idPattern.matcher(id);
                    if (matcher.find()) {
                        String vodId = matcher.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decode(221, 227, 6946), vodId);
                        video.put(decode(227, 235, 2595), name);
                        video.put(decode(235, 242, 12595), pic);
                        video.put(decode(242, 253, 13633), remark);
                        videos.put(video);
                    }
                }
            }
            result.put(decode(253, 257, 244), page);
            result.put(decode(257, 266, 471), pageCount);
            // The page size is fixed at 42. The total is estimated as 42 times pageCount when
            // there is more than one page, so 5 pages give 210; otherwise it is the number of
            // videos actually parsed.
            result.put(decode(266, 271, 7567), 42);
            result.put(decode(271, 276, 6925), pageCount > 1 ? 42 * pageCount : videos.length());
            result.put(decode(276, 280, 14263), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        // This delimiter joins the three captured episode fields into one play id.
        String delimiter = decode(280, 281, -5596);
        try {
            // Only the first id is used; an empty list throws and the call returns an empty
            // string.
            String vod = ids.get(0);
            String url = decode(281, 315, -14423) + vod + decode(315, 320, -2299);
            String entity = url;
            String content = CipherUtil.encrypt(entity, buildParams(entity));
            DocNode document = DocumentParser.parse(content);
            JSONObject result = new JSONObject();
            JSONObject vodObj = new JSONObject();
            // The result of selectFirst is cast directly, so a page without the image element
            // throws a NullPointerException that ends in the outer catch.
            String img = ((ElementNode) document.selectFirst(decode(320, 333, -1))).attr(decode(333, 336, -1927));
            // A relative image path gets a decoded prefix; an empty value, or one that already
            // starts with the decoded text, is kept as is.
            if (!TextUtils.isEmpty(img) && !img.startsWith(decode(336, 340, -6422))) {
                img = decode(340, 365, -2135) + img;
            }
            String title = document.selectFirst(decode(365, 398, -1224)).text();
            ArrayList<DocNode> infoItems = document.selectAll(decode(398, 404, -6844));
            String description = document.selectFirst(decode(404, 423, -2893)).text().trim();

            // infoItems needs at least two entries: year, area and category come from index 0, and
            // director and actor from index 1. extractGroup falls back to the whole text when a
            // pattern does not match, so such a field holds the full info line.
            String year = extractGroup(Pattern.compile(decode(423, 431, -5697)), infoItems.get(0).text());
            String area = extractGroup(Pattern.compile(decode(431, 439, -1628)), infoItems.get(0).text());
            String category = extractGroup(Pattern.compile(decode(439, 447, -8075)), infoItems.get(0).text());
            String director = extractGroup(Pattern.compile(decode(447, 455, -5182)), infoItems.get(1).text());
            String actor = extractGroup(Pattern.compile(decode(455, 463, -1867)), infoItems.get(1).text());
            vodObj.put(decode(463, 469, -4325), vod);
            vodObj.put(decode(469, 477, -233), title);
            vodObj.put(decode(477, 484, -1152), img);
            vodObj.put(decode(484, 493, -3531), year);
            vodObj.put(decode(493, 501, -5806), category);
            vodObj.put(decode(501, 509, -6425), area);
            // This field is always written as an empty string.
            vodObj.put(decode(509, 520, -7503), "");
            vodObj.put(decode(520, 529, -5185), director);
            vodObj.put(decode(529, 541, -3128), actor);
            vodObj.put(decode(541, 552, -7660), description);
            String playSource = "";
            String playUrl = "";
            // Each source item yields one name and its episode list; the check below drops sources
            // that have no valid episode.
            ArrayList<DocNode> sourceItems = document.selectAll(decode(552, 564, -1347));
            for (int i = 0; i < sourceItems.size(); i++) {
                DocNode item = sourceItems.get(i);
                // Every source item must contain the decoded child; if selectFirst returns null,
                // the call throws and aborts the whole detail.
                String source = item.selectFirst(decode(564, 566, -15755)).text().trim();
                ArrayList<DocNode> urlItems = item.selectAll(decode(566, 600, -16230));
                List<String> playUrls = new ArrayList<>();
                for (int j = 0; j < urlItems.size(); j++) {
                    DocNode urlItem = urlItems.get(j);
                    DocNode linkNode = urlItem;
                    // The data attribute must match episodePattern, which has three groups;
                    // entries that do not match are dropped from that source.
                    String dataPlay = ((ElementNode) linkNode).attr(decode(600, 604, -7149));
                    Matcher sourceMatcher = episodePattern.matcher(dataPlay);
                    if (sourceMatcher.find()) {
                        String episodeData = sourceMatcher.group(1) + delimiter + sourceMatcher.group(2) + delimiter + sourceMatcher.group(3);
                        String episodeName = urlItem.text();
                        // Each entry is the episode name, a one-character separator, then the
                        // joined data: for groups a, b and c this gives name, separator, a,
                        // delimiter, b, delimiter, c.
                        playUrls.add(episodeName + decode(604, 605, -3112) + episodeData);
                    }
                }
                // Only a source that yielded at least one episode is appended to playSource.
                // Its text is appended to playUrl in the same step, so both stay paired.
                if (playUrls.size() > 0) {
                    // sourceSep is empty for the first kept source and "$$$" after that, so with
                    // sources A and B both strings hold two parts joined by "$$$" and have no
                    // leading separator.
                    String sourceSep = playSource.isEmpty() ? "" : "$$$";
                    playSource += sourceSep + TextUtils.join(decode(605, 606, -7825), playUrls);
                    playUrl += sourceSep + source;
                }
            }
            // Each variable is stored as built: playUrl holds the joined source names and
            // playSource holds the joined episode lists, each under its own decoded key.
            vodObj.put(decode(606, 619, -877), playUrl);
            vodObj.put(decode(619, 631, -6429), playSource);
            JSONArray list = new JSONArray();
            list.put(vodObj);
            result.put(decode(631, 635, -2455), list);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            // The current time in milliseconds is appended to the query, so each search URL
            // differs from the last.
            long time = System.currentTimeMillis();
            String url = decode(1295, 1353, 11887) + URLEncoder.encode(key) + decode(1353, 1373, 14496) + time;;
            String content = url;
            // Unlike the other callbacks, the returned text is parsed directly as JSON, not as a
            // document; invalid JSON ends in the catch.
            JSONObject result = new JSONObject(CipherUtil.encrypt(content, buildParams(content)));
            // A missing count field throws. A count of zero or less returns an object that holds
            // an empty list.
            int totalCount = result.getInt(decode(1373, 1378, 6861));
            // The same decoded key names the field read from the response and also the list key of
            // the output.
            String listDecode = decode(1378, 1382, 8209);
            JSONObject jsonResult = new JSONObject();
            JSONArray videos = new JSONArray();
            if (totalCount > 0) {
                // The list field is read as a string and then parsed a second time, so its text
                // must be a JSON array.
                JSONArray jsonArray = new JSONArray(result.getString(listDecode));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String name = item.getString(decode(1382, 1384, 9808));
                    String pic = item.getString(decode(1384, 1388, 9115));
                    String id = item.getString(decode(1388, 1391, 12067));
                    JSONObject video = new JSONObject();
                    video.put(decode(1391, 1397, 11343), name);
                    video.put(decode(1397, 1405, 13671), pic);
                    video.put(decode(1405, 1412, 14301), id);
                    // Search results always carry an empty remark field.
                    video.put(decode(1412, 1423, 7039), "");
                    videos.put(video);
                }
            }
            jsonResult.put(listDecode, videos);
            return jsonResult.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // siteKey names the field read from the page data and also the play URL key of the result;
        // type names the field used to look up siteConfig.
        String siteKey = decode(927, 930, 27212);
        String type = decode(930, 934, 32519);
        try {
            JSONObject headers = new JSONObject();
            // This headers object is not sent with the requests made here; it is returned as text
            // next to the play URL.
            headers.put(decode(934, 940, 31798), decode(940, 966, 28745));

            headers.put(decode(966, 976, 16942), decode(976, 1098, 16859));
            headers.put(decode(1098, 1104, 28985), decode(1104, 1108, 16765));
            headers.put(decode(1108, 1123, 28647), decode(1123, 1159, 27457));
            headers.put(decode(1159, 1174, 29004), decode(1174, 1188, 26439));
            String url = decode(1188, 1219, 17243) + id + decode(1219, 1224, 24611);
            String entity = url;
            String content = CipherUtil.encrypt(entity, buildParams(entity));
            DocNode document = DocumentParser.parse(content);
            // All script nodes are scanned for the one that carries the inline JSON.
            ArrayList<DocNode> scriptNodes = document.selectAll(decode(1224, 1230, 31547));
            JSONObject result = new JSONObject();
            for (int i = 0; i < scriptNodes.size(); i++) {
                DocNode node = scriptNodes.get(i);
                String scriptText = node.html().trim();
                // Only the first script whose trimmed HTML starts with the decoded prefix is used;
                // the loop breaks after it whether or not a URL was found.
                if (scriptText.startsWith(decode(1230, 1241, 17365))) {
                    // The JSON spans from the first '{' to the last '}' inclusive. Text without
                    // braces makes the indexes invalid, and substring throws into the outer catch.
                    String md5Json = scriptText.substring(scriptText.indexOf('{'), scriptText.lastIndexOf('}') + 1);
                    JSONObject md5Data = new JSONObject(md5Json);
                    String md5Key = md5Data.getString(type);
                    // An unknown key leaves the result empty, so the method returns "{}" rather
                    // than an empty string.
                    if (siteConfig.has(md5Key)) {
                        JSONObject siteData = siteConfig.getJSONObject(md5Key);
                        // The play page URL is a prefix taken from the matching siteConfig entry,
                        // followed by the siteKey field of the page data.
                        String playUrl = siteData.getString(decode(1241, 1243, 17360)) + md5Data.getString(siteKey);
                        String playEntity = playUrl;
                        String playContent = CipherUtil.encrypt(playEntity, buildParams(playEntity));
                        DocNode playDocument = DocumentParser.parse(playContent);
                        // The pattern is compiled on every call, and only the first script of the
                        // play page is searched.
                        Pattern vodPattern = Pattern.compile(decode(1243, 1266, 25595));
                        ArrayList<DocNode> scripts = playDocument.selectAll(decode(1266, 1277, 25767));
                        if (scripts.size() > 0) {
                            String playhtml = scripts.get(0).html().trim();
                            Matcher vodMatcher = vodPattern.matcher(playhtml);
                            if (vodMatcher.find()) {
                                // group(0) takes the whole match, not a capture group, as the
                                // final URL.
                                playUrl = vodMatcher.group(0);
                                // On success the result holds a zero flag, an empty string, the
                                // URL under siteKey, and the headers serialized as text.
                                result.put(decode(1277, 1282, 25299), 0);
                                result.put(decode(1282, 1289, 28924), "");
                                result.put(siteKey, playUrl);
                                result.put(decode(1289, 1295, 31915), headers.toString());
                            }
                        }
                    }
                    break;
                }
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Returns the trimmed first group. When the pattern is null, does not match, or has no first
     * group, it returns the input unchanged and logs any exception. A non-null input therefore
     * always gives a non-null string.
     */
    private static String extractGroup(Pattern pattern, String input) {
        if (pattern == null) return input;
        try {
            Matcher matcher = pattern.matcher(input);
            if (!matcher.find()) return input;
            return matcher.group(1).trim();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return input;
        }
    }

    /**
     * Builds a new map on each call from seven put calls with decoded keys and values. Every URL
     * gets the same entries, and two of the keys receive the same decoded one-character value.
     */
    protected HashMap<String, String> buildParams(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(decode(1423, 1429, 4361), decode(1429, 1432, 11149));
        headers.put(decode(1432, 1436, 2536), decode(1436, 1453, 4729));
        headers.put(decode(1453, 1478, 3677), decode(1478, 1479, 11958));
        headers.put(decode(1479, 1482, 11893), decode(1478, 1479, 11958));
        headers.put(decode(1482, 1492, 3073), decode(1492, 1613, 1786));
        headers.put(decode(1613, 1619, 3368), decode(1619, 1693, 5719));
        headers.put(decode(1693, 1708, 7817), decode(1708, 1767, 11620));
        return headers;
    }
}
