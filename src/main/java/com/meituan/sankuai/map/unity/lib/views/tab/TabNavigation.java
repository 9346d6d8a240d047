package com.meituan.sankuai.map.unity.lib.views.tab;

import android.support.annotation.NonNull;

/**
 * A bar of tabs of which one is selected.
 */
public interface TabNavigation {
    interface OnItemSelectedListener {
        void onItemSelected(@NonNull TabItem item);
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener);
}
