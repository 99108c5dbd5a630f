package com.github.ralmelia.spider.XYQ;

import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

/** The root of a node tree, which holds the settings its nodes are written out with. */
public abstract class Document extends Node {
    private final OutputSettings outputSettings = new OutputSettings();

    public OutputSettings outputSettings() {
        return outputSettings;
    }

    public static class OutputSettings {
        private int indentAmount = 1;

        public int indentAmount() {
            return indentAmount;
        }

        public CharsetEncoder prepareEncoder() {
            return StandardCharsets.UTF_8.newEncoder();
        }
    }
}
