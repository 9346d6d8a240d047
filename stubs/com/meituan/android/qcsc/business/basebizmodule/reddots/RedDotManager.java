// Stand-in for the ride module's red dot manager. The red dots come from the ride server, which is
// not rebuilt, so none is to show; the listeners are kept and told when a shown dot is clicked away.
package com.meituan.android.qcsc.business.basebizmodule.reddots;

import android.content.Context;

import com.meituan.android.qcsc.business.model.reddot.LocRedDot;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RedDotManager {
    private static final RedDotManager INSTANCE = new RedDotManager();
    private final Map<Integer, LocRedDot> redDots = new ConcurrentHashMap<>();
    private final Set<RedDotRefreshListener> listeners = new CopyOnWriteArraySet<>();

    private RedDotManager() {
    }

    public static RedDotManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowById(int id) {
        return redDots.containsKey(id);
    }

    public LocRedDot getLocRedDot(int id) {
        return redDots.get(id);
    }

    public void registerRefreshListener(RedDotRefreshListener listener) {
        listeners.add(listener);
    }

    public void unregisterRefreshListener(RedDotRefreshListener listener) {
        listeners.remove(listener);
    }

    public void markRedDotClicked(Context context, int id) {
        if (redDots.remove(id) != null) {
            for (RedDotRefreshListener listener : listeners) {
                listener.onRedDotDataRefreshed();
            }
        }
    }
}
