package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge3.CryptoUtils;

/**
 * AES/CBC with a text key and IV, under the name that its callers use: the work is handed on to
 * AesUtil and CryptoUtils.
 */
public class CryptoUtil {

    public static String decrypt(String data, String key, String iv) {
        return AesUtil.decrypt(data, key, iv);
    }

    public static String encrypt(String data, String key, String iv) throws Exception {
        return CryptoUtils.encrypt(data, key, iv);
    }
}
