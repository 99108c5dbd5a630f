/*
 * Extends Ali with daily sign-in data from the drive's member API. init runs Ali's token setup,
 * refreshes the session, and builds an AliDrive from the decoded drive info. It then posts to the
 * sign-in list endpoint to store the count and logs, and only if that reports success it posts a
 * reward request for that count to store the notice. homeContent turns the count and notice into
 * category names. categoryContent lists rewarded days for category 0. Both read fields that only
 * init fills.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.spider.merge.Ali.api.AliSession;
import com.github.ralmelia.spider.merge.Ali.bean.AliCategoryResult;
import com.github.ralmelia.spider.merge.Ali.bean.AliSignInDay;
import com.github.ralmelia.spider.merge.Ali.common.AliDrive;
import com.github.ralmelia.spider.merge.Ali.common.AliStrings;
import com.github.ralmelia.spider.merge.Ali.helper.AliBuilder;
import com.github.ralmelia.spider.merge.Ali.net.AliHttp;
import com.github.ralmelia.spider.merge.Ali.util.AliTokens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AliYunPan extends Ali {

    private AliDrive driveSession;
    /**
     * Stays null when the list request fails, and homeContent then shows "null", since "" + null
     * is "null".
     */
    private String signInCount;
    private String notice;
    private JSONArray signInLogs;

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // Only category 0 on page 1 or lower gets content. pg is parsed outside the try, so a
        // non-numeric pg throws NumberFormatException to the caller.
        if ("0".equals(tid) && Integer.valueOf(pg) <= 1) {
            try {
                List<AliSignInDay> data = new ArrayList<>();
                if ((signInLogs != null) && (signInLogs.length() > 0)) {
                    for (int i = 0; i < signInLogs.length(); i++) {
                        JSONObject object = signInLogs.getJSONObject(i);
                        // Only logs flagged isReward become entries. The date joins month and day
                        // as strings, so "3" and "15" give "315". A log with no reward object
                        // throws, and the caught exception makes the method return an empty
                        // string.
                        if (object.optBoolean("isReward")) {
                            AliSignInDay aliSignInDay = new AliSignInDay();
                            aliSignInDay.setDay(object.optString("day"));
                            aliSignInDay.setDate(object.optString("calendarMonth") + object.optString("calendarDay") + "");
                            aliSignInDay.setBackground(object.optJSONObject("reward").optString("background"));
                            aliSignInDay.setName(object.optJSONObject("reward").optString("name"));
                            data.add(aliSignInDay);
                        }
                    }
                }
                AliCategoryResult category = new AliCategoryResult();
                // Paging is fixed at zeros because the whole list is returned in one page.
                category.setPaging(0, 0, 0);
                category.setItems(data);
                return category.toString();
            } catch (Exception e) {
            }
        }
        return "";
    }

    @Override
    public String homeContent(boolean filter) throws Exception {
        JSONArray classes = new JSONArray();
        JSONObject result = new JSONObject();

        JSONObject blankClass = new JSONObject();
        // Categories 0, 2 and 3 are emitted, but categoryContent answers only 0.
        blankClass.put("type_id", 0);
        blankClass.put("type_name", "");
        classes.put(blankClass);

        JSONObject signInClass = new JSONObject();
        signInClass.put("type_id", 2);
        signInClass.put("type_name", "" + signInCount);
        classes.put(signInClass);

        JSONObject noticeClass = new JSONObject();
        noticeClass.put("type_id", 3);
        noticeClass.put("type_name", AliBuilder.create("")
                .append(notice).toString());
        classes.put(noticeClass);

        result.put("class", classes);
        return result.toString();

    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);

        // The session is refreshed before driveInfo is read, so the drive is built from the
        // refreshed session data.
        AliSession.instance().refresh();
        driveSession = AliDrive.create(AliTokens.decode(AliSession.instance().driveInfo()));

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", AliBuilder.create("Bearer ").append(driveSession.accessToken()).toString());
        headers.put("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 11_0 like Mac OS X) AppleWebKit/604.1.38 (KHTML, like Gecko) Version/11.0 Mobile/15A372 Safari/604.1");

        boolean success = false;
        try {
            // Any failure here, such as the network call, bad JSON or a missing result, is caught.
            // success stays false and the reward request is skipped.
            JSONObject response = new JSONObject(AliHttp.post("https://member.aliyundrive.com/v1/activity/sign_in_list", "{\"_rx-s\":\"mobile\"}", headers).body());
            signInCount = response.optJSONObject("result").optString("signInCount");
            signInLogs = response.optJSONObject("result").optJSONArray("signInLogs");
            success = response.optBoolean("success");
        } catch (Exception e) {
        }

        if (success) {
            // Builds the body {"signInDay":"<count>"} from the count just fetched.
            String params = AliStrings.concat(AliBuilder.create("{\"signInDay\":\""), signInCount, "\"}");
            headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", AliBuilder.create("Bearer ").append(driveSession.accessToken()).toString());
            headers.put("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 11_0 like Mac OS X) AppleWebKit/604.1.38 (KHTML, like Gecko) Version/11.0 Mobile/15A372 Safari/604.1");

            try {
                JSONObject response = new JSONObject(AliHttp.post("https://member.aliyundrive.com/v1/activity/sign_in_reward?_rx-s=mobile", params, headers).body());
                // notice stays null if this request fails, and homeContent then appends that null.
                notice = response.optJSONObject("result").optString("notice");
                success = response.optBoolean("success");
            } catch (Exception e) {
            }
        }

    }

}
