package com.github.ralmelia.spider.merge;

/** AES/CBC decryption of a Base64 response with a text key and IV, handed on to AesUtil. */
public class ResponseDecoder {

    public static String decode(String response, String key, String iv) {
        return AesUtil.decrypt(response, key, iv);
    }
}
