// Stand-in for the MBC page engine's layout helper of a group.
package com.sankuai.meituan.mbc.helper.base;

import android.support.v7.widget.VirtualLayoutManager;

public abstract class HelperCell {
    public VirtualLayoutManager layoutManager;

    public void setLayoutManager(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
