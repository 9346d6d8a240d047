/*
 * Text view that takes part in a video control panel, showing or hiding itself as the panel's
 * status and fullscreen mode change. Its PanelItemConfig is filled from layout attributes at
 * construction. Once the panel registers itself through setControlPanelParent, status changes and
 * setPanelItemVisibility look up the flag for the current status and mode. The view is then
 * switched between VISIBLE and GONE.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dianping.imagemanager.videoview.VideoViewStyleable;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelTextItem extends TextView implements PanelItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    public PanelItemConfig config;

    public PanelTextItem(Context context, @Nullable AttributeSet attrs) {
        // Delegates first, so the whole setup has already run when the patch check happens; a
        // dispatched patch here cannot skip it.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2863152)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2863152);
        }
    }

    public PanelTextItem(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, new Integer(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5319205)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5319205);
            return;
        }
        this.config = new PanelItemConfig();
        // The type comes from this view's own styleable, with -1 as the unset marker. The
        // TypedArray is recycled before readAttributes obtains a second one for the visibility
        // strings.
        TypedArray t = context.obtainStyledAttributes(attrs, VideoViewStyleable.PanelTextItem);
        this.config.type = t.getInt(VideoViewStyleable.PanelTextItem_panelItemType, -1);
        t.recycle();
        this.config.readAttributes(context, attrs);
    }

    @Override
    public int getType() {
        // An unset type (-1) reports 400.
        return (this.config.type == -1) ? 400 : this.config.type;
    }

    @Override
    public void onPanelStatusChanged(SimpleControlPanel.PanelStatus oldStatus, SimpleControlPanel.PanelStatus newStatus) {
        Object[] objArr = {oldStatus, newStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14458070)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14458070);
            return;
        }
        // Fullscreen counts as false until a panel that has a media player control is attached.
        SimpleControlPanel controlPanel = this.config.controlPanel;
        updateVisibility(oldStatus, controlPanel != null && controlPanel.getMediaPlayerControl() != null ?
                this.config.controlPanel.getMediaPlayerControl().isFullscreen() : false);
    }

    public void updateVisibility(SimpleControlPanel.PanelStatus status, boolean isFullscreen) {
        Object[] objArr = {status, new Byte(isFullscreen ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13268095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13268095);
        } else {
            // status.ordinal() indexes the chosen array, so the status must come from the same
            // PanelStatus enum the arrays were sized for.
            boolean[] visibility = (isFullscreen) ? this.config.fullscreenVisibility : this.config.normalVisibility;
            // GONE rather than INVISIBLE, so a hidden item frees its layout space.
            setVisibility((visibility[status.ordinal()]) ? VISIBLE : GONE);
        }
    }

    @Override
    public void setControlPanelParent(SimpleControlPanel controlPanel) {
        this.config.controlPanel = controlPanel;
    }

    public void setPanelItemVisibility(String visibilityConfig) {
        Object[] objArr = {visibilityConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14611452)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14611452);
            return;
        }
        // The same string drives both modes and replaces any separate fullscreen setting read from
        // attributes.
        this.config.applyVisibility(visibilityConfig, visibilityConfig);
        SimpleControlPanel controller = this.config.controlPanel;
        // Without a parent panel the new flags only take effect on the next status change.
        if (controller != null)
            updateVisibility(controller.getPanelStatus(), controller.isFullscreenMode());
    }

}
