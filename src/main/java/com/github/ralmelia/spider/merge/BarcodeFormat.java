package com.github.ralmelia.spider.merge;

public enum BarcodeFormat {
    DATA_MATRIX,
    PDF_417
}
