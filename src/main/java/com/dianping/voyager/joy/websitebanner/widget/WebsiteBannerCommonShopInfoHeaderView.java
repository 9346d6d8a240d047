/*
 * Builds a shop information header inside a FrameLayout from a single inflated layout holding text
 * views, two rating bars and level and label areas. The constructors chain to the three-argument
 * one, which calls initView to inflate the layout into this view, cache each child in a public
 * field, and register the level area and shop name with the PriorityLinearLayout. Every method but
 * the listener setter first offers its call to the PatchProxy hook.
 */
package com.dianping.voyager.joy.websitebanner.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dianping.pioneer.widgets.PriorityLinearLayout;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.widgets.GCRatingBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebsiteBannerCommonShopInfoHeaderView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout labelBorder;
    public LabelViewClickListener labelClickListener;
    public LinearLayout levelBorder;
    /**
     * Two rating bars are cached, a platform RatingBar here and a GCRatingBar in dpRatingBar, each
     * cast from its own view id.
     */
    public RatingBar mtRatingBar;
    public TextView priceAvg;
    public PriorityLinearLayout priorityLayout;
    public GCRatingBar dpRatingBar;
    public TextView reviewCount;
    public TextView shopName;
    public TextView shopScore;

    public WebsiteBannerCommonShopInfoHeaderView(Context context) {
        // Passes a null AttributeSet on; this patch check runs only after the chain and initView
        // have finished.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7447486)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7447486);
        }
    }

    public WebsiteBannerCommonShopInfoHeaderView(Context context, AttributeSet attributeSet) {
        // Uses defStyleAttr 0, so no default style attribute is applied.
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15280175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15280175);
        }
    }

    public WebsiteBannerCommonShopInfoHeaderView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13657993)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13657993);
            return;
        }
        // Skipped when the patch hook takes this constructor, leaving every view field null.
        initView();
    }

    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9123089)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9123089);
            return;
        }
        // Inflates with this view as root, so the children are attached here and the findViewById
        // calls below search them.
        inflate(getContext(), LayoutRes2.vy_common_website_banner_shop_info, this);
        this.shopName = (TextView) findViewById(IdRes.vy_common_wb_shop_name);
        this.levelBorder = (LinearLayout) findViewById(IdRes.vy_common_wb_level_border);
        this.priorityLayout = (PriorityLinearLayout) findViewById(IdRes.vy_common_wb_shop_pll);
        this.mtRatingBar = (RatingBar) findViewById(IdRes.vy_common_wb_mtratingbar);
        this.dpRatingBar = (GCRatingBar) findViewById(IdRes.vy_common_wb_dpratingbar);
        this.reviewCount = (TextView) findViewById(IdRes.vy_common_wb_review_count);
        this.priceAvg = (TextView) findViewById(IdRes.vy_common_wb_price_avg);
        this.shopScore = (TextView) findViewById(IdRes.vy_common_wb_shop_score);
        this.labelBorder = (LinearLayout) findViewById(IdRes.vy_common_wb_label_border);
        // Must come after the lookups above because it passes the cached levelBorder and shopName,
        // with 0 and 1 respectively; a view id missing from the layout would pass null here.
        this.priorityLayout.h(this.levelBorder, 0);
        this.priorityLayout.h(this.shopName, 1);
    }

    public void setOnLabelViewClickListener(LabelViewClickListener labelViewClickListener) {
        this.labelClickListener = labelViewClickListener;
    }

    public interface LabelViewClickListener {
    }
}
