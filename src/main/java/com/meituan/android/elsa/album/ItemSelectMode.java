package com.meituan.android.elsa.album;

/**
 * How an album item is picked: SelectStateMode counts the picks in order (a CountingSlotTable);
 * any other mode keeps plain slots.
 */
public enum ItemSelectMode {
    SelectStateMode
}
