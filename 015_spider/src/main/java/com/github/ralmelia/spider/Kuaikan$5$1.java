/*
 * Handles a filter-definition response for one page. It decodes field names through StringDecoder,
 * unwraps a key through the parent's owner using an embedded blob and a response field, and
 * decrypts the payload with that key. Three arrays in the payload then become three filter groups.
 * The groups are stored in the parent's params object under the page number as a string, so
 * nothing is stored if any step throws JSONException.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$5$1 extends Callback.StringCallback {
    final Kuaikan$5 parent;
    /**
     * Page number, used as the key in parent.params.
     */
    final int page;

    Kuaikan$5$1(Kuaikan$5 kl, int i) {
        super();
        this.parent = kl;
        this.page = i;
    }

    @Override
    public void onResponse(String response) {
        String d_k = StringDecoder.decode("1137150137");
        String d_t = StringDecoder.decode("0C3300");
        String d_p = StringDecoder.decode("09371411");
        String type_list_5 = StringDecoder.decode("0E32");
        String d_value = StringDecoder.decode("11");
        String d_p_key = StringDecoder.decode("09");

        try {
            JSONObject c_obj = new JSONObject(response);
            String type_list_1 = StringDecoder.decode("06241C1521");
            String type_list_2 = StringDecoder.decode("1E33180621");
            String type_list_3 = StringDecoder.decode("13371E07");
            String tip = StringDecoder.decode("80E7C291CCC4");
            // unwrapKey combines the embedded blob with a value read from the response; the result
            // must have at least 32 characters, because it is split into two 16-character halves
            // below.
            String key = this.parent.owner.unwrapKey(
                    StringDecoder.decode("2A1F3E121F0E57113A272308341F1B47161E22143825070E26623E3A130B24141025190D00073A1D0B0552033F1E370A00332C1D6736091A321C387A221B3F44587C14370E202B0E2C392916341A2405232E037A36320B3C3A3D2E181E1320161F120D367D1B300E160501094C1433246A7A21660F056A0D5131360514180F1D567E631F2E1D1C4625040B042B01081C28322C0E1960542003261A223565334719081520370E24382604314C35285F2E231E303C063A1A5B350D0C352F0C01372032734C3877151C4D253A003410114D147725640E3D160E36173B"),
                    c_obj.getString(StringDecoder.decode("133F1A1F373B")));

            // The first and second key halves are passed as separate arguments to aesDecrypt, and
            // the decrypted text must itself parse as a JSON object.
            JSONObject obj = new JSONObject(this.parent.owner.aesDecrypt(key.substring(0, 16), key.substring(16, 32), c_obj.getString(StringDecoder.decode("05391D0D"))));
            JSONArray typeLevel_1 = obj.getJSONArray(type_list_1);
            JSONArray typeLevel_2 = obj.getJSONArray(type_list_2);
            JSONArray typeLevel_3 = obj.getJSONArray(type_list_3);
            JSONArray filters = new JSONArray();

            // Groups are built from the third, first and second arrays in that order, so the
            // output order differs from the order they were read above.
            JSONObject group1 = new JSONObject();
            group1.put(d_t, StringDecoder.decode("13371E3D36"));
            group1.put(d_p, tip);
            JSONArray values1 = new JSONArray();
            for (int i = 0; i < typeLevel_3.length(); i++) {
                JSONObject tmp = typeLevel_3.getJSONObject(i);
                JSONObject value = new JSONObject();
                // Each option copies the entry's d_p and type_list_5 fields under the decoded
                // option keys; a missing field throws and abandons all three groups.
                value.put(d_p_key, tmp.getString(d_p));
                value.put(d_value, tmp.getString(type_list_5));
                values1.put(value);
            }
            group1.put(d_k, values1);
            filters.put(group1);

            JSONObject group2 = new JSONObject();
            group2.put(d_t, StringDecoder.decode("06241C151B2B"));
            group2.put(d_p, StringDecoder.decode("82CAC991DEF5"));
            JSONArray values2 = new JSONArray();
            for (int i = 0; i < typeLevel_1.length(); i++) {
                JSONObject tmp = typeLevel_1.getJSONObject(i);
                JSONObject value = new JSONObject();
                value.put(d_p_key, tmp.getString(d_p));
                value.put(d_value, tmp.getString(type_list_5));
                values2.put(value);
            }
            group2.put(d_k, values2);
            filters.put(group2);

            JSONObject group3 = new JSONObject();
            group3.put(d_t, StringDecoder.decode("1E3318061B2B"));
            group3.put(d_p, StringDecoder.decode("82EFCD90E9F2"));
            JSONArray values3 = new JSONArray();
            for (int i = 0; i < typeLevel_2.length(); i++) {
                JSONObject tmp = typeLevel_2.getJSONObject(i);
                JSONObject value = new JSONObject();
                value.put(d_p_key, tmp.getString(d_p));
                value.put(d_value, tmp.getString(type_list_5));
                values3.put(value);
            }
            group3.put(d_k, values3);
            filters.put(group3);

            JSONObject map = this.parent.params;
            StringBuilder sb = new StringBuilder();
            sb.append(this.page);
            sb.append("");
            // Keying by the page string gives each page its own filter set; a repeated page
            // overwrites the earlier entry.
            map.put(sb.toString(), filters);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }
}
