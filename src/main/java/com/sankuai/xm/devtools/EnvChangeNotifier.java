/*
 * One shared instance holds the listeners for environment switches. Callers add, remove and walk
 * listeners directly on the list that getListeners returns.
 */
package com.sankuai.xm.devtools;

import com.sankuai.xm.network.setting.EnvType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds those told when the dev tools switch the IM environment. */
public class EnvChangeNotifier {
    private static final EnvChangeNotifier INSTANCE = new EnvChangeNotifier();
    /**
     * Copy-on-write, so listeners can be added or removed while another thread iterates. Each
     * iteration sees a snapshot taken when it began.
     */
    private final List<EnvChangeListener> listeners = new CopyOnWriteArrayList<>();

    public interface EnvChangeListener {
        void onEnvChanged(EnvType type);
    }

    public static EnvChangeNotifier getInstance() {
        return INSTANCE;
    }

    public List<EnvChangeListener> getListeners() {
        return listeners;
    }
}
