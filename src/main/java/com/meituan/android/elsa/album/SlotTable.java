/*
 * Gives each key a 1-based slot in the order it was added, holding at most capacity keys.
 * getCountOf puts a key in the next slot and returns the new size, or -1 when full. getPosition
 * removes a key and shifts every later slot down by one, so slots numbered by these two calls stay
 * 1..n with no gaps. getOrderOf reads a key's slot (0 if absent). restore merges saved key-to-slot
 * pairs as given, without renumbering.
 */
package com.meituan.android.elsa.album;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SlotTable implements MediaSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int capacity;
    public Map<String, Integer> slots;

    public SlotTable(int capacity) {
        Object[] args = {new Integer(capacity)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4656514)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4656514);
            return;
        }
        this.capacity = capacity;
        slots = new HashMap<>();
    }

    @Override
    public int getPosition(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7230746)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7230746);
        }
        // -3 tells the caller the key held no slot, and no slot is moved.
        if (!slots.containsKey(key)) {
            return -3;
        }

        // Remove the key and move every later slot one position down
        int position = slots.remove(key);
        // Calling put on a key already in a HashMap only replaces its value and makes no
        // structural change, so updating entries while iterating entrySet does not throw. Example:
        // a=1, b=2, c=3; removing b returns 2, and c becomes 2 while a stays 1.
        for (Map.Entry<String, Integer> entry : slots.entrySet()) {
            if (entry.getValue() > position) {
                slots.put(entry.getKey(), entry.getValue() - 1);
            }
        }
        return position;
    }

    @Override
    public int getCountOf(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12205304)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12205304);
        }
        // The capacity check comes before the insert. Example: with capacity 2 and two keys, -1 is
        // returned and nothing is stored.
        if (slots.size() == capacity) {
            return -1;
        }
        // A new key gets size()+1 as its slot; with two keys stored, it gets 3 and 3 is returned.
        slots.put(key, slots.size() + 1);
        return slots.size();
    }

    @Override
    public int getMaxCount() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7233965)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7233965);
        }
        return slots.size();
    }

    @Override
    public int getSelectedCount() {
        return capacity;
    }

    @Override
    public void restore(Map<String, Integer> histories) {
        Object[] args = {histories};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11707730)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11707730);
            return;
        }
        // Keys already present are overwritten with the saved slot; the capacity is not checked
        // here.
        slots.putAll(histories);
    }

    @Override
    public boolean isSelected(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2462226)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2462226);
        }
        return slots.containsKey(key);
    }

    @Override
    public int getOrderOf(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1816245)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1816245);
        }
        // 0 can stand for "not selected" because stored slots start at 1.
        return slots.containsKey(key) ? slots.get(key) : 0;
    }
}
