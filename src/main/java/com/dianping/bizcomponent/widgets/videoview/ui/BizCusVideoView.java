/*
 * Shows a play-finished overlay when playback completes, or resets the player instead, depending
 * on the current VideoConfigModel. The overlay's layout is chosen by fullscreen mode. videoConfig
 * records which layout was last inflated, so the overlay is inflated again only when the mode has
 * changed. layerShown tracks whether the overlay is attached. It keeps addLayer and removeLayer
 * paired across completion, release and screen-mode changes. Each constructor path runs setupViews
 * once, which applies app-type-specific loading and seek-bar drawables and a black background.
 */
package com.dianping.bizcomponent.widgets.videoview.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dianping.bizcomponent.BizDrawableIds;
import com.dianping.bizcomponent.BizLayoutIds;
import com.dianping.bizcomponent.widgets.videoview.bean.VideoConfigModel;
import com.dianping.shield.framework.env.AppEnvironment;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.dianping.videoview.widget.video.ui.panelitem.PanelItem;
import com.dianping.videoview.widget.video.ui.panelitem.PanelSeekBar;
import com.dianping.videoview.widget.video.ui.panelitem.VolumnItem;

import java.util.ArrayList;
import java.util.List;

public class BizCusVideoView extends BizBaseVideoView {
    public BizVideoPlayFinishedLayer playFinishedLayer;
    /**
     * True only between addLayer and removeLayer of playFinishedLayer, so neither call is
     * repeated.
     */
    public boolean layerShown = false;
    public VideoConfigModel videoConfig = new VideoConfigModel();

    public BizCusVideoView(Context context, int i) {
        super(context, i);
        setupViews();
    }

    public BizCusVideoView(Context context) {
        // Chains through the three-argument constructor with defStyleAttr 0, so setupViews still
        // runs exactly once.
        this(context, null);
    }

    public BizCusVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BizCusVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public final void setupViews() {
        if (AppEnvironment.getAppType() == 1) {
            setLoadingIconResId(BizDrawableIds.biz_video_loading);
            // A null tag matches every PanelSeekBar; the null check is needed because
            // findPanelItems returns null when there is no panel or no items.
            List<PanelSeekBar> panelSeekBars = findPanelItems(PanelSeekBar.class, null);
            if (panelSeekBars != null && panelSeekBars.size() > 0) {
                for (PanelSeekBar seekBar : panelSeekBars) {
                    seekBar.setProgressDrawable(getResources().getDrawable(BizDrawableIds.biz_mt_videoplayer_progressbar_bg));
                }
            }
        }
        // Applied for every app type, not only type 1.
        setBackgroundResource(android.R.color.black);
    }

    @Override
    public void onRelease() {
        removeFinishedLayer();
    }

    public void removeFinishedLayer() {
        // The guard makes this a no-op when nothing is attached, so repeated calls are harmless.
        if (layerShown && playFinishedLayer != null) {
            removeLayer(playFinishedLayer);
            layerShown = false;
        }
    }

    public void showFinishedLayer() {
        // Does nothing at all when the config disables the overlay, not even hiding the control
        // panel.
        if (!videoConfig.isShowPlayFinishedLayer()) return;
        // 全屏状态变化后需要换用对应的布局
        if (playFinishedLayer == null || isFullscreenMode != videoConfig.isLayerFullscreen()) {
            // Example: the first call in normal mode inflates the normal layout and records
            // layerFullscreen false. A later call in fullscreen sees a mismatch and inflates the
            // fullscreen layout. It is inflated unattached so addLayer can attach it.
            playFinishedLayer = (BizVideoPlayFinishedLayer) LayoutInflater.from(getContext()).inflate(isFullscreenMode ?
                    BizLayoutIds.biz_videoplayer_overlay_completed_fullscreen : BizLayoutIds.biz_videoplayer_overlay_completed_normal, this, false);
            videoConfig.setLayerFullscreen(isFullscreenMode);
            // The exit button shows only when the config allows it and the view is currently
            // fullscreen.
            playFinishedLayer.setExitFullVisible(videoConfig.isShowExitFullButton() && isFullscreenMode);
            if (videoConfig.isShowExitFullButton()) {
                playFinishedLayer.setExitFullImgClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the mode at click time, not at inflation time.
                        if (isFullscreenMode) {
                            setFullscreenEnabled(false);
                        }
                    }
                });
            }
            playFinishedLayer.setOnReplayBtnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: drop the overlay, rewind to the start, then resume playback.
                    removeFinishedLayer();
                    seekTo(0);
                    startPlay(true, 1);
                }
            });
        }
        if (!layerShown) {
            addLayer(playFinishedLayer, 3);
            layerShown = true;
        }
        // Runs on every call, even when the overlay was already attached.
        getControlPanel().hide();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // With autoReplay set, completion neither shows the overlay nor resets.
        if (autoReplay) {
            return;
        }
        if (videoConfig.isShowPlayFinishedLayer()) {
            showFinishedLayer();
        } else {
            resetAfterCompletion();
        }
    }

    @Override
    public void showPlayer() {
        super.showPlayer();
        // The player view is forced visible after the base class has run.
        getVideoPlayer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onScreenModeChanged(boolean mIsFullscreen, int screenMode) {
        super.onScreenModeChanged(mIsFullscreen, screenMode);
        boolean isDefaultMode = (currentScreenMode == 0 || currentScreenMode == 8);
        if (layerShown) {
            // Rebuilds only when the overlay is shown and isDefaultMode differs from the recorded
            // flag. showFinishedLayer then re-inflates only if isFullscreenMode also differs;
            // otherwise it re-adds the same instance.
            if (playFinishedLayer != null && isDefaultMode != videoConfig.isLayerFullscreen()) {
                removeLayer(playFinishedLayer);
                layerShown = false;
                // 重新创建覆盖层
                showFinishedLayer();
            }
        }
    }

    /**
     * Matching uses the exact class, so subclasses are skipped. An empty tag accepts all matches;
     * otherwise the View tag's toString must equal it. Returns null, not an empty list, when the
     * panel or its items are missing.
     */
    public <T> List<T> findPanelItems(Class<T> pariTypeClazz, String tag) {
        SimpleControlPanel controlPanel = getControlPanel();
        if (controlPanel == null) return null;
        if (controlPanel.getAllPanelItems() == null || controlPanel.getAllPanelItems().size() < 1) {
            return null;
        }
        ArrayList<PanelItem> allPanelItems = controlPanel.getAllPanelItems();
        List<T> result = new ArrayList<>();
        for (PanelItem item : allPanelItems) {
            if (item.getClass().equals(pariTypeClazz)) {
                if (TextUtils.isEmpty(tag)) {
                    result.add((T) item);
                } else {
                    // Items that are not Views have no tag, so they never match a non-empty tag.
                    Object panelTag = (item instanceof View) ? ((View) item).getTag() : null;
                    if (panelTag != null && panelTag.toString().equals(tag)) {
                        result.add((T) item);
                    }
                }
            }
        }
        return result;
    }

    public void setVideoConfigModel(VideoConfigModel videoConfigModel) {
        // Replaces the reference only; an attached overlay keeps its current layout and listeners.
        this.videoConfig = videoConfigModel;
    }
}
