// Stand-in for the map module's main-thread handler that hands its messages to a callback.
package com.meituan.sankuai.map.unity.lib.utils;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    public CallbackHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
