/*
 * Sets the extra panel area to a fixed height for plugin and smiley modes and to 0 for every other
 * input mode, then reports the mode to its listener. Operations never change the height here; they
 * are only forwarded to the listener. The open height comes only from the panelHeight field and is
 * never learned from the keyboard.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.meituan.android.phoenix.imui.chatkit.panel.Panel;
import com.meituan.android.phoenix.imui.chatkit.panel.PanelBaseController;
import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelHeightController extends PanelBaseController {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Open height in pixels, read on each plugin or smiley state change, so a new value takes
     * effect on the next such change.
     */
    public int panelHeight;
    public PanelChangeListener listener;

    public PanelHeightController(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5640376)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5640376);
            return;
        }
        // 210 dp converted to pixels, for example 630 px at density 3.
        this.panelHeight = UiUtils.dpToPx(getContext(), 210);
    }

    @Override
    public void onOperationTrigger(Panel.OperationType operationType) {
        if (PatchProxy.isSupport(new Object[]{operationType}, this, changeQuickRedirect, 12162300)) {
            PatchProxy.accessDispatch(new Object[]{operationType}, this, changeQuickRedirect, 12162300);
            return;
        }
        if (listener != null) {
            listener.onOperationTrigger(this, operationType);
        }
    }

    @Override
    public void onStateChanged(Panel.InputMode state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 12703504)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 12703504);
            return;
        }
        // Only plugin and smiley modes open the panel; every other mode collapses it to 0 before
        // the listener is told.
        switch (state) {
            case PLUGINS:
            case SMILEYS:
                setPanelHeight(this.panelHeight);
                break;
            default:
                setPanelHeight(0);
                break;
        }
        if (listener != null) {
            listener.onStateChanged(this, state);
        }
    }

    public final void setPanelHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, 14655359)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, 14655359);
            return;
        }
        ViewGroup extraContainer = getPanelContainer().getExtraPanelLayout();
        ViewGroup.LayoutParams lp = extraContainer.getLayoutParams();
        // Layout params are written back only when the height differs, so a repeated change to the
        // same mode requests no extra layout; the extra layout must already have layout params.
        if (lp.height != height) {
            lp.height = height;
            extraContainer.setLayoutParams(lp);
        }
    }

    public interface PanelChangeListener {

        void onStateChanged(PanelHeightController panel, Panel.InputMode state);

        void onOperationTrigger(PanelHeightController panel, Panel.OperationType operationType);
    }
}
