/*
 * Shows a cover image with a play button and a loading indicator layered on it, and exposes
 * setters that switch which overlay is visible. setState switches between the play button and the
 * loading view. setProgress feeds the loading view until it reaches 100, when both overlays are
 * hidden. The child views are inflated and looked up once in initView during construction, and
 * every setter afterwards works on those references.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.imagemanager.video.ui.VideoLoadingView;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.widget.view.BaseViewContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FakeVideoViewContainer extends BaseViewContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DPNetworkImageView frontImage;
    public ImageView playButton;
    public VideoLoadingView loadingView;
    /**
     * Holds the last value given to setState. Only -1 and 1 change what is displayed.
     */
    public int state;

    public FakeVideoViewContainer(Context context) {
        // Delegates to the two-argument constructor, which performs the inflation, so both
        // creation paths end with the child views ready.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4417979)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4417979);
        }
    }

    public FakeVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1440422)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1440422);
            return;
        }
        initView();
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15697716)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15697716);
            return;
        }
        // attachToRoot is true, so the inflated children become children of this container and
        // findViewById on this view reaches them.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_fake_video_view, this, true);
        frontImage = (DPNetworkImageView) findViewById(IdRes.vy_fake_video_front_img);
        playButton = (ImageView) findViewById(IdRes.vy_fake_video_play_btn);
        loadingView = (VideoLoadingView) findViewById(IdRes.vy_fake_video_loading);
    }

    public void setFrontImg(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 1047698)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 1047698);
            return;
        }
        frontImage.setImage(url);
    }

    public void setProgress(int progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, 9919079)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, 9919079);
            return;
        }
        // Values below 0 or above 100 are ignored and leave both overlays as they were.
        if (progress < 0 || progress > 100) {
            return;
        }
        // At exactly 100 both overlays are hidden, leaving only the cover image. Any value from 0
        // to 99, such as 40, hides the play button and passes the value to the loading view.
        if (progress == 100) {
            playButton.setVisibility(GONE);
            loadingView.setVisibility(GONE);
        } else {
            playButton.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
            loadingView.setProgress(progress);
        }
    }

    public void setState(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 4689254)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 4689254);
            return;
        }
        this.state = state;
        // -1 shows the play button and hides loading, while 1 does the reverse. Any other value is
        // stored but changes no visibility.
        if (state == -1) {
            playButton.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        } else if (state == 1) {
            playButton.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
        }
    }

    public void setFrontBackgroundColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 4199022)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 4199022);
            return;
        }
        this.frontImage.setBackgroundColor(color);
    }

    public ImageView.ScaleType getFrontScaleType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5626617)) {
            return (ImageView.ScaleType) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5626617);
        }
        return frontImage.getScaleType();
    }

    public void setPlayImg(@DrawableRes int resous) {
        if (PatchProxy.isSupport(new Object[]{resous}, this, changeQuickRedirect, 8852035)) {
            PatchProxy.accessDispatch(new Object[]{resous}, this, changeQuickRedirect, 8852035);
            return;
        }
        // Replaces the play button's icon with the given drawable resource.
        playButton.setImageResource(resous);
    }
}
