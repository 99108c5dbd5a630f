/*
 * Decrypts Base64 AES/CBC text and wraps a parsed page in an HtmlElement.
 */
package com.github.ralmelia.spider.merge.Wex.crypto;

import android.util.Base64;

import com.github.ralmelia.spider.merge.Wex.dom.HtmlElement;

import org.jsoup.Jsoup;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    /** AES/CBC of the Base64 text with the given key and iv; empty when it doesn't decrypt. */
    public static String decrypt(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key and iv are the raw UTF-8 bytes of the strings: the key must come to 16, 24 or 32
            // bytes and the iv to 16, or init throws and the result is empty.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            // Bad Base64 or bad padding also ends in the catch.
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static HtmlElement parseHtml(String html) {
        return new HtmlElement(Jsoup.parse(html));
    }
}
