// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its service config loader
package com.sankuai.waimai.alita.core.config;

import android.support.annotation.NonNull;

/** A business's service config; the config server is not rebuilt, so a load finds none. */
public class AlitaBizConfigManager {
    public static class Loader {
        public interface Listener {
            void onLoaded(@NonNull AlitaBizConfigManager manager, boolean isSuccess, String rawConfig);
        }
    }

    private final String serviceId;
    private int mode;

    private AlitaBizConfigManager(String serviceId) {
        this.serviceId = serviceId;
    }

    public static AlitaBizConfigManager obtain(String serviceId) {
        return new AlitaBizConfigManager(serviceId);
    }

    public AlitaBizConfigManager setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public void load(Loader.Listener listener) {
        if (listener != null) {
            listener.onLoaded(this, false, null);
        }
    }
}
