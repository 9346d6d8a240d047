/*
 * Shows a fixed list of panel entries through the plugin panel base and reports which one was
 * tapped. The constructor stores the given list, getPlugins returns that same list to the base
 * panel, and onClick passes the tapped index to the listener registered with setListener; long
 * clicks are ignored.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.controller;

import android.content.Context;

import com.meituan.android.phoenix.imui.chatkit.panel.PluginPanelBase;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelEntry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * A simple panel that shows a number of items.
 * One can set a listener to receive callbacks when an item is clicked.
 */
public class ItemPanelController extends PluginPanelBase {

    public static
    interface OnItemSelectedListener {

        void onItemSelected(ItemPanelController controller, int position);

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public OnItemSelectedListener listener;
    /**
     * Kept by reference as passed in; the base panel reads it through getPlugins.
     */
    public List<PanelEntry> items;

    public ItemPanelController(Context context, List<PanelEntry> items) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, 4077960)) {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, 4077960);
            return;
        }
        this.items = items;
    }

    public ItemPanelController setListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public List<PanelEntry> getPlugins() {
        return items;
    }

    @Override
    public void onClick(int pluginIndex) {
        // A redirect through PatchProxy replaces the whole click handling.
        if (PatchProxy.isSupport(new Object[]{pluginIndex}, this, changeQuickRedirect, 8087970)) {
            PatchProxy.accessDispatch(new Object[]{pluginIndex}, this, changeQuickRedirect, 8087970);
            return;
        }
        // The index from the base panel is passed on unchanged; with no listener the click is
        // ignored.
        if (listener != null) {
            listener.onItemSelected(this, pluginIndex);
        }
    }

    @Override
    public boolean onLongClick(int pluginIndex) {
        // Always returns false without acting on the long press.
        return false;
    }
}
