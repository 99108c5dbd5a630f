package com.github.ralmelia.spider.merge;

/** AES/CBC decryption of a Base64 body with a text key and IV, handed on to AesUtil. */
public class Decryptor {

    public static String decrypt(String data, String key, String iv) {
        return AesUtil.decrypt(data, key, iv);
    }
}
