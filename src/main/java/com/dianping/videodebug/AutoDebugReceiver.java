/*
 * Listens for broadcasts with the AUTO_DEBUG action and dispatches on the integer extra
 * "debug_int" to StatisticRegistry: 101 enables auto debug and 102 runs it with no callback.
 */
package com.dianping.videodebug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public class AutoDebugReceiver extends BroadcastReceiver {
    // 广播类型
    private final static String AUTO_DEBUG = "com.dianping.videodebug.AUTO_DEBUG";

    public AutoDebugReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Objects.equals also handles an intent with a null action.
        if (!Objects.equals(intent.getAction(), AUTO_DEBUG)) {
            return;
        }

        // A missing extra defaults to 0, which matches no case, so the broadcast is ignored.
        int debugInt = intent.getIntExtra("debug_int", 0);
        switch (debugInt) {
            case 101:
                StatisticRegistry.getInstance().setAutoDebug(true);
                break;
            case 102:
                StatisticRegistry.getInstance().runAutoDebug((StatisticRegistry.Callback) null, context);
                break;
        }
    }
}
