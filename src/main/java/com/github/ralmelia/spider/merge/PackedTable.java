package com.github.ralmelia.spider.merge;

/**
 * A table of small values packed into ints: an index's unit is
 * (data[index >> indexShift] >> ((index & shiftMask) << bitShift)) & unitMask.
 */
public final class PackedTable {
    final int indexShift;
    final int shiftMask;
    final int bitShift;
    final int unitMask;
    final int[] data;

    public PackedTable(int indexShift, int shiftMask, int bitShift, int unitMask, int[] data) {
        this.indexShift = indexShift;
        this.shiftMask = shiftMask;
        this.bitShift = bitShift;
        this.unitMask = unitMask;
        this.data = data;
    }

    /**
     * Packs eight 4-bit values, the first into the lowest bits.
     */
    public static int pack(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
        return a0 | a1 << 4 | a2 << 8 | a3 << 12 | a4 << 16 | a5 << 20 | a6 << 24 | a7 << 28;
    }
}
