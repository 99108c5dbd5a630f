package com.github.ralmelia.spider.merge;

/**
 * The base of the one-dimensional barcode writers.
 */
public abstract class OneDimensionalWriter {
}
