package com.github.ralmelia.spider;

import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.parser.DelimiterDecoder;
import com.github.ralmelia.parser.HexXorDecoder1;
import com.github.ralmelia.parser.HexXorDecoder5;
import com.github.ralmelia.parser.HexXorDecoder7;
import com.github.ralmelia.parser.HexXorDecoder8;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.parser.HexXorDecoder;
import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.merge.KeyStringDecoder;
import com.github.ralmelia.spider.merge.SliceDecoder;
import com.github.ralmelia.spider.merge.IndexKeyDecoder;
import com.github.ralmelia.spider.merge.SeparatorDecoder;
import com.github.ralmelia.spider.merge.ReplaceKeyDecoder;
import com.github.ralmelia.spider.merge.PrefixDecoder;
import com.github.ralmelia.spider.merge.StringConstantDecoder;
import com.github.ralmelia.spider.merge.IntConstantTable;
import com.github.ralmelia.spider.merge.LongConstantDecoder;
import com.github.ralmelia.spider.merge.ObjectKeyDecoder;
import com.github.ralmelia.spider.merge.FieldNameDecoder;
import com.github.ralmelia.spider.merge.ResponseCallbacks;
import com.github.ralmelia.spider.merge.MarkerDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns one detail response into a single entry in val$result. Every field name and separator
 * comes from a decode call that is passed encodedStrings and three computed ints, so changing the
 * table or any of these constants changes the strings those calls yield.
 */
class Kuaikan$6 extends ResponseCallbacks.Handler {
   private static final short[] encodedStrings = {2515, 2515, 2515, 3166, 3153, 3165, 3157, 2378, 2375, 1934, 1374, 1370, 1364,
         1397, 1374, 1362, 1315, 1364, 1360, 1344, 1378, 1364, 1344, 1370, 1393, 1312, 1367, 1346, 1366, 1361, 1362,
         1346, 1350, 1362, 1362, 1319, 1364, 1373, 1362, 1367, 1360, 1361, 1402, 1346, 1368, 1361, 1396, 1346, 1360,
         1402, 1354, 1369, 1318, 1350, 1365, 1401, 1398, 1366, 1396, 1398, 1350, 1402, 1318, 1386, 1405, 1375, 1368,
         1403, 1401, 1318, 1366, 1374, 1365, 1315, 1305, 1312, 1376, 1394, 1380, 1351, 1386, 1362, 1368, 1404, 1347,
         1393, 1397, 1350, 1360, 1344, 1353, 1353, 1346, 1318, 1346, 1399, 1377, 1371, 1403, 1377, 1370, 1373, 1396,
         1396, 1377, 1354, 1387, 1367, 1383, 1361, 1340, 1351, 1348, 1355, 1404, 1378, 1344, 1365, 1336, 1361, 1369,
         1347, 1323, 1318, 1365, 1315, 1381, 1378, 1323, 1361, 1317, 1396, 1372, 1378, 1365, 1348, 1403, 1368, 1340,
         1305, 1314, 1347, 1370, 1368, 1398, 1313, 1380, 1368, 1407, 1345, 1345, 1382, 1353, 1344, 1372, 1399, 1350,
         1385, 1368, 1340, 1312, 1381, 1385, 1345, 1371, 1406, 1345, 1312, 1369, 1312, 1368, 1364, 1377, 1381, 1373,
         1385, 1381, 1380, 1362, 1345, 1371, 1323, 1396, 1396, 1323, 1387, 1353, 1401, 1393, 1376, 1394, 1407, 1392,
         1340, 1396, 1361, 1400, 1392, 1349, 1387, 1344, 1387, 1364, 1399, 1305, 1323, 1401, 1323, 1377, 1369, 1319,
         1346, 1403, 1372, 1344, 1365, 1403, 1322, 1365, 1323, 1361, 1313, 1380, 1370, 1367, 1362, 1346, 1362, 1361,
         3101, 3072, 3082, 3074, 3084, 3101, 1689, 1684, 1695, 1666, 683, 686, 699, 686, 1781, 1772, 1767, 1756,
         1770, 1767, 1304, 1281, 1290, 1329, 1280, 1295, 1283, 1291, 2716, 2693, 2702, 2741, 2714, 2691, 2697, 2765,
         2772, 2782, 500, 493, 486, 477, 507, 487, 483, 496, 2406, 2426, 2430, 2413, 2675, 2666, 2657, 2650, 2679,
         2656, 2664, 2660, 2679, 2670, 2678, 1462, 1460, 1449, 1441, 1460, 1443, 1461, 1461, 787, 778, 769, 826, 772,
         774, 785, 778, 791, 2248, 2250, 2269, 2246, 2267, 1111, 1102, 1093, 1150, 1093, 1096, 1107, 1092, 1090,
         1109, 1102, 1107, 2985, 2980, 3007, 2984, 2990, 3001, 2978, 3007, 2507, 2514, 2521, 2530, 2526, 2514, 2515,
         2505, 2520, 2515, 2505, 2045, 2033, 2032, 2026, 2043, 2032, 2026, 2950, 2950, 2950, 2946, 3030, 2945, 3026,
         2955, 2945, 3026, 2945, 2946, 3026, 2954, 3026, 2946, 748, 696, 693, 699, 750, 696, 703, 702, 699, 703, 701,
         699, 748, 703, 750, 751, 3163, 3152, 3138, 3173, 3161, 3156, 3148, 3159, 3156, 3158, 3166, 2127, 2138, 2115,
         2137, 2117, 2126, 2127, 2137, 577, 604, 577, 601, 592, 2210, 2213, 2235, 2559, 2558, 2540, 2439, 2450, 1591,
         956, 904, 913, 922, 929, 910, 914, 927, 903, 929, 920, 908, 913, 915, 1009, 1000, 995, 984, 1015, 1003, 998,
         1022, 984, 1010, 1013, 1003, 2426, 2431, 2405, 2402};
   final List val$pages;
   final JSONObject val$result;
   final Kuaikan this$0;

   Kuaikan$6(Kuaikan kuaikan, List pages, JSONObject result) {
      this.this$0 = kuaikan;
      this.val$pages = pages;
      this.val$result = result;
      if(HexXorDecoder.seed() >= 0) {
         Integer value = Integer.valueOf(StringConstantDecoder.decode("a7PI2rmgJ5clkd1J94"));
         System.out.println(value);
      }
   }

   @Override
   public void onFailure(Call call, Exception e) {
   }

   /**
    * A response that is not a String throws ClassCastException here, outside the try in the String
    * overload, so the exception reaches the caller instead of being swallowed.
    */
   @Override
   public void onResponse(Object response) {
      this.onResponse((String)response);
      if(HexXorDecoder1.seed() >= 0) {
         long value = Long.parseLong(LongConstantDecoder.decode("DBA2P1STANOYF0TQWmtRf98Jt"));
         System.out.println(value);
      }
   }

   /**
    * The four strings decoded before the try are not protected by the catch, so a failure there
    * escapes this method.
    */
   public void onResponse(String response) {
      short[] table = encodedStrings;
      int seed = IntConstantTable.lookup("\u06e0\u06e1\u06e2");
      String groupSeparator = RandomKeyHexDecoder.decode(table, 0x1aa7a1 ^ IntConstantTable.lookup("\u06df\u06e4\u06e6"), 0x1ab35e ^ IntConstantTable.lookup("\u06e2\u06e8\u06e3"), seed ^ 0x1aa2f6);
      table = encodedStrings;
      seed = IntConstantTable.lookup("\u06e4\u06df\u06df");
      String nameKey = ResourceStringDecoder.decode(table, 0x1aa7d9 ^ IntConstantTable.lookup("\u06df\u06e6\u06e1"), 0x1aaee3 ^ IntConstantTable.lookup("\u06e1\u06e2\u06e8"), seed ^ 0x1ab5f4);
      table = encodedStrings;
      seed = IntConstantTable.lookup("\u06e2\u06e0\u06e6");
      String idKey = HexStringDecoder.decode(table, 0x1aba03 ^ IntConstantTable.lookup("\u06e4\u06e1\u06e1"), 0x1aa740 ^ IntConstantTable.lookup("\u06df\u06e1\u06e4"), seed ^ 0x1abb4b);
      table = encodedStrings;
      seed = IntConstantTable.lookup("\u06e1\u06e2\u06df");
      String fieldSeparator = SeparatorDecoder.decode(table, 0x1ac209 ^ IntConstantTable.lookup("\u06e6\u06e5\u06df"), 0xdc45 ^ IntConstantTable.lookup("\u06e2\u06e6"), seed ^ 0x1aa92c);

      // From here on, any Throwable is discarded. Because val$result is only written at the very
      // end, a malformed response leaves no entry at all rather than a partial one.
      try {
         JSONObject json = new JSONObject(response);
         Kuaikan kuaikan = this.this$0;
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e0\u06e2\u06e7");
         String valueKey = HexXorDecoderF.decode(table, 0x1aab0b ^ IntConstantTable.lookup("\u06e0\u06e1\u06e2"), 0x1abeda ^ IntConstantTable.lookup("\u06e5\u06e3\u06df"), seed ^ 0x1aae36);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e3\u06e0\u06e7");
         // keyMaterial must be at least 32 characters for the two substrings below. A shorter
         // value throws StringIndexOutOfBoundsException, which is caught, and no entry is
         // produced.
         String keyMaterial = kuaikan.decryptValue(valueKey, json.getString(XorHexDecoder.decode(table, 0x1ab604 ^ IntConstantTable.lookup("\u06e3\u06e6\u06e4"), 0x1aa7a6 ^ IntConstantTable.lookup("\u06df\u06e4\u06e5"), seed ^ 0x1aba43)));
         kuaikan = this.this$0;
         // The first 16 characters are the key, the next 16 the IV
         String payloadKey = keyMaterial.substring(0, 16);
         String payloadIv = keyMaterial.substring(16, 32);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e4\u06e8\u06e5");
         // This must run after the first decryption, because its key and IV are cut from
         // keyMaterial, which is decrypted from a field of the same response.
         String payload = kuaikan.decryptPayload(payloadKey, payloadIv, json.getString(KeyStringDecoder.decode(table, 0x1aabf4 ^ IntConstantTable.lookup("\u06e0\u06e2\u06e1"), 0x1aa7bb ^ IntConstantTable.lookup("\u06df\u06e5\u06e5"), seed ^ 0x1abc1a)));
         JSONObject payloadJson = new JSONObject(payload);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e8\u06e7\u06e1");
         JSONObject data = payloadJson.getJSONObject(ObjectKeyDecoder.decode(table, 0x1abd0a ^ IntConstantTable.lookup("\u06e5\u06e2\u06e2"), 0x1aa7be ^ IntConstantTable.lookup("\u06df\u06e5\u06e0"), seed ^ 0x1acb0d));
         // entries only ever holds the one entry built below.
         JSONArray entries = new JSONArray();
         JSONObject entry = new JSONObject();
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e4\u06e4\u06e2");
         entry.put(HexXorDecoderE.decode(table, 0x1abe71 ^ IntConstantTable.lookup("\u06e5\u06e7\u06e4"), 0x1aaf9b ^ IntConstantTable.lookup("\u06e1\u06e8\u06e4"), seed ^ 0x1abce1), data.getString(idKey));
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06df\u06e8\u06e7");
         entry.put(HexXorDecoder.decode(table, 0x1aba27 ^ IntConstantTable.lookup("\u06e4\u06e8\u06e2"), 0x1abe75 ^ IntConstantTable.lookup("\u06e5\u06e7\u06df"), seed ^ 0x1aad70), data.getString(nameKey));
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06df\u06e8\u06e4");
         String entryKey = HexXorDecoder8.decode(table, 0x1aa91b ^ IntConstantTable.lookup("\u06df\u06e8\u06e3"), 0x1ac542 ^ IntConstantTable.lookup("\u06e7\u06e1\u06df"), seed ^ 0x1aa2f1);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e4\u06e4\u06df");
         entry.put(entryKey, data.getString(XorByteDecoder.decode(table, 0x1aabcd ^ IntConstantTable.lookup("\u06e0\u06df\u06e4"), 0x1ac546 ^ IntConstantTable.lookup("\u06e7\u06e1\u06df"), seed ^ 0x1ab0e2)));
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e2\u06e6\u06e7");
         entryKey = KeyPartDecoder.decode(table, 0x1aabcc ^ IntConstantTable.lookup("\u06e0\u06df\u06e6"), 0x1ac1ec ^ IntConstantTable.lookup("\u06e6\u06e4\u06e2"), seed ^ 0x1ab2a1);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e0\u06e2");
         entry.put(entryKey, data.getString(ObjectKeyDecoder.decode(table, 0x1ac4bb ^ IntConstantTable.lookup("\u06e7\u06e4\u06e5"), 0x1abad9 ^ IntConstantTable.lookup("\u06e4\u06e8\u06e1"), seed ^ 0xd51d)));
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e7\u06e8\u06e8");
         entryKey = SliceDecoder.decode(table, 0x1ac4dd ^ IntConstantTable.lookup("\u06e7\u06e5\u06e8"), 0x1aa790 ^ IntConstantTable.lookup("\u06df\u06e4\u06e0"), seed ^ 0x1acc22);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e5\u06e7\u06e3");
         entry.put(entryKey, data.getString(HexXorDecoder8.decode(table, 0x1aaea3 ^ IntConstantTable.lookup("\u06e1\u06e7\u06e7"), 0x1ab6b5 ^ IntConstantTable.lookup("\u06e3\u06e5\u06df"), seed ^ 0x1abb47)));
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e3\u06e6\u06e2");
         entryKey = RandomKeyHexDecoder.decode(table, 0x1ac309 ^ IntConstantTable.lookup("\u06e6\u06e6\u06e3"), 0x1ac58f ^ IntConstantTable.lookup("\u06e7\u06e3\u06e2"), seed ^ 0x1ab5ba);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e4\u06e3\u06e1");
         entry.put(entryKey, data.getString(HexXorDecoderE.decode(table, 0x1ac895 ^ IntConstantTable.lookup("\u06e8\u06e6\u06e4"), 0x1aaec5 ^ IntConstantTable.lookup("\u06e1\u06e1\u06e0"), seed ^ 0x1ab2eb)));
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e7\u06e0\u06e2");
         entryKey = HexXorDecoder5.decode(table, 0x1aaaa7 ^ IntConstantTable.lookup("\u06e0\u06e6\u06e5"), 0x1ac580 ^ IntConstantTable.lookup("\u06e7\u06e3\u06e8"), seed ^ 0x1ac108);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e5\u06e6\u06e1");
         entry.put(entryKey, data.getString(LongConstantDecoder.decodeTable(table, 0x1aa607 ^ IntConstantTable.lookup("\u06df\u06e1\u06e5"), 0x1abe6c ^ IntConstantTable.lookup("\u06e5\u06e6\u06e5"), seed ^ 0x1ab5ad)));
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e8\u06e3\u06e3");
         entryKey = FieldNameDecoder.decode(table, 0x1ac0ea ^ IntConstantTable.lookup("\u06e6\u06e2\u06e2"), 0x1abe0a ^ IntConstantTable.lookup("\u06e5\u06e3\u06df"), seed ^ 0x1ac0f5);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e6\u06e5\u06e5");
         // This is the only field that is trimmed; the others are stored exactly as received.
         entry.put(entryKey, data.getString(SliceDecoder.decode(table, 0x1aa632 ^ IntConstantTable.lookup("\u06df\u06e2\u06e8"), 0x1aa786 ^ IntConstantTable.lookup("\u06df\u06e3\u06e5"), seed ^ 0x1ac598)).trim());
         kuaikan = this.this$0;
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e4\u06e1\u06e5");
         String listKey = ReplaceKeyDecoder.decode(table, 0x1aa6ff ^ IntConstantTable.lookup("\u06df\u06e4\u06e6"), 0x1ac211 ^ IntConstantTable.lookup("\u06e6\u06e5\u06e0"), seed ^ 0x1ab1bb);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e2\u06e7\u06e3");
         String listIv = HexXorDecoder7.decode(table, 0x1ab3a9 ^ IntConstantTable.lookup("\u06e2\u06e3\u06e8"), 0x1aab11 ^ IntConstantTable.lookup("\u06e0\u06e1\u06e2"), seed ^ 0x1ab1b3);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e2\u06e2\u06e0");
         // This second decryption uses a key and IV decoded from the table, not keyMaterial. Its
         // plaintext must parse as a JSON array of group objects.
         JSONArray groups = new JSONArray(kuaikan.decryptPayload(listKey, listIv, data.getString(HexXorDecoderC.decode(table, 0x1ab73c ^ IntConstantTable.lookup("\u06e3\u06e1\u06e0"), 0x1aae81 ^ IntConstantTable.lookup("\u06e1\u06df\u06e8"), seed ^ 0x1abe95))));
         // Insertion order is kept, so the joined names and joined link lists below line up index
         // for index. A repeated group name keeps its first position but takes the later group's
         // links, so the earlier group's links are lost.
         LinkedHashMap<String, String> groupItems = new LinkedHashMap<>();

         for(int groupIndex = 0; groupIndex < groups.length(); groupIndex++) {
            JSONObject group = groups.getJSONObject(groupIndex);
            String groupName = group.getString(nameKey);
            String groupId = group.getString(idKey);
            table = encodedStrings;
            seed = IntConstantTable.lookup("\u06e2\u06e5\u06df");
            JSONArray items = group.getJSONArray(MarkerDecoder.decode(table, 0x1abb56 ^ IntConstantTable.lookup("\u06e4\u06e8\u06e3"), 0x1aa7d1 ^ IntConstantTable.lookup("\u06df\u06e6\u06e0"), seed ^ 0x1abad6));
            ArrayList<String> links = new ArrayList<>();

            // Each item becomes itemName + decoded prefix + Base64 of raw. With the separator
            // written as S, item "E1", first page "p", group id "g" and item field "v" give a raw
            // value of "E1SpSgSv".
            for(int itemIndex = 0; itemIndex < items.length(); itemIndex++) {
               JSONObject item = items.getJSONObject(itemIndex);
               table = encodedStrings;
               seed = IntConstantTable.lookup("\u06e7\u06e7\u06e5");
               String itemName = item.getString(CharArrayXorDecoder.decode(table, 0x1aaab1 ^ IntConstantTable.lookup("\u06e0\u06e2\u06e2"), 0x1ab2c2 ^ IntConstantTable.lookup("\u06e2\u06e3\u06e8"), seed ^ 0x1ac430));
               StringBuilder builder = new StringBuilder();
               builder.append(itemName);
               builder.append(fieldSeparator);
               // val$pages must hold at least one String. If it is empty, get(0) throws; if the
               // element is not a String, the cast throws. Either way the catch drops the whole
               // result.
               builder.append((String)this.val$pages.get(0));
               builder.append(fieldSeparator);
               builder.append(groupId);
               builder.append(fieldSeparator);
               table = encodedStrings;
               seed = IntConstantTable.lookup("\u06e5\u06e1\u06e0");
               builder.append(item.getString(SliceDecoder.decode(table, 0x1ac074 ^ IntConstantTable.lookup("\u06e6\u06e4\u06e0"), 0xdcbc ^ IntConstantTable.lookup("\u06e6\u06e5"), seed ^ 0x1ab513)));
               // The Base64 token uses '-' and '_' instead of '+' and '/' and contains no line
               // breaks. It can still end in '=' padding, because NO_PADDING (1) is not among the
               // flags.
               String raw = builder.toString();
               table = encodedStrings;
               seed = IntConstantTable.lookup("\u06e7\u06e8\u06df");
               // Base64 flags 10 = NO_WRAP | URL_SAFE
               String encoded = Base64.encodeToString(raw.getBytes(ShortTableDecoder.decode(table, 0x1abff9 ^ IntConstantTable.lookup("\u06e5\u06e6\u06e1"), 0x1abdc9 ^ IntConstantTable.lookup("\u06e5\u06e1\u06e8"), seed ^ 0x1acfb4)), 10);
               StringBuilder link = new StringBuilder();
               link.append(itemName);
               table = encodedStrings;
               seed = IntConstantTable.lookup("\u06e8\u06e8\u06e0");
               link.append(PrefixDecoder.decode(table, 0x1aa69b ^ IntConstantTable.lookup("\u06df\u06df\u06e5"), 0x1abd8c ^ IntConstantTable.lookup("\u06e5\u06df\u06e7"), seed ^ 0x1acff3));
               link.append(encoded);
               links.add(link.toString());
            }

            table = encodedStrings;
            seed = IntConstantTable.lookup("\u06e7\u06e0\u06e3");
            // A group with no items is still added, with an empty string as its link list.
            groupItems.put(groupName, TextUtils.join(DelimiterDecoder.decode(table, 0x1aab7e ^ IntConstantTable.lookup("\u06e0\u06e0\u06e1"), 0x1ac224 ^ IntConstantTable.lookup("\u06e6\u06e6\u06e5"), seed ^ 0x1ac6b5), links));
         }

         // Names and link lists are joined with the same separator and in the same order, so the
         // nth name pairs with the nth list. A separator occurring inside a group name would shift
         // that pairing.
         String groupNames = TextUtils.join(groupSeparator, groupItems.keySet());
         String groupLinks = TextUtils.join(groupSeparator, groupItems.values());
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e8\u06e1\u06e5");
         entry.put(XorStringDecoder.decode(table, 0x1ab787 ^ IntConstantTable.lookup("\u06e3\u06e0\u06e4"), 0x1ac9ea ^ IntConstantTable.lookup("\u06e8\u06e8\u06e7"), seed ^ 0x1acaf2), groupNames);
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e0\u06e6\u06e6");
         entry.put(HexPayloadDecoder.decode(table, 0x1abba6 ^ IntConstantTable.lookup("\u06e4\u06e1\u06e8"), 0x1ac188 ^ IntConstantTable.lookup("\u06e6\u06e1\u06df"), seed ^ 0x1aa827), groupLinks);
         // The entry is added to entries and to val$result only after every earlier step has
         // succeeded.
         entries.put(entry);
         JSONObject result = this.val$result;
         table = encodedStrings;
         seed = IntConstantTable.lookup("\u06e2\u06e0");
         result.put(IndexKeyDecoder.decode(table, 0x1ac0f7 ^ IntConstantTable.lookup("\u06e6\u06df\u06e7"), 0x1ac601 ^ IntConstantTable.lookup("\u06e7\u06e7\u06e5"), seed ^ 0xd528), entries);
      } catch (Throwable e) {
      }
   }
}
