package com.github.ralmelia.spider.merge.Ali.common;

import org.json.JSONObject;

/** The signed-in drive, read from the account's answer to a refresh. */
public class AliDrive {
    private final String accessToken;

    private AliDrive(String accessToken) {
        this.accessToken = accessToken;
    }

    public static AliDrive create(String info) {
        try {
            return new AliDrive(new JSONObject(info).optString("access_token"));
        } catch (Exception e) {
            return new AliDrive("");
        }
    }

    public String accessToken() {
        return accessToken;
    }
}
