/*
 * Interface exposing a list of integer indices and a readiness flag.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public interface ValueSource {
	public List<Integer> getIndices();
	
	public boolean isReady();
}
