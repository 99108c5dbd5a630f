/*
 * Serves listing, detail, search and playback requests for a video site by POSTing an empty JSON
 * body to URLs built from slices of a XOR-encoded character table, then turning the replies into
 * JSON strings. Every network request takes its headers from buildHeaders, which includes the
 * extend string that init stores in the static siteConfig, so init has to run before any request.
 * Parsing for home, category, home-video and search is handed to separate callback classes that
 * append into a JSONArray the caller created; the caller wraps whatever was appended once
 * HttpHelper.request returns. The request methods log exceptions and fall back to an empty string,
 * except that a failed search request still returns an empty list.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpCallbacks;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.CryptoUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JianYing extends Spider {
    /**
     * Shared lookup table: each string is a [start, end) slice decoded with its own key, so every
     * slice bound and key in the calls below must stay in step with this array's contents and
     * order.
     */
    private static short[] encodedChars = {
        3488, 3490, 3490, 3492, 3505, 3509, 8163, 8178,
        8178, 8174, 8171, 8161, 8163, 8182, 8171, 8173,
        8172, 8109, 8168, 8177, 8173, 8172, 8110, 8098,
        8182, 8167, 8186, 8182, 8109, 8178, 8174, 8163,
        8171, 8172, 8110, 8098, 8104, 8109, 8104, 5168,
        5170, 5170, 5172, 5153, 5157, 5244, 5172, 5183,
        5170, 5182, 5173, 5176, 5183, 5174, 4264, 4277,
        4262, 4287, 4323, 4335, 4267, 4266, 4265, 4259,
        4270, 4283, 4266, 4323, 4335, 4269, 4285, 824,
        820, 821, 821, 830, 824, 815, 818, 820,
        821, 2846, 2832, 2832, 2821, 2904, 2836, 2841,
        2844, 2819, 2832, 2143, 2155, 2154, 2166, 2161,
        2156, 2167, 2148, 2175, 2154, 2167, 2161, 2160,
        7697, 7703, 7681, 7702, 7753, 7685, 7683, 7681,
        7690, 7696, 3701, 3671, 3650, 3665, 3668, 3668,
        3673, 3607, 3597, 3606, 3592, 3608, 3600, 3695,
        3665, 3670, 3676, 3671, 3663, 3659, 3608, 3702,
        3692, 3608, 3593, 3592, 3606, 3592, 3587, 3608,
        3695, 3665, 3670, 3598, 3596, 3587, 3608, 3648,
        3598, 3596, 3601, 3608, 3705, 3656, 3656, 3668,
        3677, 3695, 3677, 3674, 3699, 3665, 3660, 3607,
        3597, 3595, 3599, 3606, 3595, 3598, 3608, 3600,
        3699, 3696, 3692, 3701, 3700, 3604, 3608, 3668,
        3665, 3667, 3677, 3608, 3711, 3677, 3675, 3667,
        3671, 3601, 3608, 3707, 3664, 3658, 3671, 3669,
        3677, 3607, 3585, 3596, 3606, 3592, 3606, 3596,
        3598, 3592, 3598, 3606, 3597, 3596, 3608, 3691,
        3673, 3678, 3673, 3658, 3665, 3607, 3597, 3595,
        3599, 3606, 3595, 3598, 3891, 3887, 3887, 3883,
        3880, 3937, 3956, 3956, 3898, 3903, 3894, 3890,
        3893, 3957, 3880, 3874, 3881, 3894, 3902, 3957,
        3887, 3892, 3883, 3956, 3885, 3946, 3956, 3898,
        3883, 3890, 3956, 3885, 3890, 3903, 3902, 3892,
        3956, 3880, 3902, 3898, 3881, 3896, 3891, 3940,
        3882, 3942, 1768, 1726, 1711, 1705, 1707, 1779,
        5204, 5121, 5147, 5128, 5143, 5199, 5703, 5718,
        5712, 5714, 12471, 12454, 12448, 12450, 12452, 12456,
        12466, 12457, 12467, 13433, 13436, 13432, 13436, 13409,
        5176, 5155, 5176, 5165, 5152, 5297, 5300, 5294,
        5289, -3628, -3640, -3640, -3636, -3633, -3706, -3693,
        -3693, -3619, -3624, -3631, -3627, -3630, -3694, -3633,
        -3643, -3634, -3631, -3623, -3694, -3640, -3629, -3636,
        -3693, -3638, -3699, -3693, -3619, -3636, -3627, -3693,
        -3638, -3627, -3624, -3623, -3629, -3693, -3627, -3624,
        -3709, -3627, -3624, -3711, -7750, -7745, -7771, -7774,
        28523, 28535, 28535, 28531, 28528, 28473, 28460, 28460,
        28514, 28519, 28526, 28522, 28525, 28461, 28528, 28538,
        28529, 28526, 28518, 28461, 28535, 28524, 28531, 28460,
        28533, 28466, 28460, 28514, 28531, 28522, 28460, 28533,
        28522, 28519, 28518, 28524, 28460, 28522, 28525, 28519,
        28518, 28539, 30751, 30736, 30749, 30735, 30735, -22547,
        -22543, -22543, -22539, -22538, -22593, -22614, -22614, -22556,
        -22559, -22552, -22548, -22549, -22613, -22538, -22532, -22537,
        -22552, -22560, -22613, -22543, -22550, -22539, -22614, -22541,
        -22604, -22614, -22556, -22539, -22548, -22614, -22541, -22548,
        -22559, -22560, -22550, -22614, -22548, -22549, -22559, -22560,
        -22531, -19664, -19659, -19665, -19672, 27481, 29694, 29694,
        29694, 29694, 29610, 29642, 29642, 29610, 29667, 29667,
        29607, 29647, 29647, 29629, 29674, 29674, 3675, 16873,
        16874, 16827, 16806, 16826, 16827, 16825, 16831, 16806,
        16826, 16826, 16878, 16873, 16806, 16874, 16879, 30528,
        30566, 30576, 30567, 30520, 30548, 30578, 30576, 30587,
        30561, 29380, 29353, 29323, 29342, 29325, 29320, 29320,
        29317, 29387, 29393, 29386, 29396, 29380, 29388, 29353,
        29317, 29319, 29325, 29322, 29328, 29323, 29335, 29324,
        29407, 29380, 29357, 29322, 29328, 29313, 29320, 29380,
        29353, 29317, 29319, 29380, 29355, 29367, 29380, 29372,
        29380, 29397, 29396, 29371, 29397, 29393, 29371, 29395,
        29389, 29380, 29349, 29332, 29332, 29320, 29313, 29363,
        29313, 29318, 29359, 29325, 29328, 29387, 29393, 29399,
        29395, 29386, 29399, 29394, 29380, 29388, 29359, 29356,
        29360, 29353, 29352, 29384, 29380, 29320, 29325, 29327,
        29313, 29380, 29347, 29313, 29319, 29327, 29323, 29389,
        29380, 29351, 29324, 29334, 29323, 29321, 29313, 29387,
        29405, 29397, 29386, 29396, 29386, 29392, 29392, 29395,
        29398, 29386, 29397, 29397, 29392, 29380, 29367, 29317,
        29314, 29317, 29334, 29325, 29387, 29393, 29399, 29395,
        29386, 29399, 29394, 27302, 27268, 27268, 27266, 27287,
        27283, 27270, 27276, 27273, 27276, 30595, 30625, 30625,
        30631, 30642, 30646, 30703, 30606, 30627, 30636, 30629,
        30647, 30627, 30629, 30631, 29948, 29862, 29876, 29937,
        29855, 29842, 29936, 29862, 29876, 29927, 29869, 29921,
        29932, 29938, 29925, 29936, 29881, 29874, 29937, 29833,
        29839, 29927, 29869, 29921, 29932, 29938, 29935, 29936,
        29881, 29874, 29927, 29869, 29921, 29932, 29938, 29931,
        24772, 24806, 24806, 24800, 24821, 24817, 24744, 24768,
        24811, 24806, 24810, 24801, 24812, 24811, 24802, 16964,
        16899, 16926, 16909, 16916, 16968, 16964, 16896, 16897,
        16898, 16904, 16901, 16912, 16897, 16673, 16688, 16675,
        16674, 16692, 25533, 25530, 25508, 27756, 27680, 27706,
        27703, 27758, 32682, 32694, 32699, 32675, 32655, 32680,
        32694, 28996, 29001, 29005, 29000, 29001, 29022, 10846,
        10818, 10818, 10822, 10821, 10764, 10777, 10777, 10839,
        10834, 10843, 10847, 10840, 10776, 10821, 10831, 10820,
        10843, 10835, 10776, 10818, 10841, 10822, 10777, 10816,
        10759, 10777, 10839, 10822, 10847, 10777, 10816, 10847,
        10834, 10835, 10841, 10777, 10821, 10835, 10839, 10820,
        10837, 10846, 10761, 10823, 10763, 13705, 13791, 13774,
        13768, 13770, 13714, 13726, 13705, 13788, 13766, 13781,
        13770, 13714, 13725, 13723, 14787, 14790, 14812, 14811
    };
    /**
     * Static, so the value from the latest init call is seen by every instance's buildHeaders; it
     * is null until init runs, and HashMap accepts a null value.
     */
    public static String siteConfig;

    // XOR-decodes the slice [start, end) of the encoded table with the given key
    private static String decrypt(int start, int end, int key) {
        char[] decoded = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            // XOR works on the int-promoted values and the char cast keeps the low 16 bits, so
            // negative entries paired with negative keys still give valid chars; end past the
            // table length throws ArrayIndexOutOfBoundsException.
            decoded[i] = (char) (key ^ encodedChars[start + i]);
        }
        return new String(decoded);
    }

    /**
     * Builds a fresh map for each request with five header entries: four name/value pairs decoded
     * from the table and one whose value is siteConfig.
     */
    private HashMap<String, String> buildHeaders(String link) {
        final HashMap<String, String> headers = new HashMap<>();
        headers.put(decrypt(0, 6, 3521), decrypt(6, 39, 8066));
        headers.put(decrypt(39, 54, 5201), decrypt(54, 71, 4303));
        headers.put(decrypt(71, 81, 859), decrypt(81, 91, 2933));
        headers.put(decrypt(91, 104, 2078), siteConfig);
        headers.put(decrypt(104, 114, 7780), decrypt(114, 228, 3640));
        return headers;
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            // A non-numeric pg throws NumberFormatException, which the catch below turns into an
            // empty string.
            int page = Integer.parseInt(pg);
            // Page 0 is treated as the first page; negative values pass through unchanged.
            page = (page == 0) ? 1 : page;
            // The URL embeds tid, the page and a fixed page size of 24, and the paging math below
            // relies on that same 24.
            final String url = decrypt(228, 274, 3931) + tid + decrypt(274, 280, 1742) + page + decrypt(280, 286, 5234) + 24;
            JSONObject postData = new JSONObject();
            JSONArray items = new JSONArray();
            // JianYing$3 appends parsed entries to items; the length is read right after request
            // returns, so only entries added by then are counted.
            HttpHelper.request(HttpHelper.getClient(), url, postData.toString(), buildHeaders(url),
                    new JianYing$3(this, items));
            JSONObject result = new JSONObject();
            result.put(decrypt(286, 290, 5687), page);
            // Example: page 3 with 24 items stores 3 and then 4 in the next field; with 23 items
            // both stay 3, which marks the last page.
            page += items.length() == 24 ? 1 : 0;
            result.put(decrypt(290, 299, 12487), page);
            result.put(decrypt(299, 304, 13333), 24);
            // The total is set to Integer.MAX_VALUE because no real count is derived from the
            // response.
            result.put(decrypt(304, 309, 5196), Integer.MAX_VALUE);
            result.put(decrypt(309, 313, 5341), items);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String detailContent(List<String> ids) {
        try {
            // Only the first id is used; an empty list makes get(0) throw, and the method returns
            // an empty string.
            String url = decrypt(313, 356, -3652) + ids.get(0);
            JSONObject postData = new JSONObject();
            // Filled in place by the callback; if parsing stops partway, the fields put before the
            // failure remain.
            JSONObject vod = new JSONObject();
            HttpHelper.request(HttpHelper.getClient(), url, postData.toString(), buildHeaders(url),
                    new HttpCallbacks.ResponseCallback() {
                        // This callback has its own table, and its decrypt shadows the outer one,
                        // so slice numbers inside onResponse index this array, not the class
                        // table.
                        private short[] encodedChars = {11474, 11465, 11472, 11472, 12454, 12451, 12470, 12451,
                                12407, 12398, 12389, 12382, 12392, 12389, 10896, 10909, 11461, 11484, 11479, 11500,
                                11485, 11474, 11486, 11478, 9420, 9425, 9420, 9428, 9437, 16149, 16140, 16135, 16188,
                                16147, 16138, 16128, 12315, 12319, 12307, 12309, 12311, 5984, 5997, 5988, 6001, 5963,
                                6010, 6005, 6009, 6001, 9785, 9766, 9771, 9770, 9760, 9744, 9787, 9782, 9791, 9770,
                                4464, 4457, 4450, 4441, 4479, 4451, 4455, 4468, 15142, 15162, 15166, 15149, 14053,
                                14076, 14071, 14028, 14066, 14049, 14070, 14066, 14535, 14552, 14549, 14548, 14558,
                                14574, 14533, 14544, 14550, 14530, 14259, 14243, 14255, 14258, 14245, 11108, 11133,
                                11126, 11085, 11104, 11127, 11135, 11123, 11104, 11129, 11105, 13707, 13714, 13721,
                                13730, 13724, 13726, 13705, 13714, 13711, 14139, 14127, 14126, 14130, 14133, 14120,
                                14121, 15069, 15044, 15055, 15092, 15055, 15042, 15065, 15054, 15048, 15071, 15044,
                                15065, 10697, 10692, 10719, 10696, 10702, 10713, 10690, 10719, 10394, 10390, 10391,
                                10381, 10396, 10391, 10381, 9999, 10006, 10013, 10022, 10010, 10006, 10007, 9997,
                                10012, 10007, 9997, 14196, 14189, 14182, 14173, 14194, 14190, 14179, 14203, 14173,
                                14180, 14192, 14189, 14191, 5282, 5249, 5257, 5254, 5297, 5249, 5254, 5263, 5707,
                                5714, 5721, 5730, 5709, 5713, 5724, 5700, 5730, 5704, 5711, 5713, 9715, 9716, 9706,
                                9689, 9701, 9705, 9704, 9714, 9699, 9704, 9714, 5163, 13549};

                        // XOR-decodes the slice [start, end) of this callback's encoded table
                        private String decrypt(int start, int end, int key) {
                            char[] decoded = new char[(end - start)];
                            for (int i = 0; i < end - start; i++) {
                                decoded[i] = (char) (key ^ encodedChars[start + i]);
                            }
                            return new String(decoded);
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            // Decoded placeholder value; the star and website fields are blanked
                            // when they equal it.
                            final String defaultString = decrypt(0, 4, 11452);
                            try {
                                JSONObject resp = new JSONObject(response)
                                        .getJSONObject(decrypt(4, 8, 12482));
                                // getString throws JSONException for a missing key; the catch logs
                                // it, and every field after that point is skipped.
                                vod.put(decrypt(8, 14, 12289), resp.getString(decrypt(14, 16, 10969)));
                                vod.put(decrypt(16, 24, 11443), resp.getString(decrypt(24, 29, 9400)));
                                vod.put(decrypt(29, 36, 16227), resp.getString(decrypt(36, 41, 12402)));
                                vod.put(decrypt(41, 50, 5908), resp.getString(decrypt(50, 60, 9807)));
                                vod.put(decrypt(60, 68, 4358), resp.getString(decrypt(68, 72, 15199)));
                                vod.put(decrypt(72, 80, 13971), resp.getString(decrypt(80, 90, 14513)));
                                // optString returns an empty string for a missing key instead of
                                // throwing, so these optional fields never stop parsing.
                                String star = resp.optString(decrypt(90, 95, 14272));
                                star = star.equals(defaultString) ? "" : star;
                                vod.put(decrypt(95, 106, 11026), star);
                                vod.put(decrypt(106, 115, 13821), resp.getString(decrypt(115, 122, 14170)));
                                vod.put(decrypt(122, 134, 15019), resp.getString(decrypt(134, 142, 10669)));
                                String website = resp.optString(decrypt(142, 149, 10489));
                                website = website.equals(defaultString) ? "" : website;
                                vod.put(decrypt(149, 160, 10105), website);
                                // This field gets a constant decoded from the table, not a value
                                // from the response.
                                vod.put(decrypt(160, 173, 14082), decrypt(173, 181, 5352));
                                // Reads from slice 193–204 while the put below writes to the key
                                // from slice 181–193; both bounds must be updated if the table
                                // changes.
                                String desc = resp.optString(decrypt(193, 204, 9606));
                                // Replaces every occurrence of one decoded character with another
                                // in the description text.
                                desc = desc.replace(decrypt(204, 205, 5153), decrypt(205, 206, 13518));
                                vod.put(decrypt(181, 193, 5693), desc);
                            } catch (JSONException e) {
                                SpiderDebug.log(e);
                            }

                        }
                    });
            JSONObject result = new JSONObject();
            JSONArray list = new JSONArray();
            // Detail results are a one-element list holding vod, which stays an empty object if
            // the callback added nothing.
            list.put(vod);
            result.put(decrypt(356, 360, -7722), list);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            final String url = decrypt(360, 402, 28419);
            JSONObject postData = new JSONObject();
            JSONArray items = new JSONArray();
            // Parsing lives in JianYing$1, which receives this spider and the items array to fill.
            HttpHelper.request(HttpHelper.getClient(), url, postData.toString(), buildHeaders(url),
                    new JianYing$1(this, items));
            JSONObject result = new JSONObject();
            result.put(decrypt(402, 407, 30844), items);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String homeVideoContent() {
        try {
            final JSONArray items = new JSONArray();
            JSONObject postData = new JSONObject();
            final String url = decrypt(407, 449, -22651);
            // JianYing$2 fills the final items array that is wrapped below.
            HttpHelper.request(HttpHelper.getClient(), url, postData.toString(), buildHeaders(url),
                    new JianYing$2(this, items));
            JSONObject result = new JSONObject();
            result.put(decrypt(449, 453, -19620), items);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        // Written to the static field, so the most recent init sets the header value for all
        // instances.
        this.siteConfig = extend;
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // Single-character separator, used both in the date-text replacement and between
        // ciphertext groups.
        final String D = decrypt(453, 454, 27508);
        JSONObject content = new JSONObject();
        try {
            // The formatted current time is the plaintext, so the generated params change from
            // call to call.
            SimpleDateFormat sdf = new SimpleDateFormat(decrypt(454, 470, 29575));
            String data = sdf.format(System.currentTimeMillis()).replace(D, decrypt(470, 471, 16499));
            String key = decrypt(471, 487, 16779);
            // The same decoded string is passed as both the second and third argument.
            String params = CryptoUtil.encrypt(data, key, key);
            StringBuilder tmp = new StringBuilder();
            // split the encrypted text into 8-character groups joined by the separator
            for (int i = 0; i < params.length(); i = i + 8) {
                // params length must be a multiple of 8; a shorter last group makes substring
                // throw, and because no field of content is set yet, the method then returns an
                // empty JSON object.
                tmp.append(params.substring(i, i + 8));
                tmp.append(D);
            }
            // Drops the trailing separator; for example, 16 characters ABCDEFGHIJKLMNOP become
            // ABCDEFGH, separator, IJKLMNOP.
            params = tmp.substring(0, tmp.length() - 1);
            JSONObject headers = new JSONObject();
            // The header values are serialized into a JSON string below rather than nested as an
            // object.
            headers.put(decrypt(487, 497, 30485), decrypt(497, 619, 29412));
            headers.put(decrypt(619, 625, 27367), decrypt(625, 629, 27302));
            headers.put(decrypt(629, 644, 30658), decrypt(644, 680, 29916));
            headers.put(decrypt(680, 695, 24709), decrypt(695, 709, 16996));
            content.put(decrypt(709, 714, 16721), 0);
            // The playback entry is the given id, a decoded joiner, then the grouped params; the
            // next field is empty and the last holds the header JSON text.
            content.put(decrypt(714, 717, 25544), id + decrypt(717, 722, 27731) + params);
            content.put(decrypt(722, 729, 32730), "");
            content.put(decrypt(729, 735, 28972), headers.toString());
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        // Returned even after an exception, so a failure gives an empty object rather than an
        // empty string.
        return content.toString();
    }

    @Override
    public String searchContent(String key, boolean quick) {
        final JSONArray items = new JSONArray();
        try {
            // The search term is URL-encoded as UTF-8 and placed between two decoded fragments.
            String searchPath = decrypt(735, 781, 10806) + URLEncoder.encode(key, "UTF-8") + decrypt(781, 796, 13743);
            JSONObject postData = new JSONObject();
            // JianYing$5 appends matches to items; a failure here leaves items empty.
            HttpHelper.request(HttpHelper.getClient(), searchPath, postData.toString(), buildHeaders(searchPath),
                    new JianYing$5(this, items));
        } catch (Exception e) {
            // a failed request still yields an empty result list
        }
        // Runs even when the request failed, so search answers with a list unless building the
        // result itself fails.
        try {
            JSONObject result = new JSONObject();
            result.put(decrypt(796, 800, 14767), items);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";

    }
}
