/*
 * Keeps one process-wide ChatKit, created in the static initializer and returned by getInstance.
 * It carries an enabled flag, a tag, a Settings2 and a PanelConfig. Settings2 only wraps an int
 * that starts at zero.
 */
package com.meituan.android.phoenix.imui.chatkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChatKit {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChatKit instance;
    public boolean enabled;
    public String tag;
    public PanelConfig config;
    public Settings2 settings;

    public ChatKit() {
        // When PatchProxy reports a redirect for this constructor, the call is dispatched there
        // and none of the defaults below are set.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16620386)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16620386);
            return;
        }
        enabled = true;
        tag = "meituan.chatkit";
        settings = new Settings2();
    }

    public PanelConfig getConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4496693)) {
            return (PanelConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4496693);
        } else {
            // The first call, or the first call after setConfig(null), stores a new default
            // PanelConfig. Later calls return that same object.
            if (config == null) {
                config = new PanelConfig();
            }

            return config;
        }
    }

    public static ChatKit getInstance() {
        return instance;
    }

    public Settings2 getSettings() {
        return settings;
    }

    /**
     * Accepts null without a check; getConfig then builds a fresh PanelConfig on its next call.
     */
    public void setConfig(PanelConfig config) {
        this.config = config;
    }

    public static class Settings2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int value;

        public Settings2() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7359682)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7359682);
                return;
            }
            value = 0;
        }

        public int getValue() {
            return value;
        }
    }


    static {
        // Runs once when the class is initialised, so getInstance returns this object and never
        // null, unless a patched constructor returns early.
        instance = new ChatKit();
    }
}
