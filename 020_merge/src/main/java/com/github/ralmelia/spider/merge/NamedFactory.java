/*
 * Contract pairing a name with a factory that builds a FactoryResult from a FactoryContext.
 */
package com.github.ralmelia.spider.merge;

public interface NamedFactory {

    String name();
    FactoryResult create(FactoryContext context);

}
