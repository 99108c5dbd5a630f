/*
 * Encrypts and decrypts with RSA in PKCS#1-padded blocks. Each method decodes its Base64 key,
 * splits the input into blocks sized from the key's modulus and joins the cipher output. Any
 * failure, from a bad key to bad Base64, is logged through SpiderDebug and gives an empty string
 * instead of an exception.
 */
package com.github.ralmelia.spider.merge3;

import android.util.Base64;

import com.github.ralmelia.crawler.SpiderDebug;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA in blocks, as the encrypted APIs use it: encrypt with a Base64 X.509 public key, decrypt
 * Base64 text with a Base64 PKCS#8 private key.
 */
public class CryptoUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encrypt(String data, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // The plaintext is UTF-8, cut into chunks 11 bytes shorter than the key, as PKCS#1
            // padding needs.
            byte[] out = run(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8), -11);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    public static String decrypt(String data, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // The ciphertext arrives as Base64 and is decrypted in whole key-sized blocks, the way
            // encrypt writes it.
            byte[] out = run(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.DEFAULT), 0);
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    // One block is the key's size in bytes, less padding (-11) when encrypting
    private static byte[] run(int mode, Key key, byte[] input, int padding) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        int modulusBits = ((java.security.interfaces.RSAKey) key).getModulus().bitLength();
        // Bits are rounded up to bytes. A 1024-bit key gives 128, so encryption reads 117-byte
        // chunks, and a 300-byte text is cut into 117, 117 and 66 bytes, each giving 128 output
        // bytes.
        int block = (modulusBits + 7) / 8 + padding;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < input.length; off += block) {
            out.write(cipher.doFinal(input, off, Math.min(block, input.length - off)));
        }
        return out.toByteArray();
    }
}
