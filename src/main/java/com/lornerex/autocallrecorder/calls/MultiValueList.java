/*
 * Presents the values stored under one key of a MultiMapStore as a sequential list. Iteration goes
 * through the store's ValueIterator, and the size is read from the key's value node. Nothing is
 * copied, so the list reflects later changes to the store.
 */
package com.lornerex.autocallrecorder.calls;

import java.util.AbstractSequentialList;
import java.util.ListIterator;

public final class MultiValueList extends AbstractSequentialList<Object> {

    public final Object key;
    public final MultiMapStore owner;

    public MultiValueList(MultiMapStore owner, Object key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final ListIterator<Object> listIterator(int index) {
        // Each call creates a fresh inner iterator of the owner, starting at the given index for
        // this key.
        return this.owner.new ValueIterator(this.key, index);
    }

    @Override
    public final int size() {
        MultiMapStore.ValueNode node = this.owner.keyToValues.get(this.key);
        // A key with no node reports size 0 instead of failing.
        return node == null ? 0 : node.count;
    }
}
