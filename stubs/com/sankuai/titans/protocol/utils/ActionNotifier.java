// Stand-in for the web container's action notifier: native listeners of the actions that web and RN
// pages send. No page runs here, so none is sent; listeners are kept until removed.
package com.sankuai.titans.protocol.utils;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionNotifier {
    public interface Listener {
        void onReceivedAction(String action, JSONObject message);
    }

    private static final ActionNotifier INSTANCE = new ActionNotifier();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ActionNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
