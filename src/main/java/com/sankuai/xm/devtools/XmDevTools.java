package com.sankuai.xm.devtools;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.meituan.dev.DevToolsConfig;

/**
 * Entry of the IM SDK's developer tools, as the developer panel calls it: set up with the panel's
 * config, it opens the tools' screen.
 */
public class XmDevTools {
    private static final XmDevTools INSTANCE = new XmDevTools();
    private DevToolsConfig config;

    public static XmDevTools getInstance() {
        return INSTANCE;
    }

    public void init(DevToolsConfig config) {
        this.config = config;
    }

    /** Starts the tools' screen, XmDevToolsActivity (named, as the screen comes in with the chat part). */
    public void open(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.sankuai.xm.devtools.XmDevToolsActivity"));
    }
}
