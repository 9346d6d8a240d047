/*
 * A play button for a video control panel: its constructors read a light flag from XML attributes,
 * and a click hands that flag to the panel's video view, starts playback through the view's player
 * control, then defers to the parent's click handling. Each constructor and onClick first ask the
 * Robust patch proxy whether a patch handles them; if so, they dispatch to it and return.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 播放按钮，用以控制播放
 */
public class PlayImageButton extends PanelItem implements View.OnClickListener {
    /**
     * Static, so every instance's constructors and onClick check this one redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the three-argument constructor and passed to the video view on each click.
     */
    public int lightFlag;//点击播放在控制面板上点亮的控件有哪些
    public PlayImageButton(Context context) {
        this(context, null, 0);
        // The shorter constructors delegate to the three-argument one first, so its attribute
        // reading has already run when this check happens.
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = PlayImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "38cec30ac3a4a617b488165f1e2210a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "38cec30ac3a4a617b488165f1e2210a9");
            return;
        }
    }

    public PlayImageButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] os = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = PlayImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "5b0bfcb4b955dbc546f214aec8be8e0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "5b0bfcb4b955dbc546f214aec8be8e0e");
            return;
        }
    }

    public PlayImageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] os = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = PlayImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "9172def3ca12aac6215a6c7d6ea99913", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "9172def3ca12aac6215a6c7d6ea99913");
            return;
        }
        // Without a lightFlag attribute the flag defaults to 1; recycle releases the typed array
        // once it has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dianping.imagemanager.videoview.a.d.PlayImageButton);
        lightFlag = typedArray.getInt(com.dianping.imagemanager.videoview.a.d.PlayControlItem_lightFlagWhenPlay, 1);
        typedArray.recycle();
    }

    @Override
    public int getType() {
        // 未设置类型(-1)时使用默认类型
        return panelItemState.type == -1 ? 111 : panelItemState.type;
    }

    @Override
    public void onClick(View v) {
        Object[] os = {v};
        ChangeQuickRedirect changeQuickRedirect = PlayImageButton.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "6ca3284ac7292b2c4da663a0a8c8c242", 4611686018427387906L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "6ca3284ac7292b2c4da663a0a8c8c242");
            return;
        }
        // If the video view or its player control is null, nothing is lit or started, but the
        // parent's click handling still runs.
        if (panelItemState.videoView != null && panelItemState.videoView.getMediaPlayerControl() != null) {
            // The flag is set before start, so it is in place when playback begins.
            panelItemState.videoView.setPanelLightFlag(lightFlag);
            panelItemState.videoView.getMediaPlayerControl().start(true);
        }
        super.onClick(v);
    }
}
