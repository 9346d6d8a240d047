/*
 * Contract for attaching to an adaptor config, Android context and URL, and for invoking a named
 * bridge method with string data.
 */
package com.sankuai.titans.protocol.jsbridge;

import android.content.Context;

import com.sankuai.titans.protocol.adaptor.AdaptorConfig;

public interface JsBridgeInvoker {

    void invoke(String methodName, String data, boolean isSync, Callback2 callback);

    void attach(AdaptorConfig config, Context context, String url);

    /**
     * Declares no methods here.
     */
    interface Callback2 {
    }
}
