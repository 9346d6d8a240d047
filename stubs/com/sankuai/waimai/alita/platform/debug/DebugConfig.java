// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its debug switch (off)
package com.sankuai.waimai.alita.platform.debug;

public class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return false;
    }
}
