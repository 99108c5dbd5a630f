/*
 * Turns pages fetched from fixed URLs into the JSON strings returned by five content methods:
 * homeContent gives categories plus a video list, categoryContent a paged list, detailContent one
 * video's fields and episode lists, playerContent a value from a second request, and searchContent
 * hits read from a JSON reply. Each method builds its URL from decrypt slices of cipherData plus
 * its arguments. It sends the URL through Crypto.fetch with a fresh map from signParams, reads the
 * reply through jU.Xb and FL/D7 calls or as JSON, and takes ids and page numbers from the four
 * Pattern fields. Each method catches any exception, logs it through SpiderDebug and returns an
 * empty string. init fills sortIndex and headers, which the detail comparator and homeContent
 * read.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.mergg.Crypto;
import com.github.ralmelia.spider.mergg.D7;
import com.github.ralmelia.spider.mergg.FL;
import com.github.ralmelia.spider.mergg.jU;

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

public class EEEDY extends Spider {

    /**
     * Shared table for every decrypt call: each string the class uses is the slice from start to
     * end of these values, XOR-ed with a per-call key. Some slices are read more than once, such
     * as 147..148 in signParams and 929..933 twice in homeContent. Inserting or removing an entry
     * shifts every later slice, so the offsets in every call would have to move with it.
     */
    private static short[] cipherData = {10043, 10082, 10107, 10096, 10080, 10093, 10084, 10097, 10043, 10044, 10056, 10096, 10047, 10045, 10042, 10108, 10080, 10105, 10104, 7478, 7535, 7542, 7549, 7549, 7548, 7533, 7544, 7536, 7541, 7478, 7473, 7493, 7549, 7474, 7472, 7479, 7537, 7533, 7540, 7541, 1100, 1045, 1036, 1031, 1043, 1039, 1026, 1050, 1100, 1099, 1087, 1031, 1096, 1098, 1102, 1099, 1087, 1031, 1096, 1098, 1102, 1099, 1087, 1031, 1096, 1098, 1101, 1035, 1047, 1038, 1039, 6028, 6101, 6092, 6087, 6096, 6091, 6092, 6100, 6028, 6027, 6143, 6128, 6024, 6026, 6029, 6091, 6103, 6094, 6095, 7464, 7425, -30169, -30169, -28318, -28341, -25474, -25499, -25502, -25496, -25500, -25489, -25490, -25527, -25486, -25473, -25490, -25480, -25557, -25502, -25480, -25551, -25557, 6318, 6310, 6327, 6315, 6316, 6311, 65, 67, 82, 5548, 5513, 5534, 5515, 5528, 5533, 5532, 5588, 5552, 5527, 5514, 5532, 5530, 5516, 5515, 5532, 5588, 5547, 5532, 5512, 5516, 5532, 5514, 5517, 5514, 2805, 1550, 1540, 1566, 4775, 4737, 4759, 4736, 4831, 4787, 4757, 4759, 4764, 4742, 3259, 3225, 3212, 3231, 3226, 3226, 3223, 3289, 3267, 3288, 3270, 3286, 3294, 3259, 3223, 3221, 3231, 3224, 3202, 3225, 3205, 3230, 3277, 3286, 3263, 3224, 3202, 3219, 3226, 3286, 3259, 3223, 3221, 3286, 3257, 3237, 3286, 3246, 3286, 3271, 3270, 3241, 3271, 3267, 3241, 3265, 3295, 3286, 3255, 3206, 3206, 3226, 3219, 3233, 3219, 3220, 3261, 3231, 3202, 3289, 3267, 3269, 3265, 3288, 3269, 3264, 3286, 3294, 3261, 3262, 3234, 3259, 3258, 3290, 3286, 3226, 3231, 3229, 3219, 3286, 3249, 3219, 3221, 3229, 3225, 3295, 3286, 3253, 3230, 3204, 3225, 3227, 3219, 3289, 3279, 3271, 3288, 3270, 3288, 3266, 3266, 3265, 3268, 3288, 3271, 3271, 3266, 3286, 3237, 3223, 3216, 3223, 3204, 3231, 3289, 3267, 3269, 3265, 3288, 3269, 3264, 9353, 9387, 9387, 9389, 9400, 9404, 6703, 6718, 6691, 6703, 6772, 6707, 6703, 6710, 6711, 6775, 6714, 6699, 6699, 6711, 6706, 6712, 6714, 6703, 6706, 6708, 6709, 6772, 6691, 6707, 6703, 6710, 6711, 6768, 6691, 6710, 6711, 6775, 6714, 6699, 6699, 6711, 6706, 6712, 6714, 6703, 6706, 6708, 6709, 6772, 6691, 6710, 6711, 6752, 6698, 6758, 6763, 6773, 6754, 6775, 6706, 6710, 6714, 6716, 6718, 6772, 6700, 6718, 6713, 6699, 6775, 6769, 6772, 6769, 6752, 6698, 6758, 6763, 6773, 6755, 8875, 8841, 8841, 8847, 8858, 8862, 8903, 8870, 8843, 8836, 8845, 8863, 8843, 8845, 8847, 228, 246, 179, 221, 208, 178, 228, 246, 165, 239, 163, 174, 176, 166, 178, 228, 246, 179, 202, 201, 165, 239, 163, 174, 176, 169, 178, 228, 246, 179, 214, 213, 165, 239, 163, 174, 176, 171, 178, 251, 240, 179, 203, 205, 165, 239, 163, 174, 176, 173, 178, 251, 240, 165, 239, 163, 174, 176, 172, 33, 125, 105, 119, 105, 40, 13392, 6604, 6608, 6608, 6612, 6615, 6558, 6539, 6539, 6611, 6611, 6611, 6538, 6551, 6593, 6592, 6621, 6538, 6599, 6603, 6601, 6539, 6610, 6603, 6592, 6615, 6604, 6603, 6611, 6539, 13782, 13712, 13708, 13717, 13716, 12361, 12368, 12306, 12364, 12381, 12379, 12373, 12370, 12381, 12360, 12373, 12371, 12370, 12305, 12368, 12379, 12290, 12368, 12373, 1536, 1562, 1549, 1550, 3306, 6793, 6788, 6814, 6796, 6799, 6785, 6792, 6793, 2225, 2225, 2225, 24430, 21702, 20913, 25087, 21351, 21308, -17842, 17739, 19740, 21587, 26409, 2840, 2817, 2883, 2817, 2820, 2846, 2841, 2880, 2840, 2819, 2846, 2841, 2836, 2817, 2824, 2825, 2899, 2817, 2820, 13687, 13674, 13687, 13679, 13670, 4252, 4248, 4242, 5809, 5812, 5793, 5812, 5880, 5818, 5799, 5820, 5810, 5820, 5819, 5812, 5817, 767, 759, 692, 758, 755, 750, 750, 746, 758, 751, 745, 846, 855, 860, 871, 849, 860, 7575, 7566, 7557, 7614, 7567, 7552, 7564, 7556, 2552, 2529, 2538, 2513, 2558, 2535, 2541, 3837, 3812, 3823, 3796, 3833, 3822, 3814, 3818, 3833, 3808, 3832, 4560, 4545, 4551, 4549, 13721, 13704, 13710, 13708, 13706, 13702, 13724, 13703, 13725, 4704, 4709, 4705, 4709, 4728, 6518, 6509, 6518, 6499, 6510, 7132, 7129, 7107, 7108, -16154, -735, -7661, -6298, -6278, -6278, -6274, -6275, -6348, -6367, -6367, -6279, -6279, -6279, -6368, -6339, -6293, -6294, -6281, -6368, -6291, -6303, -6301, -6367, -6280, -6303, -6294, -6294, -6293, -6278, -6289, -6297, -6302, -6367, -848, -778, -790, -781, -782, -4992, -4967, -4901, -4989, -4966, -4975, -4904, -4964, -4965, -4973, -4966, -4986, -4917, -4967, -4964, -6986, -6990, -6984, -2877, -2874, -2861, -2874, -2934, -2872, -2859, -2866, -2880, -2866, -2871, -2874, -2869, -1577, -1653, -1633, -1663, -1633, -1570, -2226, -2234, -2300, -2226, -2234, -2297, -2238, -2235, -2216, -2237, -2224, -2235, -2236, -2210, -2229, -2234, -2294, -2226, -2226, -3776, -3751, -3758, -3735, -3745, -3758, -1071, -1080, -1085, -1032, -1079, -1082, -1078, -1086, -3135, -3112, -3117, -3096, -3129, -3106, -3116, -4023, -4028, -4019, -4008, -3998, -4013, -4004, -4016, -4008, -1854, -1829, -1840, -1813, -1843, -1839, -1835, -1850, -7023, -7032, -7037, -6984, -7034, -7019, -7038, -7034, -15488, -15463, -15470, -15447, -15484, -15469, -15461, -15465, -15484, -15459, -15483, -461, -470, -479, -486, -476, -474, -463, -470, -457, -3781, -3806, -3799, -3822, -3799, -3804, -3777, -3800, -3794, -3783, -3806, -3777, -6760, -6783, -6774, -6735, -6771, -6783, -6784, -6758, -6773, -6784, -6758, -7374, -7381, -7324, -7391, -7391, -7318, -7373, -7386, -7387, -7364, -7367, -3925, -3918, -3856, -3922, -3918, -3905, -3929, -3853, -3918, -3913, -3923, -3926, -3842, -3872, -3842, -3918, -3913, -3842, -3872, -3842, -3905, -3366, -3392, -3369, -3372, -5965, -2248, -4101, -4126, -4119, -4142, -4099, -4127, -4116, -4108, -4142, -4117, -4097, -4126, -4128, -213, -206, -199, -254, -211, -207, -196, -220, -254, -216, -209, -207, -5553, -5558, -5552, -5545, 32639, 32547, 32567, 32553, 32567, 32630, 19604, 19592, 19592, 19596, 19599, 19654, 19667, 19667, 19595, 19595, 19595, 19666, 19663, 19609, 19608, 19589, 19666, 19615, 19603, 19601, 27131, 27106, 27040, 27104, 27119, 27128, 27116, 27119, 27132, 27043, 27106, 27115, 27112, 27130, 27056, 27106, 27111, 27054, 27119, 26817, 26843, 26828, 26831, 8045, 13609, 294, 11471, -8979, 6499, 8335, 14549, 9237, 3031, 15445, 2244, 13907, 6309, 9510, 12781, -12949, 31600, 31613, 31604, 31585, 31579, 31597, 31584, 20272, 20285, 20276, 20257, 20251, 20266, 20261, 20265, 20257, 19354, 19349, 19344, 19336, 19353, 19342, 19343, 25243, 25236, 25241, 25227, 25227, 24702, 24679, 24613, 24679, 24674, 24696, 24703, 24614, 24702, 24677, 24696, 24703, 24690, 24679, 24686, 24687, 24614, 24674, 24677, 24687, 24686, 24691, 25091, 25094, 25029, 25048, 25029, 25053, 25044, 27951, 27947, 27937, 19721, 19720, 19737, 27870, 27862, 27797, 27863, 27858, 27855, 27855, 27851, 27863, 27854, 27848, 27702, 27695, 27684, 27679, 27689, 27684, 28276, 28269, 28262, 28253, 28268, 28259, 28271, 28263, 30227, 30218, 30209, 30266, 30229, 30220, 30214, 31322, 31299, 31304, 31347, 31326, 31305, 31297, 31309, 31326, 31303, 31327, 30656, 30661, 30687, 30680, 31913, 31984, 31973, 31978, 31979, 31906, 31923, 31932, 31984, 31976, 31913, 31984, 31905, 31930, 31984, 31976, 31984, 31986, -7158, -413, -4915, 6271, 31984, 31998, 31984, 31906, 31911, 31984, 31976, 31984, 31930, 31910, 31910, 31906, 31905, 31976, 31997, 31997, 31926, 31906, 31996, 31928, 31931, 31927, 31914, 31931, 31996, 31909, 31933, 31904, 31929, 31997, 31928, 31905, 31933, 31932, 31932, 31933, 31996, 31906, 31930, 31906, 31981, 31911, 31904, 31934, 31983, 31984, 31998, 31984, 31905, 31932, 31984, 31976, 31971, 31998, 31984, 31933, 31904, 31984, 31976, 31979, 31979, 31979, 31919, 31919, 25501, 25498, 25476, 30797, 30801, 30801, 30805, 30806, 30751, 30730, 30730, 30802, 30802, 30802, 30731, 30742, 30784, 30785, 30812, 30731, 30790, 30794, 30792, 30730, 30803, 30794, 30785, 30805, 30793, 30788, 30812, 30730, 27125, 27059, 27055, 27062, 27063, 29850, 29834, 29851, 29824, 29849, 29853, 27232, 27255, 27236, 27190, 27238, 27258, 27255, 27247, 27251, 27236, 27209, 16595, 16591, 16591, 16587, 16584, 16513, 16532, 16532, 16607, 16587, 16533, 16593, 16594, 16606, 16579, 16594, 16533, 16588, 16596, 16585, 16592, 16532, 16593, 16584, 16596, 16597, 16597, 16596, 16533, 16587, 16595, 16587, 16516, 16590, 16585, 16599, 16518, 27957, 27940, 27959, 27958, 27936, 28279, 28267, 28262, 28286, 28242, 28277, 28267, 13562, 13542, 13542, 13538, 13537, 13480, 13501, 13501, 13541, 13541, 13541, 13500, 13473, 13559, 13558, 13547, 13500, 13553, 13565, 13567, 13501, 13563, 13564, 13558, 13559, 13546, 13500, 13538, 13562, 13538, 13501, 13555, 13560, 13555, 13546, 13501, 13537, 13543, 13557, 13557, 13559, 13537, 13542, 13485, 13567, 13563, 13558, 13487, 13475, 13492, 13541, 13558, 13487, 6733, 6663, 6658, 6662, 6658, 6687, 6742, 6746, 6747, 6733, 6687, 6658, 6662, 6670, 6680, 6687, 6666, 6662, 6683, 6742, 9795, 9816, 9795, 9814, 9819, 11542, 11539, 11529, 11534, 10502, 10507, 14462, 14449, 14461, 14453, 12384, 12409, 12403, 12103, 12126, 12117, 12142, 12120, 12117, 7454, 7431, 7436, 7479, 7430, 7433, 7429, 7437, 13207, 13198, 13189, 13246, 13201, 13192, 13186, 16172, 16181, 16190, 16133, 16168, 16191, 16183, 16187, 16168, 16177, 16169};

    /**
     * Applied in homeContent to a wanted nav entry's attribute; group 1, trimmed, becomes that
     * category's id.
     */
    private Pattern titlePattern = Pattern.compile(decrypt(0, 19, 10004));
    /**
     * Group 1 is the video id in both homeContent and categoryContent; an item whose attribute
     * does not match is skipped rather than added with an empty id.
     */
    private Pattern idPattern = Pattern.compile(decrypt(19, 40, 7449));
    /**
     * Must define at least three groups, because detailContent joins groups 1 to 3 into each
     * episode value.
     */
    private Pattern descPattern = Pattern.compile(decrypt(40, 71, 1123));
    /**
     * Group 1 is split on the category separator and field 8 is read, the same slot where
     * categoryContent places pg in its request URL.
     */
    private Pattern pagePattern = Pattern.compile(decrypt(71, 90, 6051));
    /**
     * Parsed in init from a fixed string; the comparator in detailContent reads one integer per
     * key from it.
     */
    private JSONObject sortIndex;
    /**
     * Assigned in init and added to homeContent's result only when filter is true.
     */
    private JSONObject headers;

    /**
     * Returns end - start chars, where char i is key XOR cipherData[start + i], cut to 16 bits by
     * the char cast. For example, decrypt(0, 19, 10004) reads entries 0 to 18 and gives 19 chars.
     * If end is below start, NegativeArraySizeException is thrown; if end is past the table's
     * length, ArrayIndexOutOfBoundsException is thrown.
     */
    private static String decrypt(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) ((key ^ cipherData[start + index]));
        }
        return new String(chars);
    }

    /**
     * Splits str on a fixed two-char marker and turns each hex run into one char. The first two
     * chars of str are skipped as a marker without being checked. For MMhhhhMMhhhh, with M the
     * marker, the first pass parses chars 2 to 5 and jumps to the second marker, and the second
     * pass parses chars 8 to 11. An empty run, such as a str of fewer than three chars, makes
     * parseInt throw NumberFormatException.
     */
    public static String decodeUnicode(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        // i starts at 0, so the first run begins at index 2; i becomes -1 only after the last run,
        // the one with no marker after it, has been appended.
        while (i > -1) {
            int start = i + 2;
            int indexOf = str.indexOf(decrypt(90, 92, 7540), start);
            stringBuffer.append(new Character((char) Integer.parseInt(indexOf == -1 ? str.substring(start, str.length()) : str.substring(start, indexOf), 16)).toString());
            i = indexOf;
        }
        return stringBuffer.toString();
    }

    /**
     * For every char, emits a two-char marker and then the char's lowercase hex code. Codes of one
     * or two hex digits get a two-char pad first, so 0x41 becomes marker + pad + 41, 0x4E2D
     * becomes marker + 4e2d, and 0x100 to 0xFFF keep just three digits. The result is also printed
     * to standard output with a label before it is returned.
     */
    public static String gbEncoding(String str) {
        char[] charArray = str.toCharArray();
        String result = "";
        for (int i = 0; i < charArray.length; i++) {
            String hexString = Integer.toHexString(charArray[i]);
            if (hexString.length() <= 2) {
                hexString = decrypt(92, 94, -30185) + hexString;
            }
            result = result + decrypt(94, 96, -28354) + hexString;
        }
        System.out.println(decrypt(96, 113, -25589) + result);
        return result;
    }

    /**
     * Builds a new map of six fixed name/value pairs on each call. Every request in this class
     * passes such a map as Crypto.fetch's second argument, and playerContent's second request
     * reuses the map built for the page URL. The second and third values are read from the same
     * one-char slice.
     */
    protected HashMap<String, String> signParams(String url) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(decrypt(113, 119, 6339), decrypt(119, 122, 6));
        hashMap.put(decrypt(122, 147, 5625), decrypt(147, 148, 2756));
        String value = decrypt(147, 148, 2756);
        hashMap.put(decrypt(148, 151, 1610), value);
        hashMap.put(decrypt(151, 161, 4850), decrypt(161, 282, 3318));
        hashMap.put(decrypt(282, 288, 9416), decrypt(288, 362, 6747));
        hashMap.put(decrypt(362, 377, 8938), decrypt(377, 436, 158));
        return hashMap;
    }

    /**
     * Fetches one listing page and returns JSON with the current page, the page count, a fixed 24,
     * a total and the video list; returns an empty string on any exception, including bad extend
     * keys.
     */
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String itemSelector = decrypt(436, 442, 73);
        String separator = decrypt(442, 443, 13437);
        try {
            // Twelve slots, empty by default: tid goes in slot 0 and pg in slot 8, and other slots
            // are set only from extend. With tid 2, pg 3 and no filters, the join gives 2, eight
            // separators, 3, then three trailing separators.
            String[] parts = {"", "", "", "", "", "", "", "", "", "", "", ""};
            parts[0] = tid;
            parts[8] = pg;
            if (extend != null && extend.size() > 0) {
                for (String key : extend.keySet()) {
                    // Each extend key must be a decimal slot index from 0 to 11; any other key
                    // throws NumberFormatException or ArrayIndexOutOfBoundsException, and the
                    // whole call returns an empty string. Keys 0 and 8 overwrite tid and pg.
                    // Values are encoded with the platform default charset by the one-argument
                    // URLEncoder.encode.
                    parts[Integer.parseInt(key)] = URLEncoder.encode(extend.get(key));
                }
            }
            String url = decrypt(443, 472, 6564) + TextUtils.join(separator, parts) + decrypt(472, 477, 13816);
            String html = Crypto.fetch(url, signParams(url));
            FL doc = jU.Xb(html);
            JSONObject result = new JSONObject();
            ArrayList pageItems = doc.vF(decrypt(477, 496, 12348));
            String attrName = decrypt(496, 500, 1640);
            int page;
            int pageCount;
            // When this list is empty, both page and page count take pg, so page 1 reports 1 of 1;
            // a non-numeric pg throws here.
            if (pageItems.size() != 0) {
                // current page comes from the marked pager entry, page count from the closing pager link
                page = -1;
                // page stays -1 if no entry passes the EB check, and pageCount stays 0 if no link
                // text holds the closing marker; both values go into the result unchanged.
                pageCount = 0;
                for (int i = 0; i < pageItems.size(); i++) {
                    FL item = (FL) pageItems.get(i);
                    FL link = item.Kt(decrypt(500, 501, 3211));
                    if (link != null) {
                        String text = link.U();
                        // Only the first entry with a link that passes EB sets page; if its
                        // attribute fails pagePattern, page becomes 0 rather than staying -1.
                        if (page == -1 && item.EB(decrypt(501, 509, 6893))) {
                            Matcher matcher = this.pagePattern.matcher(((D7) link).N(attrName));
                            if (matcher.find()) {
                                // Group 1 is split the same way the request URL was joined, so
                                // field 8 is the page slot: a group of 2, eight separators and 5
                                // gives 5. Fewer than nine fields throws, and the call returns an
                                // empty string.
                                page = Integer.parseInt(matcher.group(1).split(separator)[8]);
                            } else {
                                page = 0;
                            }
                        }
                        // The scan ends at the first link text holding this three-char marker;
                        // that same entry has already been checked for the current page, but
                        // entries after it are not checked.
                        if (text.contains(decrypt(509, 512, 2207))) {
                            Matcher matcher = this.pagePattern.matcher(((D7) link).N(attrName));
                            if (matcher.find()) {
                                pageCount = Integer.parseInt(matcher.group(1).split(separator)[8]);
                            } else {
                                pageCount = 0;
                            }
                            break;
                        }
                    }
                }
            } else {
                pageCount = Integer.parseInt(pg);
                page = pageCount;
            }
            JSONArray videos = new JSONArray();
            // When the page contains this marker, the video list stays empty while the page fields
            // are still reported.
            if (!html.contains(decrypt(512, 523, 13263))) {
                ArrayList items = doc.vF(decrypt(523, 542, 2925));
                for (int i = 0; i < items.size(); i++) {
                    FL item = (FL) items.get(i);
                    String title = item.vF(itemSelector).Xb(decrypt(542, 547, 13571));
                    // Kt can return null, as the pager loop shows; here it is not checked, so a
                    // missing picture element throws and the whole listing returns an empty
                    // string.
                    String pic = ((D7) item.Kt(decrypt(547, 550, 4341))).N(decrypt(550, 563, 5845));
                    String remarks = item.vF(decrypt(563, 574, 666)).e();
                    Matcher matcher = this.idPattern.matcher(item.vF(itemSelector).Xb(attrName));
                    if (matcher.find()) {
                        String id = matcher.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decrypt(574, 580, 824), id);
                        video.put(decrypt(580, 588, 7649), title);
                        video.put(decrypt(588, 595, 2446), pic);
                        video.put(decrypt(595, 606, 3723), remarks);
                        videos.put(video);
                    }
                }
            }
            result.put(decrypt(606, 610, 4512), page);
            result.put(decrypt(610, 619, 13801), pageCount);
            // A fixed 24 per page: the total is the list length when there is at most one page,
            // and pageCount * 24 otherwise, so five pages give 120 even when the last page is
            // short.
            result.put(decrypt(619, 624, 4620), 24);
            result.put(decrypt(624, 629, 6402), pageCount <= 1 ? videos.length() : pageCount * 24);
            result.put(decrypt(629, 633, 7088), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Fetches the detail page for ids.get(0) only, ignoring any other ids, and returns JSON
     * holding a one-element array with that video's fields and episode lists. A page with fewer
     * than two header blocks or six info entries throws, and the call returns an empty string.
     */
    public String detailContent(List<String> ids) {
        String str = "";
        String groupSeparator = decrypt(633, 634, -16181);
        String joinSeparator = decrypt(634, 635, -755);
        String linkSelector = decrypt(635, 636, -7566);
        try {
            String url = decrypt(636, 667, -6386) + ids.get(0) + decrypt(667, 672, -866);
            FL doc = jU.Xb(Crypto.fetch(url, signParams(url)));
            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();
            ArrayList headerBlocks = doc.vF(decrypt(672, 687, -4875));
            // The picture comes from block 0 and the name from block 1.
            String pic = ((FL) headerBlocks.get(0)).vF(decrypt(687, 690, -6945)).Xb(decrypt(690, 703, -2905));
            String name = ((FL) headerBlocks.get(1)).vF(decrypt(703, 709, -1601)).e();
            ArrayList infoItems = doc.vF(decrypt(709, 728, -2262));
            // Info entries are read by position, 0 to 5; entries 0 and 2 join all their link
            // texts, and the others each read one text.
            String secondInfo = ((FL) infoItems.get(1)).vF(linkSelector).e();
            String fourthInfo = ((FL) infoItems.get(3)).U();
            String fifthInfo = ((FL) infoItems.get(4)).U();
            String fifthInfoText = ((FL) infoItems.get(4)).U();
            ArrayList firstInfoTexts = new ArrayList();
            ArrayList firstInfoLinks = ((FL) infoItems.get(0)).vF(linkSelector);
            for (int i = 0; i < firstInfoLinks.size(); i++) {
                firstInfoTexts.add(((FL) firstInfoLinks.get(i)).U());
            }
            // Entries are joined with a one-char separator; an entry with no links gives an empty
            // string.
            String firstInfo = TextUtils.join(joinSeparator, firstInfoTexts);
            ArrayList thirdInfoTexts = new ArrayList();
            ArrayList thirdInfoLinks = ((FL) infoItems.get(2)).vF(linkSelector);
            for (int i = 0; i < thirdInfoLinks.size(); i++) {
                thirdInfoTexts.add(((FL) thirdInfoLinks.get(i)).U());
            }
            String thirdInfo = TextUtils.join(joinSeparator, thirdInfoTexts);
            String sixthInfo = ((FL) infoItems.get(5)).U();
            // The id is stored exactly as passed; fifthInfo and fifthInfoText both hold entry 4's
            // text and go under two different keys.
            vod.put(decrypt(728, 734, -3786), ids.get(0));
            vod.put(decrypt(734, 742, -1113), name);
            vod.put(decrypt(742, 749, -3145), pic);
            vod.put(decrypt(749, 758, -4035), secondInfo);
            vod.put(decrypt(758, 766, -1868), fifthInfo);
            vod.put(decrypt(766, 774, -6937), fourthInfo);
            vod.put(decrypt(774, 785, -15370), fifthInfoText);
            vod.put(decrypt(785, 794, -443), firstInfo);
            vod.put(decrypt(794, 806, -3763), thirdInfo);
            vod.put(decrypt(806, 817, -6674), sixthInfo);
            new TreeMap<>(new Comparator<String>() {
                private static short[] keyTable = {15316, 15305};

                // Uses the same XOR scheme as the outer decrypt, but over keyTable; the only call,
                // decrypt(0, 2, 15291), reads both entries to form one field name.
                private static String decrypt(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) ((key ^ keyTable[start + index]));
                    }
                    return new String(chars);
                }

                // Orders keys by the integer under that field in each key's sortIndex entry. A
                // missing entry or field is logged and answered with 1, and equal orders also give
                // 1, so this never returns 0.
                @Override
                public int compare(String left, String right) {
                    int leftOrder;
                    int rightOrder;
                    try {
                        leftOrder = EEEDY.this.sortIndex.getJSONObject(left).getInt(decrypt(0, 2, 15291));
                        rightOrder = EEEDY.this.sortIndex.getJSONObject(right).getInt(decrypt(0, 2, 15291));
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                        return 1;
                    }
                    if (leftOrder == rightOrder) {
                        return 1;
                    }
                    if (leftOrder - rightOrder > 0) {
                        return 1;
                    }
                    return -1;
                }
            });
            ArrayList sources = doc.vF(decrypt(817, 826, -7353)).b7(decrypt(826, 828, -7344));
            String sourceName = "";
            String episodeList = "";
            // Each source that yields an episode adds its name and its list, in page order.
            List<String> sourceNames = new ArrayList<>();
            List<String> episodeLists = new ArrayList<>();
            for (int i = 0; i < sources.size(); i++) {
                // The source name is the trimmed text of the element Kt returns; if Kt returns
                // null, this throws and the call returns an empty string.
                sourceName = ((FL) sources.get(i)).Kt(linkSelector).U().trim();
                ArrayList links = ((FL) sources.get(i)).vF(decrypt(828, 849, -3874));
                ArrayList episodes = new ArrayList();
                for (int j = 0; j < links.size(); j++) {
                    FL link = (FL) links.get(j);
                    Matcher matcher = this.descPattern.matcher(((D7) link).N(decrypt(849, 853, -3406)));
                    if (matcher.find()) {
                        // Episode value = link text + one-char separator + groups 1, 2 and 3
                        // joined by groupSeparator. With text E1 and groups a, b and c, that is
                        // E1, separator, a, g, b, g, c. Links whose attribute fails descPattern
                        // are dropped.
                        episodes.add(link.U() + decrypt(853, 854, -5993) + (matcher.group(1) + groupSeparator + matcher.group(2) + groupSeparator + matcher.group(3)));
                    }
                }
                if (episodes.size() > 0) {
                    sourceNames.add(sourceName);
                    // Episodes within one source are joined by a one-char separator.
                    episodeLists.add(TextUtils.join(decrypt(854, 855, -2277), episodes));
                }
            }
            // Both lists are filled in step, so the nth name pairs with the nth episode list after
            // joining with $$$; when no source yields episodes, both strings are empty.
            sourceName = TextUtils.join("$$$", sourceNames);
            episodeList = TextUtils.join("$$$", episodeLists);
            vod.put(decrypt(855, 868, -4211), sourceName);
            vod.put(decrypt(868, 880, -163), episodeList);
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(vod);
            result.put(decrypt(880, 884, -5597), jSONArray);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return str;
        }
    }

    /**
     * Fetches a fixed page and returns JSON with categories from its nav entries, headers when
     * filter is set, and videos from a list element. An error while reading videos is logged, and
     * the categories are still returned; any earlier error gives an empty string.
     */
    public String homeContent(boolean filter) {
        String itemSelector = decrypt(884, 890, 32535);
        String url = decrypt(890, 910, 19708);
        try {
            FL doc = jU.Xb(Crypto.fetch(url, signParams(url)));
            ArrayList navItems = doc.vF(decrypt(910, 929, 27022));
            JSONArray classes = new JSONArray();
            Iterator it = navItems.iterator();
            while (it.hasNext()) {
                boolean wanted = false;
                FL element = (FL) it.next();
                String text = element.U();
                // Only entries whose text exactly equals one of eight fixed labels, seven here and
                // one in the else-if, can become categories; any other label is ignored.
                if (text.equals(decrypt(933, 935, 27224)) || text.equals(decrypt(935, 937, 32424)) || text.equals(decrypt(937, 939, 19204)) || text.equals(decrypt(939, 942, 30322)) || text.equals(decrypt(942, 944, 28210)) || text.equals(decrypt(944, 946, 25652)) || text.equals(decrypt(946, 948, 18957))) {
                    wanted = true;
                } else if (text.equals(decrypt(948, 950, 20241))) {
                    wanted = true;
                }
                if (wanted) {
                    // An entry whose label is wanted but whose attribute fails titlePattern is
                    // still left out.
                    Matcher matcher = this.titlePattern.matcher(((D7) element).N(decrypt(929, 933, 26793)));
                    if (matcher.find()) {
                        String typeId = matcher.group(1).trim();
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put(decrypt(950, 957, 31492), typeId);
                        jSONObject.put(decrypt(957, 966, 20292), text);
                        classes.put(jSONObject);
                    }
                }
            }
            JSONObject result = new JSONObject();
            if (filter) {
                result.put(decrypt(966, 973, 19452), this.headers);
            }
            result.put(decrypt(973, 978, 25336), classes);
            try {
                // Takes the element at index 3; fewer than four elements throw
                // IndexOutOfBoundsException, which the inner catch logs, so the result is returned
                // without a video list.
                ArrayList items = ((FL) ((ArrayList) doc.vF(decrypt(978, 1000, 24587))).get(3)).vF(decrypt(1000, 1002, 25199));
                JSONArray videos = new JSONArray();
                for (int i = 0; i < items.size(); i++) {
                    FL item = (FL) items.get(i);
                    String title = item.vF(itemSelector).Xb(decrypt(1002, 1007, 25009));
                    String pic = ((D7) item.Kt(decrypt(1007, 1010, 27974))).N(decrypt(1010, 1013, 19834));
                    String remarks = item.vF(decrypt(1013, 1024, 27835)).e();
                    // Items are built as in categoryContent: the id comes from idPattern group 1,
                    // and items that do not match are skipped.
                    Matcher matcher = this.idPattern.matcher(item.vF(itemSelector).Xb(decrypt(929, 933, 26793)));
                    if (matcher.find()) {
                        String id = matcher.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decrypt(1024, 1030, 27712), id);
                        video.put(decrypt(1030, 1038, 28162), title);
                        video.put(decrypt(1038, 1045, 30309), pic);
                        video.put(decrypt(1045, 1056, 31276), remarks);
                        videos.put(video);
                    }
                }
                result.put(decrypt(1056, 1060, 30636), videos);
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
            // Parsed from an 86-char slice; the comparator expects each key to map to an object
            // carrying its integer field.
            this.sortIndex = new JSONObject(decrypt(1060, 1146, 31954));
            this.headers = new JSONObject("");
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    /**
     * Fetches the page for id and scans its scripts, reading a value from the JSON embedded in a
     * matching script. It sends that value to a second fixed endpoint and returns a fixed 0, an
     * empty string and the fetched value under the same key. If no script matches, the result is
     * {}; any exception gives an empty string.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String valueKey = decrypt(1146, 1149, 25576);
        try {
            String url = decrypt(1149, 1178, 30757) + id + decrypt(1178, 1183, 27099);
            ArrayList scripts = ((FL) jU.Xb(Crypto.fetch(url, signParams(url)))).vF(decrypt(1183, 1189, 29929));
            JSONObject result = new JSONObject();
            for (int i = 0; i < scripts.size(); i++) {
                String data = ((FL) scripts.get(i)).I2().trim();
                // Only a script whose trimmed text starts with a fixed 11-char prefix is used. For
                // text like var p = {"u":"x"}; the substring spans from the first brace to the
                // last one, giving {"u":"x"}. If there is no opening brace, indexOf gives -1 and
                // substring throws.
                if (data.startsWith(decrypt(1189, 1200, 27158))) {
                    // the script embeds a JSON object between the first '{' and the last '}'
                    JSONObject config = new JSONObject(data.substring(data.indexOf(123), data.lastIndexOf(125) + 1));
                    // config must hold a string under valueKey, which is appended to a fixed
                    // 37-char prefix; the resulting URL is printed to standard output before the
                    // request.
                    String apiUrl = decrypt(1200, 1237, 16571) + config.getString(valueKey);
                    System.out.println(apiUrl);
                    // The second reply must be a JSON object with a string under the same key;
                    // when several scripts match, each pass overwrites the same three keys, so the
                    // last one wins.
                    String playUrl = new JSONObject(Crypto.fetch(apiUrl, signParams(url))).getString(valueKey);
                    result.put(decrypt(1237, 1242, 27973), 0);
                    result.put(decrypt(1242, 1249, 28167), "");
                    result.put(valueKey, playUrl);
                }
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /**
     * Quick searches return an empty string at once. Otherwise, the reply is read as JSON, and
     * each hit becomes id, title and picture with empty remarks, under the same list key used in
     * the reply.
     */
    public String searchContent(String key, boolean quick) {
        if (quick) {
            return "";
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The current time in milliseconds is appended as the last parameter, so the URL
            // differs on each call; the key is encoded with the platform default charset.
            String url = decrypt(1249, 1302, 13458) + URLEncoder.encode(key) + decrypt(1302, 1322, 6763) + currentTimeMillis;
            JSONObject response = new JSONObject(Crypto.fetch(url, signParams(url)));
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            String listKey = decrypt(1327, 1331, 11642);
            // When the count field is zero or below, the output still holds the list key, with an
            // empty array.
            if (response.getInt(decrypt(1322, 1327, 9783)) > 0) {
                // The list field is read with getString and parsed again, so it must be an array
                // or text that parses as one; a missing field throws, and the call returns an
                // empty string.
                JSONArray items = new JSONArray(response.getString(listKey));
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String id = item.getString(decrypt(1331, 1333, 10607));
                    String title = item.getString(decrypt(1333, 1337, 14352));
                    String pic = item.getString(decrypt(1337, 1340, 12304));
                    JSONObject video = new JSONObject();
                    video.put(decrypt(1340, 1346, 12081), id);
                    video.put(decrypt(1346, 1354, 7528), title);
                    video.put(decrypt(1354, 1361, 13281), pic);
                    video.put(decrypt(1361, 1372, 16218), "");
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
