/*
 * Supplies the emoji panel with its tab groups and turns smiley taps into a callback. The no-store
 * constructor calls initTabs, which fills the static tabRegistry once with two groups built from
 * resource arrays and then reads every group back into tabs. The second constructor takes its
 * groups from a given store and leaves tabRegistry untouched. getGroups hands that list to the
 * base panel, and onSmileyClick forwards each tapped smiley and its group item to the listener set
 * through setListener.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.controller;

import android.content.Context;

import com.meituan.android.phoenix.imui.chatkit.ChatKit;
import com.meituan.android.phoenix.imui.chatkit.panel.PanelItem;
import com.meituan.android.phoenix.imui.chatkit.panel.SmileyGroupStore;
import com.meituan.android.phoenix.imui.chatkit.panel.SmileyPanelBase;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelResources;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * A special panel that shows many emojis.
 * The emojis are categorised as different tabs.
 * One can set a listener to receive selected emoji, see {@link OnSmileySelectedListener}.
 */
public class EmojiPanelController extends SmileyPanelBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every instance in the process shares it; it stays null until the first initTabs
     * call fills it.
     */
    public static SmileyGroupStore tabRegistry;

    public OnSmileySelectedListener listener;
    public List<PanelMenuItem> tabs;

    public static interface OnSmileySelectedListener {

        void onSmileySelected(EmojiPanelController controller, String icon, PanelMenuItem extraData);

    }


    public EmojiPanelController(Context context) {
        super(context);
        // When PatchProxy reports a redirect for this constructor through changeQuickRedirect, it
        // dispatches the call and returns, so initTabs is not run.
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, 679955)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, 679955);
            return;
        }
        initTabs();
    }

    public EmojiPanelController(Context context, SmileyGroupStore groupStore) {
        super(context);
        if (PatchProxy.isSupport(new Object[] {context, groupStore}, this, changeQuickRedirect, 10390116)) {
            PatchProxy.accessDispatch(new Object[] {context, groupStore}, this, changeQuickRedirect, 10390116);
            return;
        }
        // groupStore must be non-null; its groups replace the shared defaults for this instance
        // only.
        tabs = groupStore.getAllGroups();
    }

    public final void initTabs() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 15293588)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 15293588);
            return;
        }
        // the default groups are built once and shared by all instances
        if (tabRegistry == null) {
            tabRegistry = new SmileyGroupStore();

            // Default tab: an icon-only group at position 0 that pairs smiley texts with icon
            // drawables from two resource arrays.
            PanelMenuItem tab = new PanelMenuItem();

            tab.resources = new PanelResources.ResourceCatalog(
                    getContext(),
                    R.array.xmui_default_smiley_texts,
                    R.array.xmui_default_smiley_icons
            );

            tab.icon = getContext().getResources().getDrawable(R.drawable.xmui_ic_smileys_tab_emoji);
            tab.position = 0;
            tabRegistry.addDefaultGroup(tab);

            // The second tab, at position 1 and tagged "png", is registered under its localized
            // title text rather than as a default group.
            tab = new PanelMenuItem();
            tab.text = getContext().getString(R.string.xmui_smiley_xiaotuan);

            tab.resources = new PanelResources.ResourceCatalog(
                    getContext(),
                    R.array.xmui_xiaotuan_smiley_texts,
                    R.array.xmui_xiaotuan_smiley_icons,
                    R.array.xmui_xiaotuan_smiley_texts
            );

            tab.icon = getContext().getResources().getDrawable(R.drawable.xmui_ic_smileys_tab_xiaotuan);
            tab.position = 1;
            tab.tag = "png";

            tabRegistry.addNamedGroup(tab.text, tab);
        }

        // Read back even when the registry already existed, so later instances get the groups the
        // first one created.
        tabs = tabRegistry.getAllGroups();
    }

    @Override
    public List<PanelMenuItem> getGroups() {
        return tabs;
    }

    public EmojiPanelController setListener(OnSmileySelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onSmileyLongClick(String group, PanelMenuItem metaData) {
        // Always returns false and does nothing, so a long press on a smiley raises no callback.
        return false;
    }

    @Override
    public void onSmileyClick(String smiley, PanelMenuItem metaData) {
        if (PatchProxy.isSupport(new Object[]{smiley, metaData}, this, changeQuickRedirect, 6849623)) {
            PatchProxy.accessDispatch(new Object[]{smiley, metaData}, this, changeQuickRedirect, 6849623);
            return;
        }
        // With no listener the tap is dropped silently.
        if (listener != null) {
            listener.onSmileySelected(this, smiley, metaData);
        }
    }

    @Override
    public void insertSmiley(CharSequence smiley) {
        // not used
    }

    @Override
    public void deleteSmiley() {
        // not used
    }

    @Override
    public boolean isSmileyEnabled() {
        // True when ChatKit's config has no SMILEY panel at all or that panel reports itself
        // enabled; a configured but disabled panel gives false.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4737995) ? (boolean) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, 4737995) :
                ChatKit.getInstance().getConfig().getPanel(PanelItem.ItemKey.SMILEY) == null
                        || ChatKit.getInstance().getConfig().getPanel(PanelItem.ItemKey.SMILEY).isEnabled();
    }
}
