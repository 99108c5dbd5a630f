/*
 * Extends ProviderBase with one getValue method returning a ProvidedValue.
 */
package com.github.ralmelia.spider.merge;

public interface ValueProvider extends ProviderBase {

    ProvidedValue getValue();
}
