/*
 * SeekBar that sits in the control panel as an item, showing or hiding itself by panel status and
 * fullscreen mode like the other items. Its type comes from the seekBarType XML attribute,
 * defaulting to 300, and type 310 makes it ignore touches. When the panel leaves the IDLE status,
 * progress resets to 0. It also re-centres the thumb at its intrinsic size whenever drawable state
 * changes.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dianping.imagemanager.videoview.Styleable;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelSeekBar extends AppCompatSeekBar implements PanelItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PanelItemConfig controller;
    /**
     * When false, touches are refused so the user cannot drag the bar.
     */
    public boolean seekable;

    public PanelSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, where the config and seekable flag are set.
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6854986)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6854986);
        }
    }

    public PanelSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 7165754)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 7165754);
            return;
        }
        seekable = true;
        controller = new PanelItemConfig(2000);
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.PanelSeekBar);
        // The type is read before readAttributes runs so that it decides seekable first.
        controller.type = array.getInt(Styleable.PanelSeekBar_seekBarType, 300);
        array.recycle();
        // seekBarType 310 turns seeking off
        seekable = controller.type != 310;
        controller.readAttributes(context, attrs);
    }

    public boolean isSeekable() {
        return seekable;
    }

    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 16155442)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 16155442);
        }
        if (seekable) {
            return super.onTouchEvent(event);
        }
        // Returning false leaves the touch unconsumed, so progress changes only from code.
        return false;
    }

    @Override
    public void onPanelStatusChanged(SimpleControlPanel.PanelStatus oldState, SimpleControlPanel.PanelStatus newState) {
        if (PatchProxy.isSupport(new Object[]{oldState, newState}, this, changeQuickRedirect, 3887310)) {
            PatchProxy.accessDispatch(new Object[]{oldState, newState}, this, changeQuickRedirect, 3887310);
            return;
        }
        SimpleControlPanel mPlayerControl = controller.controlPanel;
        boolean isFullscreen = false;
        // With no panel or player attached, the normal-mode flags are used.
        if (mPlayerControl != null && mPlayerControl.getMediaPlayerControl() != null) {
            isFullscreen = controller.controlPanel.getMediaPlayerControl().isFullscreen();
        }

        updateVisibility(oldState, isFullscreen);

        // The reset keys on the old status, so it runs when the panel moves out of IDLE.
        if (oldState == SimpleControlPanel.PanelStatus.IDLE) {
            this.setProgress(0);
        }
    }

    public void updateVisibility(SimpleControlPanel.PanelStatus status, boolean flag) {
        if (PatchProxy.isSupport(new Object[]{status, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11531647)) {
            PatchProxy.accessDispatch(new Object[]{status, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11531647);
            return;
        }
        // Visibility is looked up by the status ordinal in the normal or fullscreen table, chosen
        // by flag.
        setVisibility((flag ? controller.fullscreenVisibility : controller.normalVisibility)[status.ordinal()] ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getType() {
        // Either the XML seekBarType, 300 by default, or a value set on the config later.
        return controller.type;
    }

    @Override
    public void setControlPanelParent(SimpleControlPanel parent) {
        controller.controlPanel = parent;
    }

    @Override
    public void drawableStateChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14999037)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14999037);
            return;
        }
        // The super call runs first; the thumb bounds it leaves are then adjusted.
        super.drawableStateChanged();
        Drawable thumb = this.getThumb();
        if ((thumb != null) && thumb.isStateful()) {
            Rect bounds = thumb.getBounds();
            // Addition binds tighter than the shift, so this is the midpoint minus half the width:
            // bounds 10 to 50 with width 20 gives 30 - 10 = 20.
            int left = (bounds.left + bounds.right >> 1) - (thumb.getIntrinsicWidth()>> 1);
            int top = (bounds.top + bounds.bottom >> 1) - (thumb.getIntrinsicHeight() >> 1);
            // Keeps the same centre at the intrinsic size, so the example gives a thumb from 20 to
            // 40.
            thumb.setBounds(new Rect(left, top, thumb.getIntrinsicWidth() + left, thumb.getIntrinsicHeight() + top));
        }
    }

    public void setPanelItemVisibility(String visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 1734071)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 1734071);
            return;
        }
        // One string drives both the normal and fullscreen tables.
        controller.applyVisibility(visibility, visibility);
        SimpleControlPanel mPlayerControl = controller.controlPanel;
        // With no panel yet, only the stored tables change until the next status change.
        if (mPlayerControl != null) {
            updateVisibility(mPlayerControl.getPanelStatus(), controller.controlPanel.isFullscreenMode());
        }
    }

}
