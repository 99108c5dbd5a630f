/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package com.github.ralmelia.spider.merge;

public interface BarcodeMarker {
}
