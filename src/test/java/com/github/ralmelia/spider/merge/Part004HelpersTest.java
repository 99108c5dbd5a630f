/*
 * Checks text helpers, an AES decrypt helper, how four HTTP helpers pass a request tag on, and the
 * fixed-width hex form of a signature.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

/** The text and cipher helpers that part 004's spiders hand their work to. */
@RunWith(RobolectricTestRunner.class)
public class Part004HelpersTest {

    @Test
    public void stringUtilFindsResolvesAndTrims() {
        // The third <a> has no closing tag, so only two values come back.
        assertEquals(Arrays.asList("1", "2"), StringUtil.find("<a>1</a><a>2</a><a>3", "<a>", "</a>"));
        // The .. climbs from /vod/ to the root, giving /img/b.jpg.
        assertEquals("https://x.com/img/b.jpg", StringUtil.resolve("https://x.com/vod/a.html", "../img/b.jpg"));
        // The surrounding spaces are dropped, and so is everything from the first space after the
        // link.
        assertEquals("https://x.com/s/1", StringUtil.trimUrl("  https://x.com/s/1 code: 12 "));
        assertEquals("a b", StringUtil.decode("a%20b"));
        assertEquals("", StringUtil.get("not a url", "", null));
    }

    @Test
    public void cipherUtilDecryptsWhatAesEncrypted() throws Exception {
        byte[] key = "0123456789abcdef".getBytes();
        Cipher cipher = Cipher.getInstance(CipherUtil.cipherMode);
        // One 16-byte value serves as both the AES key and the IV.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        byte[] sealed = cipher.doFinal("line 1\nline 2".getBytes());
        assertArrayEquals("line 1\nline 2".getBytes(), CipherUtil.decrypt(sealed, key, key, CipherUtil.cipherMode));
        // Five bytes of the sealed text must give null rather than an exception.
        assertNull(CipherUtil.decrypt(Arrays.copyOf(sealed, 5), key, key, CipherUtil.cipherMode));
    }

    // the copies of HttpCall in parts 003, 009 and 020 (HttpCall itself can't be made here: its hidden
    // strings' table is empty)
    @Test
    public void aTagSetAfterTheRequestIsMadeGoesWithTheRequest() throws Exception {
        List<Object> tags = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            tags.add(chain.request().tag());
            throw new IOException("not sent");
        }).build();
        String url = "http://127.0.0.1:9/";
        // The interceptor throws before sending and the test lets exceptions out, so each helper
        // must swallow the failure for the later calls to run.
        HttpHelper.executeString(client, url, "a", null, null, null);
        HttpUtil.execute(client, url, "b", null, null, null);
        OkHttpRequestTask task = new OkHttpRequestTask("GET", url, null, null, null);
        // The tag is set after the task is built, yet the request still carries it.
        task.setTag("c");
        task.execute(client);
        HttpClientHelper.execute2(client, "GET", url, "d", null, null, null);
        assertEquals(Arrays.asList("a", "b", "c", "d"), tags);
    }

    @Test
    public void signaturesEncodeAsFixedWidthHex() {
        EcSignature signature = new EcSignature(java.math.BigInteger.ONE, java.math.BigInteger.valueOf(255));
        String hex = DigestConverter.toHex(signature.toEncoded().toBytes());
        // 128 hex digits are 64 bytes, 32 for each number, zero-padded on the left.
        assertEquals(128, hex.length());
        // Digits 62 and 63 end the first half, so 1 shows as 01, and 255 ends the second half as
        // ff.
        assertEquals("01", hex.substring(62, 64));
        assertEquals("ff", hex.substring(126));
    }
}
