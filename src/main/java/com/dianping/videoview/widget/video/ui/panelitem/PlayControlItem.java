/*
 * Control-panel toggle that plays or pauses the attached player, marking each request as coming
 * from the control panel. Play requests carry lightFlag, which starts at 2 and can be changed with
 * setDefaultLightFlag. Type falls back to 210 when none is configured.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayControlItem extends ToggleImageItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to setPlayerState on every play request from this toggle.
     */
    public int lightFlag;

    public PlayControlItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11327181)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11327181);
            return;
        }
        lightFlag = 2;
    }

    @Override
    public void notifyStatusChanged(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 11670285)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 11670285);
            return;
        }
        // The base toggle updates its own state before the player is told.
        super.notifyStatusChanged(state);
        SimpleControlPanel mPlayerControl = config.controlPanel;
        if (mPlayerControl != null && mPlayerControl.getMediaPlayerControl() != null) {
            // State 1 plays, and any other value pauses.
            if (state == 1) {
                config.controlPanel.getMediaPlayerControl().setPlayerState(true, lightFlag);
            } else {
                config.controlPanel.getMediaPlayerControl().setPaused(true);
            }
        }
    }

    @Override
    public int getType() {
        int type = config.type;
        // A type of -1 means none was configured, so 210 is reported by default.
        return type == -1 ? 210 : type;
    }

    /**
     * Takes effect on the next play toggle, not on a player that is already running.
     */
    public void setDefaultLightFlag(int flag) {
        lightFlag = flag;
    }
}
