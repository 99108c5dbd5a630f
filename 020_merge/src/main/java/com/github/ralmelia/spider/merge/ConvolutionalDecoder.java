/*
 * Configures a StateModel entirely from static data and adds no behaviour of its own. The
 * constructor hands the superclass two PackedTable objects built from the tables below, a count of
 * 7, the group-size array and the CONVOLUTIONAL_DECODER model name. Both tables are wrapped with
 * the same shape arguments (3, 7, 2, 15), so the only difference between them is their row data.
 * The superclass does all the work with these values.
 */
package com.github.ralmelia.spider.merge;

public class ConvolutionalDecoder extends StateModel {
    /**
     * Seven entries at indexes 0 to 6. The array is static and not final, so every decoder is
     * built from this same array.
     */
    private static int[] groupSizes= {0, 0, 1, 2, 2, 2, 3};
    /**
     * Thirty-two rows, each packed by PackedTable.pack from eight small values. It is wrapped into
     * a PackedTable in the constructor with exactly the same shape arguments as encodeTableB.
     */
    private static int[] encodeTableA = {
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 0, 0),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 0, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 2, 2, 2),
            PackedTable.pack(0, 0, 0, 0, 0, 0, 0, 0),
            PackedTable.pack(0, 0, 0, 0, 0, 0, 6, 0),
            PackedTable.pack(0, 0, 0, 0, 0, 0, 0, 0),
            PackedTable.pack(0, 0, 0, 0, 0, 0, 0, 0),
            PackedTable.pack(0, 3, 4, 4, 4, 4, 4, 4),
            PackedTable.pack(5, 5, 1, 1, 1, 1, 1, 1),
            PackedTable.pack(1, 1, 1, 1, 1, 1, 1, 1),
            PackedTable.pack(1, 1, 1, 1, 1, 1, 1, 1),
            PackedTable.pack(1, 1, 3, 1, 3, 3, 3, 3),
            PackedTable.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedTable.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedTable.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedTable.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedTable.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedTable.pack(3, 3, 3, 3, 3, 3, 3, 3),
            PackedTable.pack(3, 3, 3, 3, 3, 3, 3, 0)
    };

    /**
     * Six packed rows of eight values each, far fewer than the thirty-two of encodeTableA, though
     * both are wrapped the same way.
     */
    private static int[] encodeTableB = {
            PackedTable.pack(1, 1, 0, 3, 3, 3, 4, 1),
            PackedTable.pack(1, 1, 1, 1, 1, 1, 2, 2),
            PackedTable.pack(2, 2, 2, 2, 2, 1, 0, 1),
            PackedTable.pack(0, 0, 0, 1, 1, 1, 1, 1),
            PackedTable.pack(5, 1, 1, 1, 0, 1, 0, 0),
            PackedTable.pack(0, 1, 0, 0, 0, 0, 0, 0)
    };

    public ConvolutionalDecoder() {
        // A new PackedTable pair is made for each decoder, but both tables come from the same
        // class-wide static arrays.
        super(new PackedTable(3, 7, 2, 15, encodeTableA),
                7,
                new PackedTable(3, 7, 2, 15, encodeTableB),
                groupSizes, ModelNames.CONVOLUTIONAL_DECODER);
    }
}
