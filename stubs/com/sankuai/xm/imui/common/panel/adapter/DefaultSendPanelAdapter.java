// Stand-in for the IM UI SDK's default send panel adapter: its own input bar (the SDK's layout,
// not in the tree: none).
package com.sankuai.xm.imui.common.panel.adapter;

import android.content.Context;

public class DefaultSendPanelAdapter implements ISendPanelAdapter {
    @Override
    public int getInputBarLayout(Context context) {
        return 0;
    }
}
