/*
 * Builds plugin fragments for the send panel's plugin entries and runs the matching plugin when a
 * panel item is selected. The constructor stores the activity. initPlugins then reuses fragments
 * the FragmentManager restored or creates and adds new ones, filling a map keyed by each item's
 * order. The controller registers itself as its own selection listener, so onItemSelected turns a
 * selected position into an order, looks up the plugin and calls execute.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelEntry;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.ItemPanelController;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.PluginItem;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.SendPanelPlugin;
import com.meituan.android.phoenix.imui.conversation.ConversationActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginPanelController extends ItemPanelController implements ItemPanelController.OnItemSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConversationActivity activity;
    public FragmentManager fragmentManager;
    /**
     * Keyed by PluginItem.order; two entries with the same order leave only the later plugin in
     * the map.
     */
    public Map<Integer, SendPanelPlugin> plugins;

    public PluginPanelController(ConversationActivity conversationActivity, List<PanelEntry> list, List<PanelEntry> list2, Bundle bundle) {
        super(conversationActivity, list);
        Object[] objArr = {conversationActivity, list, list2, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3828716)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3828716);
            return;
        }
        this.plugins = new HashMap<>();
        // Must be set before initPlugins, which reads the FragmentManager from this activity.
        this.activity = conversationActivity;
        initPlugins(bundle, list2);
        setListener(this);
    }

    public final void initPlugins(Bundle bundle, List<PanelEntry> list) {
        Object[] objArr = {bundle, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9795689)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9795689);
        } else {
            this.fragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction transaction = null;
            if (list != null && list.size() > 0) {
                for (PanelEntry panelEntry : list) {
                    if (panelEntry instanceof PluginItem) {
                        PluginItem pluginItem = (PluginItem) panelEntry;
                        if (pluginItem.getFactory() != null) {
                            String tag = pluginItem.getFactory().getTag();
                            // A non-null bundle means the activity is being recreated, so a
                            // fragment with this tag may already be attached; reusing it avoids
                            // adding a second copy under the same tag.
                            Fragment restored = bundle != null ? this.fragmentManager.findFragmentByTag(tag) : null;
                            if (restored instanceof SendPanelPlugin) {
                                this.plugins.put(Integer.valueOf(pluginItem.order), (SendPanelPlugin) restored);
                                continue;
                            }
                            SendPanelPlugin createPlugin = pluginItem.createPlugin();
                            if (createPlugin != null) {
                                // One transaction is opened lazily and shared by every new plugin,
                                // so nothing is committed when all plugins were restored or none
                                // were created.
                                if (transaction == null) {
                                    transaction = this.fragmentManager.beginTransaction();
                                }
                                // Added with a tag and no container view, so the plugin fragment
                                // has no place in the layout.
                                transaction.add(createPlugin, tag);
                                this.plugins.put(Integer.valueOf(pluginItem.order), createPlugin);
                            }
                        }
                    }
                }
            }
            if (transaction != null) {
                transaction.commit();
                // Runs the commit at once so the new fragments are attached before a selection can
                // call execute on them.
                this.fragmentManager.executePendingTransactions();
            }
        }
    }

    @Override
    public void onItemSelected(ItemPanelController itemPanelController, int i) {
        Object[] objArr = {itemPanelController, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14038787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14038787);
        } else if (i < this.items.size()) {
            PluginItem pluginItem = (PluginItem) this.items.get(i);
            if (pluginItem != null) {
                SendPanelPlugin sendPanelPlugin = this.plugins.get(Integer.valueOf(pluginItem.order));
                if (sendPanelPlugin != null) {
                    sendPanelPlugin.execute();
                }
            }
        }
    }
}
