/*
 * LinearLayout that acts as one item of the control panel, showing or hiding itself by panel
 * status and fullscreen mode. Its PanelItemConfig starts with type 1000 and is filled from XML
 * attributes in the constructor. The panel attaches itself through setControlPanelParent; until
 * then status changes use normal-mode flags and setPanelItemVisibility only stores the new flags.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelLinearLayout extends LinearLayout implements PanelItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds this item's type, visibility tables read from XML, and the owning panel once attached.
     */
    public PanelItemConfig controller;

    public PanelLinearLayout(Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, where the config is built.
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7285135)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7285135);
        }
    }

    public PanelLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14095869)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14095869);
            return;
        }
        // Builds the config before reading attributes so they are applied on top of type 1000.
        controller = new PanelItemConfig(1000);
        controller.readAttributes(context, attrs);
    }

    @Override
    public int getType() {
        // Fixed at 1000 whatever the XML says.
        return 1000;
    }

    @Override
    public void setControlPanelParent(SimpleControlPanel parent) {
        controller.controlPanel = parent;
    }

    @Override
    public void onPanelStatusChanged(SimpleControlPanel.PanelStatus oldState, SimpleControlPanel.PanelStatus newState) {
        if (PatchProxy.isSupport(new Object[]{oldState, newState}, this, changeQuickRedirect, 16347716)) {
            PatchProxy.accessDispatch(new Object[]{oldState, newState}, this, changeQuickRedirect, 16347716);
            return;
        }
        SimpleControlPanel mPlayerControl = controller.controlPanel;
        boolean isFullscreen = false;
        // With no panel or player attached, the normal-mode flags are used.
        if (mPlayerControl != null && mPlayerControl.getMediaPlayerControl() != null) {
            isFullscreen = controller.controlPanel.getMediaPlayerControl().isFullscreen();
        }
        updateItemVisibility(oldState, isFullscreen);
    }

    /**
     * Each visibility table is indexed by the status ordinal, so it needs an entry for every
     * PanelStatus and is tied to the enum's declaration order.
     */
    public void updateItemVisibility(SimpleControlPanel.PanelStatus status, boolean flag) {
        if (PatchProxy.isSupport(new Object[]{status, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4472809)) {
            PatchProxy.accessDispatch(new Object[]{status, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4472809);
            return;
        }
        setVisibility((flag ? controller.fullscreenVisibility : controller.normalVisibility)[status.ordinal()] ? View.VISIBLE : View.GONE);
    }

    public void setPanelItemVisibility(String visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 8657693)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 8657693);
            return;
        }
        // The same string is applied to both normal and fullscreen tables.
        controller.applyVisibility(visibility, visibility);
        SimpleControlPanel mPlayerControl = controller.controlPanel;
        // Refreshes right away only when attached; otherwise the new tables take effect on the
        // next status change.
        if (mPlayerControl != null) {
            updateItemVisibility(mPlayerControl.getPanelStatus(), controller.controlPanel.isFullscreenMode());
        }
    }
}
