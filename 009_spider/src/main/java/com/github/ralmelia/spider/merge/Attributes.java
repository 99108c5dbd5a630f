package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The attributes of an Element.
 * <p>
 * Attributes are treated as a map: there can be only one value associated with an attribute key/name.
 * </p>
 */
public class Attributes implements Iterable<yu>, Cloneable {
    String[] keys;
    String[] values;
    private int count = 0;

    private static final int InitialCapacity = 3;

    public Attributes() {
        keys = new String[InitialCapacity];
        values = new String[InitialCapacity];
    }

    /**
     Get an attribute value by key. <b>Case insensitive.</b>
     @param key the attribute key
     @return the attribute value if set; or empty string if not set (or a boolean attribute).
     @see #hasKey(String)
     */
    public String get(String key) {
        int i = indexOfKeyIgnoreCase(key);
        return i == NotFound ? EmptyString : nullToEmpty(values[i]);
    }

    /**
     Get an attribute's value by case-sensitive key.
     * @param key the attribute name
     * @return the first matching attribute value if set; or empty string if not set (or a boolean attribute).
     * @see #get(String)
     */
    public String getCaseSensitive(String key) {
        int i = indexOfKey(key);
        return i == NotFound ? EmptyString : nullToEmpty(values[i]);
    }

    static String nullToEmpty(@Nullable String val) {
        return val == null? EmptyString : val;
    }

    static String internalKey(String key) {
        return InternalPrefix + key;
    }

    private void removeAt(int i) {
        QG.UG(i >= count);
        int remaining = count - i - 1;
        if (remaining > 0) {
            System.arraycopy(keys, i + 1, keys, i, remaining);
            System.arraycopy(values, i + 1, values, i, remaining);
        }
        count--;
        keys[count] = null; // release hold
        values[count] = null;
    }

    /**
     Set a new attribute, or replace an existing one by key.
     @param key attribute key
     @param value attribute value
     */
    public Attributes put(String key, String value) {
        QG.dL(key);
        int i = indexOfKey(key);
        if (i != NotFound)
            values[i] = value;
        else
            appendUnchecked(key, value);

        return this;
    }

    void putWithKeyCase(String key, @Nullable String value) {
        int i = indexOfKeyIgnoreCase(key);
        if (i != NotFound) {
            values[i] = value;
            if (!keys[i].equals(key)) // case changed, update
                keys[i] = key;
        } else {
            appendUnchecked(key, value);
        }
    }

    /**
     Get the number of attributes in this set, not counting internal keys.
     @return size
     */
    public int size() {
        int count = 0;
        for (int i = 0; i < this.count; i++) {
            if (!isInternalKey(keys[i]))
                count++;
        }
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    private boolean isInternalKey(String key) {
        return key != null && key.length() > 1 && key.charAt(0) == InternalPrefix;
    }

    /**
     Add all the attributes from the incoming set to this set.
     @param incoming attributes to add to these attributes.
     */
    public void addAll(Attributes incoming) {
        if (incoming.size() == 0)
            return;
        ensureCapacity(count + incoming.count);

        for (yu attr : incoming)
            addAttribute(attr);
    }

    @Override
    public Iterator<yu> iterator() {
        return new Iterator<yu>() {
            int i = 0;

            @Override
            public boolean hasNext() {
                // skip over internal keys
                while (i < count) {
                    if (!isInternalKey(keys[i]))
                        break;
                    i++;
                }
                return i < count;
            }

            @Override
            public yu next() {
                final yu attr = new yu(keys[i], values[i], Attributes.this);
                i++;
                return attr;
            }

            @Override
            public void remove() {
                removeAt(--i);
            }
        };
    }

    /**
     Get the attributes as a List, for iteration. Do not modify the keys of the attributes via this view, as changes
     to keys will not be recognised in the containing set.
     @return an view of the attributes as a List.
     */
    public List<yu> asList() {
        List<yu> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            if (isInternalKey(keys[i]))
                continue; // skip internal keys
            yu attr = new yu(keys[i], values[i], this);
            list.add(attr);
        }
        return Collections.unmodifiableList(list);
    }

    /**
     Get the HTML representation of these attributes.
     @return HTML
     */
    public String html() {
        StringBuilder sb = PT.UG();
        try {
            html(sb, new D0("").C3());
        } catch (IOException e) {
            throw new YM(e);
        }
        return PT.Zs(sb);
    }

    final void html(Appendable accum, D0.P out) throws IOException {
        int sz = count;
        for (int i = 0; i < sz; i++) {
            if (isInternalKey(keys[i]))
                continue;

            String key = keys[i];
            String val = values[i];

            accum.append(' ').append(key);

            // write the value unless the attribute can be collapsed to its key
            if (!yu.dL(key, val, out)) {
                accum.append("=\"");
                N0.d(accum, nullToEmpty(val), out, true, false, false);
                accum.append('"');
            }
        }
    }

    @Override
    public String toString() {
        return html();
    }

    /**
     Checks if these attributes are equal to another set of attributes, by comparing the two sets
     @param o attributes to compare with
     @return if both sets of attributes have the same content
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Attributes that = (Attributes) o;

        if (count != that.count) return false;
        if (!Arrays.equals(keys, that.keys)) return false;
        return Arrays.equals(values, that.values);
    }

    /**
     Calculates the hashcode of these attributes from the count, keys and values.
     @return calculated hashcode
     */
    @Override
    public int hashCode() {
        int result = count;
        result = 31 * result + Arrays.hashCode(keys);
        result = 31 * result + Arrays.hashCode(values);
        return result;
    }

    @Override
    public Attributes clone() {
        Attributes clone;
        try {
            clone = (Attributes) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        clone.count = count;
        clone.keys = Arrays.copyOf(keys, count);
        clone.values = Arrays.copyOf(values, count);

        return clone;
    }

    /**
     * Internal method. Normalizes all keys.
     */
    public void normalize() {
        for (int i = 0; i < count; i++) {
            keys[i] = qs.vc(keys[i]);
        }
    }

    /**
     * Internal method. Drops duplicate attributes by name, comparing case-sensitively or not depending on the settings.
     * @return number of removed dupes
     */
    public int dedupe(jJ settings) {
        if (isEmpty())
            return 0;
        boolean preserve = settings.HX();
        int dupes = 0;
        for (int i = 0; i < keys.length; i++) {
            for (int j = i + 1; j < keys.length; j++) {
                // an empty (removed) slot ends the used part of the arrays
                if (keys[j] == null) break;

                if ((preserve && keys[i].equals(keys[j])) || (!preserve && keys[i].equalsIgnoreCase(keys[j]))) {
                    dupes++;
                    removeAt(j);
                    j--;
                }
            }
        }
        return dupes;
    }

    private void ensureCapacity(int minNewSize) {
        QG.V(minNewSize >= count);
        int curCap = keys.length;
        if (curCap >= minNewSize)
            return;
        int newCap = curCap >= InitialCapacity ? count * GrowthFactor : InitialCapacity;
        if (minNewSize > newCap)
            newCap = minNewSize;

        keys = Arrays.copyOf(keys, newCap);
        values = Arrays.copyOf(values, newCap);
    }

    /**
     * Checks if there is a Attribute in this list with the provided key.
     *
     * @param key the case-sensitive attribute key
     * @return true if an attribute with the key was found; false otherwise
     */
    public boolean hasKey(String key) {
        return indexOfKey(key) != NotFound;
    }

    /**
     * Check if an attribute, by key, is set. Case insensitive.
     *
     * @param key attribute key
     * @return true if key is set, false otherwise
     */
    public boolean hasKeyIgnoreCase(String key) {
        return indexOfKeyIgnoreCase(key) != NotFound;
    }

    final static int NotFound = -1;

    int indexOfKey(String key) {
        QG.dL(key);
        for (int i = 0; i < count; i++) {
            if (key.equals(keys[i]))
                return i;
        }
        return NotFound;
    }

    /**
     Check if there is an attribute in this set, by key.
     @param key case insensitive attribute key
     @return index of key, with case insensitive matching
     */
    private int indexOfKeyIgnoreCase(String key) {
        QG.dL(key);
        for (int i = 0; i < count; i++) {
            if (key.equalsIgnoreCase(keys[i]))
                return i;
        }
        return NotFound;
    }

    private static final String EmptyString = "";
    private static final char InternalPrefix = '/';
    private static final int GrowthFactor = 2;

    public Attributes addAttribute(yu attr) {
        QG.dL(attr);
        put(attr.UG(), attr.V());
        attr.V = this;
        return this;
    }

    public Attributes appendUnchecked(String key, @Nullable String val) {
        // make sure capacity for one new
        ensureCapacity(count + 1);
        keys[count] = key;
        values[count] = val;
        count++;
        return this;
    }
}
