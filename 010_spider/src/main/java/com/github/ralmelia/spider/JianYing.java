/*
 * Implements a video-source spider that builds request URLs, header names and JSON keys from a
 * character table at run time, posts an empty JSON body to each URL through Encryptor, and
 * reshapes the JSON reply into the JSON strings the Spider methods return. Each content method
 * hands an anonymous StringCallback to Encryptor.postJson; the callback fills a JSONArray or
 * JSONObject that the enclosing method then wraps and returns. init must run first, because it
 * stores the static baseUrl that buildHeaders puts into every request. playerContent makes no
 * request; it returns the given id joined with a key derived from the current time.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge3.Encryptor;
import com.github.ralmelia.spider.merge3.HttpCallbacks;
import com.github.ralmelia.spider.merge3.CryptoUtils;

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
    * Static, so it is shared by every instance and holds the most recent value passed to init; it
    * is null until init runs.
    */
   public static String baseUrl;

   /**
    * Builds a string of end - start characters by XOR-ing each table entry in [start, end) with
    * key and keeping the low 16 bits as a char. Negative keys and entries therefore work. Ranges
    * that run past the table throw ArrayIndexOutOfBoundsException.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for (int i = 0; i < end - start; i++) {
         chars[i] = (char) (key ^ encodedChars[start + i]);
      }

      return new String(chars);
   }

   /**
    * Returns five fixed header pairs built from the table. The fourth value is baseUrl, so a null
    * baseUrl gives a null header value.
    */
   private HashMap<String, String> buildHeaders(String url) {
      HashMap<String, String> headers = new HashMap<>();
      headers.put(decode(0, 6, 1896), decode(6, 39, 3420));
      headers.put(decode(39, 54, 226), decode(54, 71, 4867));
      headers.put(decode(71, 81, 8767), decode(81, 91, 6451));
      headers.put(decode(91, 104, 5498), baseUrl);
      headers.put(decode(104, 114, 6544), decode(114, 228, 2330));
      return headers;
   }

   /**
    * Returns one page of a category listing, with 24 items asked for per page. Any exception
    * outside the callback is logged and turns into an empty string.
    */
   @Override
   public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
      try {
         int currentPage = Integer.parseInt(pg);
         // Page "0" is treated as page 1; a non-number pg throws and is caught below, returning
         // "".
         if (currentPage == 0) {
            currentPage = 1;
         }

         // The request asks for currentPage, the page reported to the caller.
         StringBuilder url = new StringBuilder();
         url.append(decode(228, 274, 981));
         url.append(tid);
         url.append(decode(274, 280, 7291));
         url.append(currentPage);
         url.append(decode(280, 286, 6636));
         url.append(24);
         String requestUrl = url.toString();
         JSONObject requestBody = new JSONObject();
         JSONArray contentArray = new JSONArray();
         // Fills contentArray from the reply's array of rows, taking fields 0 to 3 of each row. A
         // missing field or a non-array row stops the loop silently, keeping the rows already
         // added.
         HttpCallbacks.StringCallback callback = new HttpCallbacks.StringCallback() {
            @Override
            public void onResponse(String response) {
               try {
                  JSONObject result = new JSONObject(response);
                  JSONArray list = result.getJSONArray(decode(0, 7, 12523));

                  // Each row is a positional JSONArray, so its element order decides which output
                  // key gets which value.
                  for (int i = 0; i < list.length(); i++) {
                     JSONArray dataArray = list.getJSONArray(i);
                     JSONObject video = new JSONObject();
                     video.put(decode(40, 48, 12976), dataArray.getString(0));
                     video.put(decode(48, 56, 14540), dataArray.getString(1));
                     video.put(decode(56, 61, 14558), dataArray.getString(2));
                     video.put(decode(61, 68, 16067), dataArray.getString(3));
                     contentArray.put(video);
                  }
               } catch (JSONException e) {
               }
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
         };
         // contentArray holds only what onResponse added before postJson returned. If onFailure
         // ran instead, the page is reported with an empty list.
         Encryptor.postJson(Encryptor.getClient(), requestUrl, requestBody.toString(), buildHeaders(requestUrl), callback);
         JSONObject data = new JSONObject();
         // Stored before the increment, so this key carries the requested page. For example, pg
         // "0" stores 1.
         data.put(decode(286, 290, 7075), currentPage);
         // a full page means another page may follow
         if (contentArray.length() == 24) {
            currentPage++;
         }

         // Equals currentPage + 1 only when exactly 24 items came back. For example, page 3 with
         // 24 items gives 4 here, and with 10 items it gives 3.
         data.put(decode(290, 299, 7655), currentPage);
         data.put(decode(299, 304, 2684), 24);
         // The total is reported as Integer.MAX_VALUE, since the reply gives no count here.
         data.put(decode(304, 309, 13409), Integer.MAX_VALUE);
         data.put(decode(309, 313, 3793), contentArray);
         return data.toString();
      } catch (Exception e) {
         SpiderDebug.log(e);
         return "";
      }
   }

   /**
    * Fetches details for the first id only; an empty list throws IndexOutOfBoundsException, which
    * is logged and returns "".
    */
   @Override
   public String detailContent(List<String> ids) {
      try {
         StringBuilder url = new StringBuilder();
         url.append(decode(313, 356, -6720));
         url.append(ids.get(0));
         String requestUrl = url.toString();
         JSONObject requestBody = new JSONObject();
         JSONObject info = new JSONObject();
         // This callback declares its own encodedChars and decode, which shadow the outer ones, so
         // every decode call inside it indexes this shorter table.
         HttpCallbacks.StringCallback callback = new HttpCallbacks.StringCallback() {
            private final short[] encodedChars = new short[]{
               12567, 12556, 12565, 12565, 12826, 12831, 12810, 12831, 14143, 14118, 14125, 14102, 14112, 14125, 6042, 6039,
               5641, 5648, 5659, 5664, 5649, 5662, 5650, 5658, 13471, 13442, 13471, 13447, 13454, 14430, 14407, 14412, 14455,
               14424, 14401, 14411, 8581, 8577, 8589, 8587, 8585, 16105, 16100, 16109, 16120, 16066, 16115, 16124, 16112,
               16120, 4974, 4977, 4988, 4989, 4983, 4935, 4972, 4961, 4968, 4989, 5347, 5370, 5361, 5322, 5356, 5360, 5364,
               5351, 12309, 12297, 12301, 12318, 14534, 14559, 14548, 14575, 14545, 14530, 14549, 14545, 15806, 15777, 15788,
               15789, 15783, 15767, 15804, 15785, 15791, 15803, 11189, 11173, 11177, 11188, 11171, 10511, 10518, 10525,
               10534, 10507, 10524, 10516, 10520, 10507, 10514, 10506, 9917, 9892, 9903, 9876, 9898, 9896, 9919, 9892, 9913,
               12671, 12651, 12650, 12662, 12657, 12652, 12653, 16377, 16352, 16363, 16336, 16363, 16358, 16381, 16362,
               16364, 16379, 16352, 16381, 5173, 5176, 5155, 5172, 5170, 5157, 5182, 5155, 12174, 12162, 12163, 12185,
               12168, 12163, 12185, 16117, 16108, 16103, 16092, 16096, 16108, 16109, 16119, 16102, 16109, 16119, 8571, 8546,
               8553, 8530, 8573, 8545, 8556, 8564, 8530, 8555, 8575, 8546, 8544, 8630, 8597, 8605, 8594, 8613, 8597, 8594,
               8603, 4364, 4373, 4382, 4389, 4362, 4374, 4379, 4355, 4389, 4367, 4360, 4374, 10833, 10838, 10824, 10875,
               10823, 10827, 10826, 10832, 10817, 10826, 10832, 10157, 16262
            };

            // Same XOR scheme as the outer decode, but reads the callback's own table, so its
            // ranges must fit within that table.
            private String decode(int start, int end, int key) {
               char[] chars = new char[end - start];

               for (int i = 0; i < end - start; i++) {
                  chars[i] = (char) (key ^ encodedChars[start + i]);
               }

               return new String(chars);
            }

            @Override
            public void onResponse(String response) {
               // Optional fields equal to this marker are replaced with an empty string before
               // they are stored.
               String emptyMarker = decode(0, 4, 12665);
               try {
                  JSONObject result = new JSONObject(response);
                  // Each getString throws JSONException when its key is missing; the catch logs it
                  // and leaves info with only the fields copied so far.
                  JSONObject data = result.getJSONObject(decode(4, 8, 12926));
                  info.put(decode(8, 14, 14153), data.getString(decode(14, 16, 6099)));
                  info.put(decode(16, 24, 5759), data.getString(decode(24, 29, 13547)));
                  info.put(decode(29, 36, 14376), data.getString(decode(36, 41, 8684)));
                  info.put(decode(41, 50, 16029), data.getString(decode(50, 60, 4888)));
                  info.put(decode(60, 68, 5269), data.getString(decode(68, 72, 12396)));
                  info.put(decode(72, 80, 14512), data.getString(decode(80, 90, 15816)));
                  // optString yields "" for a missing key, so this field, unlike the getString
                  // ones, never aborts the copy.
                  String remarks = data.optString(decode(90, 95, 11206));
                  if (remarks.equals(emptyMarker)) {
                     remarks = "";
                  }

                  info.put(decode(95, 106, 10617), remarks);
                  info.put(decode(106, 115, 9931), data.getString(decode(115, 122, 12574)));
                  info.put(decode(122, 134, 16271), data.getString(decode(134, 142, 5201)));
                  String playFrom = data.optString(decode(142, 149, 12269));
                  if (playFrom.equals(emptyMarker)) {
                     playFrom = "";
                  }

                  info.put(decode(149, 160, 16003), playFrom);
                  // This key gets a fixed value from the table, not a value from the reply.
                  info.put(decode(160, 173, 8461), decode(173, 181, 8700));
                  // Replaces every occurrence of one single character with another in the copied
                  // field; both come from one-entry table ranges.
                  info.put(decode(181, 193, 4474), data.optString(decode(193, 204, 10788)).replace(decode(204, 205, 10151), decode(205, 206, 16293)));
               } catch (JSONException e) {
                  SpiderDebug.log(e);
               }
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
         };
         Encryptor.postJson(Encryptor.getClient(), requestUrl, requestBody.toString(), buildHeaders(requestUrl), callback);
         // info is always wrapped in a one-element list, so a failed or empty reply still returns
         // a list holding one possibly empty object.
         JSONObject result = new JSONObject();
         JSONArray contentArray = new JSONArray();
         contentArray.put(info);
         result.put(decode(356, 360, -1384), contentArray);
         return result.toString();
      } catch (Exception e) {
         SpiderDebug.log(e);
         return "";
      }
   }

   /**
    * Returns the category list. Each entry's two reply fields are copied under new keys in swapped
    * order: id first, then name.
    */
   @Override
   public String homeContent(boolean filter) {
      try {
         String url = decode(360, 402, 30947);
         JSONObject requestBody = new JSONObject();
         JSONArray contentArray = new JSONArray();
         HttpCallbacks.StringCallback callback = new HttpCallbacks.StringCallback() {
            @Override
            public void onResponse(String response) {
               try {
                  JSONObject result = new JSONObject(response);
                  // A reply without this array, or an entry missing a field, ends the loop
                  // silently with the categories gathered so far.
                  JSONArray classList = result.getJSONArray(decode(0, 4, 32573));
                  int iLength = classList.length();

                  for (int i = 0; i < iLength; i++) {
                     JSONObject item = classList.getJSONObject(i);
                     String typeName = item.getString(decode(4, 12, 39603));
                     String typeId = item.getString(decode(12, 18, 45109));
                     JSONObject category = new JSONObject();
                     category.put(decode(18, 26, 47112), typeId);
                     category.put(decode(26, 37, 41765), typeName);
                     contentArray.put(category);
                  }
               } catch (JSONException e) {
               }
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
         };
         Encryptor.postJson(Encryptor.getClient(), url, requestBody.toString(), buildHeaders(url), callback);
         JSONObject data = new JSONObject();
         data.put(decode(402, 407, 24595), contentArray);
         return data.toString();
      } catch (Exception e) {
         SpiderDebug.log(e);
         return "";
      }
   }

   /**
    * Returns the home page video list, built from sections of one reply.
    */
   @Override
   public String homeVideoContent() {
      try {
         JSONArray contentArray = new JSONArray();
         JSONObject requestBody = new JSONObject();
         String url = decode(407, 449, -26619);
         HttpCallbacks.StringCallback callback = new HttpCallbacks.StringCallback() {
            @Override
            public void onResponse(String response) {
               try {
                  JSONObject result = new JSONObject(response);
                  JSONArray dataArray = result.getJSONArray(decode(0, 4, 21044));

                  // Reads only sections 0, 5, 10 and so on. For a reply of 12 sections, sections
                  // 0, 5 and 10 are read. Each section is an array whose element 1 is the list of
                  // videos.
                  for (int i = 0; i < dataArray.length(); i += 5) {
                     JSONArray array = dataArray.getJSONArray(i);
                     JSONArray videos = array.getJSONArray(1);

                     // Each video is a positional array; fields 0 to 3 map to the same four output
                     // keys used by categoryContent and searchContent.
                     for (int j = 0; j < videos.length(); j++) {
                        JSONArray video = videos.getJSONArray(j);
                        JSONObject item = new JSONObject();
                        item.put(decode(4, 12, 25589), video.getString(0));
                        item.put(decode(12, 20, 35848), video.getString(1));
                        item.put(decode(20, 25, 39822), video.getString(2));
                        item.put(decode(25, 32, 39663), video.getString(3));
                        contentArray.put(item);
                     }
                  }
               } catch (JSONException e) {
               }
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
         };
         Encryptor.postJson(Encryptor.getClient(), url, requestBody.toString(), buildHeaders(url), callback);
         JSONObject data = new JSONObject();
         data.put(decode(449, 453, -25194), contentArray);
         return data.toString();
      } catch (Exception e) {
         SpiderDebug.log(e);
         return "";
      }
   }

   @Override
   public void init(Context context, String extend) {
      super.init(context, extend);
      // Must run before any content method, because buildHeaders reads baseUrl. The value is
      // static, so a later init on another instance changes the headers for all of them.
      baseUrl = extend;
   }

   /**
    * Builds the play answer without a network request: the id plus a separator, followed by a key
    * derived from the current local time.
    */
   @Override
   public String playerContent(String flag, String id, List<String> vipFlags) {
      // The range 453..454 makes exString exactly one character. It serves both as the character
      // replaced in the timestamp and as the group separator.
      String exString = decode(453, 454, 28931);
      JSONObject result = new JSONObject();

      try {
         SimpleDateFormat format = new SimpleDateFormat(decode(454, 470, 17432));
         // The time is formatted with a pattern from the table, then each exString in it is
         // replaced by another single character before encryption.
         String timestamp = format.format(System.currentTimeMillis()).replace(exString, decode(470, 471, 31387));
         String key = decode(471, 487, 24704);
         // The table value serves as both key and IV for CryptoUtils.encrypt, and the result
         // overwrites key.
         key = CryptoUtils.encrypt(timestamp, key, key);
         String output = "";

         // split the encrypted value into groups of 8 characters
         for (int i = 0; i < key.length(); i += 8) {
            String k = key.substring(i, i + 8);
            output = output + k + exString;
         }

         // Removes the trailing separator left by the loop. Dropping exactly one character works
         // because exString is one character long. An empty key would make this substring throw.
         output = output.substring(0, output.length() - 1);
         JSONObject playInfo = new JSONObject();
         // Fixed playback values from the table are serialized into a nested JSON string, which is
         // stored under one key of the result.
         playInfo.put(decode(487, 497, 30268), decode(497, 619, 28425));
         playInfo.put(decode(619, 625, 32476), decode(625, 629, 32483));
         playInfo.put(decode(629, 644, 17983), decode(644, 680, 31544));
         playInfo.put(decode(680, 695, 17479), decode(695, 709, 25626));
         result.put(decode(709, 714, 24666), 0);
         // The play value is the id, a fixed joining string, and the grouped key, in that order.
         result.put(decode(714, 717, 25671), id + decode(717, 722, 32567) + output);
         result.put(decode(722, 729, 17574), "");
         result.put(decode(729, 735, 29472), playInfo.toString());
      } catch (Exception e) {
         SpiderDebug.log(e);
      }

      return result.toString();
   }

   /**
    * Quick searches return an empty string at once; only full searches send a request.
    */
   @Override
   public String searchContent(String key, boolean quick) {
      if (quick) {
         return "";
      } else {
         try {
            JSONArray contentArray = new JSONArray();

            try {
               StringBuilder url = new StringBuilder();
               url.append(decode(735, 781, 6910));
               // The search key is appended URL-encoded.
               url.append(URLEncoder.encode(key, "UTF-8"));
               url.append(decode(781, 796, 16184));
               String requestUrl = url.toString();
               JSONObject requestBody = new JSONObject();
               // Results arrive as positional row arrays, handled as in categoryContent; a
               // malformed row stops the loop and keeps the earlier rows.
               Encryptor.postJson(Encryptor.getClient(), requestUrl, requestBody.toString(), buildHeaders(requestUrl), new HttpCallbacks.StringCallback() {
                  @Override
                  public void onResponse(String response) {
                     try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray(decode(0, 4, 17880));

                        for (int i = 0; i < jsonArray.length(); i++) {
                           JSONArray item = jsonArray.getJSONArray(i);
                           JSONObject video = new JSONObject();
                           video.put(decode(4, 12, 29595), item.getString(0));
                           video.put(decode(12, 20, 46340), item.getString(1));
                           video.put(decode(20, 25, 43841), item.getString(2));
                           video.put(decode(25, 32, 32328), item.getString(3));
                           contentArray.put(video);
                        }
                     } catch (JSONException e) {
                     }
                  }

                  @Override
                  public void onFailure(Call call, Exception e) {
                  }
               });
            } catch (Exception e) {
            }

            JSONObject result = new JSONObject();
            result.put(decode(796, 800, 14704), contentArray);
            return result.toString();
         } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
         }
      }
   }

   /**
    * Holds the characters for every outer decode call. The ranges used are consecutive slices,
    * such as 0..6 and then 6..39, each paired with its own key. Changing one entry changes only
    * the string whose range covers it. Because the array is static, it is set up when the class
    * initializes, before any method can call decode.
    */
   private static short[] encodedChars = new short[]{
      1801, 1803, 1803, 1805, 1816, 1820, 3389, 3372, 3372, 3376, 3381, 3391, 3389, 3368, 3381, 3379, 3378, 3443, 3382, 3375, 3379, 3378, 3440, 3452, 3368, 3385,
      3364, 3368, 3443, 3372, 3376, 3389, 3381, 3378, 3440, 3452, 3446, 3443, 3446, 131, 129, 129, 135, 146, 150, 207, 135, 140,
      129, 141, 134, 139, 140, 133, 4964, 4985, 4970, 4979, 4911, 4899, 4967, 4966, 4965, 4975, 4962, 4983, 4966, 4911, 4899,
      4961, 4977, 8796, 8784, 8785, 8785, 8794, 8796, 8779, 8790, 8784, 8785, 6488, 6486, 6486, 6467, 6430, 6482, 6495, 6490,
      6469, 6486, 5435, 5391, 5390, 5394, 5397, 5384, 5395, 5376, 5403, 5390, 5395, 5397, 5396, 6629, 6627, 6645,
      6626, 6589, 6641, 6647, 6645, 6654, 6628, 2391, 2421, 2400, 2419, 2422, 2422, 2427, 2357, 2351, 2356, 2346, 2362,
      2354, 2381, 2419, 2420, 2430, 2421, 2413, 2409, 2362, 2388, 2382, 2362, 2347, 2346, 2356, 2346, 2337, 2362, 2381, 2419,
      2420, 2348, 2350, 2337, 2362, 2402, 2348, 2350, 2355, 2362, 2395, 2410, 2410, 2422, 2431, 2381, 2431, 2424, 2385, 2419,
      2414, 2357, 2351, 2345, 2349, 2356, 2345, 2348, 2362, 2354, 2385, 2386, 2382, 2391, 2390, 2358, 2362, 2422, 2419, 2417,
      2431, 2362, 2397, 2431, 2425, 2417, 2421, 2355, 2362, 2393, 2418, 2408, 2421, 2423, 2431, 2357, 2339, 2350, 2356, 2346,
      2356, 2350, 2348, 2346, 2348, 2356, 2351, 2350, 2362, 2377, 2427, 2428, 2427, 2408, 2419, 2357, 2351, 2345, 2349, 2356,
      2345, 2348, 957, 929, 929, 933, 934, 1007, 1018, 1018, 948, 945, 952, 956, 955, 1019, 934, 940, 935, 952,
      944, 1019, 929, 954, 933, 1018, 931, 996, 1018, 948, 933, 956, 1018, 931, 956, 945, 944, 954, 1018, 934, 944, 948,
      935, 950, 957, 1002, 932, 1000, 7261, 7179, 7194, 7196, 7198, 7238, 6602, 6559, 6533, 6550, 6537, 6609, 7123, 7106,
      7108, 7110, 7575, 7558, 7552, 7554, 7556, 7560, 7570, 7561, 7571, 2576, 2581, 2577, 2581, 2568, 13333, 13326, 13333,
      13312, 13325, 3773, 3768, 3746, 3749, -6744, -6732, -6732, -6736, -6733, -6662, -6673, -6673, -6751, -6748, -6739, -6743,
      -6738, -6674, -6733, -6727, -6734, -6739, -6747, -6674, -6732, -6737, -6736, -6673, -6730, -6671, -6673, -6751, -6736, -6743,
      -6673, -6730, -6743, -6748, -6747, -6737, -6673, -6743, -6748, -6657, -6743, -6748, -6659, -1292, -1295, -1301, -1300,
      30859, 30871, 30871, 30867, 30864, 30937, 30924, 30924, 30850, 30855, 30862, 30858, 30861, 30925, 30864, 30874, 30865, 30862,
      30854, 30925, 30871, 30860, 30867, 30924, 30869, 30930, 30924, 30850, 30867, 30858, 30924, 30869, 30858, 30855, 30854, 30860,
      30924, 30858, 30861, 30855, 30854, 30875, 24688, 24703, 24690, 24672, 24672, -26515, -26511, -26511, -26507, -26506, -26561,
      -26582, -26582, -26524, -26527, -26520, -26516, -26517, -26581, -26506, -26500, -26505, -26520, -26528, -26581, -26511, -26518,
      -26507, -26582, -26509, -26572, -26582, -26524, -26507, -26516, -26582, -26509, -26516, -26527, -26528, -26518, -26582, -26516,
      -26517, -26527, -26528, -26499, -25094, -25089, -25115, -25118, 28974, 17505, 17505, 17505, 17505, 17461, 17493, 17493,
      17461, 17532, 17532, 17464, 17488, 17488, 17442, 17525, 17525, 13491, 24802, 24801, 24752, 24749, 24753, 24752, 24754, 24756,
      24749, 24753, 24753, 24805, 24802, 24749, 24801, 24804, 30313, 30287, 30297, 30286, 30225, 30333, 30299, 30297, 30290, 30280,
      28457, 28484, 28518, 28531, 28512, 28517, 28517, 28520, 28454, 28476, 28455, 28473, 28457, 28449, 28484, 28520, 28522, 28512,
      28519, 28541, 28518, 28538, 28513, 28466, 28457, 28480, 28519, 28541, 28524, 28517, 28457, 28484, 28520, 28522, 28457, 28486,
      28506, 28457, 28497, 28457, 28472, 28473, 28502, 28472, 28476, 28502, 28478, 28448, 28457, 28488, 28537, 28537, 28517, 28524,
      28510, 28524, 28523, 28482, 28512, 28541, 28454, 28476, 28474, 28478, 28455, 28474, 28479, 28457, 28449, 28482, 28481, 28509,
      28484, 28485, 28453, 28457, 28517, 28512, 28514, 28524, 28457, 28494, 28524, 28522, 28514, 28518, 28448, 28457, 28490, 28513,
      28539, 28518, 28516, 28524, 28454, 28464, 28472, 28455, 28473, 28455, 28477, 28477, 28478, 28475, 28455, 28472, 28472, 28477,
      28457, 28506, 28520, 28527, 28520, 28539, 28512, 28454, 28476, 28474, 28478, 28455, 28474, 28479, 32413, 32447, 32447, 32441,
      32428, 32424, 32451, 32457, 32460, 32457, 18046, 18012, 18012, 18010, 17999, 17995, 17938, 18035, 18014, 18001, 18008, 17994,
      18014, 18008, 18010, 31512, 31554, 31568, 31509, 31611, 31606, 31508, 31554, 31568, 31491, 31561, 31493, 31496, 31510, 31489,
      31508, 31581, 31574, 31509, 31597, 31595, 31491, 31561, 31493, 31496, 31510, 31499, 31508, 31581, 31574, 31491, 31561, 31493,
      31496, 31510, 31503, 17414, 17444, 17444, 17442, 17463, 17459, 17514, 17410, 17449, 17444, 17448, 17443, 17454, 17449,
      17440, 25658, 25725, 25696, 25715, 25706, 25654, 25658, 25726, 25727, 25724, 25718, 25723, 25710, 25727, 24618, 24635, 24616,
      24617, 24639, 25650, 25653, 25643, 32520, 32580, 32606, 32595, 32522, 17622, 17610, 17607, 17631, 17651, 17620, 17610, 29512,
      29509, 29505, 29508, 29509, 29522, 6806, 6794, 6794, 6798, 6797, 6852, 6865, 6865, 6815, 6810, 6803, 6807,
      6800, 6864, 6797, 6791, 6796, 6803, 6811, 6864, 6794, 6801, 6798, 6865, 6792, 6863, 6865, 6815, 6798, 6807,
      6865, 6792, 6807, 6810, 6811, 6801, 6865, 6797, 6811, 6815, 6796, 6813, 6806, 6849, 6799, 6851, 16158, 16200, 16217,
      16223, 16221, 16133, 16137, 16158, 16203, 16209, 16194, 16221, 16133, 16138, 16140, 14620, 14617, 14595, 14596
   };
}
