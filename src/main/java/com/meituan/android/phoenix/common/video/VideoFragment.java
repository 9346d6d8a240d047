/*
 * Fragment that plays one video in a loop through an MsiVideoWidget. newInstance packs the source,
 * title and ids into an arguments Bundle, and onCreate copies them into fields. onCreateView then
 * builds the widget with looping, controls and autoplay enabled and starts playback. onPause and
 * onResume share the paused flag, so playback restarts only if a pause interrupted it. onDestroy
 * releases the widget and sends two analytics events carrying the ids and the video source.
 */
package com.meituan.android.phoenix.common.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.StringResourceIds;
import com.meituan.android.phoenix.common.video.widget.MsiVideoWidget;
import com.meituan.android.phoenix.common.video.widget.VideoWidgetParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ARG_VIDEO_TITLE = "arg_video_title";
    private static final String ARG_VIDEO_URL = "arg_video_url";
    /**
     * True only between an onPause that stopped running playback and the next onResume.
     */
    public boolean paused;
    /**
     * Created in onCreateView, so it stays null if the view was never built.
     */
    public MsiVideoWidget player;
    public long poiId;
    public long productId;
    public String title;
    public String videoUrl;

    /**
     * Values go through the arguments Bundle rather than constructor fields because the framework
     * restores arguments when it recreates the fragment.
     */
    public static VideoFragment newInstance(String videoUrl, String title, long poiId, long productId) {
        Object[] objArr = {videoUrl, title, new Long(poiId), new Long(productId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 12618408)) {
            return (VideoFragment) PatchProxy.accessDispatch(objArr, null, redirect, 12618408);
        }
        Bundle bundle = new Bundle();
        bundle.putString(ARG_VIDEO_URL, videoUrl);
        bundle.putString(ARG_VIDEO_TITLE, title);
        bundle.putLong("arg_poi_id", poiId);
        bundle.putLong("arg_product_id", productId);
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8736358)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8736358);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults, so videoUrl stays null and both ids
        // stay 0.
        if (arguments != null) {
            this.videoUrl = arguments.getString(ARG_VIDEO_URL);
            this.title = arguments.getString(ARG_VIDEO_TITLE);
            this.poiId = arguments.getLong("arg_poi_id");
            this.productId = arguments.getLong("arg_product_id");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2568824)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, 2568824);
        }
        // attachToRoot is false because the fragment manager attaches the returned view; the root
        // must be a FrameLayout, since it is cast to one below.
        View inflate = layoutInflater.inflate(Layout2.phx_fragment_play_video, viewGroup, false);
        this.player = new MsiVideoWidget(getActivity());
        ((FrameLayout) inflate).addView(this.player);
        // The widget is given the hosting activity as its context, the same one used to construct
        // it.
        this.player.setActivityContext(getActivity());
        this.player.setBusinessId("phoenix");
        // Loop forever, show the player controls and play without waiting for a tap.
        VideoWidgetParam videoWidgetParam = new VideoWidgetParam();
        videoWidgetParam.dataSource = this.videoUrl;
        videoWidgetParam.looping = true;
        videoWidgetParam.showControls = true;
        videoWidgetParam.autoPlay = true;
        this.player.updateVideoParam(videoWidgetParam);
        // Playback is started right after the parameters are applied, so the video runs as soon as
        // the view exists.
        this.player.start();
        return inflate;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 713223)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 713223);
            return;
        }
        // The null check covers a fragment whose view was never created, so there is no widget to
        // release.
        super.onDestroy();
        MsiVideoWidget msiVideoWidget = this.player;
        if (msiVideoWidget != null) {
            msiVideoWidget.release();
        }
        // The ids are sent as strings, so a missing id is reported as "0".
        AnalyticsHelper.sendFragmentClickByIdWithParams(this, StringResourceIds.phx_cid_play_video, StringResourceIds.phx_mc_video_play_time, "poi_id", String.valueOf(this.poiId), "goods_id", String.valueOf(this.productId));
        // videoUrl is sent as is and can be null when the fragment had no arguments.
        AnalyticsHelper.sendFragmentClickWithParams(this, "c_airbnb_srtzv3h1", "b_airbnb_02t9j0hy_mc", "video_url", this.videoUrl, "cid", getResources().getString(StringResourceIds.phx_cid_play_video));
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7640183)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7640183);
            return;
        }
        super.onPause();
        // Remember that playback was interrupted so it can be resumed
        if (this.player.isPlaying()) {
            this.paused = true;
            this.player.pause();
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2952276)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2952276);
            return;
        }
        super.onResume();
        // The flag is cleared before restarting so that a later resume without a new interrupting
        // pause does not start playback again.
        if (this.paused) {
            this.paused = false;
            this.player.start();
        }
    }
}
