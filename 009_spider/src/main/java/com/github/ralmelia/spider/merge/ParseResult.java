package com.github.ralmelia.spider.merge;

/**
 * Read-only view of a parse outcome: its kind, value, items, count and error.
 */
public interface ParseResult {

	public int getKind();
	
	public ResultValue getValue();
	
	public ResultItems<?> getItems();
	
	public int getCount();
	
	public ResultError getError();
}
