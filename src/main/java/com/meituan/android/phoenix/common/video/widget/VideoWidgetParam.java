/*
 * Holds, as public fields, the settings that MsiVideoWidget.updateVideoParam applies: source path,
 * scale mode, autoplay, looping, muting, initial seek, a play command and control visibility. The
 * constructor only fills defaults, and callers set the fields directly afterwards.
 */
package com.meituan.android.phoenix.common.video.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoWidgetParam {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String dataSource;

    public boolean autoLoad;
    public boolean autoPlay;
    public boolean looping;
    public boolean muted;
    public boolean spareOffSwitch;
    /**
     * Multiplied by 1000 into a millisecond seek; the default -1 becomes -1000, which
     * onPlayerState skips.
     */
    public float seekSeconds;
    public boolean spareOnSwitch;
    public boolean showControls;
    public boolean primaryOnSwitch;
    public boolean secondaryOnSwitch;
    public boolean auxiliaryOnSwitch;
    public String title;
    /**
     * Only "play" and "pause" have an effect; the default empty string does nothing.
     */
    public String playCommand;
    public int startPosition;
    public boolean reservedOffSwitch;
    public boolean reservedOnSwitch;
    public boolean showProgress;
    /**
     * Left null by default, which toDisplayMode maps to 0.
     */
    public String scaleMode;

    public VideoWidgetParam() {
        Object[] objects = new Object[0];

        ChangeQuickRedirect changeQuickRedirect = VideoWidgetParam.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 12943042)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 12943042);
            return;
        }
        this.autoLoad = true;
        this.autoPlay = false;
        this.muted = false;
        this.spareOffSwitch = false;
        this.spareOnSwitch = true;
        this.primaryOnSwitch = true;
        this.secondaryOnSwitch = true;
        this.auxiliaryOnSwitch = true;
        this.playCommand = "";
        this.startPosition = -1;
        this.reservedOffSwitch = false;
        this.reservedOnSwitch = true;
        this.seekSeconds = -1.0f;
        this.showControls = true;
        this.showProgress = true;
    }
}
