package com.github.ralmelia.spider.merge;

/**
 * The two steps of an encrypted answer: the RSA key that unlocks it, then its AES body.
 */
public class CryptoHelper {
    public String decryptKey(String privateKey, String data) {
        return com.github.ralmelia.spider.merge3.CryptoUtil.decrypt(data, privateKey);
    }

    public String decrypt(String key, String iv, String data) {
        return CryptoUtil.decrypt(data, key, iv);
    }
}
