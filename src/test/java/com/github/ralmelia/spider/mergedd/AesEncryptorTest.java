/*
 * Checks that AesDecryptor recovers what AesEncryptor encrypted with the same 16-byte key and IV,
 * going through Base64 and ByteDecoder.
 */
package com.github.ralmelia.spider.mergedd;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesEncryptorTest {

    @Test
    public void decryptsWhatWasEncryptedWithTheSameKeyAndIv() throws Exception {
        String key = "0123456789abcdef";
        String iv = "fedcba9876543210";
        String text = "{\"path\":\"/v/1.mp4\",\"expire\":1700000000000}";
        // encrypt gives Base64 text, so it is decoded to bytes before decrypt takes it.
        byte[] cipherText = Base64.decode(AesEncryptor.encrypt(text, key, iv), Base64.DEFAULT);
        assertEquals(text, ByteDecoder.decode(AesDecryptor.decrypt(cipherText, key.getBytes(), iv.getBytes())));
    }
}
