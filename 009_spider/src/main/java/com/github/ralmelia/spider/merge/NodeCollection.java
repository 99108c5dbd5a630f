/*
 * Holds two inner helpers bound to the enclosing collection. One is an iterator over a fixed array
 * that can remove the last returned item from the owner. The other is a visitor that prints start
 * tags, end tags and text to standard output, casting the owner to TokenNames to turn indexes into
 * names.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class NodeCollection {
    class ArrayIterator implements Iterator {
        final NodeCollection owner;
        final Object[] items;
        int cursor;
        /**
         * Starts true and becomes false after each next; remove works only while it is false and
         * then sets it back, allowing one remove per next.
         */
        boolean canRemove;

        public ArrayIterator(Object[] items) {
            this.owner = NodeCollection.this;
            this.cursor = 0;
            this.canRemove = true;
            this.items = items;
        }

        @Override
        public boolean hasNext() {
            return this.cursor < this.items.length;
        }

        @Override
        public Object next() {
            if (this.hasNext()) {
                this.canRemove = false;
                // With two items, the first call returns items[0] and leaves the cursor at 1,
                // which remove uses to find that item.
                return this.items[this.cursor++];
            } else {
                throw new NoSuchElementException();
            }
        }

        @Override
        public void remove() {
            if (!this.canRemove) {
                // Removes the item from the owner only; the array and cursor are unchanged, so
                // iteration continues over the original items.
                this.owner.remove(this.items[this.cursor - 1]);
                this.canRemove = true;
            } else {
                throw new IllegalStateException();
            }
        }
    }

    public class ConsoleVisitor implements Visitor {
        final NodeCollection owner;

        public ConsoleVisitor() {
            this.owner = NodeCollection.this;
        }

        /**
         * Doctype events are ignored.
         */
        public void visitDoctype(IntRange type) {
        }

        public void visitStartTag(Token token) {
            // Prints the name at the token's index, then the text of the input one token ahead.
            System.out.println(StringDecoder.decode("") + ((TokenNames)this.owner).getNames()[token.getIndex()] + StringDecoder.decode("") + this.owner.input.lookAhead(1).getText());
        }

        public void visitEndTag(Token token) {
            System.out.println(StringDecoder.decode("") + ((TokenNames)this.owner).getNames()[token.getIndex()] + StringDecoder.decode("") + this.owner.input.lookAhead(1).getText());
        }

        public void visitText(Text text) {
            // Unlike the tag methods, this takes the name index from the owner's context, not from
            // the visited node.
            System.out.println(StringDecoder.decode("") + text.getValue() + StringDecoder.decode("") + ((TokenNames)this.owner).getNames()[this.owner.context.getIndex()]);
        }
    }
}
