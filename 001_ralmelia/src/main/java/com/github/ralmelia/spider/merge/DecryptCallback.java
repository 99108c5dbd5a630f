/*
 * Handles a JSON response that is decrypted in two stages. One field is decrypted with the helper
 * to recover key material, and the first 32 characters of that are split into two 16-character
 * parts that decrypt another field. An array from the decrypted object is then rebuilt: each
 * entry's three string fields are copied into a fresh object under new names. The rebuilt array is
 * stored into the shared result object.
 */
package com.github.ralmelia.spider.merge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DecryptCallback extends BaseCallback {
  final CryptoHelper crypto;
  /**
   * Caller-supplied object that this callback writes into rather than returning anything.
   */
  final JSONObject result;

  DecryptCallback(CryptoHelper crypto, JSONObject result) {
    this.crypto = crypto;
    this.result = result;
  }

  @Override
  public final void onError(Exception exc) {
  }

  @Override
  public final void onSuccess(String string) {
    try {
      JSONObject jsonObject = new JSONObject(string);
      // The recovered key material must be at least 32 characters long; a shorter value throws
      // StringIndexOutOfBoundsException, which the JSONException catch below does not handle.
      String keyMaterial = crypto.decryptKey(StringDecoder.decode(new byte[]{103, 65, 59, 94, 112, 75, -4, -39, 105, 91, 13, 127, 110, 67, -82, -83, 110, 89, 57, 122, 124, 91, -103, -33, 107, 60, 59, 118, 124, 78, -113, -36, 67, 89, 55, 122, 90, 91, -113, -9, 115, 66, 73, 109, 123, 96, -87, -37, 77, 109, 41, 81, 8, 115, -94, -46, 97, 96, 22, 13, 120, 71, -118, -82, 32, 59, 15, 89, 74, 94, -75, -33, 97, 103, 44, 90, 91, 95, -113, -51, 112, 82, 45, 13, 108, 110, -66, -42, 66, 122, 53, 118, 90, 109, -66, -57, 82, 76, 8, 122, 18, 94, -101, -58, 69, 121, 47, 126, 22, 72, -122, -50, 18, 61, 58, 8, 75, 123, -12, -36, 28, 111, 51, 73, 123, 93, -92, -43, 5, 2, 77, 104, 116, 65, -87, -84, 93, 67, 16, 106, 111, 127, -106, -51, 101, 108, 41, 66, 118, 37, -1, -24, 80, 90, 52, 85, 111, 57, -122, -83, 97, 79, 14, 78, 115, 112, -70, -23, 107, 90, 52, 0, 90, 109, -12, -26, 112, 98, 30, 75, 92, 102, -81, -79, 77, 74, 23, 91, 107, 114, -97, -26, 109, 108, 118, 0, 87, 50, -66, -44, 30, 89, 20, 119, 110, 76, -92, -89, 108, 48, 62, 10, 74, 67, -120, -33, 123, 73, 62}, new byte[]{42, 8, 124, 56, 61, 10, -52, -98}), jsonObject.getString(StringDecoder.decode(new byte[]{23, 75, -93, -47, 32, -61}, new byte[]{99, 34, -64, -70, 69, -73, 0, -70})));
      // The first two 16-character parts of the recovered value drive the second decryption step.
      JSONObject decrypted = new JSONObject(crypto.decrypt(keyMaterial.substring(0, 16), keyMaterial.substring(16, 32), jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{-53, 89, 13, 32, -117, 38, 14, 30}))));
      // The array is built completely before it is stored, so a JSONException partway through the
      // loop leaves the result untouched.
      JSONArray items = new JSONArray();
      JSONArray list = decrypted.getJSONArray(StringDecoder.decode(new byte[]{31, -63, -53, -82, 40, -71, 61}, new byte[]{109, -92, -72, -37, 68, -51, 78, -121}));
      for (int i = 0; i < list.length(); i++) {
        JSONObject source = list.getJSONObject(i);
        JSONObject entry = new JSONObject();
        // Each output entry takes its values from the source entry by key; a missing source key
        // throws JSONException and abandons the whole array.
        entry.put(StringDecoder.decode(new byte[]{69, -52, -97, -112, -105, 44}, new byte[]{51, -93, -5, -49, -2, 72, -108, -115}), source.getString(StringDecoder.decode(new byte[]{26, -94}, new byte[]{115, -58, -89, -15, 5, 71, -9, 3})));
        entry.put(StringDecoder.decode(new byte[]{61, -103, -77, -112, 18, 61, -7, 9}, new byte[]{75, -10, -41, -49, 124, 92, -108, 108}), source.getString(StringDecoder.decode(new byte[]{}, new byte[]{-20, 108, -22, -80, 44, 121, -123, 27})));
        entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.put(entry);
      }
      JSONObject target = result;
      byte[] emptyData = new byte[0];
      byte[] emptyKey = new byte[0];
      // Storing under a key that already exists replaces its earlier value.
      target.put(StringDecoder.decode(emptyData, emptyKey), items);
    } catch (JSONException ignored) {
    }
  }
}
