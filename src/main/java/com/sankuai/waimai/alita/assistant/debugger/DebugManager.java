/*
 * Lazily created process-wide holder for the one AlitaDebugJSExecutor that debug code shares,
 * reached through getInstance.
 */
package com.sankuai.waimai.alita.assistant.debugger;

import android.support.annotation.NonNull;

/**
 * 远程调试管理器
 */
public class DebugManager {

    public static DebugManager instance = null;

    public AlitaDebugJSExecutor executor;

    public static DebugManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two threads that both passed the first
            // check from each building an instance.
            synchronized (DebugManager.class) {
                if (instance == null) {
                    instance = new DebugManager();
                }
            }
        }

        return instance;
    }

    @NonNull
    public AlitaDebugJSExecutor getExecutor() {
        // Returns null until getOrCreateExecutor has run at least once.
        return executor;
    }

    @NonNull
    public AlitaDebugJSExecutor getOrCreateExecutor() {
        // Each call builds a new executor and overwrites the stored one, so references taken
        // earlier no longer match getExecutor.
        executor = new AlitaDebugJSExecutor();
        return executor;
    }
}
