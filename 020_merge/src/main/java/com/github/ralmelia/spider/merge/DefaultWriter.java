/*
 * BaseWriter whose constructor replaces the inherited config with a DefaultConfig built from
 * Settings.A.
 */
package com.github.ralmelia.spider.merge;

public class DefaultWriter extends BaseWriter {

    public DefaultWriter() {
        super();
        this.config = new DefaultConfig();
    }

    public static class DefaultConfig extends BaseConfig {
        public DefaultConfig() {
            super(Settings.A);
        }
    }
}
