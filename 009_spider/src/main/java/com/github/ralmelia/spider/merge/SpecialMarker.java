/*
 * State node of type 2 carrying an enabled flag and an owner node.
 */
package com.github.ralmelia.spider.merge;

public final class SpecialMarker extends StateNode {

	public boolean enabled;
	
	public OwnerNode owner;
	
	@Override
	public int getType() {
		return 2;
	}
}
