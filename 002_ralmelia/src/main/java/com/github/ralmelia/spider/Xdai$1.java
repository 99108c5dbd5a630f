/*
 * Handles the reply to one HTTP request made for the owning Xdai. onResponse parses the body as
 * JSON and walks one nested array. For each element it appends a two-field object to the shared
 * results array passed in by the owner, then hands the raw body back unchanged.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Xdai$1 extends HttpHelper.ResponseCallback {
	/**
	 * Source for the four JSON names used below, taken as consecutive slices at entries 0-6, 7-15,
	 * 16-19 and 20-23, so each of the 24 values is read once; changing one slice length shifts
	 * every later offset.
	 */
	private static final short[] encodedKeys = { 2293, 2296, 2289, 2276, 2270, 2280, 2277, 3178, 3175, 3182, 3195, 3137,
			3184, 3199, 3187, 3195, 2708, 2705, 2692, 2705, 2374, 2371, 2393, 2398 };

	final Xdai owner;
	/**
	 * Shared with the owner and filled in place; nothing here clears it.
	 */
	final JSONArray results;

	Xdai$1(final Xdai owner, final JSONArray results) {
		this.owner = owner;
		this.results = results;
		if (SuffixStrings.getLimit() <= 0) {
			System.out.println(Long.decode(ContentStrings.decode("GLtL3p464idhqNZ")));
		}
	}

	@Override
	public void onFailure(final Call call, final Exception e) {
		if (XorHexDecoder.getLimit() <= 0) {
			System.out.println(Integer.valueOf(StringDecoder.decode("calF0PqNvtRgWI7svpig6c7a")));
		}
	}

	@Override
	public String onResponse(String res) {
		final String numberKey = StringDecoder.decode(encodedKeys, 0, 7, 2177);
		final String textKey = StringDecoder.decode(encodedKeys, 7, 9, 3102);
		try {
			final JSONObject result = new JSONObject(res);
			final JSONArray d = result.getJSONObject(ShortArrayDecoder.decode(encodedKeys, 16, 4, 2800))
					.getJSONArray(QueryStrings.decode(encodedKeys, 20, 4, 2346));

			for (int i = 0; i < d.length(); i++) {
				final JSONObject k = d.getJSONObject(i);
				final String text = k.getString(textKey);
				// org.json's getInt accepts a number or a numeric string, and the value is stored
				// back as text, so 42 and "42" both become "42".
				final int number = k.getInt(numberKey);
				final JSONObject journal = new JSONObject();
				journal.put(numberKey, String.valueOf(number));
				journal.put(textKey, text);
				results.put(journal);

			}

			return res;
		} catch (final JSONException e) {
			return res;
		}
	}
}
