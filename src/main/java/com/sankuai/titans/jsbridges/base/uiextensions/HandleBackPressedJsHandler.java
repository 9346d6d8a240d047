/*
 * Lets page JavaScript take over the back button. It reads the handle flag, then either clears the
 * back-press handler or installs one that sends status action on each press. A missing UI manager
 * returns a fail result instead.
 */
package com.sankuai.titans.jsbridges.base.uiextensions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.protocol.jsbridge.ErrorCode;
import com.sankuai.titans.protocol.jsbridge.RespJsHandler;
import com.sankuai.titans.protocol.jsbridge.RespResult;
import com.sankuai.titans.protocol.webcompat.jshost.JsHostWebHolder;

/**
 *
 *  拦截返回按钮的jsapi
 *
 *
 */
public class HandleBackPressedJsHandler extends RespJsHandler<HandleBackPressedJsHandler.HandleBackPressedParam> {

    public static class HandleBackPressedParam {

        /**
         * Maps the JSON key handle. A value of 1 clears the handler; any other value installs the
         * callback, including 0 when the key is absent.
         */
        @SerializedName("handle")
        @Expose
        public int handleType;

    }

    @Override
    public void doExecAsync(final HandleBackPressedParam param) {
        JsHostWebHolder holder = jsHost().getUIManager();
        if (holder == null) {
            jsCallback(new RespResult.Builder().setStatus("fail")
                    .setErrorCode(ErrorCode.Error_8_SystemApiError.getCode()).setMessage("IUIManager is null").build());
            return;
        }
        if (param.handleType == 1) { //拦截返回按钮，并不回调
            holder.setBackPressedHandler(null);
        } else { //拦截返回按钮，并回调，以便业务自定义处理
            holder.setBackPressedHandler(new Runnable() {
                @Override
                public void run() {
                    jsCallback(new RespResult.Builder().setStatus("action").build());
                }
            });
        }
        // Success is reported right after the handler is set. Later presses send their action
        // results through jsCallback again.
        jsCallback(new RespResult.Builder().build());
    }
}
