// Stand-in for the picker library's selection listener (its package holds no file): the item and its index.
package com.meituan.android.phoenix.atom.common.view.picker.view;

public interface OnItemSelectedListener {
    void onItemSelected(String item, int index);
}
