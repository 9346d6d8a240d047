/*
 * Send-panel plugin for the check-in guide. execute hands this fragment to the callback registered
 * under requestCode in the ImuiManager observable and shows a formatted toast. onActivityResult
 * inserts the returned "messages" text into the send panel's input when a RESULT_OK result arrives
 * for that same code. requestCode therefore serves both as the callback key and as the activity
 * request code.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.chatkit.panel.SendPanel;
import com.meituan.android.phoenix.imui.util.SessionToastHelper;
import com.meituan.phoenix.R;

public class GuidePlugin extends SendPanelPlugin {
    public int requestCode;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // Null or empty messages end here, before the panel is looked up.
            String messages = bundle.getString("messages");
            if (messages == null || messages.equals("")) {
                return;
            }
            SendPanel sendPanel = getActivity().findViewById(R.id.send_panel);
            if (sendPanel == null || getContext() == null || sendPanel.getInputPanel() == null) {
                return;
            }
            sendPanel.getInputPanel().getEditView().insertText(messages);
        }
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 执行发送子面板开启入住指南的具体逻辑
     */
    @Override
    public void execute() {
        if (getContext() == null) {
            return;
        }

        // 交给为该插件注册的回调处理
        if (ImuiManager.getInstance().getObservable().getCallback(requestCode) != null) {
            // The toast is shown only when a callback exists; without one, execute does nothing.
            ImuiManager.getInstance().getObservable().getCallback(requestCode).dispatchValue(this);
            SessionToastHelper.showFormattedToast(getContext(), R.string.phx_cid_im_chat_page,
                    R.string.phx_bid_im_click_send_panel_plugin, "title", "入住指南");
        }
    }
}
