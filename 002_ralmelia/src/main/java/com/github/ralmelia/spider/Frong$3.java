/*
 * Handles an HTTP response by parsing it as JSON, following an object key to a nested array and
 * copying two required and two optional string fields from each element into the owner's shared
 * results array. One optional field is blanked when it equals a marker string; the raw body is
 * returned and onFailure does nothing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.parser.TextDecoder;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.CipherStrings;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.StringCodec;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Frong$3 extends HttpUtil.ResponseCallback {
	private static final short[] encodedStrings = {1551, 1558, 1565, 1574, 1547, 1564, 1556, 1560, 1547, 1554, 1546, 984, 961, 970, 1009, 990, 967, 973, 466, 459, 448, 507, 458, 453, 457, 449, 2183, 2206, 2197, 2222, 2200, 2197, 466, 471, 450, 471, 1274, 1279, 1253, 1250, 2220, 2231, 2222, 2222};

	Frong$3(final Frong owner, final JSONArray results) {
		this.owner = owner;
		this.results = results;
		int seed = ShortArrayDecoder.getSeed();
		// Prints the parsed long only when getSeed is zero or more.
		if (seed >= 0) {
			Long parsed = Long.valueOf(TextDecoder.decodeString("wpsbvF"));
			System.out.println(parsed);
		}
	}

	final JSONArray results;
	final Frong owner;

	@Override public void onFailure(Call call, Exception e) {
	}

	@Override public String onResponse(String res) {
		final String clearedKey = XorHexDecoder.decode(encodedStrings, 0, 11, 1657);
		final String optionalKey = ShortArrayDecoder.decode(encodedStrings, 11, 7, 942);
		final String secondKey = SuffixStrings.decode(encodedStrings, 18, 8, 420);
		final String firstKey = StringCodec.decode(encodedStrings, 26, 6, 2289);
		try {
			final JSONArray items = new JSONObject(res).getJSONObject(CipherStrings.decode(encodedStrings, 32, 4, 438))
					.getJSONArray(CipherStrings.decode(encodedStrings, 36, 4, 1174));
			for (int j = 0; j < items.length(); j++) {
				final JSONObject item = items.getJSONObject(j);
				final JSONObject entry = new JSONObject();
				// The first two fields use getString, so a missing one throws and stops the loop
				// with earlier entries kept.
				entry.put(firstKey, item.getString(firstKey));
				entry.put(secondKey, item.getString(secondKey));
				// optString yields an empty string for an absent key, so these two fields are
				// always present in the entry.
				entry.put(optionalKey, item.optString(optionalKey));
				String clearedValue = item.optString(clearedKey);
				// a value equal to this marker is stored as an empty string
				if (clearedValue.equals(XorHexDecoder.decode(encodedStrings, 40, 4, 2242))) clearedValue = "";
				entry.put(clearedKey, clearedValue);
				results.put(entry);
			}
		} catch (final JSONException e) {
		}
		// Results is only updated as a side effect; the body goes back unchanged.
		return res;
	}
}
