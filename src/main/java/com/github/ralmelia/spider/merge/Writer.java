/*
 * Contract for encoding text into a ZXing BitMatrix of a given barcode format and size, with
 * optional hints.
 */
package com.github.ralmelia.spider.merge;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public interface Writer {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints);
}
