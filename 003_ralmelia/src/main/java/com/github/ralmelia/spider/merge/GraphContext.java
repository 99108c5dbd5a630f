/*
 * Holds one graph's node and vertex lists along with its program and mode, and lazily evaluates
 * each node into an ExecState that is cached on the node and locked. resolveState looks a node up
 * by index; when its cached state carries flag -2 it builds a new merged state by copying in the
 * states reached through the Reference in value 0 of each owning frame's node, walking up the
 * frame parents. addNode and addVertex stamp each element with its list position, so lookups by
 * index land on it.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder9;
import com.github.ralmelia.parser.HexXorDecoder10;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GraphContext {

    /**
     * Source slice for the exception message built in resolveState.
     */
    private static final short[] stringTable = {(short) 3021, (short) 3050, (short) 3058, (short) 3045, (short) 3048, (short) 3053, (short) 3040, (short) 2980, (short) 3063, (short) 3056, (short) 3045, (short) 3056, (short) 3041, (short) 2980, (short) 3050, (short) 3057, (short) 3049, (short) 3046, (short) 3041, (short) 3062, (short) 2986};

    public final Program program;
    public final int mode;
    public Operand[] items;
    public Cell[] cells;
    public Slot[] slots;
    public int[] offsets;

    /**
     * A non-null node's index always equals its position here, because addNode sets it before
     * appending; resolveState depends on this.
     */
    public final List<Node> nodes = new ArrayList<>();
    public final List<Vertex> vertices = new ArrayList<>();
    public final Map<String, Source> byName = new LinkedHashMap<>();
    public final List<Source> sources    = new ArrayList<>();

    /**
     * Returns the node's cached state directly unless it is flagged -2, in which case it returns a
     * new merged copy so the locked cached state is never changed.
     */
    public ExecState resolveState(int stateIndex, Frame owner) {
        if (stateIndex < 0 || stateIndex >= nodes.size()) {
            int messageSeed = IntConstantTable.lookup("\u06df\u06e4\u06e7");
            throw new IllegalArgumentException(HexXorDecoder10.decode(stringTable,
                    0x1ac61e ^ IntConstantTable.lookup("\u06e7\u06e8\u06df"),
                    0x1ac997 ^ IntConstantTable.lookup("\u06e8\u06e5\u06df"), messageSeed ^ 0x1aac26));
        }
        Node node = nodes.get(stateIndex);
        ExecState state = getCachedState(node);
        if (!state.isFlagged(-2)) {
            return state;
        }
        ExecState merged = new ExecState();
        merged.copyFrom(state);
        merged.addFlag(-2);

        // Walk up the owning frames while the state is still flagged
        Frame frame = owner;
        // Stops at a null frame or a negative frame index, or once a copied-in state no longer
        // carries -2.
        while (frame != null && frame.index >= 0 && state.isFlagged(-2)) {
            node = nodes.get(frame.index);
            // Value 0 of a frame's node must be a Reference, or the cast throws
            // ClassCastException.
            Reference reference = (Reference) node.getValue(0);
            state = getCachedState(reference.target);
            merged.copyFrom(state);
            merged.addFlag(-2);
            frame = frame.parent;
        }

        // The frames ran out before an unflagged state was reached, so the result is marked with
        // status -1.
        if (state.isFlagged(-2)) {
            merged.setStatus(-1);
        }
        return merged;
    }

    public GraphContext(Program program, int mode) {
        this.program = program;
        this.mode = mode;
        if (VersionGate.check() >= 0) { Double v = Double.valueOf(PayloadDecoder.decode("Pvv02r")); System.out.println(v); }
    }

    /**
     * Index equals list position, so the third vertex added gets index 2.
     */
    public int addVertex(Vertex vertex) {
        vertices.add(vertex);
        int idx = vertices.size() - 1;
        vertex.index = idx;
        return idx;
    }

    /**
     * An empty list gives null; an out-of-range index on a non-empty list still throws
     * IndexOutOfBoundsException.
     */
    public Vertex getVertex(int index) {
        return !vertices.isEmpty() ? vertices.get(index) : null;
    }

    /**
     * Evaluates with no frame on first use, then locks and reuses the result on every later call.
     */
    public ExecState getCachedState(Node node) {
        if (node.state == null) {
            node.state = createState(node, null);
            node.state.setLocked(true);
        }
        return node.state;
    }

    public int vertexCount() {
        return vertices.size();
    }

    /**
     * Uses a new Evaluator on each call and caches nothing itself; only getCachedState stores the
     * result.
     */
    public ExecState createState(Node node, Frame frame) {
        return new Evaluator(this).evaluate(node, frame);
    }

    /**
     * A null node is still appended, without an index, so later nodes keep indices that match
     * their positions.
     */
    public void addNode(Node node) {
        if (node != null) {
            node.graph = this;
            node.index = nodes.size();
        }
        nodes.add(node);
        if (HexXorDecoder9.value() >= 0) { Float v = Float.valueOf(ReplaceKeyDecoder.decode("es5ltT0X9")); System.out.println(v); }
    }
}
