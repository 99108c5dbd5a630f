package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder9;
import com.github.ralmelia.spider.HexXorDecoderD;
import com.github.ralmelia.spider.HexXorDecoderE;
import com.github.ralmelia.spider.RandomKeyHexDecoder;
import com.github.ralmelia.spider.ShortTableDecoder;
import com.github.ralmelia.spider.StringDecoder;
import org.jsoup.SerializationException;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A set of attributes, kept as parallel arrays of keys and values.
 */
public class Attributes implements Iterable<Attribute2>, Cloneable {
    private static final short[] encodedText = {2578, 2573};

    /**
     * count is the number of live entries; slots from count up to the array length are unused and
     * hold null.
     */
    private int count = 0;
    // keys is not null, but contents may be
    String[] keys;
    String[] vals;

    public Attributes() {
        keys = new String[3];
        vals = new String[3];
        if (HexXorDecoderE.check() <= 0) {
            int parseInt = Integer.parseInt(ShortTableDecoder.decode("VWinySOYO7IauwQ"));
            System.out.println(parseInt);
        }
    }

    /**
     * Get an attribute value by key, ignoring case.
     * @param key the (case-insensitive) attribute key
     * @return the attribute value if set; or empty string if not set (or a boolean attribute).
     */
    public String get(String key) {
        // Matches ignoring case, so the first entry whose key differs only in case wins. A null
        // value, as for a boolean attribute, comes back as "".
        int i = indexOfKeyIgnoreCase(key);
        return i == -1 ? "" : emptyIfNull(vals[i]);
    }

    /**
     * Matches the key ignoring case. Returns "" when the key is absent or its value is
     * null.
     */
    public String getIgnoreCase(String key) {
        int i = indexOfKeyIgnoreCase(key);
        return i == -1 ? "" : emptyIfNull(vals[i]);
    }

    /**
     * Adds a new attribute. Will produce duplicates if the key already exists.
     * @see Attributes#put(String, String)
     */
    public Attributes appendEntry(String key, @Nullable String value) {
        // There is no lookup here, so an existing key gains a second entry. Callers wanting
        // replace semantics use put.
        ensureCapacity(count + 1);
        keys[count] = key;
        vals[count] = value;
        count++;
        return this;
    }

    static String emptyIfNull(@Nullable String val) {
        return val == null ? "" : val;
    }

    /**
     * Set a new attribute, or replace an existing one by key.
     * @param key attribute key
     * @param value attribute value
     */
    public Attributes put(String key, String value) {
        Validate.notNull(key);
        // The lookup is case sensitive, so "ID" and "id" can both be stored as separate entries.
        int i = indexOfKey(key);
        if (i != -1)
            vals[i] = value;
        else
            appendEntry(key, value);
        return this;
    }

    /**
     * Set an attribute from the given one, and make these attributes its parent.
     * @param attribute attribute to set
     */
    public Attributes add(Attribute2 attribute) {
        Validate.notNull(attribute);
        put(attribute.getKey(), attribute.getValue());
        // The parent is set after the value is stored, so the attribute points at a set that
        // already holds it.
        attribute.parent = this;
        return this;
    }

    /**
     * Check if these attributes contain an attribute with a given key, ignoring case.
     * @param key key to check for
     * @return true if key exists, false otherwise
     */
    public boolean hasKeyIgnoreCase(String key) {
        return indexOfKeyIgnoreCase(key) != -1;
    }

    public boolean hasKey(String key) {
        return indexOfKey(key) != -1;
    }

    final void appendTo(Appendable accum, Document.OutputSettings out) throws IOException {
        int sz = count;
        for (int i = 0; i < sz; i++) {
            String key = keys[i];
            // Internal keys are never written out.
            if (isInternalKey(key))
                continue;
            String val = vals[i];
            accum.append(' ').append(key);

            // When the attribute collapses, only the key is written, for example " checked".
            // Otherwise the opening text, the escaped value and a closing quote follow.
            if(!Attribute2.shouldCollapse(key, val, out)) {
                int keyCode = MarkCodes.code("\u06e6\u06df\u06e0");
                accum.append(RandomKeyHexDecoder.decode(encodedText,
                        0x1ac907 ^ MarkCodes.code("\u06e8\u06e1\u06e0"),
                        0x1abea6 ^ MarkCodes.code("\u06e5\u06e8\u06e7"), keyCode ^ 0x1acb68));

                // A null value is escaped as an empty string.
                Entities.escape(accum, val == null ? "" : val, out, true, false, false);

                accum.append('"');
            }
        }
    }

    /**
     * Get the index of a key in this table (case-insensitive).
     * @param key the (case-insensitive) attribute key
     * @return index of the key in the list, or -1 if not found.
     */
    private int indexOfKeyIgnoreCase(String key) {
        Validate.notNull(key);
        for (int i = 0; i < count; i++) {
            if (key.equalsIgnoreCase(keys[i]))
                return i;
        }
        return -1;
    }

    int indexOfKey(String key) {
        Validate.notNull(key);

        // case sensitive search for exact match
        for (int i = 0; i < count; i++) {
            if (key.equals(keys[i]))
                return i;
        }
        return -1;
    }

    static String prependSlash(String key) {
        return '/' + key;
    }

    // grows the backing arrays so that they hold at least minNewSize entries
    private void ensureCapacity(int minNewSize) {
        // Precondition: the array never shrinks below the live entries.
        Validate.isTrue(minNewSize >= count);
        int curCap = keys.length;
        if (curCap >= minNewSize) {
            if (HexXorDecoderE.check() <= 0) {
                Float f = Float.valueOf(FloatText.decode("zmUqseEsYK6"));
                System.out.println(f);
            }
        } else {
            // Capacity doubles from count once it is at least 3; smaller arrays start at 3. For
            // example, length 3 with count 3 and a request for 4 grows to 6. A request above the
            // doubled size is used as given.
            int newSize = curCap >= 3 ? count * 2 : 3;
            if (minNewSize <= newSize)
                minNewSize = newSize;
            keys = Arrays.copyOf(keys, minNewSize);
            vals = Arrays.copyOf(vals, minNewSize);
        }
    }

    /**
     * Get the number of attributes in this set.
     * @return size
     */
    public int size() {
        // Internal keys are not counted, so this can be smaller than count.
        int s = 0;
        for (int i = 0; i < count; i++) {
            if (!isInternalKey(keys[i]))
                s++;
        }
        return s;
    }

    public boolean isEmpty() {
        // This checks the raw count, so a set holding only internal keys is not empty even though
        // size() is 0.
        return count == 0;
    }

    /**
     * Add all the attributes from the incoming set to this set.
     * @param incoming attributes to add to these attributes.
     */
    public void addAll(Attributes incoming) {
        // Uses size(), so an incoming set with only internal keys adds nothing. Iteration skips
        // those keys anyway.
        if (incoming.size() == 0)
            return;
        // Capacity is reserved once before the loop. It over-reserves when incoming keys already
        // exist here.
        ensureCapacity(count + incoming.count);

        for (Attribute2 attr : incoming)
            add(attr);
    }

    @Override
    public Iterator<Attribute2> iterator() {
        if (ShortTableDecoder.check() <= 0) {
            double parseDouble = Double.parseDouble(DoubleText.decode("tYQseBWVGa2FTK0e9u34"));
            System.out.println(parseDouble);
        }

        return new Iterator<Attribute2>() {
            int i = 0;

            @Override
            public boolean hasNext() {
                // skip over internal keys
                while (i < count && isInternalKey(keys[i]))
                    i++;

                return i < count;
            }

            @Override
            public Attribute2 next() {
                Attribute2 attr = new Attribute2(keys[i], vals[i], Attributes.this);
                i++;
                return attr;
            }

            @Override
            public void remove() {
                // Removes the entry last returned by next(). Stepping i back keeps the following
                // entry, which has shifted into its slot, from being skipped.
                Attributes.this.removeAt(--i);
            }
        };
    }

    // internal keys start with '/' and are left out of size, iteration and output
    private boolean isInternalKey(String key) {
        // A key of just "/" is not internal; at least one character must follow the slash.
        return (key != null && key.length() > 1 && key.charAt(0) == '/');
    }

    private void removeAt(int i) {
        // Precondition: i must refer to a live entry.
        Validate.isFalse(i >= count);
        int last = count - 1;
        if (i < last) {
            // Later entries shift left by one, so their order is kept.
            System.arraycopy(keys, i+1, keys, i, last - i);
            System.arraycopy(vals, i+1, vals, i, last - i);
        }
        count--;
        // Clearing the vacated slot also lets deduplicate stop at the first null key.
        keys[count] = null; // release hold
        vals[count] = null;

        if (CountGuard.check() <= 0) {
            Integer integer = Integer.decode(HexXorDecoder9.decode("GpfR5U15ECSn7JqC5Gkdws"));
            System.out.println(integer);
        }
    }

    /**
     * Get the attributes as a List, for iteration. Do not modify the keys of the attributes via this view, as changes
     * to keys will not be recognised in the containing set.
     * @return an view of the attributes as a List.
     */
    public List<Attribute2> asList() {
        // The list is an unmodifiable snapshot. Entries added or removed later do not show in it.
        ArrayList<Attribute2> list = new ArrayList<Attribute2>(count);
        for (int i = 0; i < count; i++) {
            if (isInternalKey(keys[i]))
                continue; // skip internal keys
            Attribute2 attr = new Attribute2(keys[i], vals[i], Attributes.this);
            list.add(attr);
        }
        return Collections.unmodifiableList(list);
    }

    /**
     Get the HTML representation of these attributes.
     @return HTML
     */
    public String html() {
        StringBuilder accum = StringBuilderPool.borrowBuilder();
        try {
            // Output uses the default settings of a fresh empty Document.
            appendTo(accum, (new Document("")).outputSettings());
        } catch (IOException e) {
            throw new SerializationException(e);
        }
        return StringBuilderPool.releaseBuilder(accum);
    }

    @Override
    public String toString() {
        return html();
    }

    /**
     * Checks if these attributes are equal to another set of attributes, by comparing the two sets
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Attributes that = (Attributes) o;

        if (count != that.count) return false;
        // Whole backing arrays are compared, unused slots included, and entry order matters.
        if (!Arrays.equals(keys, that.keys)) return false;

        if (!Arrays.equals(vals, that.vals)) return false;

        return true;
    }

    /**
     * Calculates the hashcode of these attributes from the count and the key and value arrays.
     * @return calculated hashcode
     */
    @Override
    public int hashCode() {
        int result = count;
        // Built from the same fields and arrays as equals, so equal sets hash alike.
        result = 31 * result + Arrays.hashCode(keys);
        result = 31 * result + Arrays.hashCode(vals);
        return result;
    }

    @Override
    public Attributes clone() {
        Attributes clone;
        try {
            clone = (Attributes) super.clone(); // only fields are count, keys, vals, so clone works fine
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        clone.count = count;
        clone.keys = Arrays.copyOf(keys, count);
        clone.vals = Arrays.copyOf(vals, count);
        return clone;
    }

    /**
     Internal method. Lowercases all keys.
     */
    public void lowerCaseKeys() {
        for(int i = 0; i < count; i++) {
            // Keys that differed only in case become equal here; deduplicate can remove the
            // repeats.
            keys[i] = StringUtil.lowerCase(keys[i]);
        }

        if (HexXorDecoderD.check() <= 0) {
            Integer integer = Integer.decode(StringDecoder.decode("O3v0rT5J4pyYRudrHtdp74oV7ADHJ"));
            System.out.println(integer);
        }
    }

    /**
     * Internal method. Sets the value of the attribute whose key matches ignoring case and stores the given key in
     * its place; adds a new attribute if there is no match.
     */
    void replaceKey(String key, @Nullable String value) {
        // Example: with "ID" stored, replaceKey("id", "x") sets the value to "x" and the key to
        // "id". With no match, a new entry is appended.
        int i = indexOfKeyIgnoreCase(key);
        if (i != -1) {
            vals[i] = value;
            if (!keys[i].equals(key))
                keys[i] = key;
        } else {
            appendEntry(key, value);
        }
    }

    /**
     * Internal method. Removes duplicate attribute by name. Settings for case sensitivity of key names.
     * @param settings case sensitivity
     * @return number of removed dupes
     */
    public int deduplicate(ParseSettings settings) {
        if (isEmpty())
            return 0;
        // When preserve is set, keys must match exactly; otherwise they match ignoring case.
        boolean preserve = settings.preserveAttributeCase();
        int dupes = 0;
        // The earlier entry is kept and later repeats are removed. Example: ["id", "ID", "x"]
        // without preserve loses "ID" and returns 1.
        for (int i = 0; i < keys.length; i++) {
            for (int j = i + 1; j < keys.length; j++) {
                if (keys[j] == null)
                    break; // keys.length doesn't shrink when removing, so re-test
                if ((preserve && keys[i].equals(keys[j])) || (!preserve && keys[i].equalsIgnoreCase(keys[j]))) {
                    dupes++;
                    removeAt(j);
                    // The shift moved the next entry into slot j, so j is tested again.
                    j--;
                }
            }
        }
        return dupes;
    }
}
