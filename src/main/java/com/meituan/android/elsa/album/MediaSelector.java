/*
 * Declares how a selection of string media keys is queried, counted, capped and restored from a
 * key-to-integer map.
 */
package com.meituan.android.elsa.album;

import java.util.Map;

public interface MediaSelector {

    boolean isSelected(String key);

    int getPosition(String key);

    int getCountOf(String key);

    int getMaxCount();

    int getSelectedCount();

    void restore(Map<String, Integer> selection);

    int getOrderOf(String key);
}
