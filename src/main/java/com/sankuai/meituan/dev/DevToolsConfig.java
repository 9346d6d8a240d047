package com.sankuai.meituan.dev;

import android.content.Context;

/**
 * The app's settings for the IM SDK's developer tools: the application they run in.
 */
public class DevToolsConfig {
    private final Context context;

    public DevToolsConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}
