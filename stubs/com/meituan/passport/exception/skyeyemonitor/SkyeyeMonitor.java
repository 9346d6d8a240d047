// Stand-in for the sign-in SDK's exception monitor: one reporting module per name.
package com.meituan.passport.exception.skyeyemonitor;

import com.meituan.passport.exception.skyeyemonitor.module.ChinaMobileLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaTelecomLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.SkyeyeModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily makes and caches one module per name under a lock; the two carrier sign-in names get
 * their own subclasses.
 */
public final class SkyeyeMonitor {
    private static final SkyeyeMonitor INSTANCE = new SkyeyeMonitor();
    private final Map<String, SkyeyeModule> modules = new HashMap<>();

    public static SkyeyeMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized Object getModule(String name) {
        SkyeyeModule module = modules.get(name);
        if (module == null) {
            if ("chinamobile_login".equals(name)) {
                module = new ChinaMobileLoginModule(name);
            } else if ("chinatelecom_login".equals(name)) {
                module = new ChinaTelecomLoginModule(name);
            } else {
                module = new SkyeyeModule(name);
            }
            modules.put(name, module);
        }
        return module;
    }
}
