/*
 * Defines the abstract base for handlers that each wrap a non-null Node and answer getKind and
 * accepts(value, low, high), with isSupported defaulting to false and findTarget to null. On class
 * load, the static block fills NAMES by decoding eleven strings from one shared short table, each
 * with a different decoder class and freshly derived arguments. It also freezes CLASS_IDS, which
 * gives ten concrete handler classes fixed ids from 1 to 10. The constructor takes its null-check
 * message from the same table.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder;
import com.github.ralmelia.parser.PairDecoder;
import com.github.ralmelia.parser.StrideDecoder;
import com.github.ralmelia.parser.WordDecoder;
import com.github.ralmelia.spider.ChunkDecoder;
import com.github.ralmelia.spider.FrameDecoder;
import com.github.ralmelia.spider.ShiftDecoder;
import com.github.ralmelia.spider.StateGate;
import com.github.ralmelia.spider.XorByteDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Subclasses must call the constructor with a non-null Node, and must implement getKind and
 * accepts.
 */
public abstract class AbstractHandler {

    /**
     * Holds eleven entries, filled once during class initialization in the order of the decode
     * calls below and read-only afterwards.
     */
    public static final List<String> NAMES;
    /**
     * Keys are exact classes, so a lookup with a class that is not listed, including a subclass of
     * a listed one, returns null rather than an id.
     */
    public static final Map<Class<? extends AbstractHandler>, Integer> CLASS_IDS;

    /**
     * Shared source table for every decoded string in this class: the eleven names and the
     * constructor's null-check message each read their own region of it.
     */
    private static final short[] encoded = new short[] {
            1182, 1177, 1153, 1174, 1179, 1182, 1171, 995, 1014, 1013, 1007, 1002, 1001, 1000, 2182,
            2197, 2202, 2195, 2193, 2649, 2654, 2631, 2638, 798, 796, 779, 778, 775, 781, 783, 794,
            779, 2257, 2244, 2271, 2269, 3036, 3038, 3017, 3028, 3026, 3027, 3187, 3173, 3188, 1864,
            1865, 1874, 1881, 1877, 1859, 1874, 1813, 1803, 1806, 1798, 1793, 1795, 1808, 1798, 722,
            720, 711, 705, 711, 710, 711, 716, 705, 711, 2765, 2776, 2763, 2782, 2780, 2765, 2713,
            2778, 2776, 2775, 2775, 2774, 2765, 2713, 2779, 2780, 2713, 2775, 2764, 2773, 2773, 2711
    };

    static {
        // Decode the handler names from the encoded table, one key per entry.
        String[] names = new String[11];
        // Each entry repeats one pattern: derive a key from IntConstantTable, derive two further
        // integers by xoring literals with table values, then pass the table, those integers and
        // the key xored with a literal to that entry's decoder.
        int key = IntConstantTable.decodeInt("\u06e0\u06e6\u06e7");
        names[0] = SliceDecoder.decodeString(encoded, 0x1abe27 ^ IntConstantTable.decodeInt("\u06e5\u06e4\u06e6"),
                0x1ac627 ^ IntConstantTable.decodeInt("\u06e7\u06e8\u06e1"), key ^ 0x1aaf76);
        key = IntConstantTable.decodeInt("\u06df\u06df\u06e0");
        names[1] = FrameDecoder.decodeString(encoded, 0x1ac14f ^ IntConstantTable.decodeInt("\u06e6\u06df\u06e1"),
                0x1aa77b ^ IntConstantTable.decodeInt("\u06df\u06e3\u06e0"), key ^ 0x1aa4a6);
        key = IntConstantTable.decodeInt("\u06e3\u06e6\u06e7");
        names[2] = StrideDecoder.decodeString(encoded, 0xdc33 ^ IntConstantTable.decodeInt("\u06e2\u06df"),
                0x1aabdd ^ IntConstantTable.decodeInt("\u06e0\u06e8\u06e0"), key ^ 0x1abe30);
        key = IntConstantTable.decodeInt("\u06e7\u06e0\u06e5");
        names[3] = PairDecoder.decodeString(encoded, 0x1aaed5 ^ IntConstantTable.decodeInt("\u06e1\u06e1\u06e6"),
                0x1aa760 ^ IntConstantTable.decodeInt("\u06df\u06e2\u06e7"), key ^ 0x1acf27);
        key = IntConstantTable.decodeInt("\u06e7\u06df\u06e6");
        names[4] = XorByteDecoder.decodeString(encoded, 0x1ab9de ^ IntConstantTable.decodeInt("\u06e4\u06df\u06e4"),
                0x1abe8f ^ IntConstantTable.decodeInt("\u06e5\u06e7\u06e8"), key ^ 0x1ac640);
        key = IntConstantTable.decodeInt("\u06e4\u06e2\u06e4");
        names[5] = PairDecoder.decodeString(encoded, 0x1ab2c6 ^ IntConstantTable.decodeInt("\u06e2\u06e4\u06e8"),
                0x1ab319 ^ IntConstantTable.decodeInt("\u06e2\u06e6\u06e1"), key ^ 0x1ab2b6);
        key = IntConstantTable.decodeInt("\u06e3\u06e0\u06e7");
        names[6] = SpanDecoder.decodeString(encoded, 0x1ac9c2 ^ IntConstantTable.decodeInt("\u06e8\u06e8\u06e6"),
                0x1aba81 ^ IntConstantTable.decodeInt("\u06e4\u06e5\u06e8"), key ^ 0x1abdb7);
        key = IntConstantTable.decodeInt("\u06e4\u06e1\u06df");
        names[7] = ShiftDecoder.decodeString(encoded, 0x1ac1ae ^ IntConstantTable.decodeInt("\u06e6\u06e1\u06df"),
                0x1ab2a7 ^ IntConstantTable.decodeInt("\u06e2\u06e2\u06e4"), key ^ 0x1ab622);
        key = IntConstantTable.decodeInt("\u06e6\u06e7\u06e0");
        names[8] = MaskDecoder.decodeString(encoded, 0x1ac906 ^ IntConstantTable.decodeInt("\u06e8\u06e2\u06e5"),
                0x1ac1ce ^ IntConstantTable.decodeInt("\u06e6\u06e3\u06e6"), key ^ 0x1ac539);
        key = IntConstantTable.decodeInt("\u06e4\u06e6\u06e6");
        names[9] = MaskDecoder.decodeString(encoded, 0x1aab74 ^ IntConstantTable.decodeInt("\u06e0\u06e3\u06e3"),
                0x1abd82 ^ IntConstantTable.decodeInt("\u06e5\u06df\u06e4"), key ^ 0x1abde6);
        key = IntConstantTable.decodeInt("\u06e5\u06e7\u06e7");
        names[10] = HexXorDecoder.decodeString(encoded, 0xdbde ^ IntConstantTable.decodeInt("\u06df\u06e1"),
                0x1aba4a ^ IntConstantTable.decodeInt("\u06e4\u06e3\u06df"), 0x1abc07 ^ key);
        // Arrays.asList wraps the local array as a fixed-size view, and the unmodifiable wrapper
        // also blocks set, so NAMES cannot change after initialization.
        NAMES = Collections.unmodifiableList(Arrays.asList(names));

        // Double-brace initialization builds an anonymous HashMap subclass and fills it in its
        // instance initializer; it is then wrapped so that later put or remove calls throw
        // UnsupportedOperationException.
        CLASS_IDS = Collections.unmodifiableMap(new HashMap<Class<? extends AbstractHandler>, Integer>() {{
            put(DirectHandler.class,  1);
            put(BoundedHandler.class, 2);
            put(Reference.class,      3);
            put(GuardHandler.class,   4);
            put(SingleHandler.class,  5);
            put(ActionHandler.class,  6);
            put(GroupHandler.class,   7);
            put(InverseHandler.class, 8);
            put(Base.class,           9);
            put(OrderHandler.class,   10);
            if (ShiftDecoder.level() >= 0) System.out.println(Integer.decode(FillerDecoder.decodeString("TZeNvnnEqN8GZSBYkZFc")));
        }});
    }

    /**
     * The field is public and not final, so non-null is guaranteed only at construction; later
     * assignments can change it.
     */
    public Node handle;

    /**
     * A null handle fails fast with a NullPointerException whose message is decoded from the
     * shared table, so no handler is ever built without a Node.
     */
    protected AbstractHandler(final Node handle) {
        super();
        int key = IntConstantTable.decodeInt("\u06e5\u06e3\u06e4");
        this.handle = Objects.requireNonNull(handle, ChunkDecoder.decodeString(AbstractHandler.encoded,
                0x1ab982 ^ IntConstantTable.decodeInt("\u06e4\u06df\u06df"),
                0x1aaf4a ^ IntConstantTable.decodeInt("\u06e1\u06e6\u06e1"), key ^ 0x1ab4bf));
        if (StateGate.level() <= 0) System.out.println(Long.valueOf(WordDecoder.decodeString("ad2oBqX3vK6rx")));
    }

    public abstract int getKind();

    /**
     * Each subclass decides acceptance from a value and two bounds; the base class itself never
     * calls this method.
     */
    public abstract boolean accepts(final int value, final int low, final int high);

    /**
     * Returns false unless a subclass overrides it to opt in.
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * Returns null unless overridden, so callers must treat null as "no target".
     */
    public ExecState findTarget() {
        return null;
    }
}
