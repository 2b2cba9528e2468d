package com.lornerex.autocallrecorder.calls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

/**
 * Holds several values per key, in the order they were added. Values are added and removed
 * through a key's MultiValueList, whose iterator is a ValueIterator.
 */
public final class MultiMapStore {
    // A key is present only while it has at least one value.
    public final HashMap<Object, ValueNode> keyToValues = new HashMap<>();

    public static final class ValueNode {
        public final ArrayList<Object> values = new ArrayList<>();
        // Kept equal to values.size().
        public int count;
    }

    /**
     * Walks the values under key from index. The first add registers the key; removing its last
     * value drops it.
     */
    public final class ValueIterator implements ListIterator<Object> {
        public final Object key;
        public final ValueNode node;
        public final ListIterator<Object> values;

        public ValueIterator(Object key, int index) {
            this.key = key;
            ValueNode found = keyToValues.get(key);
            this.node = found == null ? new ValueNode() : found;
            this.values = this.node.values.listIterator(index);
        }

        @Override
        public boolean hasNext() {
            return values.hasNext();
        }

        @Override
        public Object next() {
            return values.next();
        }

        @Override
        public boolean hasPrevious() {
            return values.hasPrevious();
        }

        @Override
        public Object previous() {
            return values.previous();
        }

        @Override
        public int nextIndex() {
            return values.nextIndex();
        }

        @Override
        public int previousIndex() {
            return values.previousIndex();
        }

        @Override
        public void set(Object value) {
            values.set(value);
        }

        @Override
        public void add(Object value) {
            values.add(value);
            node.count++;
            keyToValues.put(key, node);
        }

        @Override
        public void remove() {
            values.remove();
            node.count--;
            if (node.count == 0) {
                keyToValues.remove(key);
            }
        }
    }
}
