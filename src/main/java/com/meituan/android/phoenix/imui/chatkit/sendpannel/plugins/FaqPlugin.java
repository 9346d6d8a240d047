/*
 * Send-panel plugin that opens the common-FAQ activity and inserts the chosen text into the send
 * panel's input box. execute starts the activity with requestCode, and onActivityResult reacts
 * only to that same code with RESULT_OK. setRequestCode must therefore be called before execute.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.meituan.android.phoenix.imui.chatkit.panel.SendPanel;
import com.meituan.android.phoenix.imui.conversation.plugin.commonfaq.CommonFaqActivity;
import com.meituan.phoenix.R;

/**
 * 常见问题
 */
public class FaqPlugin extends SendPanelPlugin {
    public int requestCode;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {

            // Reads the "content" extra; null or empty content leaves the input untouched.
            Bundle bundle = data.getExtras();
            String content = bundle.getString("content");
            if (content == null || content.equals("")) {
                return;
            }
            // The panel is found in the host activity by id; if it, the context or its input panel
            // is missing, the text is dropped.
            SendPanel sendPanel = getActivity().findViewById(R.id.send_panel);
            if (sendPanel == null || getContext() == null || sendPanel.getInputPanel() == null) {
                return;
            }
            sendPanel.getInputPanel().getEditView().insertText(content);
        }
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 执行发送子面板开启访问答的具体逻辑
     */
    @Override
    public void execute() {
        startActivityForResult(new Intent(getActivity(), CommonFaqActivity.class), requestCode);
    }
}
