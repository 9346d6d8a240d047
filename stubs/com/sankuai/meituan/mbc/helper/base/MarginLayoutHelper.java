// Stand-in for the MBC page engine's layout helper with margins and paddings (left, top, right,
// bottom, in pixels).
package com.sankuai.meituan.mbc.helper.base;

public abstract class MarginLayoutHelper extends BaseLayoutHelper {
    public int[] margins = new int[4];
    public int[] paddings = new int[4];

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }
}
