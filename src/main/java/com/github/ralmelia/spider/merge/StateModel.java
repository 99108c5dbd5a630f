package com.github.ralmelia.spider.merge;

/**
 * A byte-class state machine: the class of each byte, the next state of each class, and the
 * character length of each class.
 */
public abstract class StateModel {
    protected final PackedTable classTable;
    protected final int classFactor;
    protected final PackedTable stateTable;
    protected final int[] charLenTable;
    protected final String name;

    protected StateModel(PackedTable classTable, int classFactor, PackedTable stateTable, int[] charLenTable, String name) {
        this.classTable = classTable;
        this.classFactor = classFactor;
        this.stateTable = stateTable;
        this.charLenTable = charLenTable;
        this.name = name;
    }
}
