/*
 * Shows the banner pages and reports their exposure. Each time a page settles during scrolling,
 * and whenever the presenter's show runs, it sends a feedback report for the visible page. It also
 * sends an event report once per feedback URL, and both go through adViewBusiness. Page items and
 * views come from the base class after the presenter calls setData and the view-setting methods.
 * Construction sizes the view and registers activity lifecycle callbacks on the application, which
 * forward the resume and stop of certain host activities to the base class.
 */
package com.dianping.ad.commonsdk.pegasus.view.banner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;

import com.dianping.ad.commonsdk.base.AdViewBusiness;
import com.dianping.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Banner View （轮播banner）
 */
public class BannerView extends BannerBaseView {

    /**
     * Set through the presenter; reportExposure skips its report while this is null.
     */
    public AdViewBusiness adViewBusiness;

    public int[] locationOnScreen = new int[2];

    /**
     * Distance of the view's top from the screen top in dp, refreshed on layout and sent as
     * modulePosi.
     */
    public int topOffsetDp = 0;

    //保存已上报过的模块，防止重复上报
    public List<String> reportedCellNames = new ArrayList<>();

    /**
     * Created in initView and registered at once; unregistered by the presenter's onDestroy.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public BannerView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // An offset of zero means the pager is resting on a page, so exposure is reported then
        // rather than mid-scroll.
        if (positionOffsetPixels == 0) {
            reportExposure();
            reportFirstExposure();
        }
    }

    public final void initView() {
        int screenWidth = DisplayUtils.getScreenWidth(getContext());

        // Fixed 750:200 aspect ratio; a screen 1080 px wide gives a height of 288 px.
        int height = screenWidth * 200 / 750;
        android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(screenWidth, height);

        setLayoutParams(layoutParams);
        setNaviDotGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only activities whose class names contain one of these three strings drive the
                // host resume handling, and the same check gates stop handling below.
                if (activity.getClass().getName().contains("FoodPayResultAgentActivity") || activity.getClass().getName().contains("HuiPayResultAgentActivity") || activity.getClass().getName().contains("MRNBaseActivity")) {
                    onHostActivityResumed();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.getClass().getName().contains("FoodPayResultAgentActivity") || activity.getClass().getName().contains("HuiPayResultAgentActivity") || activity.getClass().getName().contains("MRNBaseActivity")) {
                    onHostActivityStopped();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                //do nothing
            }
        };
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void registerLifecycleCallbacks() {
        Application application = (Application) getContext().getApplicationContext();
        if (application != null && lifecycleCallbacks != null) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void unregisterLifecycleCallbacks() {
        Application application = (Application) getContext().getApplicationContext();
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Sends feedback code 3 for the current page. It does so only when the view is attached, part
     * of it is visible on screen, and that page's item has a feedback URL. Third-party URLs go
     * along when present, otherwise null is passed.
     */
    public void reportExposure() {
        if (!ViewCompat.isAttachedToWindow(this)) {
            return;
        }

        final Rect rect = new Rect();

        List<String> feedbackUrls = new ArrayList<>();
        List<String> thirdPartyUrls = null;

        if (getGlobalVisibleRect(rect)) {
            BannerPresenter.BannerItem item;
            item = pageItems.get(viewPager.getCurrentItem());
            if (item != null) {
                if (!TextUtils.isEmpty(item.feedbackUrl))
                    feedbackUrls.add(item.feedbackUrl);
                if (item.thirdPartyUrls != null)
                    thirdPartyUrls = Arrays.asList(item.thirdPartyUrls);
            }
        }

        if (feedbackUrls.size() > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("viewType", "picasso");
            params.put("modulePosi", String.valueOf(topOffsetDp));
            // 首尾两页是循环用的副本，上报其对应的真实位置
            if (viewPager.getCurrentItem() == pageViews.size() - 1) {
                params.put("adidx", "1");
            } else if (viewPager.getCurrentItem() == 0) {
                params.put("adidx", String.valueOf((pageViews.size() - 2)));
            } else {
                params.put("adidx", viewPager.getCurrentItem() + "");
            }
            if (adViewBusiness != null)
                adViewBusiness.reportFeedback(feedbackUrls, 3, thirdPartyUrls, params);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Location is recomputed only when the layout bounds change.
        if (changed) {
            getLocationOnScreen(locationOnScreen);
            topOffsetDp = DisplayUtils.px2dip(getContext(), locationOnScreen[1]);
        }
    }

    /**
     * Sends event code 3 at most once per feedback URL for the life of this view. A loop copy
     * shares its item with the real page, so the two count as one. Items with no feedback URL all
     * share the null entry, so only the first of them reports.
     */
    public void reportFirstExposure() {
        if (!ViewCompat.isAttachedToWindow(this)) {
            return;
        }
        final Rect rect = new Rect();
        if (getGlobalVisibleRect(rect)) {
            BannerPresenter.BannerItem item = pageItems.get(viewPager.getCurrentItem());
            if (item != null && !reportedCellNames.contains(item.feedbackUrl)) {
                reportedCellNames.add(item.feedbackUrl);
                adViewBusiness.reportEvent(3, item.reportSlotId, item.reportExtra, item.position , item.jsonData);
            }
        }
    }

    public void setAdViewBusiness(AdViewBusiness businessService) {
        this.adViewBusiness = businessService;
    }
}
