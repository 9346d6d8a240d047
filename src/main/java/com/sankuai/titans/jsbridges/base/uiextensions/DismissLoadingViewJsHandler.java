/*
 * JS bridge call that hides the host UI's loading indicator and returns an empty result.
 */
package com.sankuai.titans.jsbridges.base.uiextensions;

import com.sankuai.titans.protocol.jsbridge.GenericJsHandler;
import com.sankuai.titans.protocol.jsbridge.RespResult;

/**
 *  关闭"显示loading"的提示框
 */
public class DismissLoadingViewJsHandler extends GenericJsHandler<Void, Void> {

    @Override
    public RespResult<Void> doExecSync(Void aVoid) {
        jsHost().getUIManager().hideLoading();
        return new RespResult.Builder<Void>().build();
    }

    @Override
    public boolean isSync(Void aVoid) {
        // Returns true for every argument, so the call is always handled by doExecSync.
        return true;
    }
}
