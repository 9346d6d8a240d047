/*
 * Keeps process-wide static state for Titans: the host context, an initialized flag, the protocol
 * adaptor and an event-register plugin. isInitialized reports true only when the flag is set and
 * an adaptor is present. collectLifecycles builds an ordered plugin lifecycle list from the
 * adaptor's network adaptor, and getServices returns the adaptor's services.
 */
package com.sankuai.titans.base;

import android.text.TextUtils;

import com.sankuai.titans.base.observer.TitansEventRegisterPlugin;
import com.sankuai.titans.protocol.adaptor.NetworkAdaptor;
import com.sankuai.titans.protocol.adaptor.ProtocolAdaptor;
import com.sankuai.titans.protocol.context.HostContext;
import com.sankuai.titans.protocol.lifecycle.PluginLifecycle;
import com.sankuai.titans.protocol.services.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * titans运行时环境
 */
public class TitansRuntime {
    public static HostContext context;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static ProtocolAdaptor adaptor;
    public static TitansEventRegisterPlugin observer;

    public static HostContext getContext() {
        return context;
    }

    public static boolean isInitialized() {
        // Both checks are needed because the flag and the adaptor are set separately. If the flag
        // is true but no adaptor is set, this still returns false.
        return initialized.get() && adaptor != null;
    }

    public static ProtocolAdaptor getAdaptor() {
        return adaptor;
    }

    /**
     * The list order is: core lifecycles, the container's own lifecycle, the caller's lifecycle,
     * the network lifecycles, then the observer. With a null adaptor this throws
     * NullPointerException.
     */
    public static List<PluginLifecycle> collectLifecycles(String containerName, PluginLifecycle lifecycle) {
        List<PluginLifecycle> list = new ArrayList<>();

        NetworkAdaptor networkAdaptor = adaptor.getNetworkAdaptor();
        List<PluginLifecycle> coreLifecycles = networkAdaptor.getCoreLifecycles();
        // ArrayList.addAll throws NullPointerException on a null list, so getCoreLifecycles must
        // not return null; the same holds for getNetworkLifecycles below.
        list.addAll(coreLifecycles);

        Map<String, PluginLifecycle> containerLifecycles = networkAdaptor.getContainerLifecycles();
        PluginLifecycle containerLifecycle = null;
        // The lookup is skipped for a null map or an empty name. A name missing from the map
        // yields null, so nothing is added for the container.
        if (containerLifecycles != null && !TextUtils.isEmpty(containerName)) {
            containerLifecycle = containerLifecycles.get(containerName);
        }
        if (containerLifecycle != null) {
            list.add(containerLifecycle);
        }

        if (lifecycle != null) {
            list.add(lifecycle);
        }

        List<PluginLifecycle> networkLifecycles = networkAdaptor.getNetworkLifecycles();
        list.addAll(networkLifecycles);

        // Added last and unconditionally, without a null check.
        list.add(observer);

        return list;
    }

    public static Services getServices() {
        if (adaptor == null) {
            // This checks only the adaptor, not the initialized flag, so services can be returned
            // before the flag is set.
            throw new RuntimeException("Titans has not been initialized!");
        }
        return adaptor.getServices();
    }
}
