// Stand-in for the IM SDK's lifecycle manager: its context is the one the IM client was set up with.
package com.sankuai.xm.base.lifecycle;

import android.content.Context;

import com.sankuai.xm.im.IMClient;

public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return IMClient.getInstance().getContext();
    }
}
