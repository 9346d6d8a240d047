/*
 * Holds the input panel state, a counter, an enabled flag and a map from PanelItem.ItemKey to
 * PanelItem. A new config starts in InputMode.IDEL with count 0 and an empty map. The setters
 * return this, so calls can be chained.
 */
package com.meituan.android.phoenix.imui.chatkit;

import com.meituan.android.phoenix.imui.chatkit.panel.Panel;
import com.meituan.android.phoenix.imui.chatkit.panel.PanelItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PanelConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Panel.InputMode state;
    public int count;
    public boolean enabled;
    public Map<PanelItem.ItemKey, PanelItem> panels;

    public PanelConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3891203)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3891203);
            return;
        }
        enabled = true;
        state = Panel.InputMode.IDEL;
        count = 0;
        panels = new HashMap<>();
    }

    public Panel.InputMode getState() {
        return state;
    }

    public int getCount() {
        return count;
    }

    public PanelItem getPanel(PanelItem.ItemKey key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 11047569)) {
            return (PanelItem) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 11047569);
        }

        // Returns null when no item is stored under the key; since panels is a HashMap, a null key
        // is looked up like any other.
        return panels.get(key);
    }

    /**
     * Stores the mode as given, null included, and returns this, so calls chain as in
     * config.setState(mode).setEnabled(false).
     */
    public PanelConfig setState(Panel.InputMode state) {
        this.state = state;
        return this;
    }

    @Deprecated
    public PanelConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

}
