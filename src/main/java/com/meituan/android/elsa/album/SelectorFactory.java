/*
 * Returns a CountingSlotTable for SelectStateMode and a SlotTable for any other mode, passing
 * maxCount to each.
 */
package com.meituan.android.elsa.album;

public class SelectorFactory {
    public static MediaSelector create(ItemSelectMode mode, int maxCount) {
        if (mode == ItemSelectMode.SelectStateMode) {
            return new CountingSlotTable(maxCount);
        }
        return new SlotTable(maxCount);
    }
}
