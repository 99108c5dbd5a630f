/*
 * Callback that turns a JSON response into flat entries appended to the array given to its
 * constructor. onResponse decodes four field names from slices of the static short table, walks an
 * array nested two levels inside the response, and copies those fields of each item into a new
 * object. The array is filled in place, so added entries are visible through that same array
 * object.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.ContentStrings;
import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.spider.merge.CallbackHolder;
import com.github.ralmelia.spider.merge.IndexSource;
import com.github.ralmelia.spider.merge.CipherStrings;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Ylys$1 extends CallbackHolder.ResponseCallback {
   private static final short[] shortTable = {2806, 2799, 2788, 2783, 2802, 2789, 2797, 2785, 2802, 2795, 2803, 2520, 2497,
         2506, 2545, 2526, 2503, 2509, 2139, 2114, 2121, 2162, 2115, 2124, 2112, 2120, 2842, 2819, 2824, 2867, 2821,
         2824, 3323, 3326, 3307, 3326, 2574, 2577, 2588, 2589, 2583, 2599, 2580, 2577, 2571, 2572, 389, 414, 391,
         391};
   final JSONArray results;
   final Ylys owner;

   Ylys$1(Ylys ylys, JSONArray array) {
      this.owner = ylys;
      this.results = array;
      // Prints a decoded number only when the seed is not positive.
      if (CipherStrings.nextSeed() <= 0) {
         double parsed = Double.parseDouble(JsonKeyStrings.decode("K5sqiwRnuuXVv1Fx9Xkl"));
         System.out.println(parsed);
      }

   }

   @Override
   public void onFailure(Call call, Exception e) {
      // Prints a decoded number only when the index is not positive.
      if (IndexSource.nextIndex() <= 0) {
         float parsed = Float.parseFloat(TitleStrings.decode("9r4spJ"));
         System.out.println(parsed);
      }
   }

   @Override
   public String onResponse(String response) {
      // Each decode call reads a slice given by start index and length. Here the four slices cover
      // indices 0–10, 11–17, 18–25 and 26–31 of the table, so these offsets must stay in step with
      // the table contents.
      String markedKey = HexXorDecoder.decodeSegment(this.shortTable, 0, 11, 2688);
      String optionalKey = TitleStrings.decodeSegment(this.shortTable, 11, 7, 2478);
      String requiredKey = SplitStrings.decodeSegment(this.shortTable, 18, 8, 2093);
      String primaryKey = QueryStrings.decodeSegment(this.shortTable, 26, 6, 2924);

      try {
         // The response must be an object that holds an object that holds the array. If any level
         // is missing, JSONException is thrown before anything is appended.
         JSONArray items = (new JSONObject(response)).getJSONObject(ContentStrings.decodeSegment(this.shortTable, 32, 4, 3231)).getJSONArray(ContentStrings.decodeSegment(this.shortTable, 36, 10, 2680));

         for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject entry = new JSONObject();
            // getString throws when either of these two fields is absent, which ends the loop.
            // Entries already added for earlier items stay in the results array.
            entry.put(primaryKey, item.getString(primaryKey));
            entry.put(requiredKey, item.getString(requiredKey));
            // optString yields an empty string for a missing field, so these fields never stop the
            // loop.
            entry.put(optionalKey, item.optString(optionalKey));
            String value = item.optString(markedKey);
            boolean matchesMarker = value.equals(XorHexStrings.decodeSegment(this.shortTable, 46, 4, 491));
            // A value equal to the decoded marker is stored as empty.
            entry.put(markedKey, matchesMarker ? "" : value);
            this.results.put(entry);
         }

         // The raw response is returned unchanged whether parsing succeeds or fails.
         return response;
      } catch (JSONException e) {
         return response;
      }
   }
}
