/*
 * Image view with two states, 0 and 1, each drawn with its own image resource, used as a clickable
 * control panel item. The constructor reads both images, the starting state and the type from
 * layout attributes, plus the shared visibility strings through PanelItemConfig. It then registers
 * the view as its own click listener. A click tells the parent panel, flips the state, swaps the
 * image and passes the new state to notifyStatusChanged, which subclasses override to act on it.
 * Visibility follows panel status and fullscreen mode as in PanelTextItem.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dianping.imagemanager.videoview.VideoViewStyleable;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ToggleImageItem extends ImageView implements PanelItem, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One image resource per state; currentStatus indexes this array, so the state must be 0 or 1.
     */
    public int[] statusImages;

    public int currentStatus;

    public PanelItemConfig config;

    /**
     * A single listener: setting a new one replaces the old one, and null turns notification off.
     */
    public OnStatusChangedListener listener;

    public ToggleImageItem(Context context, @Nullable AttributeSet attrs) {
        // Delegates first, so setup is complete before the patch check, which cannot skip it.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 775692)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 775692);
        }
    }

    public ToggleImageItem(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, new Integer(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5724214)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5724214);
            return;
        }
        // index 0: negative image, index 1: positive image
        this.statusImages = new int[2];
        this.config = new PanelItemConfig();
        TypedArray t = context.obtainStyledAttributes(attrs, VideoViewStyleable.ToggleImageItem);
        // A missing image attribute leaves resource id 0 in that slot.
        this.statusImages[0] = t.getResourceId(VideoViewStyleable.ToggleImageItem_srcNegative, 0);
        this.statusImages[1] = t.getResourceId(VideoViewStyleable.ToggleImageItem_srcPositive, 0);
        // Starts in state 1 when no defaultStatus is set. A value outside 0 and 1 makes the
        // setImageResource call below throw ArrayIndexOutOfBoundsException.
        this.currentStatus = t.getInteger(VideoViewStyleable.ToggleImageItem_defaultStatus, 1);
        this.config.type = t.getInteger(VideoViewStyleable.ToggleImageItem_panelItemType, -1);
        t.recycle();
        this.config.readAttributes(context, attrs);
        // Shows the image for the starting state; construction never calls notifyStatusChanged.
        setImageResource(this.statusImages[this.currentStatus]);
        setOnClickListener(this);
    }

    @Override
    public int getType() {
        // An unset type (-1) reports 200; VolumnItem overrides this with its own default.
        return (this.config.type == -1) ? 200 : this.config.type;
    }

    @Override
    public void onPanelStatusChanged(SimpleControlPanel.PanelStatus oldStatus, SimpleControlPanel.PanelStatus newStatus) {
        Object[] objArr = {oldStatus, newStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11023278)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11023278);
            return;
        }
        SimpleControlPanel controlPanel = this.config.controlPanel;
        // Fullscreen is taken as false until a panel that has a media player control is attached.
        updateVisibility(oldStatus, controlPanel != null && controlPanel.getMediaPlayerControl() != null ?
                this.config.controlPanel.getMediaPlayerControl().isFullscreen() : false);
    }

    public void updateVisibility(SimpleControlPanel.PanelStatus status, boolean isFullscreen) {
        Object[] objArr = {status, new Byte(isFullscreen ? (byte)1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12576659)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12576659);
        } else {
            boolean[] visibility = (isFullscreen) ? this.config.fullscreenVisibility : this.config.normalVisibility;
            // GONE removes the item from layout. The status ordinal must fit the arrays sized in
            // PanelItemConfig.
            setVisibility((visibility[status.ordinal()]) ? VISIBLE : GONE);
        }
    }

    public void notifyStatusChanged(int newStatus) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = new Integer(newStatus);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect2, 10407359)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect2, 10407359);
            return;
        }
        // With no listener this is a no-op. VolumnItem calls it first and then adds its own
        // effect.
        if (this.listener != null)
            this.listener.onStatusChanged(this, newStatus);
    }

    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14192950)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14192950);
            return;
        }
        // The panel hears about the click before the state changes.
        if (this.config.controlPanel != null)
            this.config.controlPanel.onPanelItemClicked();
        // Maps 1 to 0 and anything else to 1, so from a valid state the check below always passes.
        int newStatus = (this.currentStatus == 1) ? 0 : 1;
        if (newStatus != this.currentStatus) {
            // The state and image are updated before the listener runs, so the listener reads the
            // new state from the item.
            setCurrentStatus(newStatus);
            notifyStatusChanged(this.currentStatus);
        }
    }

    @Override
    public void setControlPanelParent(SimpleControlPanel controlPanel) {
        this.config.controlPanel = controlPanel;
    }

    /**
     * Changes the state and image without calling notifyStatusChanged, so syncing the toggle from
     * code fires neither the listener nor subclass side effects. The status must be 0 or 1.
     */
    public void setCurrentStatus(int status) {
        Object[] objArr = {new Integer(status)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7991241)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7991241);
            return;
        }
        this.currentStatus = status;
        setImageResource(this.statusImages[this.currentStatus]);
    }

    public OnStatusChangedListener getOnStatusChangedListener() { return this.listener; }

    public void setOnStatusChangedListener(OnStatusChangedListener l) { this.listener = l; }

    public void setPanelItemVisibility(String visibilityConfig) {
        Object[] objArr = {visibilityConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12744165)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12744165);
            return;
        }
        // One string sets both the normal and the fullscreen flags.
        this.config.applyVisibility(visibilityConfig, visibilityConfig);
        SimpleControlPanel controller = this.config.controlPanel;
        // Without a parent panel the new flags wait for the next status change.
        if (controller != null)
            updateVisibility(controller.getPanelStatus(), controller.isFullscreenMode());
    }

    /**
     * Receives the item and its new state, 0 or 1, after a click has flipped it.
     */
    public interface OnStatusChangedListener {
        void onStatusChanged(ToggleImageItem item, int newStatus);
    }
}
