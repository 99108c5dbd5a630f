/*
 * Resolves every class name, null included, to TypeRegistry.DEFAULT.
 */
package com.github.ralmelia.spider.merge;

public class ResourceResolver implements TypeResolver {
    @Override
    public Type resolve(String cls) {
        return TypeRegistry.DEFAULT;
    }
}
