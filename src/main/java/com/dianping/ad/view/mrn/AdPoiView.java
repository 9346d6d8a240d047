/*
 * A React Native host view that holds one of two ad views, a PegasusAdView or a RecShopAdView,
 * chosen by the pureRecAd flag when createAdView runs, and reports its measured height back to
 * JavaScript. RCTAdPoiViewManger sets the flags and then calls createAdView and updateParams;
 * scroll-end commands and view drops reach the child through onScrollEnd and release. Every
 * requestLayout posts a relayout that measures at the current width with unbounded height, lays
 * the view out, and dispatches an onReady AdReadyEvent carrying that height. The flags must be set
 * before createAdView, because the child type is fixed when it runs.
 */
package com.dianping.ad.view.mrn;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dianping.ad.view.PegasusAdView;
import com.dianping.ad.view.RecShopAdView;
import com.dianping.codelog.CodeLog;
import com.dianping.util.LogUtil;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.Map;

import org.json.JSONObject;

public class AdPoiView extends FrameLayout {

    public PegasusAdView adView;

    public RecShopAdView pureRecView;

    public ReactContext reactContext;

    public boolean pureRecAd;

    public boolean supportTab;

    /**
     * Set by the first call that gets past the activity check in emitHeightEvent and never
     * cleared, so the delayed height log is scheduled at most once per view.
     */
    public volatile boolean heightValidating = false;
    /**
     * Last height stored by emitHeightEvent; the delayed log reads it after four seconds, so it
     * shows whatever height was reported most recently by then.
     */
    public int adModuleHeight = 0;

    public AdPoiView(Context context) {
        super(context);
        initContext(context);
    }


    /**
     * Measures with the width exact and the height unconstrained, so the children decide the
     * height: a width of 1080 with content 600 px tall gives a measured height of 600. It then
     * lays out at that size and reports the height to JavaScript.
     */
    private void relayout() {
        this.measure(
                MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        this.layout(getLeft(), getTop(), getLeft() + getMeasuredWidth(), getTop() + getMeasuredHeight());
        LogUtil.d("requestLayout", getMeasuredHeight() + "");
        emitHeightEvent(this, getMeasuredHeight());
    }

    public void emitHeightEvent(View view, int height) {
        try {
            // Without a React context or a current activity, nothing happens, not even storing the
            // height.
            if (reactContext == null || reactContext.getCurrentActivity() == null) {
                return;
            }
            adModuleHeight = height;
            // The event targets this host view's id, so only this component's onReady handler
            // receives it.
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()
                    .dispatchEvent(new AdReadyEvent(view.getId(), height));
            // After the first call, only the event is dispatched.
            if (heightValidating) {
                return;
            }
            try{
                heightValidating = true;
                // Logs the last reported height of slot 50004 once, a few seconds after the first event
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adView != null && "50004".equals(adView.slotId)) {
                            CodeLog.debug(PegasusAdView.class, "50004-adHeightValidate", "adModuleHeight:" + adModuleHeight);
                        }
                    }
                }, 4000);
            }catch(Exception e){
            }
        } catch (Exception e) {
            CodeLog.debug(AdPoiView.class, "emitEvent", e.getMessage());
            e.printStackTrace();
        }
    }

    public void onScrollEnd() {
        if (adView != null) {
            adView.refreshData();
        }
        if (pureRecView != null) {
            pureRecView.checkExposure();
        }
    }

    /**
     * Only a ReactContext is kept; any other context leaves reactContext null, and then
     * createAdView and emitHeightEvent do nothing.
     */
    public final void initContext(Context context) {
        try {
            if (context instanceof ReactContext) {
                this.reactContext = (ReactContext) context;
            }
        } catch (Exception e) {
            CodeLog.debug(AdPoiView.class, "init", e.getMessage());
            e.printStackTrace();
        }
    }

    public void createAdView() {
        try {
            if (reactContext != null) {
                this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // No child is added without a current activity; PegasusAdView is built from that
                // activity, while RecShopAdView is built from the React context itself.
                if (reactContext == null || reactContext.getCurrentActivity() == null) {
                    return;
                }
                if (!pureRecAd) {
                    adView = new PegasusAdView(reactContext.getCurrentActivity());
                    adView.setVisibility(View.VISIBLE);
                    adView.setOrientation(LinearLayout.VERTICAL);
                    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    addView(adView, lp);
                } else {
                    pureRecView = new RecShopAdView(reactContext);
                    pureRecView.setAutoRegisterExpose(true);
                    pureRecView.setVisibility(View.VISIBLE);
                    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    addView(pureRecView, lp);
                }
            }
        } catch (Exception e) {
            CodeLog.debug(AdPoiView.class, "init", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Called by the view manager when React drops this view.
     */
    public void release() {
        if (adView != null) {
            adView.release();
        }
        if (pureRecView != null) {
            pureRecView.startAd();
        }
    }

    /**
     * For a pure recommendation view, copies poi_lat, poi_lng and poi_city_id into the caller's
     * map as shopLat, shopLng and shopCityId and hands the map on, ignoring data. Otherwise it
     * binds data to the PegasusAdView with an empty extra Bundle and JSONObject.
     */
    public void updateParams(Bundle data, Map<String, String> params) {
        if (pureRecAd && pureRecView != null && params != null) {
            params.put("shopLat", params.get("poi_lat"));
            params.put("shopLng", params.get("poi_lng"));
            params.put("shopCityId", params.get("poi_city_id"));
            this.pureRecView.setParam(params);
            return;
        }
        if (adView != null) {
            adView.bindData(new Bundle(), data, new JSONObject());
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // relayout is posted instead of called, so it runs after the current call returns; because
        // it measures and lays out directly, each request yields a fresh onReady height.
        post(() -> relayout());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setPureRecAd(boolean pureRecAd) {
        this.pureRecAd = pureRecAd;
    }

    public void setSupportTab(boolean supportTab) {
        this.supportTab = supportTab;
    }

}
