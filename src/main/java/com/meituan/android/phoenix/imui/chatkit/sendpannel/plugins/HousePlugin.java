/*
 * Send-panel plugin that shows the listing view held in the view field as the send panel's extra
 * view, then shows a formatted toast titled with the listing label.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import android.view.View;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.imui.chatkit.panel.SendPanel;
import com.meituan.android.phoenix.imui.util.SessionToastHelper;
import com.meituan.phoenix.R;

/**
 * 房源
 */
public class HousePlugin extends SendPanelPlugin {
    public int requestCode;

    public View view;

    /**
     * 执行发送子面板展示房源视图的具体逻辑
     */
    @Override
    public void execute() {

        SendPanel sendPanel = getActivity().findViewById(R.id.send_panel);
        if (sendPanel != null && getContext() != null ) {
            sendPanel.showExtraView(view);
        }
        // This toast runs even when the panel or context is missing, because it uses the context
        // of the PhoenixAtom instance.
        SessionToastHelper.showFormattedToast(PhoenixAtom.peekInstance().getContext(), R.string.phx_cid_im_chat_page,
                R.string.phx_bid_im_click_send_panel_plugin, "title", "房源");
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
