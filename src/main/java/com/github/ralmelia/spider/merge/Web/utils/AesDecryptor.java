/*
 * Forwards to Crypto.decrypt, so text that fails AES/CBC decryption of its Base64 gives an empty
 * string.
 */
package com.github.ralmelia.spider.merge.Web.utils;

import com.github.ralmelia.spider.merge.Wex.crypto.Crypto;

public final class AesDecryptor {
    public static String decrypt(String text, String key, String iv) {
        return Crypto.decrypt(text, key, iv);
    }
}
