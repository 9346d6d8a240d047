/*
 * Keeps one process-wide holder for the async playback config and answers whether a given scheme
 * should use async mode. The single instance comes from the nested holder class and is created
 * when that class is first loaded. The config itself is written from outside through the public
 * volatile field.
 */
package com.meituan.android.mtplayer.video.player;

import android.text.TextUtils;

import com.meituan.android.mtplayer.video.entity.MtPlayerAsyncConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerAsyncConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public volatile MtPlayerAsyncConfig asyncConfig;


    public static PlayerAsyncConfigManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3678942)) {
            return (PlayerAsyncConfigManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3678942);
        } else {
            return InstanceHolder.getInstance();
        }
    }

    /**
     * True only when scheme is non-empty, a config is set, its business set is non-empty, async
     * mode is enabled and the set contains scheme; an empty scheme or a null config gives false.
     */
    public boolean isAsyncBusiness(String scheme) {
        if (PatchProxy.isSupport(new Object[]{scheme}, this, changeQuickRedirect, 5108251)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{scheme}, this, changeQuickRedirect, 5108251);
        }
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        synchronized (PlayerAsyncConfigManager.class) {
            return asyncConfig != null && !asyncConfig.businessSet.isEmpty()
                    && asyncConfig.asyncModeEnabled && asyncConfig.businessSet.contains(scheme);
        }
    }

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final PlayerAsyncConfigManager INSTANCE = new PlayerAsyncConfigManager();

        public static PlayerAsyncConfigManager getInstance() {
            return INSTANCE;
        }
    }
}
