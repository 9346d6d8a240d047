/*
 * Sets up the title bar's left button through the base title-button handling and also binds
 * back-press behaviour. getTitleButton gives the left button to the base class, and doExecAsync
 * then applies the handle flag as the back-press handler does.
 */
package com.sankuai.titans.jsbridges.base.uiextensions;

import com.sankuai.titans.protocol.jsbridge.RespResult;
import com.sankuai.titans.protocol.webcompat.elements.TitleBarButton;
import com.sankuai.titans.protocol.webcompat.jshost.JsHostWebHolder;

/**
 * title左边按钮
 *
 *  回调回去的数据：点击按钮后，回调 {"status": "action"}
 */
public class SetLLButtonJsHandler extends TitleButtonJsHandler {

    @Override
    public void doExecAsync(final TitleButtonParam param) {
        // The base handling runs first. The back-press handler is changed only when a UI manager
        // and a title bar both exist.
        super.doExecAsync(param);
        JsHostWebHolder holder = jsHost().getUIManager();
        if (holder != null && holder.getTitleBar() != null) {
            // A value of 1 clears the handler; any other value makes each press answer with status
            // action.
            if (param.handleType == 1) { // 仅点击按钮，不回调
                holder.setBackPressedHandler(null);
            } else { // 点击按钮后，该按钮交给业务方处理
                holder.setBackPressedHandler(new Runnable() {
                    @Override
                    public void run() {
                        jsCallback(new RespResult.Builder().setStatus("action").build());
                    }
                });
            }
        }
    }

    @Override
    public TitleBarButton getTitleButton() {
        JsHostWebHolder holder = jsHost().getUIManager();
        if (holder != null && holder.getTitleBar() != null) {
            return holder.getTitleBar().getTitleLLBtn();
        }
        return null;
    }
}
