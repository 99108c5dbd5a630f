package com.github.ralmelia.spider.merge;

/**
 * The shared string builders of {@link StringUtil}, under the name that some files use.
 */
final class TextBuilders extends StringUtil {
}
