/*
 * Answers search, detail and play requests for a Spider host, using settings read in init, which
 * must run first. It Base64-decodes the extend string after its first character and splits it into
 * baseUrl, token and accessKey. searchContent and detailContent append a decoded path to baseUrl,
 * pass the URL and a token map to MapSigner.sign and reshape the JSON it returns; playerContent
 * builds a JSON reply around the given url. JSON keys and paths come from decodeShorts calls over
 * slices of encodedStrings, and any Throwable in the three content methods yields an empty string.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ResultStrings;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.CipherStrings;
import com.github.ralmelia.spider.merge.MapSigner;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AI extends Spider {
	/**
	 * These fields start empty and are filled only by init; before it runs, the content methods
	 * build URLs from an empty base.
	 */
	private String baseUrl = "";
	private String token = "";
    private String accessKey = "";
	public AI() {
		// When ConfigConstants.key() is non-negative, a decoded string is parsed with
		// Float.valueOf and printed; no fields are set here.
		if (ConfigConstants.key() >= 0) {
			Float decimalFloat = Float.valueOf(CipherStrings.decodeString("0Ue5n7RwovtFLcbk"));
			System.out.println(decimalFloat);
		}
	}
	@Override
	public void init(Context context, String extend) {
		super.init(context, extend);
		// substring(1) skips the first character of extend, so a null or empty extend throws here,
		// and init does not catch it.
		final String fTxt = extend.substring(1);
		byte[] btxt = android.util.Base64.decode(fTxt, android.util.Base64.DEFAULT);
		String ntxt = new String(btxt);
		// The decoded text needs at least three parts, otherwise x[1] or x[2] throws
		// ArrayIndexOutOfBoundsException; parts after the third are ignored.
		String[] x = ntxt.split(SplitStrings.decodeShorts(encodedStrings, 153, 2, 3088));
		baseUrl = x[0];
		token = x[1];
		accessKey = x[2];
		if (XorHexDecoder.key() <= 0) {
			Float decimalFloat = Float.valueOf(TitleStrings.decodeString("MjrGf"));
			System.out.println(decimalFloat);
		}
	}
    private HashMap<String, String> buildParams(String url) {
        // The map carries only the token under one decoded name and goes with the URL to
        // MapSigner.sign.
        HashMap<String, String> param = new HashMap<>();
        param.put(ShortArrayDecoder.decodeShorts(encodedStrings, 0, 10, 1753), token);
        return param;
    }
public String playerContent(String flag, String url, List<String> vipFlags) {
        try {
			// Init.getPackage() runs before the reply is built; if it throws, the catch returns an
			// empty string.
			Init.getPackage();
            JSONObject headers = new JSONObject();
            // headers holds accessKey under one decoded name and is attached to the reply as a
            // JSON string, not as a nested object.
            headers.put(QueryStrings.decodeShorts(encodedStrings, 155, 7, 2031),
                    accessKey);
            JSONObject result = new JSONObject();
			// The flag set to 1 is only added when the url matches neither marker.
			if (!url.contains(XorHexDecoder.decodeShorts(encodedStrings, 162, 5, 1551))
					&& !url.contains(ResultStrings.decodeShorts(encodedStrings, 187, 4, 2505))) {
				result.put(ItemStrings.decodeShorts(encodedStrings, 191, 2, 2169), 1);
			}
            // These two entries are always present: one fixed at 0 and one holding the url exactly
            // as given.
            result.put(XorHexStrings.decodeShorts(encodedStrings, 182, 5, 1452), 0);
            result.put(JsonKeyStrings.decodeShorts(encodedStrings, 179, 3, 2052), url);
			// headers is added only when accessKey lacks a decoded marker; otherwise the reply has
			// no header entry.
			if (!accessKey.contains(TitleStrings.decodeShorts(encodedStrings, 173, 6, 3032))) {
				result.put(ResultStrings.decodeShorts(encodedStrings, 167, 6, 1269),
                    headers.toString());
			}
            return result.toString();
        } catch (Throwable th) {
            return "";
        }
    }
/**
 * @param key   关键字
 */
public String searchContent(String key, boolean quick) {
        try {
            // The search key is appended as given, with no encoding, and the full URL is printed
            // to standard output.
            String url = baseUrl + ContentStrings.decodeShorts(encodedStrings, 229, 18, 1807) + key;
			String searchKey = url;
			System.out.println(searchKey);
			HashMap<String, String> params = buildParams(url);
            String data = MapSigner.sign(url, params);
            JSONArray results = new JSONArray();
			JSONObject resultObj = new JSONObject(data);
			// The reply must hold an array under this key, and each entry must have all four
			// string fields, or getString throws and the whole search returns an empty string.
			JSONArray sourceArray = resultObj.getJSONArray(ResultStrings.decodeShorts(encodedStrings, 225, 4, 2886));
			String firstKey = JsonKeyStrings.decodeShorts(encodedStrings, 219, 6, 1440);
			String secondKey = QueryStrings.decodeShorts(encodedStrings, 211, 8, 1711);
			String thirdKey = SuffixStrings.decodeShorts(encodedStrings, 204, 7, 413);
			String fourthKey = SearchStrings.decodeShorts(encodedStrings, 193, 11, 1813);
			int i = 0;
			// Each entry is rebuilt with only these four fields, dropping any others it carried,
			// and keeps its position in the list.
			while (i < sourceArray.length()) {
				JSONObject sourceItem = sourceArray.getJSONObject(i);
				String firstValue = sourceItem.getString(firstKey);
				String secondValue = sourceItem.getString(secondKey);
				String thirdValue = sourceItem.getString(thirdKey);
				String fourthValue = sourceItem.getString(fourthKey);
				JSONObject item = new JSONObject();
				item.put(firstKey, firstValue);
					item.put(secondKey, secondValue);
					item.put(thirdKey, thirdValue);
					item.put(fourthKey, fourthValue);
					results.put(item);
					i++;
				}
				JSONObject output = new JSONObject();
				// The output reuses the slice at offset 225, length 4, key 2886, so the list is
				// returned under the same name it was read from.
				output.put(ResultStrings.decodeShorts(encodedStrings, 225, 4, 2886), results);
				return output.toString();
		} catch (Throwable th) {
			return "";
		}
	}
public String detailContent(List<String> ids) {
        try {
            // Only ids.get(0) is used; an empty list throws and ends in an empty string.
            String url = baseUrl + QueryStrings.decodeShorts(encodedStrings, 119, 16, 1518) + ids.get(0);
            String list = MapSigner.sign(url, buildParams(url));
			String eleventhKey = DetailStrings.decodeShorts(encodedStrings, 10, 12, 1591);
			String tenthKey = ShortArrayDecoder.decodeShorts(encodedStrings, 22, 13, 2994);
			String ninthKey = CipherStrings.decodeShorts(encodedStrings, 35, 11, 2145);
			String eighthKey = SuffixStrings.decodeShorts(encodedStrings, 46, 12, 2524);
			String seventhKey = ConfigConstants.decodeShorts(encodedStrings, 58, 9, 475);
			String sixthKey = SplitStrings.decodeShorts(encodedStrings, 67, 11, 2093);
			String fifthKey = TitleStrings.decodeShorts(encodedStrings, 78, 8, 2795);
            String fourthKey = KeyHasher.decodeShorts(encodedStrings, 86, 8, 651);
			String thirdKey = ShortArrayDecoder.decodeShorts(encodedStrings, 94, 7, 1741);
			String secondKey = ItemStrings.decodeShorts(encodedStrings, 101, 8, 1798);
			String firstKey = ContentStrings.decodeShorts(encodedStrings, 109, 6, 1554);
			String arrayKey = ItemStrings.decodeShorts(encodedStrings, 115, 4, 1013);
			String targetKey = ResultStrings.decodeShorts(encodedStrings, 135, 9, 2678);
			String sourceKey = XorHexStrings.decodeShorts(encodedStrings, 144, 9, 2982);
			// Only the first entry of the array is read; an empty array makes getJSONObject(0)
			// throw, and any missing field makes getString throw.
			JSONObject listInfo = new JSONObject(list).getJSONArray(arrayKey).getJSONObject(0);
			// Copies selected fields of the first entry; one is stored under a different key.
			JSONObject item = new JSONObject();
			item.put(firstKey, listInfo.getString(firstKey));
			item.put(secondKey, listInfo.getString(secondKey));
			item.put(thirdKey, listInfo.getString(thirdKey));
			item.put(targetKey, listInfo.getString(sourceKey));
            item.put(fourthKey, listInfo.getString(fourthKey));
			item.put(fifthKey, listInfo.getString(fifthKey));
			item.put(sixthKey, listInfo.getString(sixthKey));
			item.put(seventhKey, listInfo.getString(seventhKey));
			item.put(eighthKey, listInfo.getString(eighthKey));
			item.put(ninthKey, listInfo.getString(ninthKey));
            item.put(tenthKey, listInfo.getString(tenthKey));
			item.put(eleventhKey, listInfo.getString(eleventhKey));
			JSONArray items = new JSONArray();
			items.put(item);
            JSONObject result = new JSONObject();
			// The single rebuilt item is wrapped in a one-element array under the same key it was
			// read from.
			result.put(arrayKey, items);
            return result.toString();
        } catch (Throwable e) {
            return "";
        }
    }
	/**
	 * Each decoded string is a slice named by an absolute offset and length and XORed with its own
	 * key, so changing one value alters only that slice's text, and every offset plus length must
	 * stay within the array.
	 */
	private final static short[] encodedStrings = {1676, 1706, 1724, 1707, 1780, 1688, 1726, 1724, 1719, 1709, 1601, 1624, 1619, 1640, 1607, 1627, 1622, 1614, 1640, 1602, 1605, 1627, 3012, 3037, 3030, 3053, 3010, 3038, 3027, 3019, 3053, 3028, 3008, 3037, 3039, 2071, 2062, 2053, 2110, 2050, 2062, 2063, 2069, 2052, 2063, 2069, 2474, 2483, 2488, 2435, 2488, 2485, 2478, 2489, 2495, 2472, 2483, 2478, 429, 436, 447, 388, 442, 440, 431, 436, 425, 2139, 2114, 2121, 2162, 2143, 2120, 2112, 2124, 2143, 2118, 2142, 2717, 2692, 2703, 2740, 2698, 2713, 2702, 2698, 765, 740, 751, 724, 754, 750, 746, 761, 1723, 1698, 1705, 1682, 1725, 1700, 1710, 1904, 1897, 1890, 1881, 1896, 1895, 1899, 1891, 1636, 1661, 1654, 1613, 1659, 1654, 921, 924, 902, 897, 1473, 1489, 1423, 1421, 1491, 1418, 1419, 1434, 1423, 1415, 1410, 1480, 1415, 1418, 1437, 1491, 2562, 2575, 2566, 2579, 2601, 2584, 2583, 2587, 2579, 3024, 3017, 3010, 3065, 3013, 3018, 3015, 3029, 3029, 3148, 3180, 1981, 1930, 1929, 1930, 1949, 1930, 1949, 1569, 1634, 1596, 1658, 1591, 1181, 1168, 1172, 1169, 1168, 1159, 2985, 2993, 3001, 2999, 2994, 2993, 2161, 2166, 2152, 1500, 1485, 1502, 1503, 1481, 2535, 2468, 2489, 2557, 2067, 2049, 1891, 1914, 1905, 1866, 1895, 1904, 1912, 1908, 1895, 1918, 1894, 491, 498, 505, 450, 493, 500, 510, 1753, 1728, 1739, 1776, 1729, 1742, 1730, 1738, 1494, 1487, 1476, 1535, 1481, 1476, 2858, 2863, 2869, 2866, 1824, 1840, 1902, 1900, 1842, 1913, 1894, 1899, 1898, 1888, 1891, 1894, 1916, 1915, 1833, 1912, 1899, 1842};
}
