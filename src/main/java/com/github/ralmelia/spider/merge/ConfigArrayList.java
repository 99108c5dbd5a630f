/*
 * A ConfigList that adds nothing, so the same duplicate and lock rules apply.
 */
package com.github.ralmelia.spider.merge;

public class ConfigArrayList extends ConfigList {
}
