/*
 * Converts strings to and from lowercase hex ciphertext, using a cipher whose key comes from a
 * string through DESKeySpec and a SecretKeyFactory. encryptHex encodes the text as UTF-8, encrypts
 * it and hex-encodes the result, while decryptHex runs fromHex, decrypts and builds a string with
 * a decoded charset name. createCipher builds a new, initialised Cipher on every call. The key
 * factory name, transformation, charset name and fromHex's error message are all decoded from the
 * shared codeTable.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.HexXorDecoderB;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesHexCipher {
    /**
     * Read by the four decoder calls in this class, each with different computed offsets and keys.
     */
    private static final short[] codeTable = new short[]{680, 681, 699, 720, 709, 858, 859, 845, 860, 861, 843, 823, 861, 859, 858,
            823, 840, 851, 859, 843, 815, 840, 889, 892, 892, 881, 886, 895, 2362, 2365, 2341, 2354, 2367, 2362, 2359,
            2419, 2363, 2358, 2347, 2419, 2336, 2343, 2337, 2362, 2365, 2356};

    /**
     * Decrypts a hex string; returns null for empty input or a missing cipher, and the input itself on failure.
     */
    public static String decryptHex(String hexString, String key) {
        String decryptedHexString = null;
        try {
            if (hexString == null || hexString.isEmpty()) {
                return decryptedHexString;
            }
            // fromHex runs before the cipher is built, so odd-length or non-hex input returns the
            // input itself even when the key is unusable.
            byte[] encryptedData = fromHex(hexString);
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key);
            // A null cipher falls through to the final return, so null means empty input or failed
            // setup, while the input string means a failure after setup.
            if (cipher != null) {
                byte[] decryptedData = cipher.doFinal(encryptedData);
                int charsetKey = IntConstantTable.lookup("\u06e5\u06e8\u06e1");
                String chars = CharsetDecoder.decode(codeTable,
                        0xdc9b ^ IntConstantTable.lookup("\u06e5\u06e0"),
                        0x1ab706 ^ IntConstantTable.lookup("\u06e3\u06e7\u06e7"), charsetKey ^ 0x1abc63);
                // An unknown charset name raises UnsupportedEncodingException, which the catch
                // turns into returning hexString.
                return new String(decryptedData, chars);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return hexString;
        }
        return decryptedHexString;
    }

    /**
     * Encrypts a string to hex; returns null for empty input or a missing cipher, and the input itself on failure.
     */
    public static String encryptHex(String originalString, String key) {
        String encryptedHexString = null;
        try {
            if (originalString == null || originalString.isEmpty()) {
                return encryptedHexString;
            }
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key);
            if (cipher != null) {
                // Encryption always uses UTF-8, while decryptHex decodes with the decoded charset
                // name, so a round trip depends on the two matching.
                byte[] bytes = originalString.getBytes(StandardCharsets.UTF_8);
                byte[] encryptedData = cipher.doFinal(bytes);
                return toHex(encryptedData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return originalString;
        }
        return encryptedHexString;
    }

    private static Cipher createCipher(int mode, String key) {
        Cipher cipher = null;
        try {
            // getBytes uses the platform charset; DESKeySpec takes the first 8 bytes and rejects
            // shorter keys, which the catch logs and turns into null.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            int algorithmKey = IntConstantTable.lookup("\u06e5\u06e2\u06e4");
            String keySpecName = AlgorithmDecoder.decode(codeTable,
                    0x1ab6fb ^ IntConstantTable.lookup("\u06e3\u06e7\u06e2"),
                    0x1aaf5d ^ IntConstantTable.lookup("\u06e1\u06e6\u06e3"), algorithmKey ^ 0x1abef9);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keySpecName);
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            int transformationKey = IntConstantTable.lookup("\u06e5\u06e0\u06e0");
            String cipherName = StringDecoder.decode(codeTable,
                    0x1ab308 ^ IntConstantTable.lookup("\u06e2\u06e5\u06e3"),
                    0x1aa768 ^ IntConstantTable.lookup("\u06df\u06e3\u06e0"), transformationKey ^ 0x1abebd);
            cipher = Cipher.getInstance(cipherName);
            cipher.init(mode, secretKey);
        } catch (Exception e) {
            SpiderDebug.log(e);
            cipher = null;
        }
        return cipher;
    }

    /**
     * 字节数组转成16进制字符串
     */
    public static String toHex(byte[] bytes) {
        int length = bytes.length;

        StringBuffer buffer = new StringBuffer(length);
        for (byte b : bytes) {
            // Masking with 0xFF maps a signed byte into 0..255, so -1 becomes "ff"; a single digit
            // such as 10 ("a") gets a leading 0, giving "0a".
            String hexString = Integer.toHexString(b & 0xFF);
            int length2 = hexString.length();
            if (length2 < 2) {
                buffer.append(0);
            }
            buffer.append(hexString.toUpperCase());
        }
        // The upper-casing is undone here, so the output is always lowercase.
        String result = buffer.toString().toLowerCase();
        return result;
    }

    public static byte[] fromHex(String str) {
        // Each byte takes two hex digits, so only even lengths are accepted; an empty string
        // yields an empty array.
        if (str.length() % 2 == 0) {
            char[] ch = str.toCharArray();
            byte[] bytes = new byte[str.length() / 2];
            int loopCount = str.length();
            int byteIndex = 0;

            for (int j = 0; j < loopCount; j = j + 2) {
                String charJ = String.valueOf(ch[j]);
                String charK = String.valueOf(ch[j + 1]);
                StringBuilder sb = new StringBuilder();
                sb.append(charJ);
                sb.append(charK);
                // parseInt with radix 16 throws NumberFormatException for non-hex characters; "ff"
                // gives 255, and byteValue then stores -1.
                int hexParseInt = Integer.parseInt(sb.toString(), 16);
                int maskedValue = hexParseInt & 255;

                bytes[byteIndex] = Integer.valueOf(maskedValue).byteValue();
                byteIndex++;
            }
            return bytes;
        }
        // Only odd-length input reaches here and gets an IllegalArgumentException.
        int messageKey = IntConstantTable.lookup("\u06df\u06e1\u06e8");
        String exceptionMessage = HexXorDecoderB.decode(codeTable,
                0x1ab2ba ^ IntConstantTable.lookup("\u06e2\u06e2\u06e6"),
                0x1ac53a ^ IntConstantTable.lookup("\u06e7\u06e0\u06e1"), messageKey ^ 0x1aae15);
        throw new IllegalArgumentException(exceptionMessage);
    }
}
