/*
 * Decrypts a response and collects its list into a new array of objects with three string fields
 * each. It then stores that array in the shared result object under a single key.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.StringDecoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Kuaikan$8 extends Callback.StringCallback {

	Kuaikan$8(Kuaikan kuaikan, JSONObject jsonObj) {
		owner = kuaikan;
		result = jsonObj;
	}

	@Override
	public void onFailure(Call call, Exception e) 
	{
		
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject responseObj = new JSONObject(response);
			// unwrap the per-response key, then decrypt the payload with it
			String unwrappedKey = owner.unwrapKey(StringDecoder.decode(""), responseObj.getString(StringDecoder.decode("")));
		
			String decryptedData = owner.aesDecrypt(unwrappedKey.substring(0, 16), unwrappedKey.substring(16, 32), responseObj.getString(StringDecoder.decode("")));
			JSONObject decryptedObj = new JSONObject(decryptedData);
			
			// The array is built locally and attached only after the loop, so a missing field
			// leaves result without the key at all rather than half filled.
			JSONArray movieArray = new JSONArray();
			JSONArray dataArray = decryptedObj.getJSONArray(StringDecoder.decode(""));
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject dataItem = dataArray.getJSONObject(i);
				JSONObject movieObj = new JSONObject();
				movieObj.put(StringDecoder.decode(""), dataItem.getString(StringDecoder.decode("")));
				movieObj.put(StringDecoder.decode(""), dataItem.getString(StringDecoder.decode("")));
				movieObj.put(StringDecoder.decode(""), dataItem.getString(StringDecoder.decode("")));
				movieArray.put(movieObj);
			}
			result.put(StringDecoder.decode(""), movieArray);
			
		} catch (JSONException e) {
			
		}
	}

	/**
	 * Both fields are set once in the constructor: owner supplies the unwrap and decrypt helpers,
	 * and result is the caller's object that receives the list.
	 */
	final Kuaikan owner;
	final JSONObject result;
}
