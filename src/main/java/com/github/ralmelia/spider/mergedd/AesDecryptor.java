/*
 * Decrypts AES/CBC data with PKCS5 padding. The key must be 16, 24 or 32 bytes and the IV 16; a
 * wrong key or padding throws to the caller.
 */
package com.github.ralmelia.spider.mergedd;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC decryption of raw bytes.
 */
public class AesDecryptor {

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
