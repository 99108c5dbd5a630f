/*
 * Holds one string constant; the private constructor blocks instances.
 */
package com.github.ralmelia.spider.merge;

final class ModelNames {
    static final String CONVOLUTIONAL_DECODER = "ConvolutionalDecoder";

    private ModelNames() {
    }
}
