/*
 * Abstract base for panels that show a plugin grid: it extends BasePanel, has to act as both the
 * click and the long-click listener of PluginPanelLayout, and leaves it to subclasses to supply
 * the entries shown.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelEntry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class PluginPanelBase extends BasePanel implements PluginPanelLayout.OnPluginClickListener, PluginPanelLayout.OnPluginLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each subclass returns the PanelEntry list behind its panel.
     */
    public abstract List<PanelEntry> getPlugins();

    public PluginPanelBase(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3455294)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3455294);
        }
    }
}
