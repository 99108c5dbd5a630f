/*
 * Handles an HTTP response by parsing it as JSON, following one object key to a nested array and
 * copying an integer field and a string field from each element into the owner's shared results
 * array. Results is filled in place, the raw body is returned unchanged, and onFailure does
 * nothing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.StringCodec;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Frong$1 extends HttpUtil.ResponseCallback {
	private static final short[] encodedStrings = {1393, 1404, 1397, 1376, 1370, 1388, 1377, 2669, 2656, 2665, 2684, 2630, 2679, 2680, 2676, 2684, 947, 950, 931, 950, 3061, 3056, 3050, 3053};

	Frong$1(final Frong owner, final JSONArray results) {
		this.owner = owner;
		this.results = results;
		// Prints the decoded number only when getSeed returns zero or less; the fields are already
		// set either way.
		int seed = ShortTableDecoder.getSeed();
		if (seed <= 0) {
			Integer decoded = Integer.decode(StringCodec.decodeString("gocoK3u2zwYMDKIg4qBL9G"));
			System.out.println(decoded);
		}
	}

	final JSONArray results;
	final Frong owner;

	@Override public void onFailure(Call call, Exception e) {
	}

	@Override public String onResponse(String res) {
		// Both field names are taken from slices of encodedStrings once per response and reused as
		// the keys of each copied entry.
		final String intKey = SplitStrings.decode(encodedStrings, 0, 7, 1285);
		final String stringKey = ShortArrayDecoder.decode(encodedStrings, 7, 9, 2585);
		try {
			final JSONArray items = new JSONObject(res).getJSONObject(ContentStrings.decode(encodedStrings, 16, 4, 983))
					.getJSONArray(HexXorDecoder.decode(encodedStrings, 20, 4, 2969));
			for (int j = 0; j < items.length(); j++) {
				final JSONObject item = items.getJSONObject(j);
				final String value = item.getString(stringKey);
				// A missing or non-numeric field throws JSONException, which stops the loop;
				// entries appended before it remain in results.
				final int number = item.getInt(intKey);
				final JSONObject entry = new JSONObject();
				// The integer is stored back as text, so 7 becomes "7".
				entry.put(intKey, String.valueOf(number));
				entry.put(stringKey, value);
				results.put(entry);
			}
		} catch (final JSONException e) {
		}
		return res;
	}
}
