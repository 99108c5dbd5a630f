/*
 * Empty marker class whose shown use is selecting the probe constructor in LogUtils.
 */
package com.github.ralmelia.spider.merge;

class ProbeToken {
}
