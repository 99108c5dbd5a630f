/*
 * Decrypts Base64 text with AES/CBC/PKCS7Padding, using the default-charset bytes of the key and
 * IV strings.
 */
package com.github.ralmelia.spider.merge;

import android.util.Base64;

import com.github.ralmelia.crawler.SpiderDebug;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String decrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
            return new String(cipher.doFinal(Base64.decode(data.getBytes(), Base64.DEFAULT)));
        } catch (Exception e) {
            // Any failure, such as a key or IV of the wrong length, is logged and yields null.
            SpiderDebug.log(e);
        }
        return null;
    }
}
