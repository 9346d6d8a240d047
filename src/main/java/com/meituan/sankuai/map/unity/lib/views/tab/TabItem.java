package com.meituan.sankuai.map.unity.lib.views.tab;

/**
 * A tab of a tab bar, known by its id.
 */
public interface TabItem {
    int getItemId();
}
