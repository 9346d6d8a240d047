/*
 * Shows a full-screen launch splash, either a Lottie animation or an image with a skip countdown,
 * and reports its end through DismissListener. The constructor inflates the layout and sizes the
 * tappable ad strip. Callers then pass the listener and content to showSplash. Image splashes
 * count down on a main-looper Handler once the image loads, Lottie splashes end with the
 * animation, and the skip label or the ad strip ends the wait early. Each exit path goes through
 * dismiss, and cancelTimer clears the Handler so that no queued tick fires afterwards.
 */
package com.meituan.phoenix.guide;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.mrn.viewmanager.lottie.PHXLottieAnimationView;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SplashView extends LinearLayout {

    /**
     * Checked at the top of each method: when PatchProxy.isSupport reports a redirect,
     * accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public View rootView;
    public int showTime;
    public TextView jumpText;
    public ImageView splashImage;
    public PHXLottieAnimationView lottieView;
    public ImageView clickArea;
    public DismissListener dismissListener;
    /**
     * Drives the one-second countdown ticks. cancelTimer sets it to null, which also stops a later
     * image load from starting the countdown.
     */
    public Handler handler;
    /**
     * Compared with 2 in onAdClicked: 2 dismisses at once on an ad tap, and any other value
     * dismisses 500 ms later.
     */
    public int jumpMode;

    public String adUrl;
    public String adId;

    public SplashView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11561070)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11561070);
        }
    }

    /**
     * Logs the skip click, clears pending ticks so none fires afterwards, then asks the listener
     * to dismiss.
     */
    private void onJumpClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6049671)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6049671);
            return;
        }
        AnalyticsHelper.sendClickById(getContext(), R.string.phx_cid_group_splash_page, R.string.phx_bid_group_click_jump);
        cancelTimer();
        dismiss();
    }

    private void onAdClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9380466)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9380466);
        } else if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(adUrl)) {
            AnalyticsHelper.updateTagsById(R.string.phx_tag_property_homepage, "ad_delivery_id", adId);
            AnalyticsHelper.sendClickByIdWithParams(getContext(), R.string.phx_cid_group_splash_page, R.string.phx_bid_group_click_ad_splash, "url", adUrl, "ad_delivery_id", adId);
            cancelTimer();
            // With jumpMode 2 the splash is dismissed before the URI is opened. Otherwise
            // dismissal is posted 500 ms ahead, so UriRouter.openUri below runs first.
            if (jumpMode == 2) {
                dismiss();
            } else {
                postDelayed(new Runnable() {
                    public void run() {
                        SplashView.this.dismiss();
                    }
                }, 500);
            }
            // Any Throwable from routing is swallowed, so a bad adUrl still leaves the dismissal
            // from the step above in place.
            try {
                UriRouter.openUri(getContext(), adUrl);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Clears every queued callback on the Handler and drops it; the null check makes repeat calls
     * no-ops.
     */
    public final void cancelTimer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8608490)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8608490);
        } else if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    public final void dismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 765372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 765372);
        } else if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    /**
     * Zero and negative values are ignored, which keeps the default of 3. Set it before the image
     * loads, because the first label uses it.
     */
    public void setShowTime(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3105770)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3105770);
        } else if (i > 0) {
            this.showTime = i;
        }
    }

    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9176227)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9176227);
            return;
        }
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_full_screen_splash, this, true);
        this.jumpText = (TextView) this.rootView.findViewById(R.id.tv_jump);
        this.splashImage = (ImageView) this.rootView.findViewById(R.id.iv_launch_splash);
        this.lottieView = (PHXLottieAnimationView) this.rootView.findViewById(R.id.lav_launch_splash);
        this.clickArea = (ImageView) this.rootView.findViewById(R.id.iv_splash_click_detail);
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        // The strip is two thirds of the screen width: a 1080-px screen gives round(1080 * 0.6667)
        // = round(720.04) = 720.
        int round = (int) Math.round(((double) screenWidth) * 0.6667d);
        // keeps the 474:81 aspect ratio of the click-area image
        int round2 = Math.round(round * 81 / 474);
        // Continuing that example, round2 uses integer division first: 720 * 81 / 474 = 58320 /
        // 474 = 123, so the strip is laid out at 720 x 123 px.
        ViewGroup.LayoutParams layoutParams = this.clickArea.getLayoutParams();
        layoutParams.width = round;
        layoutParams.height = round2;
        Log.d("initJump", "s-w:" + screenWidth + " j-w:" + round + " j-h" + round2);
        this.clickArea.setLayoutParams(layoutParams);
        this.clickArea.requestLayout();
        this.jumpText.setOnClickListener(view -> onJumpClicked(view));
        this.clickArea.setOnClickListener(view -> onAdClicked(view));
    }

    /**
     * An empty lottieUrl dismisses at once whatever the type, so an image splash also needs a
     * non-empty lottieUrl. A type equal to SplashType.LOTTIE plays lottieUrl. Any other type shows
     * imgUrl, or dismisses when imgUrl is empty, and only this branch loads clickLink into the ad
     * strip.
     */
    public void showSplash(int type, String lottieUrl, String clickLink, String imgUrl, String id, String link, int jumpMode, DismissListener listener) {
        Object[] objArr = {Integer.valueOf(type), lottieUrl, clickLink, imgUrl, id, link, Integer.valueOf(jumpMode), listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12898877)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12898877);
            return;
        }
        if (TextUtils.isEmpty(lottieUrl)) {
            this.dismissListener = listener;
            dismiss();
            return;
        }
        this.dismissListener = listener;
        this.jumpMode = jumpMode;
        this.adId = id;
        this.adUrl = link;
        if (type == SplashActivity.SplashType.LOTTIE.getValue()) {
            this.splashImage.setVisibility(8);
            this.lottieView.setVisibility(0);
            this.lottieView.setAnimationFromUrl(lottieUrl);
            this.lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The Lottie path has no countdown: both the end and a cancel of the animation dismiss
            // the splash, and repeats are ignored.
            this.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                    SplashView.this.dismiss();
                }

                public void onAnimationEnd(Animator animator) {
                    SplashView.this.dismiss();
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                }
            });
        } else if (TextUtils.isEmpty(imgUrl)) {
            dismiss();
        } else {
            this.splashImage.setVisibility(0);
            this.lottieView.setVisibility(8);
            // Each tick lowers showTime by one before redrawing. With the default 3, the label
            // shows 3 on load, then 2 and 1. The third tick, about three seconds after load,
            // reaches 0 and dismisses instead of rescheduling.
            final Runnable runnable = new Runnable() {
                public void run() {
                    SplashView splashView = SplashView.this;
                    splashView.showTime = splashView.showTime - 1;
                    SplashView.this.jumpText.setText(SplashView.this.getResources().getString(R.string.phx_jump, new Object[]{Integer.valueOf(SplashView.this.showTime)}));
                    if (SplashView.this.showTime <= 0) {
                        SplashView.this.dismiss();
                    } else {
                        SplashView.this.handler.postDelayed(this, 1000);
                    }
                }
            };
            // The ARGB_8888 format is used only when the URL contains "gif" and the device is not
            // low on memory; any other image decodes as RGB_565.
            new ImageLoader.Request.Builder(getContext(), this.splashImage, null, imgUrl).decodeFormat((!imgUrl.contains("gif") || DeviceUtils.isLowMemoryDevice(getContext())) ? com.squareup.picasso.ForkDecodeFormat.PREFER_RGB_565 : com.squareup.picasso.ForkDecodeFormat.PREFER_ARGB_8888).listener(new com.squareup.picasso.ForkCallback() {
                public void onError() {
                    SplashView.this.showTime = 0;
                    SplashView.this.dismiss();
                }

                public void onSuccess() {
                    // The context is cast to Activity, so the view must be built from an Activity.
                    // The countdown starts only if that Activity is not finishing and cancelTimer
                    // has not dropped the Handler; otherwise the label stays hidden and no view
                    // event is logged.
                    if (!((Activity) SplashView.this.getContext()).isFinishing() && SplashView.this.handler != null) {
                        SplashView.this.jumpText.setVisibility(0);
                        SplashView.this.jumpText.setText(SplashView.this.getResources().getString(R.string.phx_jump, new Object[]{Integer.valueOf(SplashView.this.showTime)}));
                        AnalyticsHelper.sendModelViewWithParams(SplashView.this.getContext(), R.string.phx_cid_group_splash_page, R.string.phx_mv_splash, "ad_delivery_id", id);
                        SplashView.this.handler.postDelayed(runnable, 1000);
                    }
                }
            }).setAnimated(true).build().load();
            if (!TextUtils.isEmpty(clickLink)) {
                ImageLoader.loadImage(getContext(), clickLink, this.clickArea);
            }
        }
    }

    public SplashView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11558173)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11558173);
            return;
        }
        this.showTime = 3;//默认值设置
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        initViews();
    }

    /**
     * Single callback for the ways the splash ends: timeout, skip, ad tap, load error, animation
     * end or cancel, and empty content.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
