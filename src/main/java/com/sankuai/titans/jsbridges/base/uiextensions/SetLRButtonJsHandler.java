/*
 * Points the base title-button handling at the title bar's right button, or at null when the UI
 * manager or title bar is absent.
 */
package com.sankuai.titans.jsbridges.base.uiextensions;

import com.sankuai.titans.protocol.webcompat.elements.TitleBarButton;
import com.sankuai.titans.protocol.webcompat.jshost.JsHostWebHolder;

/**
 * title右边按钮
 */
public class SetLRButtonJsHandler extends TitleButtonJsHandler {

    @Override
    public TitleBarButton getTitleButton() {
        JsHostWebHolder holder = jsHost().getUIManager();
        if (holder != null && holder.getTitleBar() != null) {
            return holder.getTitleBar().getTitleLRBtn();
        }
        return null;
    }
}
