/*
 * Holds the settings a control panel item shares with its view: a type code, the parent panel, and
 * two flag arrays that say, for each panel status, whether the item is shown in normal mode and in
 * fullscreen mode. Visibility strings arrive either from layout attributes through readAttributes
 * or directly through applyVisibility. Both paths end in parseVisibility, which fills one array
 * per mode. The arrays are sized to the number of PanelStatus values and indexed by status
 * ordinal.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dianping.imagemanager.videoview.VideoViewStyleable;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelItemConfig {
    /**
     * When PatchProxy.isSupport reports a redirect for a method, each method here hands the call
     * to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Indexed by PanelStatus ordinal; true means the item is shown in that status outside
     * fullscreen. Every entry stays false until a visibility string is applied.
     */
    public boolean[] normalVisibility;

    public boolean[] fullscreenVisibility;

    public int type;

    public SimpleControlPanel controlPanel;

    /**
     * Leaves type at 0; the owning views overwrite it after reading their own attributes.
     */
    public PanelItemConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15958708)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15958708);
            return;
        }
        this.normalVisibility = new boolean[SimpleControlPanel.PanelStatus.values().length];
        this.fullscreenVisibility = new boolean[SimpleControlPanel.PanelStatus.values().length];
    }

    public PanelItemConfig(int type) {
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(type);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11415496)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11415496);
            return;
        }
        this.type = type;
        this.normalVisibility = new boolean[SimpleControlPanel.PanelStatus.values().length];
        this.fullscreenVisibility = new boolean[SimpleControlPanel.PanelStatus.values().length];
    }

    // One character per panel status, '1' means visible; statuses not covered default to visible.
    public static void parseVisibility(String config, boolean[] visibility) {
        Object[] objArr = new Object[2];
        objArr[0] = config;
        objArr[1] = visibility;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11645823)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11645823);
            return;
        }
        // A null config skips the first loop, so every status ends up visible, as with an empty
        // string. Any character other than '1' hides that status. Example: config "10" gives index
        // 0 true, index 1 false, and every later index true.
        int i = 0;
        while (config != null && i < config.length() && i < visibility.length) {
            visibility[i] = (config.charAt(i) == '1');
            i++;
        }
        // This fill is bounded by the status count, not by visibility.length, so the array must
        // hold at least one slot per PanelStatus value. The arrays built by the constructors here
        // do.
        while (i < SimpleControlPanel.PanelStatus.values().length) {
            visibility[i] = true;
            i++;
        }
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        Object[] objArr = new Object[2];
        objArr[0] = context;
        objArr[1] = attrs;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2245946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2245946);
            return;
        }
        // Without a context the arrays keep their constructor defaults, all false, so the item
        // stays hidden in every status and mode.
        if (context == null)
            return;
        TypedArray t = context.obtainStyledAttributes(attrs, VideoViewStyleable.PanelItemAttributes);
        try {
            String normal = t.getString(VideoViewStyleable.PanelItemAttributes_panelItemVisibility);
            // When no fullscreen string is set, fullscreen mode reuses the normal string.
            String fullscreen = t.hasValue(VideoViewStyleable.PanelItemAttributes_panelItemVisibilityFullscreen)
                    ? t.getString(VideoViewStyleable.PanelItemAttributes_panelItemVisibilityFullscreen) : normal;
            applyVisibility(normal, fullscreen);
        } finally {
            // Recycling in finally returns the TypedArray even if parsing throws.
            t.recycle();
        }
    }

    public void applyVisibility(String normal, String fullscreen) {
        Object[] objArr = new Object[2];
        objArr[0] = normal;
        objArr[1] = fullscreen;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16412343)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16412343);
        } else {
            parseVisibility(normal, this.normalVisibility);
            parseVisibility(fullscreen, this.fullscreenVisibility);
        }
    }
}
