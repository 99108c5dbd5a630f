/*
 * Turns text into a QR code bitmap through ZXing's QRCodeWriter. The other helpers give UTF-8 text
 * from bytes, an object's class name and its identity hash in hex.
 */
package com.github.ralmelia.spider.merge;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.github.ralmelia.crawler.SpiderDebug;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;

public class BitmapUtil {
    /**
     * The QR code image of the given content, or null when it can't be encoded.
     */
    public static Bitmap encodeQrCode(String content) {
        try {
            // Asks for 400 by 400 pixels, then reads the real size back from the matrix instead of
            // assuming it.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row at y * width + x, so with width 400 the point (3,
                // 2) is index 803. Set cells are black and the rest are white.
                for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    public static String toText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String className(Object object) {
        return object.getClass().getName();
    }

    public static String identityHash(Object object) {
        // Lowercase hex without leading zeros, the same text that Object.toString puts after '@'.
        return Integer.toHexString(System.identityHashCode(object));
    }
}
