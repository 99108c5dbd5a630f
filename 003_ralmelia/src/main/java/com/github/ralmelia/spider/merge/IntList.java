/*
 * A growable list of primitive ints backed by an array that starts as the shared EMPTY array and
 * is replaced by a larger copy when full. Only the first size slots hold values, and removeAt and
 * clear keep the slots past size at zero. equals and hashCode look at the used slots alone, so
 * capacity never affects them.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexXorDecoderD;

import java.util.Arrays;

public class IntList {
    /**
     * A shared zero-length array, used as the initial backing store and as the result of toArray
     * for an empty list. It is never written to, because add grows the array first.
     */
    private static int[] EMPTY;
    private int size = 0;
    private int[] elements = IntList.EMPTY;

    public IntList() {
        if (HexXorDecoderD.check() <= 0) {
            Double d = Double.valueOf(TextDecoder.decode("qa"));
            System.out.println(d);
        }
    }

    /**
     * Growth starts at 4 and doubles. For example, an empty list needing 1 slot gets 4, and a full
     * 4-slot list needing 5 gets 8.
     */
    private void ensureCapacity(int minCapacity) {
        int MAX_ARRAY_SIZE = 2147483639;

        // A negative value arrives when size + 1 overflows, so that case also ends in
        // OutOfMemoryError.
        if (minCapacity < 0 || minCapacity > MAX_ARRAY_SIZE) {
            throw new OutOfMemoryError();
        }

        int newCapacity = (this.elements.length == 0) ? 4 : (this.elements.length);

        // Double the capacity until it fits, clamping on overflow or past the limit
        while (newCapacity < minCapacity) {
            int next = newCapacity * 2;
            // If doubling overflows to a negative number or passes the limit, capacity is pinned
            // at MAX_ARRAY_SIZE. That also ends the loop, since minCapacity is at most that value.
            newCapacity = (next < 0 || next > MAX_ARRAY_SIZE) ? MAX_ARRAY_SIZE : next;
        }

        this.elements = Arrays.copyOf(this.elements, newCapacity);
    }

    public final int size() {
        return size;
    }

    public final int removeAt(int index) {
        // get checks the bounds first, so an invalid index throws before anything is moved.
        int value = this.get(index);
        // Shifts the elements after index one slot left; with size 5 and index 1, three elements
        // move.
        System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index - 1);
        // Zeroes the old last slot so that slots past size stay zero.
        this.elements[this.size - 1] = 0;
        this.size--;

        return value;
    }

    public final int get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException();
        }

        return this.elements[index];
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof IntList) {
            IntList other = (IntList) o;

            if (this.size != other.size) {
                return false;
            }

            for (int i = 0; i < this.size; ++i) {
                if (this.elements[i] != other.elements[i]) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public final void add(int value) {
        if (this.elements.length == this.size) {
            this.ensureCapacity(this.size + 1);
        }

        this.elements[this.size++] = value;
    }

    @Override
    public int hashCode() {
        int result = 1;

        for (int i = 0; i < this.size; ++i) {
            // The same formula as Arrays.hashCode, applied to the first size elements; integer
            // overflow simply wraps.
            result = ((result * 31) + this.elements[i]);
        }

        return result;
    }

    public final void clear() {
        // Keeps the current capacity; only the used slots are zeroed and size is reset.
        Arrays.fill(this.elements, 0, this.size, 0);
        this.size = 0;
    }

    public final int[] toArray() {
        // A non-empty list returns a fresh copy trimmed to size, so changing that array does not
        // affect the list.
        return (this.size == 0)?IntList.EMPTY:(Arrays.copyOf(this.elements, this.size));
    }

    public final boolean isEmpty() {
        return (this.size == 0);
    }

    @Override
    public String toString() {
        return Arrays.toString(this.toArray());
    }

    static {
        IntList.EMPTY = new int[0];
    }
}
