/*
 * An ArrayList of StatusMessage that keeps an initial capacity and a maximum size, and reports
 * whether it is still below that maximum.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexXorDecoderA;

import java.util.ArrayList;

public class BoundedList extends ArrayList<StatusMessage> {

    private final int initialCapacity;
    private final int maxSize;

    BoundedList(int initialCapacity, int maxSize) {
        super(initialCapacity);

        this.initialCapacity = initialCapacity;
        this.maxSize = maxSize;
        if (LongProbe.probe() >= 0){
            System.out.println(Long.decode(HexXorDecoderA.decode("EijkI")));
        }
    }

    public static BoundedList createEmpty() {
        return new BoundedList(0, 0);
    }

    /**
     * The bound is only checked here, not on add. With createEmpty's maxSize of 0, this is false
     * for every size.
     */
    boolean hasRoom() {
        return size() < maxSize;
    }
}
