/*
 * Lazily buffers items pulled from an ItemProducer into a list and keeps a cursor position over
 * them. fetchItems is the only place items are added: it stores each produced item and, for
 * IndexedItem, stamps its list index. It stops for good once an item of type -1 arrives, and that
 * end marker stays as the last element. ensureLoaded, loadAll, extractText and the channel scans
 * all load through fetchItems on demand. The position starts at -1 and is set only through
 * resolveIndex, from initialize on first use, next or seek.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder7;
import com.github.ralmelia.parser.HexXorDecoder9;
import com.github.ralmelia.parser.HexXorDecoder;
import com.github.ralmelia.spider.HexXorDecoderA;
import com.github.ralmelia.spider.HexXorDecoderC;
import com.github.ralmelia.spider.ShortTableDecoder;
import com.github.ralmelia.spider.BytesXorDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemBuffer implements ItemSource {

    private static final short[] keyTable = {1686, 1677, 1673, 1671, 1676, 1713, 1677, 1687, 1680, 1665, 1671, 1730, 1665, 1667, 1676, 1676, 1677, 1686, 1730, 1664, 1671, 1730, 1676, 1687, 1678, 1678, 2092, 2094, 2081, 2081, 2080, 2107, 2159, 2092, 2080, 2081, 2108, 2106, 2082, 2090, 2159, 2058, 2048, 2057, 862, 837, 833, 847, 836, 778, 835, 836, 846, 847, 850, 778, 1378, 1325, 1335, 1334, 1378, 1325, 1316, 1378, 1328, 1315, 1324, 1317, 1319, 1378, 1394, 1388, 1388};
    protected ItemProducer source;
    /**
     * Items are only ever appended, so each IndexedItem's stamped index equals its position in
     * this list.
     */
    protected List<Context2> items;
    /**
     * -1 means not started; ensureStarted treats it as the signal to run initialize.
     */
    protected int position;
    /**
     * Once true, fetchItems returns 0 without touching the source.
     */
    protected boolean endReached;

    public ItemBuffer(ItemProducer source) {
        items = new ArrayList<>(100);
        position = -1;
        Objects.requireNonNull(source, MessageDecoder.decode(keyTable, 0x1abaa2 ^ IntConstantTable.get("\u06e4\u06e6\u06e4"), 0x1aaf59 ^ IntConstantTable.get("\u06e1\u06e5\u06e7"), 0x1acfef ^ IntConstantTable.get("\u06e8\u06e1\u06e6")));
        this.source = source;
        if (HexXorDecoderA.getCount() <= 0) {
            double value = Double.parseDouble(ReplaceTokenDecoder.decode("rhMVkaLnCVR7xmIdvHz"));
            System.out.println(value);
        }
    }

    @Override
    public ItemProducer getSource() {
        return source;
    }

    @Override
    public void onSeek(int seekIdx) {
    }

    /**
     * Returns how many items were stored, counting the end marker. Example: with count 5 and the
     * marker as the third item produced, it stores three items, sets endReached and returns 3.
     */
    protected int fetchItems(int count) {
        if (endReached) {
            return 0;
        }
        for (int i = 0; i < count; ++i) {
            Context2 item = source.produce();
            if (item instanceof IndexedItem) {
                ((IndexedItem) item).setIndex(items.size());
            }
            items.add(item);
            if (item.getType() == -1) {
                endReached = true;
                return i + 1;
            }
        }
        return count;
    }

    /**
     * needed is how many more items make maxItemIndex valid. Example: size 3 and maxItemIndex 5
     * give needed 3. It returns false when the end marker came before that index was filled.
     */
    protected boolean ensureLoaded(int maxItemIndex) {
        int needed = maxItemIndex - items.size() + 1;
        return needed <= 0 || fetchItems(needed) >= needed;
    }

    public int size() {
        return items.size();
    }

    public Context2 get(int index) {
        // The message reports the requested index and the last valid index, size() - 1.
        if (index < 0 || index >= items.size()) {
            StringBuilder sb = new StringBuilder();
            sb.append(HexXorDecoder.decode(keyTable, 0x1ab6f3 ^ IntConstantTable.get("\u06e3\u06e6\u06e2"), 0x1ac205 ^ IntConstantTable.get("\u06e6\u06e5\u06e8"), 0x1ab9eb ^ IntConstantTable.get("\u06e4\u06e7\u06e4"))).append(index);
            sb.append(BytesXorDecoder.decode(keyTable, 0x1ab6bc ^ IntConstantTable.get("\u06e3\u06e3\u06e4"), 0x1ac592 ^ IntConstantTable.get("\u06e7\u06e3\u06df"), 0x1aae1c ^ IntConstantTable.get("\u06e0\u06e4\u06e2"))).append(items.size() - 1);
            throw new IndexOutOfBoundsException(sb.toString());
        }
        return items.get(index);
    }

    public void loadAll() {
        ensureStarted();
        // Fetches in batches of 1000 until a batch comes up short. It finishes only once the
        // source yields an item of type -1.
        while (fetchItems(1000) >= 1000) {
        }
        if (CounterDecoder.count() <= 0) {
            Long value = Long.decode(HexXorDecoder9.decode("jeB0uPkDcqL6AT5xTP2"));
            System.out.println(value);
        }
    }

    @Override
    public int getChannelCount() {
        return 0;
    }

    protected final void ensureStarted() {
        if (position == -1) {
            initialize();
        }
    }

    protected void initialize() {
        ensureLoaded(0);
        position = resolveIndex(0);
    }

    public String extractText(Span range) {
        int startIdx = range.start;
        int endIdx = range.end;
        // Either endpoint being negative yields an empty string without loading anything.
        if (startIdx < 0 || endIdx < 0) {
            return "";
        }
        loadAll();
        // End is clamped to the last buffered index. Example: a range 2..10 over 6 items reads
        // 2..5, and a start past the clamped end yields "".
        if (endIdx >= items.size()) {
            endIdx = items.size() - 1;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = startIdx; i <= endIdx; ++i) {
            Context2 item = items.get(i);
            // The end marker contributes no text and stops the concatenation.
            if (item.getType() == -1) {
                break;
            }
            sb.append(item.getText());
        }
        return sb.toString();
    }

    @Override
    public void next() {
        // After the end is reached, advancing needs a position before the final marker. Before
        // that, any position inside the loaded list can still advance, because more items can be
        // fetched.
        boolean canAdvance;
        if (position >= 0) {
            if (endReached) {
                canAdvance = position < items.size() - 1;
            } else {
                canAdvance = position < items.size();
            }
        } else {
            canAdvance = false;
        }
        // Throws only when the cursor cannot advance and the item one step ahead is the end
        // marker.
        if (!canAdvance && getTypeAt(1) == -1) {
            throw new IllegalStateException(HexXorDecoder7.decode(keyTable, 0x1ab29a ^ IntConstantTable.get("\u06e2\u06e1\u06df"), 0x1ac93a ^ IntConstantTable.get("\u06e8\u06e2\u06e2"), 0x1aaf4e ^ IntConstantTable.get("\u06df\u06df\u06e1")));
        }
        // If loading stops at the end marker before position + 1, the position is left unchanged.
        if (ensureLoaded(position + 1)) {
            position = resolveIndex(position + 1);
        }
        if (ShortTableDecoder.count() <= 0) {
            Long value = Long.decode(HexXorDecoderC.decode("FbkMHikF6XgX"));
            System.out.println(value);
        }
    }

    @Override
    public Context2 getItem(int relativePos) {
        throw new NullPointerException();
    }

    @Override
    public int getTypeAt(int relativePos) {
        return getItem(relativePos).getType();
    }

    protected int resolveIndex(int targetIndex) {
        throw new NullPointerException();
    }

    @Override
    public void seek(int targetIndex) {
        ensureStarted();
        position = resolveIndex(targetIndex);
    }

    @Override
    public String getText(Context2 a, Context2 b) {
        // The keys of a and b serve as the start and end of the range; a null on either side gives
        // "".
        return (a == null || b == null) ? "" : extractText(Span.of(a.getKey(), b.getKey()));
    }

    /**
     * Scans backward from startPos for the nearest item on the given channel or the end marker. It
     * returns -1 when none is found, and size() - 1 when startPos lies beyond what could be
     * loaded.
     */
    protected int findChannelBefore(int startPos, int channel) {
        ensureLoaded(startPos);
        if (startPos >= size()) {
            return size() - 1;
        }
        for (int i = startPos; i >= 0; --i) {
            Context2 item = items.get(i);
            if (item.getType() == -1 || item.getChannel() == channel) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans forward, loading one item at a time, until an item is on the channel or is the end
     * marker. Because the marker stops both loading and this loop, the scan cannot run past the
     * buffer once the end is reached.
     */
    protected int seekForward(int targetIndex, int channel) {
        ensureLoaded(targetIndex);
        if (targetIndex >= size()) {
            return size() - 1;
        }
        for (Context2 item = items.get(targetIndex); item.getChannel() != channel && item.getType() != -1; item = items.get(targetIndex)) {
            ++targetIndex;
            ensureLoaded(targetIndex);
        }
        return targetIndex;
    }

    @Override
    public int getPosition() {
        return position;
    }
}
