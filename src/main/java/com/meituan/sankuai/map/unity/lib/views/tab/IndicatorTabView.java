package com.meituan.sankuai.map.unity.lib.views.tab;

/**
 * A tab under which a bar marks the selection: the bar's edges in its parent's coordinates.
 */
public interface IndicatorTabView {
    int getIndicatorLeft();

    int getIndicatorRight();
}
