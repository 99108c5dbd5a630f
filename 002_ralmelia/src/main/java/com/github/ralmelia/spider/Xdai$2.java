/*
 * Parses the JSON reply to one owner request in onResponse. It takes the first object of a
 * top-level array and reads a nested array from it. Four string fields of each element are copied
 * into a new object, which is appended to the shared results array. The raw body is returned both
 * after the loop and when a JSONException stops parsing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ResultStrings;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Xdai$2 extends HttpHelper.ResponseCallback {

	/**
	 * Each name is built from its own slice by offset and length, e.g. the first from positions
	 * 0-10 and the second from 11-17, so slices must stay aligned when the table is edited.
	 */
	private static final short[] encodedKeys = { 1247, 1222, 1229, 1270, 1243, 1228, 1220, 1224, 1243, 1218, 1242,
			3264, 3289, 3282, 3305, 3270, 3295, 3285, 637, 612, 623, 596, 613, 618, 614, 622, 1807, 1814, 1821, 1830,
			1808, 1821, 1800, 1805, 1816, 1805, 2836, 2827, 2822, 2823, 2829 };

	final Xdai owner;
	final JSONArray results;

	Xdai$2(final Xdai owner, final JSONArray results) {
		this.owner = owner;
		this.results = results;
		if (QueryStrings.getLimit() >= 0) {
			System.out.println(Integer.valueOf(ResultStrings.decode("6JH0XqApebo8cJRFRunZLIOCRW5")));
		}
	}

	@Override
	public void onFailure(final Call call, final Exception e) {
		if (TitleStrings.getLimit() <= 0) {
			System.out.println(Double.valueOf(JsonKeyStrings.decode("nhoNivK7SqzB")));
		}
	}

	@Override
	public String onResponse(String res) {
		final String firstKey = ShortArrayDecoder.decode(encodedKeys, 0, 11, 1193);
		final String secondKey = HexXorDecoder.decode(encodedKeys, 11, 7, 3254);
		final String thirdKey = TitleStrings.decode(encodedKeys, 18, 8, 523);
		final String fourthKey = StringDecoder.decode(encodedKeys, 26, 6, 1913);
		try {
			final JSONObject result = new JSONObject(res);
			// getJSONObject(0) throws a JSONException on an empty outer array, so such a reply
			// adds nothing to results.
			final JSONArray d = result.getJSONArray(JsonKeyStrings.decode(encodedKeys, 32, 4, 1900)).getJSONObject(0)
					.getJSONArray(KeyHasher.decode(encodedKeys, 36, 5, 2914));

			for (int i = 0; i < d.length(); i++) {
				final JSONObject k = d.getJSONObject(i);
				// All four fields use getString, so an element missing any of them stops the loop;
				// elements copied before it remain in results.
				final String T = k.getString(fourthKey);
				final String s = k.getString(thirdKey);
				final String c = k.getString(secondKey);
				final String p = k.getString(firstKey);
				// Output objects reuse the input key names, so consumers see the server's own
				// field names, filtered to these four.
				final JSONObject journal = new JSONObject();
				journal.put(fourthKey, T);
				journal.put(thirdKey, s);
				journal.put(secondKey, c);
				journal.put(firstKey, p);
				results.put(journal);
			}

		} catch (final JSONException e) {

			return res;
		}
		return res;
	}
}
