/*
 * Reports the page's visibility state to JavaScript. It reads the host state and returns its
 * appear and foreground values as extras.
 */
package com.sankuai.titans.jsbridges.base.uiextensions;

import com.sankuai.titans.protocol.jsbridge.ErrorCode;
import com.sankuai.titans.protocol.jsbridge.RespJsHandler;
import com.sankuai.titans.protocol.jsbridge.RespResult;

/**
 * 获取页面状态
 */

public class GetPageStateJsHandler extends RespJsHandler {
    @Override
    public void doExecAsync(Object param) {
        try {
            com.sankuai.titans.protocol.bean.HostState hostState = jsHost().getHostState();
            jsCallback(new RespResult.Builder().putExtra("appear",hostState.appear).
                    putExtra("foreground", hostState.foreground).build());
        } catch (Throwable throwable) {
            jsCallback(new RespResult.Builder().setError(ErrorCode.Error_8_SystemApiError).build());
        }
    }
}
