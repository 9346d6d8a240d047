/*
 * Declares callbacks for an item being added or removed, a new selection map, and a new count.
 */
package com.meituan.android.elsa.album;

import java.util.Map;

public interface AlbumListener {
    void onItemAdded(String item);

    void onItemRemoved(String item);

    void onSelectionChanged(Map<String, Integer> selection);

    void onCountChanged(int count);
}
