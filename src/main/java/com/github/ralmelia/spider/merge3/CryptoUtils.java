/*
 * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding and returns two hex digits per byte.
 * Errors are thrown to the caller.
 */
package com.github.ralmelia.spider.merge3;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a text key and IV, the ciphertext written as lower-case hex.
 */
public class CryptoUtils {

    public static String encrypt(String data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are taken as their UTF-8 bytes, so the key must be 16, 24 or 32 bytes and the
        // IV 16.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
