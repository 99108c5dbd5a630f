package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

/**
 * The page fetches that the spiders make under this name (decrypt, process, request, encrypt:
 * each a GET with the given headers, handed on to HttpClient), and AES over bytes.
 */
public class CipherUtil {
    public static String cipherMode = "AES/CBC/PKCS5Padding";

    public static String decrypt(String url, Map<String, String> headers) {
        return HttpClient.get(url, headers);
    }

    public static String process(String url, Map<String, String> headers) {
        return HttpClient.get(url, headers);
    }

    public static String request(String url, Map<String, String> headers) {
        return HttpClient.get(url, headers);
    }

    public static String encrypt(String url, Map<String, String> headers) {
        return HttpClient.get(url, headers);
    }

    public static void request(OkHttpClient client, String url, Object body, Map<String, String> headers, Callback callback) {
        HttpClient.request(client, url, body, headers, callback);
    }

    /**
     * Decrypts data with AES under the given key and IV in the given mode; null when that fails.
     */
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv, String mode) {
        try {
            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }
}
