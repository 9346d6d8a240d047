/*
 * Holds two switches read from dynamic configuration: enableSSR and enableNativePrefetch. A single
 * instance is shared through a holder class, and its constructor resets both flags and calls init.
 * init does its work once. When cached configuration can be preloaded, the flags are read
 * immediately. Otherwise a remote fetch starts and the flags are read in its callback, so they
 * stay false until that callback runs. loadConfig copies both flags out of the configuration JSON.
 */
package com.meituan.android.phoenix.atom.mrn.ssr;

import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class SSRConfigManager {

    public boolean ssrEnabled;

    public boolean nativePrefetchEnabled;

    /**
     * Volatile so that a value written on one thread is visible to init calls on others.
     */
    public volatile boolean initialized;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SSRConfigManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13969619)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13969619);
            return;
        }
        ssrEnabled = false;
        nativePrefetchEnabled = false;
        initialized = false;
        // Calling init here means the first getInstance already starts loading; later explicit
        // init calls return at once.
        init();
    }

    public static SSRConfigManager getInstance() {
        return SSRConfigManagerHolder.instance;
    }

    public boolean isSsrEnabled() {
        return ssrEnabled;
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1837681)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1837681);
            return;
        }
        if (initialized) {
            return;
        }
        // A successful preload from the local cache lets the flags be read synchronously, with no
        // wait for the network.
        if (PhxDynamicCfgMgr.preloadConfigFromCache(PhoenixAtom.peekInstance().getContext())) {
            loadConfig();
        } else {
            PhxDynamicCfgMgr.fetchConfig(PhoenixAtom.peekInstance().getContext(), new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                    // The flags are read again on every change notification the fetch delivers.
                    loadConfig();
                }
            });
        }
        // The flag is set even while a remote fetch is still pending, so a repeated init does not
        // start a second fetch.
        initialized = true;
    }

    public final void loadConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6690382)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6690382);
            return;
        }
        try {
            JSONObject jsonObject = PhxDynamicCfgMgr.getConfigJsonObject();
            // A null configuration leaves both flags at their previous values.
            if (jsonObject != null) {
                // optBoolean yields false when the key is missing or cannot be read as a boolean,
                // so an absent setting disables the feature.
                ssrEnabled = jsonObject.optBoolean("enableSSR");
                nativePrefetchEnabled = jsonObject.optBoolean("enableNativePrefetch");
            }
        } catch (Exception e) {
            // Any exception is only printed, and the flags keep whatever values they had.
            e.printStackTrace();
        }
    }

    /**
     * The JVM creates the instance when this holder is first used, which is the first getInstance
     * call.
     */
    public static class SSRConfigManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final SSRConfigManager instance = new SSRConfigManager();
    }

}
