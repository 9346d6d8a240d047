// Stand-in for the MBC page engine's magic-window (split-screen) switch contract.
package com.sankuai.meituan.mbc.service;

import android.app.Activity;
import android.content.res.Configuration;

public interface MagicWindowService {
    boolean shouldEnable(Activity activity, boolean enabled);

    boolean handleConfigChange(Activity activity, Configuration oldConfig, Configuration newConfig, boolean enabled);
}
