/*
 * Renders a brand row made of an icon, a title, an optional marketing image and a divider. The
 * constructor inflates the layout into this view and caches the child views. The caller then hands
 * over a BrandViewData with setMtBrandViewData and must call refresh to push it to the children,
 * because setting the data alone changes nothing on screen. BrandViewData is a plain holder whose
 * static getters take the instance as their argument.
 */
package com.meituan.android.pay.desk.payment.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.pay.desk.DeskDrawables;
import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.LayoutIds;
import com.meituan.android.paycommon.lib.utils.ImageLoadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MtBrandView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView brandIcon;
    public TextView brandName;
    public ImageView brandMarketing;
    /**
     * Stays null until setMtBrandViewData is called, and refresh does nothing while it is null.
     */
    public BrandViewData brandViewData;
    public View divider;

    public MtBrandView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MtBrandView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6722813)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6722813);
        } else {
            initView();
        }
    }

    public void setMtBrandViewData(BrandViewData brandViewData) {
        this.brandViewData = brandViewData;
    }

    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MtBrandView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3892792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3892792);
        } else if (this.brandViewData != null) {
            // A hidden icon uses 4 (INVISIBLE), which keeps its space in the layout. The marketing
            // image and the divider use 8 (GONE), which gives their space up.
            this.brandIcon.setVisibility(BrandViewData.isShowIcon(this.brandViewData) ? 0 : 4);
            if (BrandViewData.isShowIcon(this.brandViewData)) {
                // The same default picture is passed for both fallback drawables, so one image
                // covers both cases.
                ImageLoadUtils.loadImageWithPlaceholder(BrandViewData.getImageUrl(this.brandViewData), this.brandIcon, DeskDrawables.mpay__payment_default_pic, DeskDrawables.mpay__payment_default_pic);
            }
            this.brandName.setText(BrandViewData.getTitle(this.brandViewData));
            // A null or empty marketing URL hides the image. Any other value starts a load and
            // makes the image visible at once, before the load finishes.
            if (TextUtils.isEmpty(BrandViewData.getMarketingUrl(this.brandViewData))) {
                this.brandMarketing.setVisibility(8);
            } else {
                ImageLoadUtils.loadImage(BrandViewData.getMarketingUrl(this.brandViewData), this.brandMarketing);
                this.brandMarketing.setVisibility(0);
            }
            // The divider reads showDivider through the instance getter, unlike the static getters
            // used above, and it defaults to false, which means GONE.
            this.divider.setVisibility(this.brandViewData.isShowDivider() ? 0 : 8);
        }
    }

    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MtBrandView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7425579)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7425579);
            return;
        }
        // Passing this as the root puts the layout's children inside this RelativeLayout. The
        // findViewById calls below depend on that and must run after the inflate.
        inflate(getContext(), LayoutIds.mpay__brand_view, this);
        this.brandIcon = (ImageView) findViewById(DeskIds.mpay_brand_icon);
        this.brandName = (TextView) findViewById(DeskIds.mpay_brand_name);
        this.brandMarketing = (ImageView) findViewById(DeskIds.mpay_brand_marketing);
        this.divider = findViewById(DeskIds.mpay__payment_divider);
    }

    public static class BrandViewData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String imageUrl;
        public boolean showIcon;
        public String marketingUrl;
        public boolean showDivider;

        /**
         * These static getters dereference their argument directly and throw on null, so refresh
         * calls them only after its null check.
         */
        public static boolean isShowIcon(BrandViewData brandViewData) {
            return brandViewData.showIcon;
        }

        public static String getImageUrl(BrandViewData brandViewData) {
            return brandViewData.imageUrl;
        }

        public static String getTitle(BrandViewData brandViewData) {
            return brandViewData.title;
        }

        public static String getMarketingUrl(BrandViewData brandViewData) {
            return brandViewData.marketingUrl;
        }

        public void setShowIcon(boolean z) {
            this.showIcon = z;
        }

        public boolean isShowDivider() {
            return this.showDivider;
        }

        public void setShowDivider(boolean z) {
            this.showDivider = z;
        }

        public void setImageUrl(String str) {
            this.imageUrl = str;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        public void setMarketingUrl(String str) {
            this.marketingUrl = str;
        }
    }
}
