/*
 * Shows one item of a timed rotating list: an image in 16:9 proportions, a title and a progress
 * bar, filled from an activity result by bindItem. While the view is attached, a Runnable reposted
 * every 60 ms advances the bar by 2 for the item whose index equals the listener's selectedIndex.
 * At 100 it asks the listener to select the next index, so each item holds for about 50 ticks,
 * roughly 3 seconds. All items share the listener, which owns the selected index, and bindItem
 * must run before attachment or the first tick fails. A click opens the item's URL and records
 * analytics.
 */
package com.meituan.android.phoenix.common.main.v3.webcelebrity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.router.Router;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.PhxAnalytics;
import com.meituan.android.phoenix.common.PhxResourceIds;
import com.meituan.android.phoenix.common.main.util.MainPageUtils;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebCelebrityItemView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RoundCornerImageView imageView;
    public TextView titleView;
    public ProgressBar progressBar;
    /**
     * Shared listener. Its selectedIndex field decides which item's bar advances, and
     * onItemSelected is asked to move on when a bar fills. It is null until bindItem stores it.
     */
    private OnItemSelectListener callback;
    private MainService.OperationBean.ActivityResult activityResult;
    /**
     * Position of this item, compared with the listener's selectedIndex and sent as item_index in
     * the click event.
     */
    private int itemIndex;
    /**
     * Bar value from 0 to 100, changed in steps of 2 by progressRunnable.
     */
    private int progress;
    private Handler handler;
    /**
     * Self-reposting tick, started in onAttachedToWindow and removed in onDetachedFromWindow. It
     * runs on the looper of the thread that constructed the view, since the Handler is created
     * without an explicit looper.
     */
    public Runnable progressRunnable;

    public WebCelebrityItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cb03f14f3e8ba9961b7f95cb50d78983", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cb03f14f3e8ba9961b7f95cb50d78983", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.progress = 0;
        this.handler = new Handler();
        this.progressRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14059a6f0bfbdfb2dd66ef923d11c02e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14059a6f0bfbdfb2dd66ef923d11c02e", new Class[0], Void.TYPE);
                    return;
                }
                try {
                    // When the selection has wrapped back to the first item, a bar left full from
                    // the previous round is cleared so it can fill again. Bars of other items stay
                    // at 100 until then.
                    if (WebCelebrityItemView.this.callback.selectedIndex == 0 && WebCelebrityItemView.this.progress == 100) {
                        WebCelebrityItemView.this.progress = 0;
                    }
                    if (WebCelebrityItemView.this.itemIndex == WebCelebrityItemView.this.callback.selectedIndex) {
                        // Only the selected item advances; unselected items still repost
                        // themselves but keep their value. Example: starting from 0, fifty ticks
                        // of 2 reach 100.
                        WebCelebrityItemView.this.progress += 2;
                    }
                    // Once full, the value is clamped to 100 and the listener is asked to select
                    // itemIndex + 1.
                    if (WebCelebrityItemView.this.progress >= 100) {
                        WebCelebrityItemView.this.progress = 100;
                        WebCelebrityItemView.this.callback.onItemSelected(WebCelebrityItemView.this.itemIndex + 1, true);
                    }
                    // The two-argument setProgress, which animates the change, exists only from
                    // API 24; older versions set the value directly.
                    if (Build.VERSION.SDK_INT >= 24) {
                        WebCelebrityItemView.this.progressBar.setProgress(WebCelebrityItemView.this.progress, true);
                    } else {
                        WebCelebrityItemView.this.progressBar.setProgress(WebCelebrityItemView.this.progress);
                    }
                    // Reposting at the end keeps the tick going. If anything above throws, for
                    // example because callback is still null, the exception is printed and this
                    // repost is skipped, so the tick stops until the view is attached again.
                    WebCelebrityItemView.this.handler.postDelayed(this, 60L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        setOrientation(1);
        initViews(context);
    }

    public WebCelebrityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "49daced3d13658790bc9809a87f9be3a", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "49daced3d13658790bc9809a87f9be3a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.progress = 0;
        this.handler = new Handler();
        // Builds the same tick as the single-argument constructor, so a change to one copy must be
        // made to the other.
        this.progressRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14059a6f0bfbdfb2dd66ef923d11c02e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14059a6f0bfbdfb2dd66ef923d11c02e", new Class[0], Void.TYPE);
                    return;
                }
                try {
                    if (WebCelebrityItemView.this.callback.selectedIndex == 0 && WebCelebrityItemView.this.progress == 100) {
                        WebCelebrityItemView.this.progress = 0;
                    }
                    if (WebCelebrityItemView.this.itemIndex == WebCelebrityItemView.this.callback.selectedIndex) {
                        WebCelebrityItemView.this.progress += 2;
                    }
                    if (WebCelebrityItemView.this.progress >= 100) {
                        WebCelebrityItemView.this.progress = 100;
                        WebCelebrityItemView.this.callback.onItemSelected(WebCelebrityItemView.this.itemIndex + 1, true);
                    }
                    if (Build.VERSION.SDK_INT >= 24) {
                        WebCelebrityItemView.this.progressBar.setProgress(WebCelebrityItemView.this.progress, true);
                    } else {
                        WebCelebrityItemView.this.progressBar.setProgress(WebCelebrityItemView.this.progress);
                    }
                    WebCelebrityItemView.this.handler.postDelayed(this, 60L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        setOrientation(1);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6b71e11ec1f4f1168b6a2661756016f3", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6b71e11ec1f4f1168b6a2661756016f3", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflating with attachToRoot true adds the layout to this view and returns this view, so
        // the lookups below search its children.
        View rootView = LayoutInflater.from(context).inflate(PhxResourceIds.PhxLayoutIds.phx_view_main_web_celebrity_item, this, true);
        this.imageView = (RoundCornerImageView) rootView.findViewById(PhxResourceIds.PhxIdRes.iv_image);
        this.imageView.setRectRadius(4.0f);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.titleView = (TextView) rootView.findViewById(PhxResourceIds.PhxIdRes.iv_title);
        this.progressBar = (ProgressBar) rootView.findViewById(PhxResourceIds.PhxIdRes.iv_progress_bar);
        setOnClickListener(this);
        // Image width is the screen width minus a quarter of 70dp in integer pixels, and height is
        // 0.5625 (9/16) of that width. Example: a 1080px screen at density 3 gives 1080 - 210 / 4
        // = 1080 - 52 = 1028 wide, and 578 high after truncation.
        int screenWidth = DisplayUtils.getScreenWidth(context) - (DisplayUtils.dpToPx(context, 70.0f) / 4);
        if (this.imageView != null && this.imageView.getLayoutParams() != null) {
            this.imageView.getLayoutParams().width = screenWidth;
            this.imageView.getLayoutParams().height = (int) (0.5625f * this.imageView.getLayoutParams().width);
        }
    }

    public final WebCelebrityItemView bindItem(MainService.OperationBean.ActivityResult activityResult, int i, OnItemSelectListener onItemSelectListener) {
        if (PatchProxy.isSupport(new Object[]{activityResult, Integer.valueOf(i), onItemSelectListener}, this, changeQuickRedirect, false, "fcb23f3623ba82beabca3241acea1aed", 4611686018427387904L, new Class[]{MainService.OperationBean.ActivityResult.class, Integer.TYPE, OnItemSelectListener.class}, WebCelebrityItemView.class)) {
            return (WebCelebrityItemView) PatchProxy.accessDispatch(new Object[]{activityResult, Integer.valueOf(i), onItemSelectListener}, this, changeQuickRedirect, false, "fcb23f3623ba82beabca3241acea1aed", new Class[]{MainService.OperationBean.ActivityResult.class, Integer.TYPE, OnItemSelectListener.class}, WebCelebrityItemView.class);
        }
        // A null result leaves the view, index and listener unchanged and still returns this for
        // chaining.
        if (activityResult == null) {
            return this;
        }
        this.activityResult = activityResult;
        // Without adMaterialMap the image and title keep their previous content, but index and
        // listener are still stored below.
        if (activityResult.adMaterialMap != null) {
            GlideLoader.load(this.imageView, PhxResourceIds.ColorIds.phx_image_background, PhxResourceIds.ColorIds.phx_image_background, 0, null, ImageUrlUtils.formatUrl(activityResult.adMaterialMap.imageUrl), true);
            // A null title is shown as empty text.
            this.titleView.setText(activityResult.adMaterialMap.title == null ? "" : activityResult.adMaterialMap.title);
        }
        this.itemIndex = i;
        this.callback = onItemSelectListener;
        return this;
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e9f6877a5f58b14fe470c437154a8d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e9f6877a5f58b14fe470c437154a8d0", new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // The first tick runs 60 ms after attachment; the runnable then schedules its own
        // successors.
        this.handler.postDelayed(this.progressRunnable, 60L);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84e26e163d1a7265ef3d74efacac3797", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84e26e163d1a7265ef3d74efacac3797", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // Removing the callbacks stops the reposting loop, so a detached item stops advancing and
        // calling the listener.
        this.handler.removeCallbacks(this.progressRunnable);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8edf4be993a9a618d250bc3ba72bc3a1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8edf4be993a9a618d250bc3ba72bc3a1", new Class[]{View.class}, Void.TYPE);
        } else if (this.activityResult != null && !TextUtils.isEmpty(this.activityResult.url)) {
            Router.open(getContext(), this.activityResult.url);
            PhxAnalytics.trackProperty(PhxResourceIds.PhxTrackingIds.phx_tag_property_homepage, new String[]{"ad_delivery_id", this.activityResult.adDeliveryId});
            PhxAnalytics.trackEvent(getContext(), MainPageUtils.getPageName(), PhxResourceIds.PhxTrackingIds.phx_act_click_main_page_webcelebrity, new String[]{"jump_url", this.activityResult.url, "ad_delivery_id", this.activityResult.adDeliveryId, "item_index", String.valueOf(this.itemIndex), "pic_type", "0"});
        }
    }
}
