package com.sankuai.titans.jsbridges.base.uiextensions;

import android.view.View;

import com.sankuai.titans.protocol.jsbridge.ErrorCode;
import com.sankuai.titans.protocol.jsbridge.RespJsHandler;
import com.sankuai.titans.protocol.jsbridge.RespResult;
import com.sankuai.titans.protocol.webcompat.elements.TitleBarButton;

/**
 * Sets one title bar button from the page: shows its text, and each press answers the page with
 * {"status": "action"} unless handle is 1. The button comes from getTitleButton; without one the
 * call fails.
 */
public abstract class TitleButtonJsHandler extends RespJsHandler<TitleButtonParam> {

    public abstract TitleBarButton getTitleButton();

    @Override
    public void doExecAsync(final TitleButtonParam param) {
        TitleBarButton button = getTitleButton();
        if (button == null) {
            jsCallback(new RespResult.Builder().setError(ErrorCode.Error_8_SystemApiError).build());
            return;
        }
        button.setText(param.text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(param.handleType == 1 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jsCallback(new RespResult.Builder().setStatus("action").build());
            }
        });
        jsCallback(new RespResult.Builder().build());
    }
}
