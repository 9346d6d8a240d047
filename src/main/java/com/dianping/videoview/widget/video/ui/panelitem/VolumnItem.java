/*
 * Toggle item that mutes or unmutes playback: state 0 mutes, state 1 unmutes, and the panel is
 * told of each change.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VolumnItem extends ToggleImageItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    public VolumnItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10141585)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10141585);
        }
    }

    @Override
    public int getType() {
        // An unset type (-1) reports 230.
        return (this.config.type == -1) ? 230 : this.config.type;
    }

    @Override
    public void notifyStatusChanged(int newStatus) {
        Object[] objArr = {new Integer(newStatus)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 511190)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 511190);
            return;
        }
        // The listener runs before the player is muted or unmuted.
        super.notifyStatusChanged(newStatus);
        // With no panel or media player control, a click only swaps the image and informs the
        // listener. Because setCurrentStatus skips this method, setting the state from code leaves
        // the player's mute setting alone.
        if (this.config.controlPanel != null && this.config.controlPanel.getMediaPlayerControl() != null) {
            // status 0 means muted
            this.config.controlPanel.getMediaPlayerControl().setMute(newStatus == 0, true);
            this.config.controlPanel.onMuteChanged();
        }
    }

}
