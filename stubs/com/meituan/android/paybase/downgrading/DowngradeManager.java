package com.meituan.android.paybase.downgrading;

import android.app.Activity;

import java.lang.ref.WeakReference;

// Stands in for the payment SDK's downgrade manager: a page registers to hear of downgrades; the
// switches' values come from the remote switch (see DowngradingConfig), where none is set.
public final class DowngradeManager {
    private static final DowngradeManager INSTANCE = new DowngradeManager();

    private WeakReference<Activity> registered;

    private DowngradeManager() {
    }

    public static DowngradeManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        registered = new WeakReference<>(activity);
    }

    public String getValue(String key) {
        return DowngradingConfig.getInstance().getString(key);
    }
}
