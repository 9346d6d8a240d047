/*
 * Counts how many times each key has been added, and keeps a running total that is capped at
 * capacity. getCountOf raises a key's count and the total, and returns the new total, or -1 when
 * the table is full. getPosition lowers them and drops the key once its count reaches zero,
 * returning the lowered total, or -3 for an unknown key. isSelected is true while a key's count is
 * positive; restore does nothing and getOrderOf always returns 0.
 */
package com.meituan.android.elsa.album;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class CountingSlotTable implements MediaSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Running total across all keys; it stays equal to the sum of the values in counts because
     * only getCountOf and getPosition change either one.
     */
    public int count;
    public int capacity;
    public Map<String, Integer> counts;

    public CountingSlotTable(int capacity) {
        Object[] args = {new Integer(capacity)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13477880)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13477880);
            return;
        }
        this.capacity = capacity;
        counts = new HashMap<String, Integer>();
    }

    @Override
    public int getPosition(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3614904)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3614904);
        }
        if (!counts.containsKey(key)) {
            return -3;
        }

        // Example: a key added twice holds 2; the first call leaves 1 and keeps it, and the second
        // leaves 0 and removes it, so isSelected turns false.
        counts.put(key, counts.get(key) - 1);
        if (counts.get(key) <= 0) {
            counts.remove(key);
        }
        return --count;
    }

    @Override
    public int getCountOf(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13797796)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13797796);
        }
        // Example: with capacity 3, after three adds count is 3, so a fourth call returns -1
        // without recording the key.
        if (count == capacity) {
            return -1;
        }

        if (counts.containsKey(key)) {
            counts.put(key, counts.get(key) + 1);
        } else {
            counts.put(key, 1);
        }
        return ++count;
    }

    @Override
    public int getMaxCount() {
        // Returns the running total, while getSelectedCount returns the capacity.
        return count;
    }

    @Override
    public int getSelectedCount() {
        return capacity;
    }

    @Override
    public void restore(Map<String, Integer> histories) {
    }

    @Override
    public boolean isSelected(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12592371)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12592371);
        }
        return counts.containsKey(key);
    }

    @Override
    public int getOrderOf(String key) {
        return 0;
    }
}
