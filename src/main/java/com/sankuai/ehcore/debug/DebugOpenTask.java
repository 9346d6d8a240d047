/*
 * Binds DebugManager.checkOfflineDebug to one manager as a SafeRunnable action, so initAsync can
 * hand the marker-file check to the IO thread.
 */
package com.sankuai.ehcore.debug;

import com.sankuai.ehcore.util.thread.SafeRunnable;

public final class DebugOpenTask implements SafeRunnable.Action {

    public final DebugManager owner;

    public DebugOpenTask(DebugManager owner) {
        this.owner = owner;
    }

    public static SafeRunnable.Action create(DebugManager owner) {
        return new DebugOpenTask(owner);
    }

    @Override
    public void execute() {
        DebugManager.checkOfflineDebug(owner);
    }
}
