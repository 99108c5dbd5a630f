/*
 * Scrapes a video site's HTML pages and a JSON search endpoint, returning results as JSON strings
 * for the Spider host. Every URL, CSS selector, regex, header name and JSON key comes from a
 * decodeString slice of the static table, so those literals are not visible in the code. init must
 * run before playerContent, since it fills siteConfig, which playerContent looks up by each
 * player's source key; homeContent sends extraParams, which is also created there. Each content
 * method fetches a page through HttpClient.get with buildHeaders, parses it with HtmlParser, and
 * picks fields by selector and by the four patterns compiled in the constructor. Each one logs any
 * exception through SpiderDebug and returns an empty string.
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
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wmkk extends Spider
{
	// XOR-encoded string table, read through decodeString
	private static short[] encodedStrings = {6664, 6724, 6726, 6739, 6722, 6720, 6728, 6741, 6750, 6664, 6671, 6779, 6723, 6668,
			6670, 6665, 6735, 6739, 6730, 6731, 6699, 6772, 6774, 6763, 6766, 6753, 6759, 6768, 6699, 6700, 6744, 6752,
			6703, 6701, 6698, 6764, 6768, 6761, 6760, 3759, 3824, 3820, 3809, 3833, 3759, 3752, 3804, 3812, 3755, 3753,
			3757, 3752, 3804, 3812, 3755, 3753, 3757, 3752, 3804, 3812, 3755, 3753, 3758, 3816, 3828, 3821, 3820, 9837,
			9761, 9763, 9782, 9767, 9765, 9773, 9776, 9787, 9837, 9834, 9758, 9745, 9833, 9835, 9836, 9770, 9782, 9775,
			9774, 4380, 4372, 4357, 4377, 4382, 4373, 9707, 9705, 9720, 7924, 7891, 7887, 7880, 9049, 9049, 9049, 8960,
			9049, 9039, 9024, 9027, 9035, 9031, 9029, 9029, 8960, 9032, 9031, 9026, 9027, 9549, 9576, 9599, 9578, 9593,
			9596, 9597, 9525, 9553, 9590, 9579, 9597, 9595, 9581, 9578, 9597, 9525, 9546, 9597, 9577, 9581, 9597, 9579,
			9580, 9579, 1781, 650, 640, 666, 469, 499, 485, 498, 429, 449, 487, 485, 494, 500, 8614, 8580, 8593, 8578,
			8583, 8583, 8586, 8644, 8670, 8645, 8667, 8651, 8643, 8614, 8586, 8584, 8578, 8581, 8607, 8580, 8600, 8579,
			8656, 8651, 8610, 8581, 8607, 8590, 8583, 8651, 8614, 8586, 8584, 8651, 8612, 8632, 8651, 8627, 8651, 8666,
			8667, 8628, 8666, 8670, 8628, 8668, 8642, 8651, 8618, 8603, 8603, 8583, 8590, 8636, 8590, 8585, 8608, 8578,
			8607, 8644, 8670, 8664, 8668, 8645, 8664, 8669, 8651, 8643, 8608, 8611, 8639, 8614, 8615, 8647, 8651, 8583,
			8578, 8576, 8590, 8651, 8620, 8590, 8584, 8576, 8580, 8642, 8651, 8616, 8579, 8601, 8580, 8582, 8590, 8644,
			8658, 8666, 8645, 8667, 8645, 8671, 8671, 8668, 8665, 8645, 8666, 8666, 8671, 8651, 8632, 8586, 8589, 8586,
			8601, 8578, 8644, 8670, 8664, 8668, 8645, 8664, 8669, 3938, 3904, 3904, 3910, 3923, 3927, 7779, 7794, 7791,
			7779, 7736, 7807, 7779, 7802, 7803, 7739, 7798, 7783, 7783, 7803, 7806, 7796, 7798, 7779, 7806, 7800, 7801,
			7736, 7791, 7807, 7779, 7802, 7803, 7740, 7791, 7802, 7803, 7739, 7798, 7783, 7783, 7803, 7806, 7796, 7798,
			7779, 7806, 7800, 7801, 7736, 7791, 7802, 7803, 7724, 7782, 7722, 7719, 7737, 7726, 7739, 7806, 7802, 7798,
			7792, 7794, 7736, 7776, 7794, 7797, 7783, 7739, 7741, 7736, 7741, 7724, 7782, 7722, 7719, 7737, 7727, 749,
			719, 719, 713, 732, 728, 641, 736, 717, 706, 715, 729, 717, 715, 713, 2621, 2607, 2666, 2564, 2569, 2667,
			2621, 2607, 2684, 2614, 2682, 2679, 2665, 2687, 2667, 2621, 2607, 2666, 2579, 2576, 2684, 2614, 2682, 2679,
			2665, 2672, 2667, 2621, 2607, 2666, 2575, 2572, 2684, 2614, 2682, 2679, 2665, 2674, 2667, 2594, 2601, 2666,
			2578, 2580, 2684, 2614, 2682, 2679, 2665, 2676, 2667, 2594, 2601, 2684, 2614, 2682, 2679, 2665, 2677, 14250,
			4520, 4532, 4532, 4528, 4531, 4602, 4591, 4591, 4535, 4535, 4535, 4590, 4535, 4513, 4526, 4525, 4517, 4521,
			4523, 4523, 4590, 4518, 4521, 4524, 4525, 4591, 4515, 4513, 4532, 4517, 4519, 4527, 4530, 4537, 4591, 425,
			495, 499, 490, 491, 203, 210, 144, 205, 202, 203, 215, 147, 206, 223, 217, 219, 158, 210, 215, 2219, 2225,
			2214, 2213, 481, 7112, 7114, 7133, 7104, 7135, 7116, 19821, -30426, 28594, 25626, 24941, 20771, 25531,
			25568, -30062, 30103, 32192, 25743, 22517, 6004, 6009, 5990, 5950, 5987, 5988, 5989, 6009, 5949, 5990, 6015,
			6004, 6012, 6009, 5987, 5988, 5967, 5967, 6002, 6015, 5992, 4130, 4159, 4130, 4154, 4147, 1078, 1075, 1062,
			1075, 1151, 1085, 1056, 1083, 1077, 1083, 1084, 1075, 1086, 6347, 6282, 6361, 6362, 6347, 6340, 6276, 6362,
			6339, 6345, 6279, 6366, 6351, 6354, 6366, 2926, 2935, 2940, 2887, 2929, 2940, 5508, 5533, 5526, 5549, 5532,
			5523, 5535, 5527, 6461, 6436, 6447, 6420, 6459, 6434, 6440, 5989, 6012, 6007, 5964, 5985, 6006, 6014, 6002,
			5985, 6008, 5984, 6595, 6610, 6612, 6614, 7276, 7293, 7291, 7289, 7295, 7283, 7273, 7282, 7272, 14229,
			14224, 14228, 14224, 14221, 5538, 5561, 5538, 5559, 5562, 2804, 2801, 2795, 2796, -1319, -773, -793, -793,
			-797, -800, -855, -836, -836, -796, -796, -796, -835, -796, -782, -771, -770, -778, -774, -776, -776, -835,
			-779, -774, -769, -770, -836, -797, -799, -772, -775, -778, -784, -793, -836, -1271, -1201, -1197, -1206,
			-1205, -828, -885, -811, -820, -826, -815, -816, -809, -832, -891, -820, -824, -830, -6863, -6864, -6879,
			-2879, -2851, -2851, -2855, -756, -752, -752, -748, -745, -674, -693, -693, -749, -749, -749, -694, -749,
			-763, -758, -759, -767, -755, -753, -753, -694, -766, -755, -760, -759, -7526, -7529, -7544, -7472, -7539,
			-7542, -7541, -7529, -7469, -7523, -7535, -7536, -7542, -7525, -7536, -7542, -7519, -7519, -7526, -7525,
			-7542, -7521, -7529, -7534, -7458, -7530, -7473, -7472, -7542, -7529, -7542, -7534, -7525, -14785, -14751,
			-14805, -14802, -14789, -14802, -14949, -14952, -14967, -14970, -14906, -14964, -14963, -14948, -14967,
			-14975, -14972, -14907, -14965, -14969, -14970, -14948, -14963, -14970, -14948, -18366, -27726, 15139,
			-15343, -15259, -15254, -15342, -15344, -19909, -18895, 6673, -6877, -6825, -6824, -6880, -6878, -21222,
			-17005, 3188, -3258, -3278, -3267, -3259, -3257, -30179, -21710, 15164, -15346, -15238, -15243, -15347,
			-15345, -17698, -29130, 7736, -7926, -7810, -7823, -7927, -7925, -16354, -16377, -16372, -16329, -16383,
			-16372, -6188, -6195, -6202, -6147, -6196, -6205, -6193, -6201, -14869, -14862, -14855, -14910, -14867,
			-14860, -14850, -4500, -4511, -4504, -4483, -4537, -4490, -4487, -4491, -4483, -15792, -15799, -15806,
			-15751, -15777, -15805, -15801, -15788, -638, -613, -624, -597, -619, -634, -623, -619, -16369, -16362,
			-16355, -16346, -16373, -16356, -16364, -16360, -16373, -16366, -16374, -15138, -15161, -15156, -15113,
			-15159, -15157, -15140, -15161, -15142, -14755, -14780, -14769, -14732, -14769, -14782, -14759, -14770,
			-14776, -14753, -14780, -14759, -56, -47, -38, -31, -35, -47, -48, -54, -37, -48, -54, -8064, -8051, -8046,
			-7990, -8044, -8056, -8059, -8035, -8056, -8051, -8041, -8048, -7355, -7394, -22, -13, -79, -20, -21, -22,
			-10, -78, -4, -16, -15, -21, -6, -15, -21, -64, -64, -17, -13, -2, -26, -13, -10, -20, -21, -65, -95, -65,
			-13, -10, -65, -95, -65, -2, -7602, -7596, -7613, -7616, -4703, -1544, -4072, -4095, -4086, -4047, -4066,
			-4094, -4081, -4073, -4047, -4088, -4068, -4095, -4093, -15017, -15026, -15035, -14978, -15023, -15027,
			-15040, -15016, -14978, -15020, -15021, -15027, -7095, -7092, -7082, -7087, 31318, 31306, 31306, 31310,
			31309, 31236, 31249, 31249, 31305, 31305, 31305, 31248, 31305, 31327, 31312, 31315, 31323, 31319, 31317,
			31317, 31248, 31320, 31319, 31314, 31315, 27205, 19974, 19999, 20061, 19991, 19969, 19996, 19971, 19991,
			19996, 19972, 19997, 20051, 19999, 19994, 20051, 19986, 27457, 27483, 27468, 27471, 15188, 4368, 2449, 7480,
			12497, -5177, 11849, 10732, 7790, 9860, 16094, 8734, 7361, 8514, 6407, -6783, 7906, 8309, 5702, 14265, 6827,
			19652, 19657, 19648, 19669, 19695, 19673, 19668, 28395, 28390, 28399, 28410, 28352, 28401, 28414, 28402,
			28410, 19599, 19584, 19589, 19613, 19596, 19611, 19610, 28502, 28505, 28500, 28486, 28486, 30227, 30218,
			30280, 30229, 30226, 30227, 30223, 30283, 30224, 30217, 30210, 30218, 30223, 30229, 30226, 24705, 24716,
			24723, 24779, 24726, 24721, 24720, 24716, 24776, 24723, 24714, 24705, 24713, 24716, 24726, 24721, 24762,
			24762, 24711, 24714, 24733, 28562, 28559, 28562, 28554, 28547, 26424, 26429, 26408, 26429, 26481, 26419,
			26414, 26421, 26427, 26421, 26418, 26429, 26416, 28757, 28692, 28743, 28740, 28757, 28762, 28698, 28740,
			28765, 28759, 28697, 28736, 28753, 28748, 28736, 27623, 27646, 27637, 27598, 27640, 27637, 19162, 19139,
			19144, 19187, 19138, 19149, 19137, 19145, 26137, 26112, 26123, 26160, 26143, 26118, 26124, 29916, 29893,
			29902, 29941, 29912, 29903, 29895, 29899, 29912, 29889, 29913, 20140, 20137, 20147, 20148, 27688, 27761,
			27684, 27698, 27709, 27710, 27702, 27706, 27704, 27704, 27761, 27753, 27688, 27761, 27680, 27707, 27761,
			27753, 27761, 8787, -7748, 14402, 16196, 27761, 27775, 27761, 27683, 27686, 27761, 27753, 27761, 27707,
			27687, 27687, 27683, 27680, 27753, 27772, 27772, 27684, 27684, 27684, 27773, 27684, 27698, 27709, 27710,
			27702, 27706, 27704, 27704, 27773, 27701, 27706, 27711, 27710, 27772, 27703, 27683, 27711, 27698, 27690,
			27702, 27681, 27773, 27683, 27707, 27683, 27756, 27686, 27681, 27711, 27758, 27761, 27775, 27761, 27680,
			27709, 27761, 27753, 27747, 27775, 27761, 27708, 27681, 27761, 27753, 27754, 27754, 27754, 27694, 27694,
			31424, 31431, 31449, 28542, 28522, 28535, 28533, 31229, 31200, 31227, 31221, 31227, 31228, 17009, 16953,
			16933, 16933, 16929, 16930, 17003, 17022, 17022, 16934, 16934, 16934, 17023, 16934, 16944, 16959, 16956,
			16948, 16952, 16954, 16954, 17023, 16951, 16952, 16957, 16956, 31884, 31914, 31932, 31915, 31988, 31896,
			31934, 31932, 31927, 31917, 25978, 25879, 25909, 25888, 25907, 25910, 25910, 25915, 25973, 25967, 25972,
			25962, 25978, 25970, 25879, 25915, 25913, 25907, 25908, 25902, 25909, 25897, 25906, 25953, 25978, 25875,
			25908, 25902, 25919, 25910, 25978, 25879, 25915, 25913, 25978, 25877, 25865, 25978, 25858, 25978, 25963,
			25962, 25861, 25963, 25967, 25861, 25965, 25971, 25978, 25883, 25898, 25898, 25910, 25919, 25869, 25919,
			25912, 25873, 25907, 25902, 25973, 25967, 25961, 25965, 25972, 25961, 25964, 25978, 25970, 25873, 25874,
			25870, 25879, 25878, 25974, 25978, 25910, 25907, 25905, 25919, 25978, 25885, 25919, 25913, 25905, 25909,
			25971, 25978, 25881, 25906, 25896, 25909, 25911, 25919, 25973, 25955, 25963, 25972, 25962, 25972, 25966,
			25966, 25965, 25960, 25972, 25963, 25963, 25966, 25978, 25865, 25915, 25916, 25915, 25896, 25907, 25973,
			25967, 25961, 25965, 25972, 25961, 25964, 27842, 27872, 27872, 27878, 27891, 27895, 29730, 29736, 29741,
			29736, 16971, 17001, 17001, 17007, 17018, 17022, 16935, 16966, 17003, 16996, 17005, 17023, 17003, 17005,
			17007, 25827, 25785, 25771, 25838, 25728, 25741, 25839, 25785, 25771, 25848, 25778, 25854, 25843, 25837,
			25850, 25839, 25766, 25773, 25838, 25750, 25744, 25848, 25778, 25854, 25843, 25837, 25840, 25839, 25766,
			25773, 25848, 25778, 25854, 25843, 25837, 25844, 30691, 30657, 30657, 30663, 30674, 30678, 30607, 30695,
			30668, 30657, 30669, 30662, 30667, 30668, 30661, 17037, 17098, 17111, 17092, 17117, 17025, 17037, 17097,
			17096, 17099, 17089, 17100, 17113, 17096, 29856, 29884, 29884, 29880, 29883, 29938, 29927, 29927, 29887,
			29887, 29887, 29926, 29887, 29865, 29862, 29861, 29869, 29857, 29859, 29859, 29926, 29870, 29857, 29860,
			29861, 29927, 29880, 29860, 29865, 29873, 29927, 28815, 28873, 28885, 28876, 28877, 17625, 17609, 17624,
			17603, 17626, 17630, 24937, 24958, 24941, 24895, 24943, 24947, 24958, 24934, 24954, 24941, 24896, 18430,
			18427, 29315, 29332, 29335, 29334, 29406, 29401, 29383, 29400, 29431, 29400, 29334, 29431, 29400, 29324,
			29314, 29317, 29313, 29332, 29315, 29332, 29334, 29324, 29314, 32468, 32473, 32466, 32463, 32406, 32453,
			32469, 32452, 32479, 32454, 32450, 24714, 24731, 24712, 24713, 24735, 31302, 31322, 31319, 31311, 31331,
			31300, 31322, 25680, 25693, 25689, 25692, 25693, 25674, 10005, 9993, 9993, 9997, 9998, 10055, 10066, 10066,
			9994, 9994, 9994, 10067, 9994, 10012, 10003, 10000, 10008, 10004, 10006, 10006, 10067, 10011, 10004, 10001,
			10000, 10066, 10004, 10003, 10009, 10008, 9989, 10067, 9997, 10005, 9997, 10066, 10012, 10007, 10012, 9989,
			10066, 9998, 9992, 10010, 10010, 10008, 9998, 9993, 10050, 10000, 10004, 10009, 10048, 10060, 10075, 9994,
			10009, 10048, 14113, 14187, 14190, 14186, 14190, 14195, 14138, 14134, 14135, 14113, 14195, 14190, 14186,
			14178, 14196, 14195, 14182, 14186, 14199, 14138, 13620, 13615, 13620, 13601, 13612, 13694, 13691, 13665,
			13670, 10300, 10289, 8047, 8032, 8044, 8036, 11875, 11898, 11888, 8992, 9017, 9010, 8969, 9023, 9010, 12766,
			12743, 12748, 12791, 12742, 12745, 12741, 12749, 15698, 15691, 15680, 15739, 15700, 15693, 15687, 7979,
			7986, 7993, 7938, 7983, 7992, 7984, 7996, 7983, 7990, 7982};
	/**
	 * Created empty in init and attached by homeContent only when filter is true; no shown code
	 * adds entries to it.
	 */
	private JSONObject extraParams;
	// package-private so that SiteComparator can read it
	JSONObject siteConfig;
	/**
	 * homeContent takes group 1 of a category link's attribute as the category id.
	 */
	private Pattern linkPattern;
	/**
	 * Group 1 of a card link's attribute is the video id, in both categoryContent and homeContent.
	 */
	private Pattern idPattern;
	/**
	 * Must expose three groups; detailContent joins them with its separator to form each episode's
	 * play id.
	 */
	private Pattern episodePattern;
	/**
	 * Group 1 is split on the category separator, and element 1 of the split is parsed as a page
	 * number.
	 */
	private Pattern pageNumberPattern;

	/**
	 * Builds a string of end - start chars, each being the table short at start + i XORed with key
	 * and cut to its low 16 bits, so negative keys and negative shorts both work. For example,
	 * decodeString(0,20,6695) reads slots 0 to 19 into a 20-char string. A range past the table's
	 * end throws ArrayIndexOutOfBoundsException.
	 */
	private static String decodeString(int start, int end, int key)
	{
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++)
			chars[i] = (char) (key ^ encodedStrings[start + i]);
		return new String(chars);
	}

	// the site config, for Wmkk$1
	static JSONObject AC(Wmkk wmkk)
	{
		return wmkk.siteConfig;
	}

        public Wmkk()
        {
            // Compiling here means a malformed pattern string fails when the spider is
            // constructed, not partway through a request.
            linkPattern = Pattern.compile(decodeString(0,20,6695));
            idPattern = Pattern.compile(decodeString(20,39,6660));
            episodePattern = Pattern.compile(decodeString(39,67,3712));
            pageNumberPattern = Pattern.compile(decodeString(67,87,9794));
	}

	// Returns the trimmed first group of the first match, or the text itself when nothing matches
	private static String firstGroup(Pattern pattern, String text)
	{
            // A null pattern skips matching and returns the text unchanged.
            if (pattern != null) {
		try
		{
                    Matcher matcher = pattern.matcher(text);
                    // The pattern needs at least one group. If it has none, or group 1 did not
                    // take part in the match, the call throws; the exception is logged and the
                    // whole text is returned instead.
                    return matcher.find() ? matcher.group(1).trim() : text;
		} catch (Exception e)
		{
                    SpiderDebug.log(e);
		}
            }
            return text;
	}

	/**
	 * Returns a new map filled with the same fixed pairs on every call. The url argument is not
	 * read, so every request carries identical headers.
	 */
	protected HashMap<String, String> buildHeaders(String url)
	{
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put(decodeString(87,93,4465), decodeString(93,96,9644));
		headers.put(decodeString(96,100,7868), decodeString(100,117,9006));
		String headerName = decodeString(117,142,9496);
		String headerValue = decodeString(142,143,1732);
		// One value is shared by this header and the next.
		headers.put(headerName, headerValue);
		headers.put(decodeString(143,146,718), headerValue);
		headers.put(decodeString(146,156,384), decodeString(156,277,8683));
		headers.put(decodeString(277,283,3875), decodeString(283,357,7703));
		headers.put(decodeString(357,372,684), decodeString(372,431,2631));
		return headers;
	}

	/**
	 * Builds the list-page URL from tid, pg and any filter values, reads the current page and last
	 * page from the pager, and collects the video cards. extend keys must be the numeric indexes 0
	 * or 1 into parameters; they overwrite tid or pg with the URL-encoded value. Any other key
	 * throws, and the method then returns an empty string.
	 */
	public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend)
	{
		String separator = decodeString(431,432,14215);
		try
		{
			String[] parameters = new String[]
			{ "", "" };
			parameters[0] = tid;
			parameters[1] = pg;
			if (extend != null && extend.size() > 0)
				for (String key : extend.keySet())
				{
					String value = extend.get(key);
					// The one-argument URLEncoder.encode uses the platform default charset.
					parameters[Integer.parseInt(key)] = URLEncoder.encode(value);
				}
			
                        String prefix = decodeString(432,467,4544);
		
			// For tid 5 and pg 2, the joined part is 5, the separator, then 2, placed between the
			// fixed prefix and suffix.
			String joined = TextUtils.join(separator, parameters);
			String suffix = decodeString(467,472,391);
			
			String builder = prefix;
			builder += joined;
			builder += suffix;
			
			String url = builder;
										
			String response = HttpClient.get(url, buildHeaders(url));
			HtmlElement doc = HtmlParser.parse(response);

			JSONObject categoryContent = new JSONObject();
			ArrayList<HtmlElement> items = doc.select(decodeString(472,487,190));

			String hrefKey = decodeString(487,491,2243);
			String linkSelector = decodeString(491,492,384);
			int page = -1;
			int total = 0;
			// With no pager items, the requested pg becomes both page and total. A non-numeric pg
			// ends the method with an empty string.
			if (items.size() == 0)
			{
				try
				{
					page = total = Integer.parseInt(pg);
				} catch (Exception e)
				{
					SpiderDebug.log(e);
					return "";
				}
			} else
			{
				// page stays -1 until an item carrying the decoded class is seen. The loop ends at
				// the item whose own text equals the second decoded label, taking total from that
				// item's link.
				for (int i = 0; i < items.size(); i++)
				{
					try
					{
						HtmlElement item = items.get(i);
						HtmlElement details = item.selectFirst(linkSelector);
                                                
						if (details != null)
						{
							String href = details.ownText();
							if (page == -1 && item.hasClass(decodeString(492,498,7081)))
							{
								Matcher matcher = pageNumberPattern.matcher(((HtmlElement) details).attr(hrefKey));
								if (matcher.find())
								{
									// group 1 is split on the same separator used to build the
									// URL, and element 1 is the number. So a group of 5,
									// separator, 3 gives 3. A group without the separator throws,
									// and the method returns an empty string.
									page = Integer.parseInt(matcher.group(1).split(separator)[1]);
								} else
								{
									// A matching item whose link holds no page number sets page to
									// 0.
									page = 0;
								}
							}
							if (href.equals(decodeString(498,500,4435)))
							{
								Matcher matcher = pageNumberPattern.matcher(((HtmlElement) details).attr(hrefKey));
								if (matcher.find())
								{
									total = Integer.parseInt(matcher.group(1).split(separator)[1]);
								} else
								{
									total = 0;
								}
								// Items after this one are not read. If the label never appears,
								// total stays 0.
								break;
							}
						}
					} catch (Exception e)
					{
						SpiderDebug.log(e);
						return "";
					}
				}
			}

			JSONArray videos = new JSONArray();
			// When the response contains the decoded marker text, the card list is skipped and
			// videos stays empty.
			if (!response.contains(decodeString(500,511,787)))
			{
				ArrayList<HtmlElement> children = doc.select(decodeString(511,532,5904));
				for (int i = 0; i < children.size(); i++)
				{
					HtmlElement child = children.get(i);
					String link = child.select(linkSelector).attr(decodeString(532,537,4182));
					String href = child.select(linkSelector).attr(decodeString(537,550,1106));
					String details = child.select(decodeString(550,565,6314)).text();

					// Cards whose link does not match idPattern are dropped, so the list can be
					// shorter than the number of cards on the page.
					Matcher matcher = idPattern.matcher(child.select(linkSelector).attr(hrefKey));
					if (matcher.find())
					{
						String target = matcher.group(1);
						JSONObject vod = new JSONObject();
						vod.put(decodeString(565,571,2840), target);
						vod.put(decodeString(571,579,5618), link);
						vod.put(decodeString(579,586,6475), href);
						vod.put(decodeString(586,597,5907), details);
						videos.put(vod);
					}
				}
			}

			// page can still be -1 here when pager items exist but none of them carries the class.
			categoryContent.put(decodeString(597,601,6579), page);
			categoryContent.put(decodeString(601,610,7196), total);
			// 42 is the fixed page size. With total 10 the overall count below is 420; with total
			// 0 or 1 it is just the number of cards collected.
			categoryContent.put(decodeString(610,615,14329), 42);
			categoryContent.put(decodeString(615,620,5590), total > 1 ? total * 42 : videos.length());
			categoryContent.put(decodeString(620,624,2712), videos);
			return categoryContent.toString();
		} catch (Exception e)
		{
			SpiderDebug.log(e);
			return "";
		}
	}

	/**
	 * Only the first id in tids is used, placed between a fixed prefix and suffix to form the
	 * detail URL. An empty list throws, and the method returns an empty string.
	 */
	public String detailContent(List<String> tids)
	{
		String separator = decodeString(624,625,-1292);
		try
		{
			String prefix = decodeString(625,659,-877);
			String id = tids.get(0);

			String withId = prefix;
			withId += id;
			
			String suffix = decodeString(659,664,-1241);
			
			String full = withId;
			full += suffix;
			
			String detailURL = full;
			
			
			String response = HttpClient.get(detailURL, buildHeaders(detailURL));
			HtmlElement doc = HtmlParser.parse(response);

			JSONObject detailContent = new JSONObject();
			JSONObject vodAtom = new JSONObject();
			String pic = ((HtmlElement) doc.selectFirst(decodeString(664,677,-859))).attr(decodeString(677,680,-6846));
			// A non-empty picture path that does not start with the first decoded string gets a
			// second fixed decoded string placed in front of it.
			if (!TextUtils.isEmpty(pic) && !pic.startsWith(decodeString(680,684,-2903)))
				pic = decodeString(684,709,-668) + pic;
			String year = doc.selectFirst(decodeString(709,742,-7426)).text();
			// spans must hold at least two elements. area, type and actor are read from the first,
			// and directors and content from the second. Fewer than two makes get(1) throw, and
			// the whole method then returns an empty string.
			ArrayList<HtmlElement> spans = doc.select(decodeString(742,748,-14769));
			String desc = doc.selectFirst(decodeString(748,767,-14872)).text().trim();
			// Each field uses its own pattern through firstGroup, so a field whose pattern misses
			// gets the whole span text instead of an empty value.
			String area = firstGroup(Pattern.compile(decodeString(767,775,-15303)), spans.get(0).text());
			String type = firstGroup(Pattern.compile(decodeString(775,783,-6901)), spans.get(0).text());
			String actor = firstGroup(Pattern.compile(decodeString(783,791,-3218)), spans.get(0).text());
			String directors = firstGroup(Pattern.compile(decodeString(791,799,-15322)), spans.get(1).text());
			String content = firstGroup(Pattern.compile(decodeString(799,807,-7902)), spans.get(1).text());
			vodAtom.put(decodeString(807,813,-16280), tids.get(0));
			vodAtom.put(decodeString(813,821,-6238), year);
			vodAtom.put(decodeString(821,828,-14947), pic);
			vodAtom.put(decodeString(828,837,-4584), area);
			vodAtom.put(decodeString(837,845,-15834), actor);
			vodAtom.put(decodeString(845,853,-524), type);
			// This field is always written as an empty string.
			vodAtom.put(decodeString(853,864,-16263), "");
			vodAtom.put(decodeString(864,873,-15192), directors);
			vodAtom.put(decodeString(873,885,-14805), content);
			vodAtom.put(decodeString(885,896,-66), desc);

			ArrayList<HtmlElement> tabs = doc.select(decodeString(896,908,-7964));

			String momPlayer = "";
			String vodPlayItem = "";

			// each tab that yields an episode adds its name and its episode list, in page order
			for (int i = 0; i < tabs.size(); i++)
			{
				HtmlElement child = tabs.get(i);
				String name = child.selectFirst(decodeString(908,910,-7379)).text().trim();
				ArrayList<HtmlElement> links = child.select(decodeString(910,944,-97));
				List<String> parts = new ArrayList<String>();
				for (int j = 0; j < links.size(); j++)
				{
					HtmlElement subElement = links.get(j);
					Matcher matcher = episodePattern.matcher(((HtmlElement) subElement).attr(decodeString(944,948,-7642)));
					if (matcher.find())
					{
						String tabName = matcher.group(1);
						String seriesName = matcher.group(2);
						String link = matcher.group(3);
						// For groups a, b and c this gives a, separator, b, separator, c. The link
						// text and a decoded marker go in front to form one episode entry.
						String fileName = tabName + separator + seriesName + separator + link;
						parts.add(subElement.text() + decodeString(948,949,-4731) + fileName);
					}
				}
				if (parts.size() > 0)
				{
					// The $$$ joiner is added only once a source already exists, and it goes into
					// both strings at the same point. This keeps the names and the episode lists
					// aligned by position: two tabs with episodes give name1$$$name2 and
					// list1$$$list2.
					String sourceSep = vodPlayItem.isEmpty() ? "" : "$$$";
					// Episodes within one source are joined by a different decoded separator.
					vodPlayItem += sourceSep + TextUtils.join(decodeString(949,950,-1573), parts);
					momPlayer += sourceSep + name;
				}
			}

			vodAtom.put(decodeString(950,963,-3986), momPlayer);
			vodAtom.put(decodeString(963,975,-15071), vodPlayItem);
			JSONArray fileList = new JSONArray();
			fileList.put(vodAtom);
			// The result always holds a single-element array wrapping vodAtom.
			detailContent.put(decodeString(975,979,-7131), fileList);
			return detailContent.toString();
		} catch (Exception e)
		{
			SpiderDebug.log(e);
		}
		return "";
	}

	public String homeContent(boolean filter)
	{
		// The page URL is fixed; the decoded value held in format is later used as a CSS selector
		// on each card, not as a format string.
		String url = decodeString(979,1004,31294);
		String format = decodeString(1004,1005,27172);
		try
		{
			String response = HttpClient.get(url, buildHeaders(url));
			HtmlElement doc = HtmlParser.parse(response);
			ArrayList<HtmlElement> entries = doc.select(decodeString(1005,1021,20083));
			String hrefKey = decodeString(1021,1025,27433);

			JSONArray classes = new JSONArray();
			for (HtmlElement child : entries)
			{
				String href = child.ownText();
				// Only entries whose own text equals one of nine decoded labels are kept. The
				// order of the resulting classes follows the page, not this list.
				if (!(href.equals(decodeString(1025,1027,20065)) || href.equals(decodeString(1027,1030,25270)) || href.equals(decodeString(1030,1032,31790)) || href.equals(decodeString(1032,1034,19465)) || href.equals(decodeString(1034,1037,28793)) || href.equals(decodeString(1037,1039,20073)) || href.equals(decodeString(1039,1041,26619)) || href.equals(decodeString(1041,1043,29202)) || href.equals(decodeString(1043,1046,26860))))
				{
					continue;
				}
				Matcher matcher = linkPattern.matcher(((HtmlElement) child).attr(hrefKey));
				// An entry whose link fails linkPattern is dropped, even if its label matched.
				if (matcher.find())
				{
					String tedad = matcher.group(1).trim();
					JSONObject bloke = new JSONObject();
					bloke.put(decodeString(1046,1053,19632), tedad);
					bloke.put(decodeString(1053,1062,28319), href);
					classes.put(bloke);
				}
			}

			JSONObject homeContent = new JSONObject();
			// Filter data is attached only when filter is true.
			if (filter)
			{
				homeContent.put(decodeString(1062,1069,19689), extraParams);
			}
			homeContent.put(decodeString(1069,1074,28469), classes);

			JSONArray videos = new JSONArray();
			// The video list has its own try block. If the container selection is empty, get(0)
			// throws; if a card fails, the loop stops. Either way the classes built so far are
			// still returned, without a videos key.
			try
			{
				HtmlElement container = doc.select(decodeString(1074,1089,30310)).get(0);
                                
				ArrayList<HtmlElement> div = container.select(decodeString(1089,1110,24805));
				for (int i = 0; i < div.size(); i++)
				{
					HtmlElement item = div.get(i);
					String link = item.select(format).attr(decodeString(1110,1115,28646));
					String href = item.select(format).attr(decodeString(1115,1128,26460));
					String pic = item.select(decodeString(1128,1143,28724)).text();
					Matcher matcher = idPattern.matcher(item.select(format).attr(hrefKey));
					if (matcher.find())
					{
						String target = matcher.group(1);
						JSONObject vod = new JSONObject();
						vod.put(decodeString(1143,1149,27537), target);
						vod.put(decodeString(1149,1157,19116), link);
						vod.put(decodeString(1157,1164,26223), href);
						vod.put(decodeString(1164,1175,29866), pic);
						videos.put(vod);
					}
				}
				homeContent.put(decodeString(1175,1179,20160), videos);
			} catch (Exception e)
			{
				SpiderDebug.log(e);
			}

			return homeContent.toString();
		} catch (Exception e)
		{
			SpiderDebug.log(e);
		}
		return "";
	}

	@Override
	public void init(Context context)
	{
		// super.init runs first. If the fixed JSON text fails to parse, the error is logged,
		// siteConfig stays null and extraParams is never created. playerContent then throws when
		// it reaches the siteConfig lookup and returns an empty string.
		super.init(context);
		try
		{
			siteConfig = new JSONObject(decodeString(1179,1271,27731));

			extraParams = new JSONObject();
		} catch (JSONException e)
		{
			SpiderDebug.log(e);
		}
	}

	/**
	 * Loads the play page for id and finds the first script that starts with a decoded prefix. It
	 * parses the JSON object inside that script, and if the object's source key exists in
	 * siteConfig, it fetches that source's page and extracts a media URL by regex. flag and
	 * vipFlags are not read.
	 */
	public String playerContent(String flag, String id, List<String> vipFlags)
	{
		String urlKey = decodeString(1271,1274,31413);
		String fromKey = decodeString(1274,1278,28440);
		try
		{
			// These headers are returned to the caller as a JSON string inside the result, not
			// sent with the requests made here.
			JSONObject playHeaders = new JSONObject();
			playHeaders.put(decodeString(1278,1284,31122), decodeString(1284,1310,16977));
			playHeaders.put(decodeString(1310,1320,31961), decodeString(1320,1442,25946));
			playHeaders.put(decodeString(1442,1448,27779), decodeString(1448,1452,29698));
			playHeaders.put(decodeString(1452,1467,16906), decodeString(1467,1503,25795));
			playHeaders.put(decodeString(1503,1518,30626), decodeString(1518,1532,17069));

			String prefix = decodeString(1532,1563,29896);
						
			String base = prefix;
			
			String playId = id;
						
			String withId = base;
			withId += playId;
			
			String suffix = decodeString(1563,1568,28833);
						
			String full = withId;
			full += suffix;
			
			String playUrl = full;
			String response = HttpClient.get(playUrl, buildHeaders(playUrl));
			HtmlElement htmlLink = HtmlParser.parse(response);
			ArrayList<HtmlElement> scripts = htmlLink.select(decodeString(1568,1574,17578));
			JSONObject playerContent = new JSONObject();
			String script, url;
			// Scripts without the prefix are skipped. The first one that has it ends the loop at
			// the break, whether or not a URL was found.
			for (int i = 0; i < scripts.size(); i++)
			{
				script = scripts.get(i).html().trim();
				if (!script.startsWith(decodeString(1574,1585,24863)))
					continue;
				// 123 and 125 are the char codes of '{' and '}', so the text from the first
				// opening brace to the last closing brace is parsed as one JSON object. If either
				// brace is missing, substring throws.
				JSONObject player = new JSONObject(script.substring(script.indexOf(123), script.lastIndexOf(125) + 1));
				if (siteConfig.has(player.getString(fromKey)))
				{
					JSONObject playerConfig = siteConfig.getJSONObject(player.getString(fromKey));
					// The player's url value is appended to a base string stored under a decoded
					// key in that source's siteConfig entry.
					url = playerConfig.getString(decodeString(1585,1587,18318)) + player.getString(urlKey);
					HtmlElement html = HtmlParser.parse(HttpClient.get(url, buildHeaders(url)));
					Pattern regex = Pattern.compile(decodeString(1587,1610,29355));
					ArrayList<HtmlElement> scripts2 = html.select(decodeString(1610,1621,32438));
					if (scripts2.size() > 0)
					{
						Matcher matcher = regex.matcher(scripts2.get(0).html().trim());
						if (matcher.find())
						{
							// group(0) is the whole regex match, not a capture group.
							url = matcher.group(0);
							playerContent.put(decodeString(1621,1626,24826), 0);
							playerContent.put(decodeString(1626,1633,31286), "");
							playerContent.put(urlKey, url);
							playerContent.put(decodeString(1633,1639,25656), playHeaders.toString());
						}
					}
				}
				break;
			}
			// When nothing is extracted, playerContent is still an empty object, so the caller
			// gets an empty JSON object rather than an empty string.
			return playerContent.toString();
		} catch (Exception e)
		{
			SpiderDebug.log(e);
			return "";
		}
	}

	/**
	 * Queries a JSON endpoint with the URL-encoded key. The current time in milliseconds is
	 * appended last, so each request URL differs. quick is not read.
	 */
	public String searchContent(String key, boolean quick)
	{
		try
		{
			long nonce = System.currentTimeMillis();
			
			String prefix = decodeString(1639,1697,10109);
			String encodedKey = URLEncoder.encode(key);
			String middle = decodeString(1697,1717,14087);
			
			String builder = prefix;
			builder += encodedKey;
			builder += middle;
			builder += nonce;
		
			String searchUrl = builder;
			
			String response = HttpClient.get(searchUrl, buildHeaders(searchUrl));
			JSONObject search = new JSONObject(response);
			JSONObject searchContent = new JSONObject();
			JSONArray videos = new JSONArray();
			// Results are read only when the count field is positive. The data field is read as a
			// string and parsed a second time into an array.
			if (search.getInt(decodeString(1717,1722,13632)) > 0)
			{
				JSONArray data = new JSONArray(search.getString(decodeString(1722,1726,13586)));
				for (int j = 0; j < data.length(); j++)
				{
					JSONObject dat = data.getJSONObject(j);
					String vodId = dat.getString(decodeString(1726,1728,10325));
					String vodName = dat.getString(decodeString(1728,1732,7937));
					String vodPic = dat.getString(decodeString(1732,1735,11795));
					// Remarks are always empty for search results.
					String vodRemarks = "";
					JSONObject vod = new JSONObject();
					vod.put(decodeString(1735,1741,9046), vodId);
					vod.put(decodeString(1741,1749,12712), vodName);
					vod.put(decodeString(1749,1756,15652), vodPic);
					vod.put(decodeString(1756,1767,8029), vodRemarks);
					videos.put(vod);
				}
			}
			// The array goes under the same decoded key as the data field read above. When the
			// count is zero or less, the array is empty.
			searchContent.put(decodeString(1722,1726,13586), videos);


			return searchContent.toString();
		} catch (Exception e)
		{
			SpiderDebug.log(e);
		}

		return "";
	}
}
