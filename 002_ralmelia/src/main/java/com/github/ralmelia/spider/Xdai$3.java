/*
 * Parses the JSON reply to one owner request and reads a nested array from it. For each element it
 * appends an object with four fields to the shared results array. Two fields are required, and the
 * other two default to empty text. One of those optional fields is also blanked when it matches a
 * fixed marker value. A JSONException is caught, and onResponse then returns the raw body as on
 * success.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.NumberConstants;
import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.spider.merge.HttpHelper;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.KeyStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Xdai$3 extends HttpHelper.ResponseCallback {
    /**
     * Seven slices in order: lengths 11, 7, 8 and 6 for the field names, then 4 and 4 for the path
     * and 4 for the marker, covering all 44 entries.
     */
    private static final short[] encodedKeys = { 624, 617, 610, 601, 628, 611, 619, 615, 628, 621, 629, 829, 804,
            815, 788, 827, 802, 808, 926, 903, 908, 951, 902, 905, 901, 909, 923, 898, 905, 946, 900, 905,
            1850, 1855, 1834, 1855, 1399, 1394, 1384, 1391, 2239, 2212, 2237, 2237 };

    final JSONArray results;
    final Xdai owner;

	Xdai$3(final Xdai owner, final JSONArray results) {
		this.owner = owner;
		this.results = results;
		if (NumberConstants.getLimit() <= 0) {
			System.out.println(Integer.valueOf(JsonKeyStrings.decode("hRrbvr1KIYtR")));
		}
	}

	@Override
	public void onFailure(final Call call, final Exception e) {
	}

	@Override
	public String onResponse(String res) {
		final String firstKey = ItemStrings.decode(encodedKeys, 0, 11, 518);
		final String secondKey = JsonKeyStrings.decode(encodedKeys, 11, 7, 843);
		final String thirdKey = KeyStrings.decode(encodedKeys, 18, 8, 1000);
		final String fourthKey = ConfigConstants.decode(encodedKeys, 26, 6, 1005);
		try {
			final JSONObject result = new JSONObject(res);
			final JSONArray d = result.getJSONObject(TitleStrings.decode(encodedKeys, 32, 4, 1886))
					.getJSONArray(QueryStrings.decode(encodedKeys, 36, 4, 1307));

			for (int i = 0; i < d.length(); i++) {
				final JSONObject k = d.getJSONObject(i);
				final JSONObject journal = new JSONObject();
				// getString throws when either of these two keys is absent, ending the loop with
				// earlier entries kept; optString on the next two yields "" instead.
				journal.put(fourthKey, k.getString(fourthKey));
				journal.put(thirdKey, k.getString(thirdKey));
				journal.put(secondKey, k.optString(secondKey));
				final String b = k.optString(firstKey);
				// A value equal to the string built from entries 40-43 is stored as "", the same
				// as a missing key, so later code cannot tell the two apart.
				final String r = b.equals(KeyHasher.decode(encodedKeys, 40, 4, 2257)) ? "" : b;
				journal.put(firstKey, r);
				results.put(journal);
			}

			return res;
		} catch (final JSONException e) {
			return res;
		}
	}
}
