// Stand-in for the IM UI SDK's send panel adapter: the input bar's layout.
package com.sankuai.xm.imui.common.panel.adapter;

import android.content.Context;

public interface ISendPanelAdapter {
    int getInputBarLayout(Context context);
}
