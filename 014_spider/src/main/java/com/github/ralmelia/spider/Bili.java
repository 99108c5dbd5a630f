/*
 * Implements a Spider whose methods fetch remote JSON through HttpClient, reshape it into new JSON
 * objects and return them as strings. Every URL, JSON key and literal is built at run time by
 * decodeString from a slice of the shared encodedChars table. init loads config, and homeContent
 * later reads it, so init must succeed first or homeContent returns "". categoryContent,
 * homeVideoContent and searchContent map a list of items into the same four-field entries.
 * detailContent makes two fetches, the second keyed by a number taken from the first, and
 * playerContent splits a combined id into two request parts. Each method catches its failures;
 * categoryContent returns null, the others return "".
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.HtmlParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Bili extends Spider {

    /**
     * One shared table holds every string the class uses. Each string is a contiguous slice given
     * by a start and an end index plus its own key, and the slices mostly follow one another, so
     * inserting or removing a value shifts the offsets of every later call.
     */
    private static short[] encodedChars = new short[]{515, 542, 531, 14027, 14039, 14039, 14035, 14032, 13977, 13964, 13964, 14018, 14035, 14026, 13965, 14017, 14026, 14031, 14026, 14017, 14026, 14031, 14026, 13965, 14016, 14028, 14030, 13964, 14043, 13964, 14036, 14022, 14017, 13966, 14026, 14029, 14039, 14022, 14033, 14021, 14018, 14016, 14022, 13964, 14032, 14022, 14018, 14033, 14016, 14027, 13964, 14039, 14042, 14035, 14022, 13980, 14032, 14022, 14018, 14033, 14016, 14027, 14076, 14039, 14042, 14035, 14022, 13982, 14037, 14026, 14023, 14022, 14028, 13957, 14024, 14022, 14042, 14036, 14028, 14033, 14023, 13982, 3528, 5086, 946, 996, 1013, 1011, 1009, 937, 4170, 4175, 4186, 4175, 7016, 7039, 7017, 7023, 7030, 7022, 13226, 13235, 13241, 1720, 1720, 6849, 6877, 6877, 6873, 6874, 6803, 766, 743, 748, 727, 737, 748, 1680, 1668, 1691, 1686, 614, 639, 628, 591, 638, 625, 637, 629, 1091, 1118, 1091, 1115, 1106, 14071, 14062, 14053, 14046, 14065, 14056, 14050, 5785, 5760, 5771, 5808, 5789, 5770, 5762, 5774, 5789, 5764, 5788, 4929, 4944, 4951, 4932, 4945, 4940, 4938, 4939, 3190, 23873, -25640, 5153, 5168, 5174, 5172, 3011, 3026, 3028, 3030, 3024, 3036, 3014, 3037, 3015, 4763, 4766, 4762, 4766, 4739, 6210, 6233, 6210, 6231, 6234, 13612, 13609, 13619, 13620, -15674, -14816, -3219, -3224, -3203, -3224, -7603, -7599, -7599, -7595, -7594, -7649, -7670, -7670, -7612, -7595, -7604, -7669, -7609, -7604, -7607, -7604, -7609, -7604, -7607, -7604, -7669, -7610, -7606, -7608, -7670, -7587, -7670, -7598, -7616, -7609, -7672, -7604, -7605, -7599, -7616, -7593, -7613, -7612, -7610, -7616, -7670, -7612, -7593, -7610, -7603, -7604, -7597, -7616, -7670, -7594, -7599, -7612, -7599, -7654, -7609, -7597, -7604, -7615, -7656, -2422, -2430, -2417, -2880, -2852, -2852, -2856, -2853, -2926, -2937, -2937, -2871, -2856, -2879, -2938, -2870, -2879, -2876, -2879, -2870, -2879, -2876, -2879, -2938, -2869, -2873, -2875, -2937, -2864, -2937, -2849, -2867, -2870, -2939, -2879, -2874, -2852, -2867, -2854, -2866, -2871, -2869, -2867, -2937, -2850, -2879, -2867, -2849, -2921, -2871, -2879, -2868, -2923, -16135, -16160, -16149, -16176, -16154, -16149, -4781, -4790, -4799, -4742, -4789, -4796, -4792, -4800, -384, -355, -384, -360, -367, -4276, -4267, -4258, -4251, -4278, -4269, -4263, -5525, -5518, -5512, -4208, -4195, -4204, -4223, -4165, -4214, -4219, -4215, -4223, -6031, -6037, -6044, -6040, -6048, -6917, -6942, -6935, -6958, -6924, -6936, -6932, -6913, -5314, -5337, -5332, -5353, -5335, -5318, -5331, -5335, -7939, -7964, -7953, -7980, -7943, -7954, -7962, -7958, -7943, -7968, -7944, -5962, -5977, -5984, -5965, -5978, -5957, -5955, -5956, -22411, 28396, -14783, -14760, -14765, -14744, -14762, -14764, -14781, -14760, -14779, -2089, -2098, -2107, -2050, -2107, -2104, -2093, -2108, -2110, -2091, -2098, -2093, -7929, -7906, -7915, -7890, -7918, -7906, -7905, -7931, -7916, -7905, -7931, -1311, -1312, -1290, -1306, -4924, -4899, -4906, -4883, -4926, -4898, -4909, -4917, -4883, -4908, -4928, -4899, -4897, -7267, -26362, -4232, -4247, -4241, -4243, -4229, -2829, -7910, -7925, -7912, -7906, -6249, -6244, -2237, -2231, -2236, -2411, -2420, -2425, -2372, -2413, -2417, -2430, -2406, -2372, -2410, -2415, -2417, -7327, -7324, -7298, -7303, 20062, 20049, 20060, 20046, 20046, 27633, 27646, 27635, 27617, 27617, 27639, 27617, 30212, 30219, 30222, 30230, 30215, 30224, 30225, 27654, 27657, 27660, 27668, 27653, 27666, -19771, -19751, -19751, -19747, -19746, -19817, -19838, -19838, -19764, -19747, -19772, -19837, -19761, -19772, -19775, -19772, -19761, -19772, -19775, -19772, -19837, -19762, -19774, -19776, -19838, -19755, -19838, -19750, -19768, -19761, -19840, -19772, -19773, -19751, -19768, -19745, -19765, -19764, -19762, -19768, -19838, -19746, -19768, -19764, -19745, -19762, -19771, -19838, -19751, -19756, -19747, -19768, -19822, -19746, -19768, -19764, -19745, -19762, -19771, -19726, -19751, -19756, -19747, -19768, -19824, -19749, -19772, -19767, -19768, -19774, -19829, -19770, -19768, -19756, -19750, -19774, -19745, -19767, -19824, -15275, -5539, -4446, -6548, -19924, -19927, -19908, -19927, -17214, -17195, -17213, -17211, -17188, -17212, -16576, -16551, -16557, -23359, -23359, -26019, -26047, -26047, -26043, -26042, -26097, -25827, -25852, -25841, -25804, -25854, -25841, -21286, -21298, -21295, -21284, -23069, -23046, -23055, -23094, -23045, -23052, -23048, -23056, -25450, -25461, -25450, -25458, -25465, -22828, -22835, -22842, -22787, -22830, -22837, -22847, -20440, -20431, -20422, -20479, -20436, -20421, -20429, -20417, -20436, -20427, -20435, -17635, -17652, -17653, -17640, -17651, -17648, -17642, -17641, -23403, -6446, 8267, -18224, -18219, -18225, -18232, 28515, 28543, 28543, 28539, 28536, 28465, 28452, 28452, 28540, 28540, 28540, 28453, 28538, 28514, 28522, 28516, 28513, 28514, 28467, 28453, 28520, 28516, 28518, 28452, 28513, 28522, 28537, 28452, 28521, 28514, 28519, 28514, 28453, 28513, 28536, 28516, 28517, 16389, 16386, 16412, 29068, 29179, 29118, 29090, 29090, 29094, 29093, 29164, 29177, 29177, 29111, 29094, 29119, 29176, 29108, 29119, 29114, 29119, 29108, 29119, 29114, 29119, 29176, 29109, 29113, 29115, 29177, 29102, 29177, 29094, 29114, 29111, 29103, 29107, 29092, 29177, 29094, 29114, 29111, 29103, 29091, 29092, 29114, 29161, 29111, 29088, 29119, 29106, 29163, 27010, 27079, 27085, 27072, 27033, 27012, 25368, 25423, 25424, 25347, 25359, 25359, 25356, 17427, 17410, 17425, 17424, 17414, 31267, 28701, 28673, 28684, 28692, 28728, 28703, 28673, 28363, 28366, 28379, 28366, 24599, 24582, 24577, 24607, 30073, 30068, 30064, 30069, 30068, 30051, 30213, 30300, 30252, 30235, 30232, 30235, 30220, 30235, 30220, 30300, 30276, 30300, 30230, 30218, 30218, 30222, 30221, 30276, 30289, 30289, 30217, 30217, 30217, 30288, 30236, 30231, 30226, 30231, 30236, 30231, 30226, 30231, 30288, 30237, 30225, 30227, 30300, 30290, 30300, 30251, 30221, 30235, 30220, 30291, 30271, 30233, 30235, 30224, 30218, 30300, 30276, 30300, 30259, 30225, 30212, 30231, 30226, 30226, 30239, 30289, 30283, 30288, 30286, 30302, 30294, 30259, 30239, 30237, 30231, 30224, 30218, 30225, 30221, 30230, 30277, 30302, 30263, 30224, 30218, 30235, 30226, 30302, 30259, 30239, 30237, 30302, 30257, 30253, 30302, 30246, 30302, 30287, 30286, 30241, 30287, 30283, 30241, 30281, 30295, 30302, 30271, 30222, 30222, 30226, 30235, 30249, 30235, 30236, 30261, 30231, 30218, 30289, 30283, 30285, 30281, 30288, 30285, 30280, 30302, 30294, 30261, 30262, 30250, 30259, 30258, 30290, 30302, 30226, 30231, 30229, 30235, 30302, 30265, 30235, 30237, 30229, 30225, 30295, 30302, 30269, 30230, 30220, 30225, 30227, 30235, 30289, 30287, 30286, 30286, 30288, 30286, 30288, 30282, 30278, 30279, 30280, 30288, 30287, 30284, 30281, 30302, 30253, 30239, 30232, 30239, 30220, 30231, 30289, 30283, 30285, 30281, 30288, 30285, 30280, 30300, 30211, 17312, 17324, 17325, 17335, 17318, 17325, 17335, 17303, 17338, 17331, 17318, 32517, 32538, 32535, 32534, 32540, 32604, 32523, 32606, 32533, 32543, 32517, 9344, 9372, 9372, 9368, 9371, 9426, 9415, 9415, 9353, 9368, 9345, 9414, 9354, 9345, 9348, 9345, 9354, 9345, 9348, 9345, 9414, 9355, 9351, 9349, 9415, 9360, 9415, 9375, 9357, 9354, 9413, 9345, 9350, 9372, 9357, 9370, 9358, 9353, 9355, 9357, 9415, 9371, 9357, 9353, 9370, 9355, 9344, 9415, 9372, 9361, 9368, 9357, 9431, 9371, 9357, 9353, 9370, 9355, 9344, 9399, 9372, 9361, 9368, 9357, 9429, 9374, 9345, 9356, 9357, 9351, 9422, 9347, 9357, 9361, 9375, 9351, 9370, 9356, 9429, 14829, 14824, 14845, 14824, 7272, 7295, 7273, 7279, 7286, 7278, 10652, 10629, 10639, 8985, 8985, 11091, 11087, 11087, 11083, 11080, 11009, 8228, 8253, 8246, 8205, 8251, 8246, 15006, 14986, 14997, 15000, 11468, 11477, 11486, 11493, 11476, 11483, 11479, 11487, 9395, 9390, 9395, 9387, 9378, 15996, 15973, 15982, 15957, 15994, 15971, 15977, 15535, 15542, 15549, 15494, 15531, 15548, 15540, 15544, 15531, 15538, 15530, 11092, 11077, 11074, 11089, 11076, 11097, 11103, 11102, 10035, 25527, -23250, 8886, 8883, 8873, 8878};

    // XOR-decodes encodedChars[i, i2) with the key i3
    private static String decodeString(int i, int i2, int i3) {
        // The result length is i2 - i. When i2 equals i the result is an empty string, and when i2
        // is less than i the array size is negative and construction throws. For example,
        // decodeString(0, 3, 631) reads indices 0, 1 and 2.
        char[] cArr = new char[(i2 - i)];
        for (int intValue = 0; intValue < i2 - i; intValue++) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits, so negative table values and negative keys still give one 16-bit char
            // each.
            cArr[intValue] = (char) (i3 ^ ((Bili.encodedChars[i + intValue])));
        }
        return new String(cArr);
    }

    /**
     * Assigned only in init. It stays null if init never ran or its fetch or parse failed, and
     * homeContent then throws inside its try and returns "".
     */
    protected JSONObject config;

    /**
     * Returns null right away for a null extend, before any request. Inside the try, any missing
     * key, bad page number or failed fetch is printed and also yields null.
     */
    public String categoryContent(String str, String pg, boolean filter, HashMap<String, String> extend) {
        String decodeString = decodeString(0, 3, 631);
        if (extend == null) {
            return null;
        }
        try {
            // The checks run in order, so get is reached only after containsKey succeeds. When
            // that entry is absent or empty, the category id str follows the base URL. Otherwise
            // the entry's value replaces str.
            if (extend.size() <= 0 || !extend.containsKey(decodeString) || extend.get(decodeString).length() <= 0) {
                str = decodeString(3, 82, 13987) + str;
            } else {
                str = decodeString(3, 82, 13987) + extend.get(decodeString);
            }
            if (extend.size() > 0) {
                // Every entry with a non-empty value is appended as a name and value pair,
                // including the entry already used for the base. HashMap iteration order is
                // unspecified, so the order of these pairs can vary between calls. A null value
                // throws here, which leads to the null return.
                for (String next : extend.keySet()) {
                    if (extend.get(next).length() > 0) {
                        // The one-argument URLEncoder.encode uses the platform default charset.
                        str = str + decodeString(82, 83, 3566) + next + decodeString(83, 84, 5091) + URLEncoder.encode(extend.get(next));
                    }
                }
            }
            // The page number is appended after a decoded separator. The parsed response must hold
            // the nested object, or a JSONException ends the call with null.
            JSONObject data = new JSONObject(HttpClient.fetch(str + decodeString(84, 90, 916) + pg, null)).getJSONObject(decodeString(90, 94, 4142));
            JSONArray videos = new JSONArray();
            JSONArray items = data.getJSONArray(decodeString(94, 100, 6938));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject vod = new JSONObject();
                // str is reused per item for its link. A link that begins with the decoded
                // two-char prefix gets a longer decoded prefix put in front, and other links pass
                // through unchanged.
                str = item.getString(decodeString(100, 103, 13274));
                if (str.startsWith(decodeString(103, 105, 1687))) {
                    str = decodeString(105, 111, 6825) + str;
                }
                vod.put(decodeString(111, 117, 648), item.getString(decodeString(117, 121, 1778)));
                // The field is parsed as HTML, and its text is kept.
                vod.put(decodeString(121, 129, 528), HtmlParser.parse(item.getString(decodeString(129, 134, 1079))).text());
                vod.put(decodeString(134, 141, 13953), str);
                // split treats the one-char decoded separator as a regular expression, and only
                // the first piece is kept before a two-char suffix is appended. If the separator
                // does not occur, the whole string is kept.
                vod.put(decodeString(141, 152, 5871), item.getString(decodeString(152, 160, 4901)).split(decodeString(160, 161, 3148))[0] + decodeString(161, 163, 3911));
                videos.put(vod);
            }
            JSONObject result = new JSONObject();
            // pg must be a decimal integer, or parseInt throws and null is returned.
            int parseInt = Integer.parseInt(pg);
            result.put(decodeString(163, 167, 5201), parseInt);
            // Another page is reported only when exactly 20 items came back. For example, pg "3"
            // with 20 items gives 4, while pg "3" with 15 items gives 3. The page size 20 and the
            // total Integer.MAX_VALUE are fixed values, not read from the response.
            if (videos.length() == 20) {
                parseInt++;
            }
            result.put(decodeString(167, 176, 2995), parseInt);
            result.put(decodeString(176, 181, 4855), 20);
            result.put(decodeString(181, 186, 6198), Integer.MAX_VALUE);
            result.put(decodeString(186, 190, 13632), videos);
            return result.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Holds three decoded strings that are reused below, as a replacement text, a field separator
     * and the key of the response object.
     */
    public String detailContent(List<String> ids) {
        String decodeString = decodeString(190, 191, -15719);
        String decodeString2 = decodeString(191, 192, -14844);
        String decodeString3 = decodeString(192, 196, -3319);
        try {
            // Only the first id is used. An empty list throws IndexOutOfBoundsException, which is
            // logged, and "" is returned.
            String id = ids.get(0);
            // The first fetch resolves id to a long, which becomes the string itemId. The second
            // fetch depends on it, so the two requests must run in this order.
            String itemId = new JSONObject(HttpClient.fetch(decodeString(196, 255, -7643) + id, null)).getJSONObject(decodeString3).getLong(decodeString(255, 258, -2325)) + "";
            JSONObject info = new JSONObject(HttpClient.fetch(decodeString(258, 308, -2904) + itemId, null)).getJSONObject(decodeString3);
            JSONObject json = new JSONObject();
            json.put(decodeString(308, 314, -16241), id);
            json.put(decodeString(314, 322, -4827), info.getString(decodeString(322, 327, -268)));
            json.put(decodeString(327, 334, -4294), info.getString(decodeString(334, 337, -5605)));
            json.put(decodeString(337, 346, -4124), info.getString(decodeString(346, 351, -6139)));
            // These fields are always set to empty strings, so the key exists in the output
            // without a value.
            json.put(decodeString(351, 359, -7027), "");
            json.put(decodeString(359, 367, -5304), "");
            // Integer division by 60 drops any remainder. For example, 125 becomes 2, and a
            // decoded suffix is appended.
            json.put(decodeString(367, 378, -8053), (info.getLong(decodeString(378, 386, -5934)) / 60) + decodeString(386, 388, -1421));
            json.put(decodeString(388, 397, -14793), "");
            json.put(decodeString(397, 409, -2143), "");
            json.put(decodeString(409, 420, -7823), info.getString(decodeString(420, 424, -1403)));
            json.put(decodeString(424, 437, -4942), decodeString(437, 439, -7201));
            ArrayList episodes = new ArrayList();
            JSONArray pages = info.getJSONArray(decodeString(439, 444, -4344));
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.getJSONObject(i);
                // Each page title has the field separator decodeString2 and the list separator
                // replaced by decodeString, so a title cannot split its entry or the list. The
                // entry is then the title, decodeString2, itemId, a two-char separator and the
                // page's long value.
                episodes.add(page.getString(decodeString(445, 449, -7830)).replace(decodeString2, decodeString).replace(decodeString(444, 445, -2864), decodeString) + decodeString2 + itemId + decodeString(449, 451, -6212) + page.getLong(decodeString(451, 454, -2272)));
            }
            // Entries are joined with the same one-char separator removed from the titles above.
            json.put(decodeString(454, 466, -2333), TextUtils.join(decodeString(444, 445, -2864), episodes));
            JSONArray vodList = new JSONArray();
            vodList.put(json);
            // json is reused as the outer wrapper, which holds a one-element array containing the
            // detail object.
            json = new JSONObject();
            json.put(decodeString(466, 470, -7411), vodList);
            return json.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Reads only config, so it needs a prior successful init. If config is null or lacks a key,
     * the exception is logged and "" is returned. The second object is added only when quick is
     * true.
     */
    public String homeContent(boolean quick) {
        try {
            JSONObject result = new JSONObject();
            result.put(decodeString(470, 475, 20029), this.config.getJSONArray(decodeString(475, 482, 27538)));
            if (quick) {
                result.put(decodeString(482, 489, 30306), this.config.getJSONObject(decodeString(489, 495, 27744)));
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Uses a fixed URL with no parameters and the same item mapping as categoryContent. It catches
     * Throwable and returns "" without logging.
     */
    public String homeVideoContent() {
        try {
            JSONArray videos = new JSONArray();
            // The nested object must be present, or the call falls through to the "" return.
            JSONObject data = new JSONObject(HttpClient.fetch(decodeString(495, 578, -19795), null)).getJSONObject(decodeString(578, 582, -19896));
            JSONObject result = new JSONObject();
            JSONArray items = data.getJSONArray(decodeString(582, 588, -17232));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject vod = new JSONObject();
                String link = item.getString(decodeString(588, 591, -16592));
                // A link with the decoded two-char prefix gets a longer decoded prefix, and other
                // links are kept as they are.
                if (link.startsWith(decodeString(591, 593, -23314))) {
                    link = decodeString(593, 599, -26059) + link;
                }
                vod.put(decodeString(599, 605, -25749), item.getString(decodeString(605, 609, -21320)));
                vod.put(decodeString(609, 617, -23147), HtmlParser.parse(item.getString(decodeString(617, 622, -25374))).text());
                vod.put(decodeString(622, 629, -22878), link);
                // Keeps the text before the first match of the one-char separator, used as a
                // regular expression, and appends a two-char suffix.
                vod.put(decodeString(629, 640, -20386), item.getString(decodeString(640, 648, -17543)).split(decodeString(648, 649, -23377))[0] + decodeString(649, 651, -19244));
                videos.put(vod);
            }
            result.put(decodeString(651, 655, -18244), videos);
            return result.toString();
        } catch (Throwable unused) {
            return "";
        }
    }

    @Override
    public void init(Context context) {
        // super.init runs first, so the base class is set up even when the config fetch below
        // fails.
        super.init(context);
        try {
            // On failure the exception is logged and config keeps its earlier value, which is null
            // on the first call.
            this.config = new JSONObject(HttpClient.fetch(decodeString(655, 692, 28427), null));
        } catch (Exception exception) {
            SpiderDebug.log(exception);
        }
    }

    public String playerContent(String str, String id, List<String> list) {
        // This decoded string serves both as the key read from the response and as the key written
        // to the result.
        String decodeString = decodeString(692, 695, 16496);
        try {
            // id must contain the two-char separator. Without it, split yields one element,
            // split[1] throws, and the method returns "". The incoming str is discarded and
            // replaced by the second part.
            String[] split = id.split(decodeString(695, 697, 29136));
            id = split[0];
            str = split[1];
            // The request URL is assembled from decoded text with both parts of the split id
            // between decoded separators.
            JSONObject response = new JSONObject(HttpClient.fetch(decodeString(697, 744, 29142) + id + decodeString(744, 750, 27044) + str + decodeString(750, 757, 25406), null));
            JSONObject result = new JSONObject();
            result.put(decodeString(757, 762, 17507), decodeString(762, 763, 31251));
            result.put(decodeString(763, 770, 28781), "");
            // Takes the first element of a nested array. An empty array throws, which is logged,
            // and "" is returned.
            result.put(decodeString, response.getJSONObject(decodeString(770, 774, 28335)).getJSONArray(decodeString(774, 778, 24691)).getJSONObject(0).getString(decodeString));
            // These fields hold fixed decoded values that do not depend on the response.
            result.put(decodeString(778, 784, 29969), decodeString(784, 960, 30334));
            result.put(decodeString(960, 971, 17347), decodeString(971, 982, 32627));
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * quick is not read. The query is URL-encoded with the platform default charset and appended
     * to a fixed URL.
     */
    public String searchContent(String str, boolean quick) {
        try {
            JSONObject result = new JSONObject();
            // The response must contain the nested object, or the exception is logged and "" is
            // returned.
            JSONObject data = new JSONObject(HttpClient.fetch(decodeString(982, 1061, 9448) + URLEncoder.encode(str), null)).getJSONObject(decodeString(1061, 1065, 14729));
            JSONArray videos = new JSONArray();
            JSONArray items = data.getJSONArray(decodeString(1065, 1071, 7194));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject vod = new JSONObject();
                String link = item.getString(decodeString(1071, 1074, 10732));
                // Links with the decoded two-char prefix get a longer decoded prefix, as in the
                // other list methods.
                if (link.startsWith(decodeString(1074, 1076, 9014))) {
                    link = decodeString(1076, 1082, 11067) + link;
                }
                vod.put(decodeString(1082, 1088, 8274), item.getString(decodeString(1088, 1092, 15100)));
                vod.put(decodeString(1092, 1100, 11450), HtmlParser.parse(item.getString(decodeString(1100, 1105, 9415))).text());
                vod.put(decodeString(1105, 1112, 15882), link);
                // The separator is applied as a regular expression, only the first piece is kept,
                // and a two-char suffix is appended.
                vod.put(decodeString(1112, 1123, 15577), item.getString(decodeString(1123, 1131, 11056)).split(decodeString(1131, 1132, 9993))[0] + decodeString(1132, 1134, 12721));
                videos.put(vod);
            }
            // Only the list is returned, with no page fields, unlike categoryContent.
            result.put(decodeString(1134, 1138, 8922), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
