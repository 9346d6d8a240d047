// Stand-in for the mini-program SDK's target page listeners: kept while registered; no mini-program
// engine runs here, so no page starts to tell them of.
package com.meituan.mmp.main;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TargetPageListenerManager {
    private static final List<TargetPageListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(TargetPageListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(TargetPageListener listener) {
        LISTENERS.remove(listener);
    }
}
