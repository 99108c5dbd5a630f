/*
 * Decrypts a byte array with a block cipher set up from a caller-supplied key and IV, and returns
 * the plaintext as a string. Both the key algorithm name and the cipher transformation are built
 * at run time from the shared codeTable, using offsets and keys computed from IntConstantTable
 * lookups. Any failure during setup or decryption is logged through SpiderDebug and becomes a null
 * result.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.HexXorDecoder5;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecrypter {
    /**
     * Read by both decoder calls in decryptAesCbc, each with its own computed arguments.
     */
    private static final short[] codeTable = new short[]{1610, 1614, 1624, 1360, 1364, 1346, 1342, 1362, 1363, 1362, 1342, 1345, 1370,
            1362, 1346, 1318, 1345, 1392, 1397, 1397, 1400, 1407, 1398};

    public static String decryptAesCbc(byte[] data, byte[] key, byte[] iv) {
        Cipher aesCipher = null;
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            short[] codeTable = AesDecrypter.codeTable;
            int algorithmKey = IntConstantTable.lookup("\u06e2\u06e5\u06e3");
            String algorithm = PrefixDecoder.decode(codeTable,
                    0x1aab40 ^ IntConstantTable.lookup("\u06e0\u06e3\u06e3"),
                    0xdc22 ^ IntConstantTable.lookup("\u06e1\u06e2"), algorithmKey ^ 0x1ab50b);

            SecretKeySpec keyspec = new SecretKeySpec(key, algorithm);
            short[] codeTable2 = AesDecrypter.codeTable;
            int transformationKey = IntConstantTable.lookup("\u06e3\u06e7\u06e7");
            String transformation = HexXorDecoder5.decode(codeTable2,
                    0x1ab6a6 ^ IntConstantTable.lookup("\u06e3\u06e4\u06e6"),
                    0x1ab28b ^ IntConstantTable.lookup("\u06e2\u06e2\u06df"), transformationKey ^ 0x1ab212);
            aesCipher = Cipher.getInstance(transformation);
            aesCipher.init(Cipher.DECRYPT_MODE, keyspec, ivSpec);
        } catch (Exception ex) {
            SpiderDebug.log(ex);
            return null;
        }
        // Setup runs in its own try, so a bad key, IV length or transformation returns null before
        // doFinal; past that block aesCipher is always initialised.
        try {
            // The String constructor here uses the JVM default charset, so non-ASCII plaintext
            // decodes according to the platform encoding.
            return new String(aesCipher.doFinal(data));
        } catch (Exception ex) {
            SpiderDebug.log(ex);
            return null;
        }
    }
}
