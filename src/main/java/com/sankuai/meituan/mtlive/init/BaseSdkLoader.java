/*
 * Defines the contract for loading native SDK code and checking readiness, plus a debug logger
 * that subclasses share.
 */
package com.sankuai.meituan.mtlive.init;

import android.support.annotation.Nullable;
import android.util.Log;

import com.sankuai.meituan.mtlive.LiveEngineRegistry;

public abstract class BaseSdkLoader {

    public abstract boolean loadSdk(@Nullable LiveEngineRegistry.EngineListener listener);

    public abstract boolean isSdkReady();

    public void log(String log){
        // Nothing is logged until the engine registry reports started.
        if (LiveEngineRegistry.getInstance().getStarted()) {
            Log.d("MTLiveEngine", log);
        }
    }
}
