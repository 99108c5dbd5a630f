/*
 * Login response mapped by Gson, whose getters never return null. A missing string reads as empty,
 * and a missing nested data object becomes a new empty LoginResult. hasRefreshToken checks only
 * the nested object, not this level's refreshToken.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class LoginResult {

    @SerializedName("ck")
    private String ck;

    @SerializedName("codeContent")
    private String codeContent;

    /**
     * Gson fills this from the key data or, failing that, pds_login_result. This gives one nested
     * level of the same type.
     */
    @SerializedName(alternate = "pds_login_result", value = "data")
    private LoginResult data;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("t")
    private String token;

    @SerializedName("url")
    private String url;

    @SerializedName("qrcode_key")
    private String qrcodeKey;

    /**
     * Any exception from Gson, such as for malformed JSON, yields an empty instance instead of
     * propagating. Empty input makes Gson return null rather than throw, so null can still come
     * back.
     */
    public static LoginResult parse(String json) {
        try {
            return (LoginResult) new Gson().fromJson(json, LoginResult.class);
        } catch (Exception e) {
            return new LoginResult();
        }
    }

    public final String getCk() {
        String s = this.ck;
        return s == null ? "" : s;
    }

    public final String getCodeContent() {
        String s = this.codeContent;
        return s == null ? "" : s;
    }

    public final LoginResult getData() {
        LoginResult o = this.data;
        return o == null ? new LoginResult() : o;
    }

    public final String getQrcodeKey() {
        String s = this.qrcodeKey;
        return s == null ? "" : s;
    }

    public final String getRefreshToken() {
        String s = this.refreshToken;
        return s == null ? "" : s;
    }

    public final String getToken() {
        String s = this.token;
        return s == null ? "" : s;
    }

    public final String getUrl() {
        String s = this.url;
        return s == null ? "" : s;
    }

    /**
     * If the nested data has refresh token abc this is true; an empty or absent token gives false.
     */
    public final boolean hasRefreshToken() {
        String s = getData().refreshToken;
        return s == null ? false : s.length() > 0;
    }
}
