/*
 * Abstract base for smiley panels that joins a BasePanel to the small-smiley action callbacks and
 * the big-smiley click and long-click callbacks. Subclasses must say whether smileys are enabled
 * and which groups to show. The three map getters return null here; a subclass can override them
 * to give each group its own grid style, parser or big-smiley style.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

/**
 * 默认表情容器实现
 */
public abstract class SmileyPanelBase extends BasePanel
        implements SmileyPanelView.SmileyActionListener, BigSmileyPanel.SmileyClickListener,
        BigSmileyPanel.SmileyLongClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SmileyPanelBase(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15434527)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15434527);
        }
    }

    public abstract boolean isSmileyEnabled();

    /**
     * The groups a panel shows, each a PanelMenuItem keyed into the optional maps below.
     */
    public abstract List<PanelMenuItem> getGroups();

    public Map<PanelMenuItem, SmileyPanelView.SmileyStyle> getStyleMap() {
        return null;
    }

    public Map<PanelMenuItem, SmileySpanner> getSmileyParserMap() {
        return null;
    }

    public Map<PanelMenuItem, BigSmileyPanel.BigSmileyStyle> getExtraViewMap() {
        return null;
    }

}
