/*
 * Panel entry that pairs a display name, an icon and an order with the factory that builds its
 * plugin. No plugin is built when the item is constructed; createPlugin asks the factory each time
 * it is called.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelEntry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PluginItem extends PanelEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PluginFactory factory;

    public PluginFactory getFactory() {
        return factory;
    }

    /**
     * super runs before the PatchProxy check, as Java requires, so the superclass gets name, icon
     * and order even when dispatch replaces the rest of the body; factory is stored only in the
     * normal branch.
     */
    public PluginItem(String name, int iconResId, PluginFactory factory, int order) {
        super(name, iconResId, order);
        if (PatchProxy.isSupport(new Object[]{name, Integer.valueOf(iconResId), factory, Integer.valueOf(order)}, this, changeQuickRedirect, 4160805)) {
            PatchProxy.accessDispatch(new Object[]{name, Integer.valueOf(iconResId), factory, Integer.valueOf(order)}, this, changeQuickRedirect, 4160805);
        } else {
            this.factory = factory;
            this.order = order;
        }
    }

    public SendPanelPlugin createPlugin() {
        // Calls factory.create on every call; the factories in PluginsManager each construct a new
        // plugin.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16696594) ? (SendPanelPlugin) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16696594) : factory.create();
    }
}
