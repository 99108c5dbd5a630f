/*
 * Decrypts a byte array with a caller-supplied key and IV through javax.crypto, taking the
 * algorithm and transformation names from StringDecoder2, and returns null after logging any
 * failure.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder2.decode(""));
            Cipher instance = Cipher.getInstance(StringDecoder2.decode(""));
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec, ivParameterSpec);
            return instance.doFinal(data);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }
}
