/*
 * Anything that can hand out its items as a raw List.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public interface Collector2 {
    List items();
}
