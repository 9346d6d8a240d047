/*
 * Watches each layout pass of a recommendation view built by CouponPromotionFragment and compares
 * its height with a limit derived from the dialog width. Each pass stamps the fragment's
 * lastLayoutTime. A view taller than the limit is hidden, the overflow is logged and a noMatch
 * true event is sent, while a view that fits sends noMatch false.
 */
package com.meituan.android.dynamiclayout.fragment;

import android.os.Build;
import android.os.SystemClock;
import android.view.ViewTreeObserver;

import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.pt.mtsuggestion.view.SuggestionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 推荐视图高度超过上限时将其隐藏，并上报是否匹配
 */
public final class PlatformViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponPromotionFragment fragment;
    public final float maxHeight;
    public final SuggestionView suggestionView;

    public PlatformViewLayoutListener(CouponPromotionFragment couponPromotionFragment, SuggestionView suggestionView, float maxHeight) {
        this.fragment = couponPromotionFragment;
        this.suggestionView = suggestionView;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        CouponPromotionFragment.setLastLayoutTime(this.fragment, SystemClock.elapsedRealtime());
        // The 1e-4 margin absorbs float error: with a 432.64 px limit, a 433 px view is hidden and
        // a 432 px view stays; GONE (8) frees its space.
        if (((float) this.suggestionView.getHeight()) - this.maxHeight > 1.0E-4f) {
            this.suggestionView.setVisibility(8);
            AnalyseUtils.logTechInfo(new AnalyseUtils.MapBuilder().add("Platformview", "hide view").add("view height", Integer.valueOf(this.suggestionView.getHeight())).add("max height", Float.valueOf(this.maxHeight)).map);
            // Deregistration goes to the Picasso view's observer and happens only on the hide
            // path, so a view that fits reports again on later passes.
            if (Build.VERSION.SDK_INT >= 16) {
                CouponPromotionFragment.getPicassoView(this.fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                CouponPromotionFragment.getPicassoView(this.fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            AnalyseUtils.logEvent("", "", "", new AnalyseUtils.MapBuilder().add("picStyle", CouponPromotionFragment.getPicStyleOf(this.fragment)).add("noMatch", "true").map, AnalyseUtils.EventType.VIEW, -1);
            return;
        }
        AnalyseUtils.logEvent("", "", "", new AnalyseUtils.MapBuilder().add("picStyle", CouponPromotionFragment.getPicStyleOf(this.fragment)).add("noMatch", "false").map, AnalyseUtils.EventType.VIEW, -1);
    }
}
