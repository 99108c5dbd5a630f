package com.github.ralmelia.spider.merge;

/**
 * The xor helpers of {@link DecoderUtil}, under the name that some decoders use.
 */
final class ShortXorTable extends DecoderUtil {
}
