/*
 * An image view that sits in a SimpleControlPanel and shows or hides itself from the panel's
 * current status and whether playback is full screen. Its PanelItemState holds the item type, the
 * owning panel and two boolean tables, one for normal and one for full-screen mode, indexed by
 * status ordinal. The panel must be attached with setControlPanelParent before the status and
 * full-screen callbacks arrive, and each callback then funnels into updateVisibility. Every method
 * first offers the call to PatchProxy and, when a redirect is installed for its id, lets that run
 * instead of the body.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dianping.imagemanager.videoview.StyleableAttrs;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelImageItem extends AppCompatImageView implements PanelItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PanelItemState panelState;

    public PanelImageItem(Context context) {
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10070869)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10070869);
        }
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        Object[] objArr = {new Byte(isFullscreen ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15383412)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15383412);
            return;
        }
        // Reads the panel without a null check, so setControlPanelParent must have run before this
        // callback arrives.
        updateVisibility(this.panelState.controlPanel.getPanelStatus(), isFullscreen);
    }

    @Override
    public void onPanelStatusChanged(SimpleControlPanel.ImageDeleteListener fromStatus, SimpleControlPanel.ImageDeleteListener toStatus) {
        Object[] objArr = {fromStatus, toStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4809962)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4809962);
            return;
        }
        // Full screen counts as false whenever the panel or its media player control is not yet
        // available.
        updateVisibility(fromStatus, this.panelState.controlPanel != null && this.panelState.controlPanel.getMediaPlayerControl() != null && this.panelState.controlPanel.getMediaPlayerControl().isFullscreen());
    }

    public void updateVisibility(SimpleControlPanel.ImageDeleteListener status, boolean isFullscreen) {
        Object[] objArr = {status, new Byte(isFullscreen ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3968699)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3968699);
            return;
        }
        // Picks the table for the mode, then the entry at the status ordinal: with isFullscreen
        // true and a status of ordinal 2, fullscreenVisibility[2] decides. Each table needs an
        // entry for every status constant.
        boolean[] visibilityState = isFullscreen ? this.panelState.fullscreenVisibility : this.panelState.normalVisibility;
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden item takes no space in the panel's
        // layout.
        setVisibility(visibilityState[status.ordinal()] ? 0 : 8);
    }

    public void setPanelItemVisibility(String visibility) {
        Object[] objArr = {visibility};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4893022)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4893022);
            return;
        }
        // Stores the new setting in the shared state first; without a panel it only takes effect
        // on the next status or full-screen callback.
        this.panelState.updateVisibilityState(visibility, visibility);
        if (this.panelState.controlPanel != null) {
            updateVisibility(this.panelState.controlPanel.getPanelStatus(), this.panelState.controlPanel.isFullscreen());
        }
    }

    @Override
    public void release() {
    }

    public PanelImageItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16029978)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16029978);
        }
    }

    public PanelImageItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6464627)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6464627);
            return;
        }
        this.panelState = new PanelItemState();
        // analyze xml declaration:
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.PanelImageItem);
        // The item type comes from the panelItemType XML attribute, -1 when absent; the TypedArray
        // is recycled before PanelItemState reads the remaining attributes itself.
        this.panelState.type = a.getInt(StyleableAttrs.PanelImageItem_panelItemType, -1);
        a.recycle();
        this.panelState.initFromAttributes(context, attrs);
    }

    @Override
    public int getType() {
        int i = this.panelState.type;
        if (i == -1) {
            // An item with no declared type reports 100, so callers never see -1.
            return 100;
        }
        return i;
    }

    @Override
    public void setControlPanelParent(SimpleControlPanel controlPanel) {
        // Only stores the reference; visibility is not refreshed until the next callback or
        // setPanelItemVisibility.
        this.panelState.controlPanel = controlPanel;
    }
}
