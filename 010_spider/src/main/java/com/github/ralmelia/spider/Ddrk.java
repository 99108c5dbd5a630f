/*
 * Scrapes one video site for a Spider host and answers each host call with a JSON string.
 * homeContent and categoryContent turn listing pages into class and video entries. detailContent
 * gathers metadata and episode sources from a detail page and its season pages, and searchContent
 * resolves at most one hit. playerContent sends an AES-encrypted, time-limited token to obtain a
 * play address, while loadsub downloads a subtitle whose body carries its own AES key, then
 * decrypts and renumbers it. URLs, selectors, JSON keys, headers and regexes are rebuilt by
 * decrypt() from one static table, and the compiled Pattern fields are shared by the listing and
 * search methods.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.mergedd.ByteDecoder;
import com.github.ralmelia.spider.mergedd.AesEncryptor;
import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.mergedd.AesDecryptor;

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
 * Holds no state besides the patterns compiled per instance and the filters object. The public
 * methods can be called in any order, since each fetches its own pages.
 */
public class Ddrk extends Spider {
   // XOR-encoded string table, read through decrypt()
   private static short[] stringTable = {4134, 4202, 4200, 4221, 4204, 4206, 4198, 4219, 4208, 4134, 4129, 4181, 4186, 4130,
            4128, 4134, 9145, 9125, 9125, 9121, 9122, 9195, 9214, 9214, 9141, 9141, 9123, 9146, 9215, 9148, 9140, 9214,
            9209, 9101, 9090, 9210, 9208, 9214, 3967, 3952, 3848, 3852, 3923, 3906, 3908, 3910, 3852, 3851, 3967, 3952,
            3848, 3850, 3967, 3952, 3848, 3669, 3674, 3618, 3617, 3681, 3709, 3709, 3705, 3669, 3674, 3618, 3694, 3616,
            3498, 3493, 3549, 3550, 3544, 3548, 3551, 5748, 5714, 5700, 5715, 5644, 5728, 5702, 5700, 5711, 5717, 4862,
            4828, 4809, 4826, 4831, 4831, 4818, 4764, 4742, 4765, 4739, 4755, 4763, 4862, 4818, 4816, 4826, 4829, 4807,
            4828, 4800, 4827, 4744, 4755, 4858, 4829, 4807, 4822, 4831, 4755, 4862, 4818, 4816, 4755, 4860, 4832, 4755,
            4843, 4755, 4738, 4739, 4844, 4738, 4742, 4844, 4740, 4762, 4755, 4850, 4803, 4803, 4831, 4822, 4836, 4822,
            4817, 4856, 4826, 4807, 4764, 4742, 4736, 4740, 4765, 4736, 4741, 4755, 4763, 4856, 4859, 4839, 4862, 4863,
            4767, 4755, 4831, 4826, 4824, 4822, 4755, 4852, 4822, 4816, 4824, 4828, 4762, 4755, 4848, 4827, 4801, 4828,
            4830, 4822, 4764, 4746, 4738, 4765, 4739, 4765, 4743, 4743, 4740, 4737, 4765, 4738, 4738, 4743, 4755, 4832,
            4818, 4821, 4818, 4801, 4826, 4764, 4742, 4736, 4740, 4765, 4736, 4741, 6966, 6913, 6914, 6913, 6934, 6913,
            6934, 11284, 11272, 11272, 11276, 11279, 11334, 11347, 11347, 11288, 11288, 11278, 11287, 11346, 11281,
            11289, 11347, 6945, 6960, 6960, 6956, 6953, 6947, 6945, 6964, 6953, 6959, 6958, 7023, 6959, 6947, 6964,
            6949, 6964, 7021, 6963, 6964, 6962, 6949, 6945, 6957, 6571, 6585, 6590, 6570, 6568, 6568, 5263, 5371, 5315,
            5340, 5269, 5338, 5277, 5371, 5315, 5340, 5269, 5338, 5277, 5371, 5315, 5340, 5269, 5338, 5257, 5371, 5315,
            5340, 5268, 5338, 5257, 5260, 5371, 5315, 5340, 5269, 5338, 5277, 5371, 5315, 5340, 5269, 5338, 5277, 5371,
            5315, 5340, 5269, 5338, 5257, 5371, 5315, 5340, 5268, 5338, 5262, 5257, 5261, 9972, 9953, 993, 917, 941,
            946, 1019, 948, 1011, 917, 941, 946, 1019, 948, 999, 917, 941, 946, 1018, 948, 992, 999, 995, 1014, 993,
            1001, 996, 996, 1015, 1001, 992, 993, 917, 941, 946, 1019, 948, 1011, 917, 941, 946, 1019, 948, 999, 917,
            941, 946, 1018, 948, 992, 999, 995, 6384, 6384, 6394, 6372, 6385, 6372, 6386, 6384, 6384, 6394, 6372, 6387,
            571, 515, 540, 597, 538, 605, 571, 515, 540, 597, 538, 605, 571, 515, 540, 597, 538, 585, 571, 515, 540,
            596, 538, 585, 588, 571, 515, 540, 597, 538, 605, 571, 515, 540, 597, 538, 605, 571, 515, 540, 597, 538,
            585, 571, 515, 540, 596, 538, 9106, 3423, 3449, 3439, 3448, 3367, 3403, 3437, 3439, 3428, 3454, 11657,
            11691, 11710, 11693, 11688, 11688, 11685, 11755, 11761, 11754, 11764, 11748, 11756, 11667, 11693, 11690,
            11680, 11691, 11699, 11703, 11748, 11658, 11664, 11748, 11765, 11764, 11754, 11764, 11775, 11748, 11667,
            11693, 11690, 11762, 11760, 11775, 11748, 11708, 11762, 11760, 11757, 11748, 11653, 11700, 11700, 11688,
            11681, 11667, 11681, 11686, 11663, 11693, 11696, 11755, 11761, 11767, 11763, 11754, 11767, 11762, 11748,
            11756, 11663, 11660, 11664, 11657, 11656, 11752, 11748, 11688, 11693, 11695, 11681, 11748, 11651, 11681,
            11687, 11695, 11691, 11757, 11748, 11655, 11692, 11702, 11691, 11689, 11681, 11755, 11765, 11764, 11766,
            11754, 11764, 11754, 11761, 11764, 11764, 11761, 11754, 11762, 11766, 11748, 11671, 11685, 11682, 11685,
            11702, 11693, 11755, 11761, 11767, 11763, 11754, 11767, 11762, 3280, 3303, 3300, 3303, 3312, 3303, 3312,
            1786, 1766, 1766, 1762, 1761, 1704, 1725, 1725, 1782, 1782, 1760, 1785, 1724, 1791, 1783, 1725, 12367,
            12305, 12302, 12306, 12309, 12364, 12291, 12302, 12313, 12364, 12309, 12296, 12309, 12301, 12292, 12353,
            12288, 1576, 3088, 3084, 3084, 3080, 3083, 3138, 3159, 3159, 3100, 3100, 3082, 3091, 3158, 3093, 3101, 3159,
            3099, 3097, 3084, 3101, 3103, 3095, 3082, 3073, 3159, 5104, 7968, 539, 580, 597, 595, 593, 539, 14236,
            14225, 14222, 14294, 14230, 14233, 14222, 14293, 14228, 14225, 14230, 14227, 14219, 5966, 5972, 5955, 5952,
            1476, 7921, 7932, 7907, 7867, 7931, 7924, 7907, 7864, 7929, 7932, 7931, 7934, 7910, 7861, 7924, 133, 134,
            151, 152, 216, 149, 131, 132, 132, 147, 152, 130, 25164, 27108, 27795, 23773, 28229, 28190, -30868, 30825,
            28734, 26993, 23051, 12455, 12458, 12469, 12525, 12467, 12460, 12464, 12471, 12526, 12449, 12460, 12475,
            12526, 12448, 12460, 12461, 12471, 12450, 12458, 12461, 12454, 12465, 7583, 200, 209, 218, 225, 204, 219,
            211, 223, 204, 213, 205, 3113, 3120, 3131, 3072, 3119, 3126, 3132, 405, 396, 391, 444, 397, 386, 398, 390,
            4769, 4792, 4787, 4744, 4798, 4787, 3044, 3043, 3054, 3067, 3058, 7234, 7196, 7171, 7199, 7192, 7233, 7182,
            7171, 7188, 7233, 7173, 7169, 7181, 7179, 7177, 6303, 6379, 7458, 7043, 7058, 7060, 7062, 906, 923, 925,
            927, 921, 917, 911, 916, 910, 1570, 1575, 1571, 1575, 1594, 868, 895, 868, 881, 892, 13935, 13930, 13936,
            13943, -483, -483, -483, -15054, -14997, -14996, -15055, -14996, -14992, -14979, -15003, -14992, -14987,
            -14993, -15000, -15055, -14993, -14977, -14994, -14987, -14996, -15000, -15504, -667, -647, -647, -643,
            -642, -713, -734, -734, -663, -663, -641, -666, -733, -672, -664, -734, -1999, -397, -386, -415, -455, -409,
            -392, -412, -413, -457, -386, -390, -400, -1657, -1658, -1641, -5134, -5205, -5196, -5142, -5131, -5143,
            -5138, -5193, -5138, -5133, -5138, -5130, -5121, -2609, -2602, -2595, -2586, -2613, -2596, -2604, -2600,
            -2613, -2606, -2614, -7490, -7513, -7508, -7529, -7514, -7511, -7515, -7507, -492, -416, -888, -875, -879,
            -871, -24185, -3687, -3692, -3701, -3629, -3684, -3681, -3698, -3703, -3697, -3684, -3682, -3703, -2717,
            -8063, -7969, -7985, -8061, -7288, -7228, -7286, -7288, -7269, -7228, -7286, -25467, -18571, -7996, -7978,
            -7984, -7980, -7977, -19768, -19132, -23091, -5366, -5352, -5346, -5350, -5351, -28496, -22695, -23725,
            -4013, -4031, -4025, -4029, -4032, -20963, -16748, -24997, -23273, -3723, -3737, -3743, -3739, -3738,
            -29388, -24225, -27209, -1383, -1397, -1395, -1399, -1398, -27209, -30361, -17364, -3363, -3377, -3383,
            -3379, -3378, -15615, -15592, -15597, -15576, -15586, -15597, -5723, -5700, -5705, -5748, -5725, -5702,
            -5712, -1587, -1600, -1591, -1572, -1562, -1577, -1576, -1580, -1572, -3708, -3683, -3690, -3667, -3701,
            -3689, -3693, -3712, -2263, -2256, -2245, -2304, -2242, -2259, -2246, -2242, -1498, -1473, -1484, -1521,
            -1487, -1485, -1500, -1473, -1502, -15356, -15331, -15338, -15315, -15338, -15333, -15360, -15337, -15343,
            -15354, -15331, -15360, -8065, -8090, -8083, -8106, -8086, -8090, -8089, -8067, -8084, -8089, -8067, -28593,
            -5294, -20480, -4105, -144, -897, -903, -914, -897, -898, -913, -7420, -7400, -7400, -7396, -7393, -7338,
            -7357, -7357, -7416, -7416, -7394, -7417, -7358, -7423, -7415, -7357, -7393, -7399, -7410, -7416, -7416,
            -7394, -7357, -7498, -7500, -7515, -7519, -7492, -7494, -7493, -3763, -3764, -3747, -3826, -15249, -5867,
            -5869, -5888, -5886, -5878, -5870, -3646, -3684, -3709, -3681, -3688, -3647, -3684, -3699, -3701, -3703,
            -3647, -3710, -3687, -3711, -3698, -3703, -3682, -3681, -32547, -16710, -7924, -7915, -7906, -7899, -7926,
            -7914, -7909, -7933, -7899, -7908, -7928, -7915, -7913, -161, -186, -179, -138, -167, -187, -184, -176,
            -138, -164, -165, -187, -3304, -3299, -3321, -3328, 19654, 19608, 19591, 19611, 19612, 19653, 19594, 19591,
            19600, 19653, 19612, 19585, 19612, 19588, 19597, 19656, 19593, 29709, 29713, 29713, 29717, 29718, 29791,
            29770, 29770, 29697, 29697, 29719, 29710, 29771, 29704, 29696, 29770, 28158, 28155, 28092, 28159, 28151,
            28156, 28135, 28095, 28155, 28134, 28151, 28159, 28082, 28147, 24903, 24925, 24906, 24905, 29541, 29560,
            29541, 29565, 29556, 2545, 7996, 14129, 7203, 2186, 9571, 12002, 6496, -8372, 6850, 15244, -7377, 15013,
            10510, 13998, 12104, 11074, 12370, -3630, 7495, 2542, 853, 10513, 693, -3911, 4709, 14369, 11703, -2796,
            3020, 8584, 11867, 16001, 12693, 5638, 6175, 14816, 5362, 1276, -1926, 28490, 28487, 28494, 28507, 28513,
            28503, 28506, 27133, 27120, 27129, 27116, 27094, 27111, 27112, 27108, 27116, 24642, 24653, 24648, 24656,
            24641, 24662, 24663, 31644, 31635, 31646, 31628, 31628, 25066, 25063, 25080, 24992, 25086, 25057, 25085,
            25082, 24995, 25068, 25057, 25078, 24995, 25069, 25057, 25056, 25082, 25071, 25063, 25056, 25067, 25084,
            32262, 29026, 29051, 29040, 29003, 29030, 29041, 29049, 29045, 29030, 29055, 29031, 19116, 19125, 19134,
            19077, 19114, 19123, 19129, 31581, 31556, 31567, 31604, 31557, 31562, 31558, 31566, 28972, 28981, 28990,
            28933, 28979, 28990, 29822, 29817, 29812, 29793, 29800, 19365, 19451, 19428, 19448, 19455, 19366, 19433,
            19428, 19443, 19366, 19426, 19430, 19434, 19436, 19438, 18489, 18509, 28322, 28240, 28245, 28239, 28232,
            31193, 31198, 31168, 24724, 24756, 25807, 25822, 25803, 25815, 26931, 26944, 28649, 28410, 28391, 28399,
            28406, 28397, 28410, 31136, 31140, 31139, 31144, 31137, 31142, 31143, 31136, 31136, 31145, 31139, 31142,
            31143, 31136, 31139, 31137, 16437, 16442, 16481, 16392, 16435, 16446, 16433, 16490, 16485, 16486, 16442,
            16406, 16485, 16436, 16433, 16388, 31511, 31499, 31499, 31503, 31500, 31557, 31568, 31568, 31515, 31515,
            31501, 31508, 31569, 31506, 31514, 31568, 31512, 31514, 31499, 31497, 31515, 31515, 31501, 31568, 31497,
            31510, 31515, 31514, 31504, 31552, 31510, 31515, 31554, 31337, 31275, 31270, 31266, 31346, 31358, 31359,
            31351, 31359, 31263, 31332, 31337, 31291, 31286, 31295, 31274, 31346, 31266, 31270, 31287, 17011, 16994,
            17009, 17008, 16998, 30867, 30863, 30850, 30874, 30902, 30865, 30863, 25781, 25784, 25788, 25785, 25784,
            25775, 27717, 27715, 27732, 27728, 31801, 31840, 31842, 31842, 31801, 31843, 31842, 31856, 31803, 31790,
            27593, 27599, 27608, 27598, 29544, 29491, 29496, 29546, 29491, 29491, 29477, 29500, 29553, 29474, 29477,
            29499, 29546, 14742, 15412, 15406, 15417, 15418, 16354, 16382, 16382, 16378, 16377, 16304, 16293, 16293,
            16381, 16381, 16381, 16292, 16365, 16357, 16357, 16365, 16358, 16367, 16292, 16361, 16357, 16359, 16293,
            16377, 16367, 16363, 16376, 16361, 16354, 16309, 16379, 16311, 16377, 16355, 16382, 16367, 16303, 16313,
            16331, 16366, 16366, 16376, 16353, 16292, 16359, 16367, 16289, 12760, 12757, 12746, 12690, 12741, 12745,
            12782, 12777, 12766, 12762, 12700, 12765, 12700, 12756, 12687, 8602, 8599, 8584, 8656, 8583, 8587, 8620,
            8619, 8604, 8600, 8670, 8607, 11633, 11636, 11635, 11638, 11590, 11631, 11640, 11633, 11552, 11646, 11644,
            11635, 11634, 11635, 11636, 11646, 11644, 11633, 11584, 8269, 8212, 8203, 8277, 8266, 8278, 8273, 8200,
            8273, 8268, 8273, 8265, 8256, 10148, 10153, 10166, 10222, 10160, 10159, 10163, 10164, 10208, 10153, 10157,
            10151, 12309, 12308, 12293, 6474, 6483, 6488, 6499, 6478, 6489, 6481, 6493, 6478, 6487, 6479, 11502, 11511,
            11516, 11463, 11510, 11513, 11509, 11517, 15825, 15781, 28900, 14495, 14470, 14477, 14518, 14464, 14477,
            13449, 13456, 13467, 13472, 13455, 13462, 13468, 7997, 7992, 7970, 7973};
   /**
    * Compiled once per instance from table slices. idPattern pulls a type id from navigation links
    * in homeContent, and a failed find there skips that navigation item.
    */
   protected Pattern idPattern = Pattern.compile(decrypt(0, 16, 4105));
   /**
    * Group 1 of a match on an item's link becomes the video id in the listing and search methods.
    * Links that do not match produce no entry at all.
    */
   protected Pattern linkPattern = Pattern.compile(decrypt(16, 38, 9169));
   /**
    * Read only in categoryContent, where group 1 of a match on the last pagination link is parsed
    * as the page count.
    */
   protected Pattern countPattern = Pattern.compile(decrypt(38, 55, 3875));
   /**
    * Applied through extractFirstGroup to an image attribute for the picture. When it does not
    * match, the whole attribute value is kept.
    */
   protected Pattern titlePattern = Pattern.compile(decrypt(55, 68, 3593));
   /**
    * Applied through extractFirstGroup to link text for remarks. An unmatched text is used whole
    * as remarks.
    */
   protected Pattern textPattern = Pattern.compile(decrypt(68, 75, 3574));
   /**
    * Only read, by homeContent, which puts it into the result when filter is true. If it is null
    * at that point, JSONObject.put removes the key instead of storing it.
    */
   protected JSONObject filters;

   /**
    * Takes stringTable from start inclusive to end exclusive and XORs each entry with flag. The
    * cast to char keeps only the low 16 bits, so negative flags and negative table entries work
    * the same way. The result length is always end - start; for example, decrypt(75, 85, 5665)
    * yields a 10-character string. A range past the table end throws
    * ArrayIndexOutOfBoundsException, and start greater than end throws NegativeArraySizeException.
    */
   private static String decrypt(int start, int end, int flag) {
      char[] chars = new char[end - start];

      for (int i = 0; i < end - start; ++i) {
         chars[i] = (char) (flag ^ stringTable[start + i]);
      }

      return new String(chars);
   }

   /**
    * Returns the trimmed group 1 of the first match, and falls back to the unchanged input when
    * the pattern is null, nothing matches, or anything throws. That last case covers a pattern
    * with no group 1, and a group 1 that took no part in the match, whose null makes trim() throw.
    * A null input also throws inside matcher() and comes back as null.
    */
   private static String extractFirstGroup(Pattern pattern, String input) {
      if (pattern == null) {
         return input;
      } else {
         try {
            Matcher matcher = pattern.matcher(input);
            return !matcher.find() ? input : matcher.group(1).trim();
         } catch (Exception e) {
            SpiderDebug.log(e);
            return input;
         }
      }
   }

   /**
    * Builds a fresh two-entry header map on each call, so callers may change it freely. It is
    * static because loadsub runs without an instance.
    */
   protected static HashMap<String, String> defaultHeaders() {
      HashMap<String, String> headers = new HashMap<>();
      headers.put(decrypt(75, 85, 5665), decrypt(85, 206, 4787));
      headers.put(decrypt(206, 213, 7012), decrypt(213, 229, 11388));
      return headers;
   }

   public static Object[] loadsub(String url) {
      try {
         // Both overrides are empty, so the callback only holds the outcome. The response is taken
         // from getResult() after the get call rather than being handled inside the callback.
         Callback callback = new Callback.RawCallback() {
            @Override
            protected void onFailure(Call call, Exception e) {
            }

            @Override
            protected void onResponse(Response response) {
            }
         };
         HttpClient.get(HttpClient.defaultClient(), url, null, defaultHeaders(), callback);
         // The cast expects a RawCallback to yield an okhttp Response. A null result makes
         // response.code() throw, and the method then returns null through the catch.
         Response response = (Response) callback.getResult();
         int code = response.code();
         String contentType = decrypt(229, 253, 6976);
         // A 404 is not treated as an error: the connection is closed and a fixed short body is
         // served with status 200, so the caller still receives a stream.
         if (code == 404) {
            response.close();
            return new Object[] { 200, contentType, new ByteArrayInputStream(decrypt(253, 259, 6652).getBytes()) };
         }

         // the first 16 bytes serve as both key and IV for the rest of the body
         byte[] bytes = response.body().bytes();
         // A 48-byte body gives a 16-byte key and 32 bytes of cipher text. With fewer than 16
         // bytes, the second copyOfRange has from greater than to and throws
         // IllegalArgumentException, so the method returns null.
         byte[] keyBytes = Arrays.copyOfRange(bytes, 0, 16);
         byte[] cipherText = Arrays.copyOfRange(bytes, 16, bytes.length);
         String text = ByteDecoder.decode(AesDecryptor.decrypt(cipherText, keyBytes, keyBytes));
         // Two regex rewrites run in order on the decrypted text before numbering, and the second
         // one sees the output of the first.
         text = text.replaceAll(decrypt(259, 311, 5287), decrypt(311, 313, 9936));
         text = text.replaceAll(decrypt(313, 363, 969), decrypt(363, 375, 6336));
         BufferedReader reader = new BufferedReader(new StringReader(text));
         ArrayList<String> lines = new ArrayList<>();

         // number each cue that follows an empty line
         int index;
         String line;
         // index starts at 1 and only advances when a number line is inserted, so cues are
         // numbered 1, 2, 3 in order of appearance. Example: the lines A (a match), x, empty, B (a
         // match) become 1, A, x, empty, 2, B.
         for (index = 1; (line = reader.readLine()) != null; ) {
            // This reads the last line already collected. If the very first line matches the
            // pattern, nothing is collected yet, and that cue is numbered as well.
            if (line.matches(decrypt(375, 423, 615)) && (lines.isEmpty() || lines.get(lines.size() - 1).trim().isEmpty())) {
               StringBuilder builder = new StringBuilder();
               builder.append(index);
               ++index;
               builder.append("");
               lines.add(builder.toString());
            }

            // Every input line is kept, after its number line when one was inserted, so nothing
            // from the decrypted text is dropped.
            lines.add(line);
         }

         // readLine() removed the original line ends, so the lines are rejoined with a
         // one-character separator. The last line gets no trailing separator.
         text = TextUtils.join(decrypt(423, 424, 9112), lines);
         // Returns status, content type and body stream, the same shape as the 404 branch. Any
         // exception instead yields null.
         return new Object[] { 200, contentType, new ByteArrayInputStream(text.getBytes()) };
      } catch (Exception e) {
         e.printStackTrace();
         SpiderDebug.log(e);
         return null;
      }
   }

   /**
    * Used for every page request made by the instance methods. A new two-entry map is returned on
    * each call, with values of its own that differ from defaultHeaders.
    */
   protected HashMap<String, String> buildHeaders(String url) {
      HashMap<String, String> headers = new HashMap<>();
      headers.put(decrypt(424, 434, 3338), decrypt(434, 549, 11716));
      headers.put(decrypt(549, 556, 3202), decrypt(556, 572, 1682));
      return headers;
   }

   @Override
   public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
      // The item link selector, path separator and site root are rebuilt on each call.
      String linkSelector = decrypt(572, 589, 12385);
      String separator = decrypt(589, 590, 1543);
      String baseUrl = decrypt(590, 615, 3192);

      try {
         String url;
         // The loop rewrites url on every entry, so only the value of the last key in HashMap
         // iteration order counts. An empty value, or one equal to the fixed one-character
         // default, leaves the plain category path baseUrl + tid.
         if (extend != null && extend.size() > 0) {
            Iterator<String> iterator = extend.keySet().iterator();
            url = "";
            while (iterator.hasNext()) {
               String value = extend.get(iterator.next());
               if (value != null && value.length() != 0 && !value.equals(decrypt(615, 616, 5072))) {
                  url = baseUrl + tid + separator + value;
               } else {
                  url = baseUrl + tid;
               }
            }
         } else {
            url = baseUrl + tid;
         }

         // A pg equal to the fixed one-character value gets only the trailing separator. Any other
         // pg inserts a fixed segment in front of it, so page 3 becomes url + segment + 3 +
         // separator.
         if (pg.equals(decrypt(616, 617, 7953))) {
            url = url + separator;
         } else {
            url = url + decrypt(617, 623, 564) + pg + separator;
         }

         // Any network or parse failure from here on lands in the catch, and the method returns an
         // empty string.
         String html = HttpClient.getString(url, this.buildHeaders(url));
         HtmlElement doc = HtmlParser.parse(html);
         JSONObject result = new JSONObject();
         ArrayList pages = doc.select(decrypt(623, 636, 14328));
         String hrefAttr = decrypt(636, 640, 5926);
         int page;
         int pageCount;
         // With pagination present, page and pageCount come from the first pagination element that
         // contains the marker child; if none does, page stays -1 and pageCount stays 0. Without
         // pagination, both are taken from pg, so a non-numeric pg throws NumberFormatException
         // and the method returns an empty string.
         if (pages.size() != 0) {
            page = -1;
            pageCount = 0;
            for (int i = 0; i < pages.size(); i++) {
               if (((HtmlElement) pages.get(i)).selectFirst(decrypt(640, 641, 1445)) != null) {
                  // Both lookups run on the whole document, not on the pagination element that
                  // matched. Selected text that is not an integer throws and ends the method with
                  // an empty string.
                  String lastHref = ((HtmlElement) doc.select(decrypt(641, 656, 7829)).first()).attr(hrefAttr);
                  page = Integer.parseInt(doc.select(decrypt(656, 668, 246)).text().trim());
                  Matcher matcher = this.countPattern.matcher(lastHref);
                  if (matcher.find()) {
                     pageCount = Integer.parseInt(matcher.group(1));
                  } else {
                     pageCount = 0;
                  }
                  break;
               }
            }
         } else {
            pageCount = Integer.parseInt(pg);
            page = pageCount;
         }

         JSONArray videos = new JSONArray();
         // When the page contains the marker text, no items are read and the list stays empty,
         // while the page values are still returned.
         if (!html.contains(decrypt(668, 679, 3821))) {
            ArrayList items = doc.select(decrypt(679, 701, 12483));

            for (int i = 0; i < items.size(); ++i) {
               HtmlElement item = (HtmlElement) items.get(i);
               String text = item.selectFirst(linkSelector).text();
               // Text containing the one-character mark is split into name and remarks. Other text
               // is kept whole as the name, and its remarks come from textPattern.
               boolean contains = text.contains(decrypt(701, 702, 7607));
               String remarksKey = decrypt(702, 713, 190);
               String picKey = decrypt(713, 720, 3167);
               String nameKey = decrypt(720, 728, 483);
               String idKey = decrypt(728, 734, 4823);
               String imageAttr = decrypt(734, 739, 2967);
               String imageSelector = decrypt(739, 754, 7276);
               if (contains) {
                  // split takes a regex. If the text yields only one part, parts[1] throws and the
                  // whole call returns an empty string rather than skipping the item.
                  String[] parts = text.split(decrypt(754, 756, 6339));
                  String name = parts[0];
                  String remarks = parts[1].replace(decrypt(756, 757, 7435), "");
                  String pic = extractFirstGroup(this.titlePattern, ((HtmlElement) item.selectFirst(imageSelector)).attr(imageAttr));
                  Matcher matcher = this.linkPattern.matcher(((HtmlElement) item.selectFirst(linkSelector)).attr(hrefAttr));
                  // An item whose link does not match linkPattern is skipped silently.
                  if (matcher.find()) {
                     String id = matcher.group(1);
                     JSONObject vod = new JSONObject();
                     vod.put(idKey, id);
                     vod.put(nameKey, name);
                     vod.put(picKey, pic);
                     vod.put(remarksKey, remarks);
                     videos.put(vod);
                  }
               } else {
                  String pic = extractFirstGroup(this.titlePattern, ((HtmlElement) item.selectFirst(imageSelector)).attr(imageAttr));
                  String remarks = extractFirstGroup(this.textPattern, item.selectFirst(linkSelector).text());
                  Matcher matcher = this.linkPattern.matcher(((HtmlElement) item.selectFirst(linkSelector)).attr(hrefAttr));
                  if (matcher.find()) {
                     String id = matcher.group(1);
                     JSONObject vod = new JSONObject();
                     vod.put(idKey, id);
                     vod.put(nameKey, text);
                     vod.put(picKey, pic);
                     vod.put(remarksKey, remarks);
                     videos.put(vod);
                  }
               }
            }
         }

         result.put(decrypt(757, 761, 7155), page);
         result.put(decrypt(761, 770, 1018), pageCount);
         // The page size is fixed at 24.
         result.put(decrypt(770, 775, 1614), 24);
         String totalKey = decrypt(775, 780, 784);
         int total;
         // With one page or an unknown count, the total is the number of items actually collected;
         // otherwise it is estimated, so 5 pages give 5 * 24 = 120.
         if (pageCount <= 1) {
            total = videos.length();
         } else {
            total = pageCount * 24;
         }

         result.put(totalKey, total);
         result.put(decrypt(780, 784, 13827), videos);
         return result.toString();
      } catch (Exception e) {
         SpiderDebug.log(e);
         return "";
      }
   }

   @Override
   public String detailContent(List<String> ids) {
      // The separator, script selector, title mark, detail root and slash are used throughout the
      // method.
      String joinSeparator = decrypt(784, 787, -455);
      String scriptSelector = decrypt(787, 806, -15076);
      String mark = decrypt(806, 807, -15528);
      String baseUrl = decrypt(807, 823, -755);
      String slash = decrypt(823, 824, -2018);

      try {
         // Only the first id is used, and the detail URL is baseUrl + id + slash.
         StringBuilder builder = new StringBuilder();
         builder.append(baseUrl);
         builder.append(ids.get(0));
         builder.append(slash);
         String url = builder.toString();
         HtmlElement doc = HtmlParser.parse(HttpClient.getString(url, this.buildHeaders(url)));
         JSONObject result = new JSONObject();
         JSONObject vod = new JSONObject();
         String pic = doc.select(decrypt(824, 836, -489)).attr(decrypt(836, 839, -1548));
         String title = doc.select(decrypt(839, 852, -5222)).text();
         String remarksKey = decrypt(852, 863, -2631);
         String nameKey = decrypt(863, 871, -7480);
         // The title is split as in the listing methods. A title that contains the mark but splits
         // into one part throws, and the method returns an empty string.
         if (title.contains(mark)) {
            String[] parts = title.split(decrypt(871, 873, -440));
            String name = parts[0];
            String remarks = parts[1].replace(mark, "");
            vod.put(nameKey, name);
            vod.put(remarksKey, remarks);
         } else {
            vod.put(nameKey, title);
            doc.select(decrypt(873, 877, -772)).text().trim();
            // Without the mark, remarks is set to a fixed one-character value.
            vod.put(remarksKey, decrypt(877, 878, -3857));
         }

         // Three fixed substrings are removed from the info text before six regexes pull out
         // individual fields. A regex that does not match stores the whole cleaned info text under
         // its key, since extractFirstGroup falls back to its input.
         String info = doc.select(decrypt(878, 890, -3587)).text();
         info = info.replace(decrypt(890, 891, -2749), "").replace(decrypt(891, 895, -8003), "");
         info = info.replace(decrypt(895, 902, -7244), "");
         String firstInfo = extractFirstGroup(Pattern.compile(decrypt(902, 910, -7938)), info);
         String secondInfo = extractFirstGroup(Pattern.compile(decrypt(910, 918, -5328)), info);
         String thirdInfo = extractFirstGroup(Pattern.compile(decrypt(918, 927, -3991)), info);
         String fourthInfo = extractFirstGroup(Pattern.compile(decrypt(927, 935, -3761)), info);
         String fifthInfo = extractFirstGroup(Pattern.compile(decrypt(935, 943, -1373)), info);
         String sixthInfo = extractFirstGroup(Pattern.compile(decrypt(943, 950, -3353)), info);
         // The given id is echoed back together with the picture and the six extracted fields.
         vod.put(decrypt(950, 956, -15497), ids.get(0));
         vod.put(decrypt(956, 963, -5677), pic);
         vod.put(decrypt(963, 972, -1607), firstInfo);
         vod.put(decrypt(972, 980, -3598), secondInfo);
         vod.put(decrypt(980, 988, -2209), thirdInfo);
         vod.put(decrypt(988, 997, -1456), fourthInfo);
         vod.put(decrypt(997, 1009, -15246), fifthInfo);
         vod.put(decrypt(1009, 1020, -8183), sixthInfo);
         // episodes collects tracks for the main source across all script tags, while
         // seasonEpisodes is reused for each season. sources keeps insertion order so that names
         // and URLs line up later.
         List<String> episodes = new ArrayList<>();
         List<String> seasonEpisodes = new ArrayList<>();
         Map<String, String> sources = new LinkedHashMap<>();
         ArrayList scripts = doc.select(scriptSelector);
         String firstSource = decrypt(1020, 1023, -5277);
         String nameSeparator = decrypt(1023, 1024, -4141);
         String fieldSeparator = decrypt(1024, 1025, -244);
         String srcKey = decrypt(1025, 1031, -1012);
         String srcPrefix = decrypt(1031, 1054, -7316);
         String captionKey = decrypt(1054, 1061, -7467);
         String dataKey = decrypt(1061, 1065, -3778);
         String itemSeparator = decrypt(1065, 1066, -15284);
         String tracksKey = decrypt(1066, 1072, -5791);

         // episode lists come from JSON embedded in script tags
         for (int i = 0; i < scripts.size(); ++i) {
            // The JSON spans from the first '{' to the last '}' in the script. A script without a
            // brace makes indexOf return -1, substring throws, and the method returns an empty
            // string. A missing tracks key also throws.
            String script = ((HtmlElement) scripts.get(i)).html().trim();
            JSONArray tracks = new JSONObject(script.substring(script.indexOf(123), script.lastIndexOf(125) + 1))
                  .getJSONArray(tracksKey);

            for (int j = 0; j < tracks.length(); ++j) {
               JSONObject track = tracks.getJSONObject(j);
               String data = track.getString(dataKey);
               String caption = track.getString(captionKey);
               String src = srcPrefix + track.getString(srcKey);
               // Each episode entry is the caption, nameSeparator, data, fieldSeparator, then the
               // prefixed source path.
               episodes.add(caption + nameSeparator + data + fieldSeparator + src);
            }

            // episodes is never cleared in this loop, so each put replaces the main source with
            // all tracks seen so far; after two scripts with 3 and 2 tracks it holds 5 entries.
            sources.put(firstSource, TextUtils.join(itemSeparator, episodes));
         }

         ArrayList seasons = doc.select(decrypt(1072, 1090, -3604));
         if (!seasons.isEmpty()) {
            for (int i = 0; i < seasons.size(); ++i) {
               HtmlElement season = (HtmlElement) seasons.get(i);
               // Each season becomes a source of its own, named by wrapping the season text in two
               // one-character strings and fetched from baseUrl + id + slash + season text +
               // slash.
               String sourceName = decrypt(1090, 1091, -1039) + season.text() + decrypt(1091, 1092, -6695);
               String seasonUrl = baseUrl + ids.get(0) + slash + season.text() + slash;
               HtmlElement seasonDoc = HtmlParser.parse(HttpClient.getString(seasonUrl, this.buildHeaders(seasonUrl)));
               ArrayList seasonScripts = seasonDoc.select(scriptSelector);

               for (int j = 0; j < seasonScripts.size(); ++j) {
                  String script = ((HtmlElement) seasonScripts.get(j)).html().trim();
                  JSONArray tracks = new JSONObject(script.substring(script.indexOf(123), script.lastIndexOf(125) + 1))
                        .getJSONArray(tracksKey);

                  for (int k = 0; k < tracks.length(); ++k) {
                     JSONObject track = tracks.getJSONObject(k);
                     String data = track.getString(dataKey);
                     String caption = track.getString(captionKey);
                     String src = srcPrefix + track.getString(srcKey);
                     seasonEpisodes.add(caption + nameSeparator + data + fieldSeparator + src);
                  }

                  // The put sits inside the script loop, so with several scripts the last put wins
                  // but holds every track of the season so far.
                  sources.put(sourceName, TextUtils.join(itemSeparator, seasonEpisodes));
               }

               // removeAll with the list itself empties it, so the next season starts from zero
               // entries.
               seasonEpisodes.removeAll(seasonEpisodes);
            }
         }

         // Both joins walk the LinkedHashMap in the same insertion order, so the nth name matches
         // the nth URL group. A repeated season name overwrites the earlier URLs but keeps its
         // first position.
         String sourceNames = TextUtils.join(joinSeparator, sources.keySet());
         String sourceUrls = TextUtils.join(joinSeparator, sources.values());
         vod.put(decrypt(1092, 1105, -7814), sourceNames);
         vod.put(decrypt(1105, 1117, -215), sourceUrls);
         JSONArray list = new JSONArray();
         list.put(vod);
         result.put(decrypt(1117, 1121, -3212), list);
         return result.toString();
      } catch (Exception e) {
         SpiderDebug.log(e);
         return "";
      }
   }

   @Override
   public String homeContent(boolean filter) {
      String linkSelector = decrypt(1121, 1138, 19688);

      try {
         // The home page supplies both the navigation classes and the first video list, from a
         // single fetch.
         String url = decrypt(1138, 1154, 29797);
         HtmlElement doc = HtmlParser.parse(HttpClient.getString(url, this.buildHeaders(url)));
         ArrayList navItems = doc.select(decrypt(1154, 1168, 28050));
         JSONArray classes = new JSONArray();
         ArrayList<String> seen = new ArrayList<>();
         Iterator iterator = navItems.iterator();
         String hrefAttr = decrypt(1168, 1172, 24879);

         while (iterator.hasNext()) {
            HtmlElement item = (HtmlElement) iterator.next();
            String name = item.attr(decrypt(1172, 1177, 29457));
            // With filter false every name passes; with filter true, only the fourteen fixed names
            // are kept.
            boolean include = !filter
                  || name.equals(decrypt(1177, 1180, 31004))
                  || name.equals(decrypt(1180, 1183, 30468))
                  || name.equals(decrypt(1183, 1185, 19207))
                  || name.equals(decrypt(1185, 1187, 18597))
                  || name.equals(decrypt(1187, 1190, 26818))
                  || name.equals(decrypt(1190, 1194, 30840))
                  || name.equals(decrypt(1194, 1196, 24890))
                  || name.equals(decrypt(1196, 1200, 30304))
                  || name.equals(decrypt(1200, 1204, 26448))
                  || name.equals(decrypt(1204, 1208, 32505))
                  || name.equals(decrypt(1208, 1210, 19435))
                  || name.equals(decrypt(1210, 1212, 25405))
                  || name.equals(decrypt(1212, 1215, 26293))
                  || name.equals(decrypt(1215, 1217, 31232));

            // A name is marked seen before its href is checked. If its first link fails idPattern,
            // later items with the same name are skipped as well.
            if (!seen.contains(name) && include) {
               seen.add(name);
               Matcher matcher = this.idPattern.matcher(item.attr(hrefAttr));
               if (!matcher.find()) {
                  continue;
               }
               String typeId = matcher.group(1).trim();
               JSONObject cls = new JSONObject();
               cls.put(decrypt(1217, 1224, 28478), typeId);
               cls.put(decrypt(1224, 1233, 27017), name);
               classes.put(cls);
            }
         }

         JSONObject result = new JSONObject();
         // The filter object is attached only when filter is true, ahead of the class list.
         if (filter) {
            result.put(decrypt(1233, 1240, 24612), this.filters);
         }

         result.put(decrypt(1240, 1245, 31743), classes);

         // a failure while reading the video list still returns the classes
         try {
            ArrayList items = doc.select(decrypt(1245, 1267, 24974));
            JSONArray videos = new JSONArray();

            // Items are parsed as in categoryContent: a mark split, the titlePattern picture,
            // textPattern remarks and the linkPattern id.
            for (int i = 0; i < items.size(); ++i) {
               HtmlElement item = (HtmlElement) items.get(i);
               String text = item.selectFirst(linkSelector).text();
               boolean contains = text.contains(decrypt(1267, 1268, 32302));
               String remarksKey = decrypt(1268, 1279, 28948);
               String picKey = decrypt(1279, 1286, 19162);
               String nameKey = decrypt(1286, 1294, 31531);
               String idKey = decrypt(1294, 1300, 29018);
               String imageAttr = decrypt(1300, 1305, 29709);
               String imageSelector = decrypt(1305, 1320, 19339);
               if (contains) {
                  // A one-part split throws here and is caught by the inner handler, so the list
                  // key is left out but the classes are still returned.
                  String[] parts = text.split(decrypt(1320, 1322, 18533));
                  String name = parts[0];
                  String remarks = parts[1].replace(decrypt(1322, 1323, 28299), "");
                  String pic = extractFirstGroup(this.titlePattern, ((HtmlElement) item.selectFirst(imageSelector)).attr(imageAttr));
                  Matcher matcher = this.linkPattern.matcher(((HtmlElement) item.selectFirst(linkSelector)).attr(hrefAttr));
                  if (matcher.find()) {
                     String id = matcher.group(1);
                     JSONObject vod = new JSONObject();
                     vod.put(idKey, id);
                     vod.put(nameKey, name);
                     vod.put(picKey, pic);
                     vod.put(remarksKey, remarks);
                     videos.put(vod);
                  }
               } else {
                  String pic = extractFirstGroup(this.titlePattern, ((HtmlElement) item.selectFirst(imageSelector)).attr(imageAttr));
                  String remarks = extractFirstGroup(this.textPattern, item.selectFirst(linkSelector).text());
                  Matcher matcher = this.linkPattern.matcher(((HtmlElement) item.selectFirst(linkSelector)).attr(hrefAttr));
                  if (matcher.find()) {
                     String id = matcher.group(1);
                     JSONObject vod = new JSONObject();
                     vod.put(idKey, id);
                     vod.put(nameKey, text);
                     vod.put(picKey, pic);
                     vod.put(remarksKey, remarks);
                     videos.put(vod);
                  }
               }
            }

            String listKey = decrypt(1323, 1327, 28220);
            result.put(listKey, videos);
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
   public String playerContent(String flag, String id, List<String> vipFlags) {
      String urlKey = decrypt(1327, 1330, 31148);

      try {
         // The id carries a path and a subtitle value joined by a two-character regex separator.
         // An id without that separator fails on parts[1] and returns an empty string.
         String[] parts = id.split(decrypt(1330, 1332, 24776));
         String path = parts[0];
         String subtitle = parts[1];
         JSONObject payload = new JSONObject();
         // The token expires 600000 ms, ten minutes, after it is built.
         long expires = 600000L + System.currentTimeMillis();
         // A fixed two-character substring in the path is replaced by one character before the
         // path goes into the payload.
         payload.put(decrypt(1332, 1336, 25791), path.replace(decrypt(1336, 1338, 26991), decrypt(1338, 1339, 28614)));
         payload.put(decrypt(1339, 1345, 28319), expires);
         // The AES key and IV are fixed 16-character strings from the table. The encrypted payload
         // is URL-encoded and placed between a fixed prefix and suffix to form the request URL.
         String iv = decrypt(1345, 1361, 31121);
         String key = decrypt(1361, 1377, 16466);
         String token = URLEncoder.encode(AesEncryptor.encrypt(payload.toString(), key, iv));
         StringBuilder builder = new StringBuilder();
         builder.append(decrypt(1377, 1410, 31615));
         builder.append(token);
         builder.append(decrypt(1410, 1430, 31311));
         String url = builder.toString();
         // optString gives an empty string when the reply lacks the url key, so a missing address
         // yields an empty url rather than an error. A reply that is not JSON throws, and the
         // method returns an empty string.
         String playUrl = new JSONObject(HttpClient.getString(url, this.buildHeaders(url))).optString(urlKey);
         JSONObject result = new JSONObject();
         // The remaining fields are fixed: an integer 0, two empty strings and one constant value.
         result.put(decrypt(1430, 1435, 16899), 0);
         result.put(decrypt(1435, 1442, 30947), "");
         result.put(urlKey, playUrl);
         result.put(decrypt(1442, 1448, 25821), "");
         result.put(decrypt(1448, 1452, 27702), decrypt(1452, 1462, 31766));
         String subtitleKey = decrypt(1462, 1466, 27578);
         builder = new StringBuilder();
         // The subtitle URL is the local proxy address, a fixed path, and the URL-encoded subtitle
         // value appended.
         builder.append(Proxy.localProxyUrl());
         builder.append(decrypt(1466, 1479, 29527));
         builder.append(URLEncoder.encode(subtitle));
         result.put(subtitleKey, builder.toString());
         return result.toString();
      } catch (Exception e) {
         SpiderDebug.log(e);
         return "";
      }
   }

   @Override
   public String searchContent(String key, boolean quick) {
      String mark = decrypt(1479, 1480, 14782);
      String hrefAttr = decrypt(1480, 1484, 15452);

      try {
         StringBuilder builder = new StringBuilder();
         // The search URL is a fixed prefix plus the URL-encoded keyword.
         builder.append(decrypt(1484, 1531, 16266));
         builder.append(URLEncoder.encode(key));
         String url = builder.toString();
         HtmlElement doc = HtmlParser.parse(HttpClient.getString(url, this.buildHeaders(url)));
         JSONObject result = new JSONObject();
         JSONArray videos = new JSONArray();
         // The first result's detail page is fetched only when the selected text contains the
         // exact keyword; otherwise the list is empty. At most one video is ever returned.
         if (doc.select(decrypt(1531, 1546, 12732)).text().contains(key)) {
            String detailUrl = doc.select(decrypt(1546, 1558, 8702)).attr(hrefAttr);
            HtmlElement detail = HtmlParser.parse(HttpClient.getString(detailUrl, this.buildHeaders(detailUrl)));
            String link = detail.select(decrypt(1558, 1577, 11549)).attr(hrefAttr);
            // The id is taken from a link on the detail page and matched with the same linkPattern
            // as the listing ids.
            Matcher matcher = this.linkPattern.matcher(link);
            if (matcher.find()) {
               JSONObject vod = new JSONObject();
               String id = matcher.group(1);
               String title = detail.select(decrypt(1577, 1590, 8229)).text();
               String pic = detail.select(decrypt(1590, 1602, 10176)).attr(decrypt(1602, 1605, 12390));
               String remarksKey = decrypt(1605, 1616, 6460);
               String nameKey = decrypt(1616, 1624, 11416);
               // The title is handled as in detailContent, including the fixed one-character
               // remarks when the mark is absent.
               if (title.contains(mark)) {
                  String[] parts = title.split(decrypt(1624, 1626, 15757));
                  String name = parts[0];
                  String remarks = parts[1].replace(mark, "");
                  vod.put(nameKey, name);
                  vod.put(remarksKey, remarks);
               } else {
                  vod.put(nameKey, title);
                  vod.put(remarksKey, decrypt(1626, 1627, 8588));
               }

               vod.put(decrypt(1627, 1633, 14569), id);
               vod.put(decrypt(1633, 1640, 13567), pic);
               videos.put(vod);
            }
         }

         // When no exception occurs, the list key is always present, though it may be empty.
         result.put(decrypt(1640, 1644, 8017), videos);
         return result.toString();
      } catch (Exception e) {
         SpiderDebug.log(e);
         return "";
      }
   }
}
