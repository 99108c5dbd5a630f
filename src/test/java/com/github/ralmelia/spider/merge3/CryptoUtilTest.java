/*
 * Checks that CryptoUtil's RSA encrypt and decrypt round-trip a text longer than one block, using
 * a fresh 1024-bit key pair passed as Base64 strings. It also checks that input which isn't Base64
 * of a cipher text decrypts to an empty string.
 */
package com.github.ralmelia.spider.merge3;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    @Test
    public void decryptsWhatWasEncryptedOverSeveralBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        StringBuilder text = new StringBuilder();
        // The 40 fragments make 510 characters (ten of 12 and thirty of 13), far more than one
        // 128-byte RSA operation can take.
        for (int i = 0; i < 40; i++) text.append("{\"vod_id\":").append(i).append("}");
        assertEquals(text.toString(), CryptoUtil.decrypt(CryptoUtil.encrypt(text.toString(), publicKey), privateKey));
        assertEquals("", CryptoUtil.decrypt("not base64 of anything", privateKey));
    }
}
