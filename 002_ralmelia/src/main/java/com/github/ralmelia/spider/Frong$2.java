/*
 * Handles an HTTP response by parsing it as JSON, reading the first element of a top-level array,
 * then copying four string fields from each element of its nested array into the owner's shared
 * results array. Each entry keeps the same four keys as the source item; the raw body is returned
 * and onFailure does nothing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.StringCodec;
import com.github.ralmelia.spider.merge.PackedStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Frong$2 extends HttpUtil.ResponseCallback {
	private static final short[] encodedStrings = {2786, 2811, 2800, 2763, 2790, 2801, 2809, 2805, 2790, 2815, 2791, 2887, 2910, 2901, 2926, 2881, 2904, 2898, 2164, 2157, 2150, 2141, 2156, 2147, 2159, 2151, 2889, 2896, 2907, 2912, 2902, 2907, 1209, 1212, 1193, 1212, 1408, 1439, 1426, 1427, 1433};

	Frong$2(final Frong owner, final JSONArray results) {
		this.owner = owner;
		this.results = results;
		int seed = HexXorDecoder.getSeed();
		// Prints the parsed float only when getSeed is zero or more.
		if (seed >= 0) {
			float parsed = Float.parseFloat(HexXorDecoder.decodeString("rATl89Ppin8UOwykrmRJUa"));
			System.out.println(parsed);
		}
	}

	final JSONArray results;
	final Frong owner;

	@Override public void onFailure(Call call, Exception e) {
	}

	@Override public String onResponse(String res) {
		final String fourthKey = ConfigConstants.decode(encodedStrings, 0, 11, 2708);
		final String thirdKey = ShortTableDecoder.decode(encodedStrings, 11, 7, 2865);
		final String secondKey = PackedStrings.decode(encodedStrings, 18, 8, 2050);
		final String firstKey = PackedStrings.decode(encodedStrings, 26, 6, 2879);
		try {
			// An empty outer array makes getJSONObject(0) throw JSONException, so nothing is
			// appended for that response.
			final JSONArray items = new JSONObject(res).getJSONArray(SplitStrings.decode(encodedStrings, 32, 4, 1245))
					.getJSONObject(0).getJSONArray(StringCodec.decode(encodedStrings, 36, 5, 1526));
			for (int j = 0; j < items.length(); j++) {
				final JSONObject item = items.getJSONObject(j);
				// Each field is required; a missing one throws and ends the loop, keeping entries
				// already added.
				final String firstValue = item.getString(firstKey);
				final String secondValue = item.getString(secondKey);
				final String thirdValue = item.getString(thirdKey);
				final String fourthValue = item.getString(fourthKey);
				// A fresh object per item, so results never shares the parsed source objects.
				final JSONObject entry = new JSONObject();
				entry.put(firstKey, firstValue);
				entry.put(secondKey, secondValue);
				entry.put(thirdKey, thirdValue);
				entry.put(fourthKey, fourthValue);
				results.put(entry);
			}
		} catch (final JSONException e) {
		}
		return res;
	}
}
