package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.AesUtil;
import com.github.ralmelia.spider.merge.CryptoUtil;
import com.github.ralmelia.spider.merge.DigestConverter;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The state and ciphers that the Kuaikan callbacks read and call: the session token and its
 * expiry, the category groups, AES/CBC for payloads, RSA for the per-response keys, MD5 and
 * HMAC-SHA256 for signatures.
 */
public class Kuaikan {
    public static String SECRET;
    public static long expireAt;
    public static String token = "";
    public final LinkedHashMap<String, ArrayList<String>> groups = new LinkedHashMap<>();

    public String decrypt(String key, String iv, String data) {
        return AesUtil.decrypt(data, key, iv);
    }

    public String aesDecrypt(String key, String iv, String data) {
        return AesUtil.decrypt(data, key, iv);
    }

    public String decryptPayload(String key, String iv, String data) {
        return AesUtil.decrypt(data, key, iv);
    }

    public String aesEncrypt(String key, String iv, String data) {
        try {
            return CryptoUtil.encrypt(data, key, iv);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /** Decrypts a response's wrapped key (Base64 RSA) with the private key given. */
    public String decodeField(String privateKey, String data) {
        return com.github.ralmelia.spider.merge3.CryptoUtil.decrypt(data, privateKey);
    }

    public String unwrapKey(String privateKey, String data) {
        return decodeField(privateKey, data);
    }

    public String decryptValue(String privateKey, String data) {
        return decodeField(privateKey, data);
    }

    public String sign(String text) {
        try {
            return DigestConverter.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public String hmac(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA256"));
            return DigestConverter.toHex(mac.doFinal(text.getBytes()));
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    /** The headers of a signed request: the session token and the time it was made. */
    public Map<String, String> timeToken(long timestamp) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        headers.put("timestamp", String.valueOf(timestamp));
        return headers;
    }

    /** Drops the session token, so that the next request asks for a new one. */
    public void reload() {
        token = "";
        expireAt = 0;
    }

    /** Wakes the threads that wait for the token. */
    public synchronized void notifyReady() {
        notifyAll();
    }
}
