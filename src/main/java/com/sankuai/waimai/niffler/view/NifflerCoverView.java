/*
 * Layers views over an ad video. A full-size cover image and a hidden close label are made at
 * construction; a loading view and a banner come from uiPlugin in setData. The player's callbacks
 * drive what shows. While playing, the cover and the loading view are hidden, and viewReport.start
 * fires once. On completion, the end view appears, the banner hides, the close label shows, and
 * viewReport.end fires. Progress past the close time also shows the close label. setUIPlugin must
 * come before setData, or only the cover image is added, and setActivity is needed for the close
 * label to do anything.
 */
package com.sankuai.waimai.niffler.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.niffler.R;
import com.sankuai.waimai.niffler.model.WMNFADVideoMaterial;
import com.sankuai.waimai.niffler.util.DensityUtils;

/**
 * The cover of an ad video: the cover image and the loading view until the video plays, the banner
 * while it plays, the end page once it is over, and a close button once the ad's close time has
 * passed (or the video is over) that ends the screen.
 */
public class NifflerCoverView extends BaseVideoView {
    /**
     * onPlayStateChanged compares the player's state ints against these three values; any other
     * state is ignored.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_COMPLETED = 7;

    public ImageView coverImage;
    public TextView closeView;
    public View loadingView;
    public View bannerView;
    public View endView;
    public WMNFADVideoMaterial material;
    /**
     * Compared with closeTime * 1000: for a closeTime of 5, the close label appears once position
     * reaches 5000.
     */
    public int position;
    /**
     * Keeps viewReport.start to a single call even when playing starts again after a pause or a
     * buffering stop.
     */
    public boolean started;

    public NifflerCoverView(Context context) {
        super(context);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeView = new TextView(context);
        closeView.setText(R.string.niffler_close);
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(Color.parseColor("#80000000"));
        int padding = DensityUtils.dp2px(context, 8);
        closeView.setPadding(padding * 2, padding, padding * 2, padding);
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no activity set, the close label does nothing.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // Pinned to the top end corner, below a 32 dp top margin.
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        closeParams.topMargin = DensityUtils.dp2px(context, 32);
        closeParams.rightMargin = padding * 2;
        addView(closeView, closeParams);
    }

    public void setData(WMNFADVideoMaterial material) {
        this.material = material;
        coverImage.setVisibility(VISIBLE);
        ImageLoader.getInstance().load(material.imageUrl).into(coverImage);
        if (uiPlugin == null) {
            return;
        }
        // The loading view is made once and reused across repeated setData calls. The banner is
        // built again each time because it depends on the material.
        if (loadingView == null) {
            loadingView = uiPlugin.createLoadingView();
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (bannerView != null) {
            removeView(bannerView);
        }
        bannerView = uiPlugin.createBannerView(this, material);
        addView(bannerView);
        // The banner is added after the close label, so the close label is raised again to stay on
        // top.
        closeView.bringToFront();
    }

    public void updatePosition(int position) {
        this.position = position;
    }

    public void dismiss() {
        coverImage.setVisibility(GONE);
    }

    @Override
    public void onProgressUpdate(int position, int duration, int bufferPercentage) {
        this.position = position;
        // Only shows the close label and never hides it again. A null material leaves it hidden
        // until completion.
        if (material != null && position >= material.closeTime * 1000) {
            closeView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
        if (state == STATE_PLAYING) {
            // The first played frame removes the cover image and the loading spinner.
            dismiss();
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
            if (!started) {
                started = true;
                if (viewReport != null) {
                    viewReport.start();
                }
            }
        } else if (state == STATE_COMPLETED) {
            showEndView();
        } else if (state == STATE_ERROR && loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public void showEndView() {
        // The end view is made once. Without a plugin or material it is skipped, but the close
        // label still shows and the end is still reported.
        if (endView == null && uiPlugin != null && material != null) {
            endView = uiPlugin.createEndView(this, material);
            addView(endView);
        }
        if (bannerView != null) {
            bannerView.setVisibility(GONE);
        }
        closeView.setVisibility(VISIBLE);
        // Raised because the end view was just added on top of it.
        closeView.bringToFront();
        // Fires on every completion, unlike start, which has its own guard.
        if (viewReport != null) {
            viewReport.end();
        }
    }
}
