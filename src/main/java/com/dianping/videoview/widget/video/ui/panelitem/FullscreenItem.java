/*
 * Control-panel toggle that tells the attached player to enter or leave fullscreen and then hides
 * the panel. It reuses the base toggle's state handling and reads the shared panel through the
 * inherited config.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FullscreenItem extends ToggleImageItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FullscreenItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14282397)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14282397);
        }
    }

    @Override
    public void notifyStatusChanged(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, 5126440)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, 5126440);
            return;
        }
        // The base class handles the toggle's own state first; this class then forwards the new
        // status to the player.
        super.notifyStatusChanged(status);
        SimpleControlPanel mPlayerControl = config.controlPanel;
        if (mPlayerControl != null && mPlayerControl.getMediaPlayerControl() != null) {
            // Status 1 means fullscreen on, and any other value means off.
            config.controlPanel.getMediaPlayerControl().setFullscreen(status == 1);
            // Hiding after the switch keeps the panel from staying open over the new layout.
            if (config.controlPanel.isShowing()) {
                config.controlPanel.hide();
            }
        }
    }

    @Override
    public int getType() {
        int type = config.type;
        // A type of -1 means none was configured, so 220 is reported by default.
        return type == -1 ? 220 : type;
    }
}
