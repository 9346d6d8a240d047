// Stand-in for the push SDK's entry: keeps the listener of each
// registered channel list; no push server is reached, so nothing arrives.
package com.dianping.sharkpush;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharkPush {
    public static final Map<String, d.PushListener> listeners = new ConcurrentHashMap<>();
    public static volatile boolean started;

    public static void start() {
        started = true;
    }

    public static int register(String channels, d.PushListener listener) {
        if (channels == null || listener == null) {
            return -1;
        }
        listeners.put(channels, listener);
        return 0;
    }
}
