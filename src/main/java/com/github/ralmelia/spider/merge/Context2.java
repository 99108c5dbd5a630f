/*
 * Carries one stream item whose type, text, channel and key are fixed at construction, plus two
 * public mutable fields and a private queue of nodes.
 */
package com.github.ralmelia.spider.merge;

/** One item of a stream: its type (-1 at the end), text, channel and index. */
public class Context2 {

    public Kind kind;
    public Options options;
    private final int type;
    private final String text;
    private final int channel;
    private final int key;
    private final java.util.ArrayDeque<Node> nodes = new java.util.ArrayDeque<>();

    public Context2(int type, String text, int channel, int key) {
        this.type = type;
        this.text = text;
        this.channel = channel;
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getChannel() {
        return channel;
    }

    public int getKey() {
        return key;
    }

    /**
     * Removes and returns the node at the head of the queue, first in first out, or null when the
     * queue is empty.
     */
    public Node readNode() {
        return nodes.poll();
    }
}
