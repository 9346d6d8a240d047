/*
 * Shows a horizontal tip bar with two slots, each a rounded-corner border holding a network image
 * and a text label. The constructors chain down to the three-argument one, which runs initViews to
 * inflate the layout into this view and cache the six child views. The setters then write into
 * those cached views: image and text setters ignore empty strings so earlier content stays,
 * setCornerRound gives one radius to both borders, and the click setters attach a listener to
 * either border. Every method first offers its call to the PatchProxy hook.
 */
package com.dianping.voyager.joy.websitebanner.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.pioneer.widgets.container.roundgroup.GCRoundedCornerLinearLayout;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebsiteBannerCommonNumTipView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Border of the first slot; it stays null if initViews does not run, which the radius and
     * click setters guard against.
     */
    public GCRoundedCornerLinearLayout oneBorder;
    public DPNetworkImageView oneImageView;
    public TextView oneTextView;
    /**
     * Border, image and text of the second slot, set by initViews just like the first slot's
     * fields.
     */
    public GCRoundedCornerLinearLayout twoBorder;
    public DPNetworkImageView twoImageView;
    public TextView twoTextView;

    public WebsiteBannerCommonNumTipView(Context context) {
        // Passes a null AttributeSet down the chain; this patch check runs only after the whole
        // chain, initViews included, has finished.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5320313)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5320313);
        }
    }

    public WebsiteBannerCommonNumTipView(Context context, AttributeSet attributeSet) {
        // Uses defStyleAttr 0, so no default style attribute is applied.
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10328840)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10328840);
        }
    }

    public WebsiteBannerCommonNumTipView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5812916)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5812916);
            return;
        }
        // Skipped when the patch hook takes this constructor, leaving every view field null.
        initViews();
    }

    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14748762)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14748762);
            return;
        }
        // Inflates with this view as root, so the children are attached here and the findViewById
        // calls below can find them.
        inflate(getContext(), LayoutRes2.vy_website_banner_tip, this);
        // 0 is HORIZONTAL, placing the two slots side by side.
        setOrientation(0);
        this.oneBorder = (GCRoundedCornerLinearLayout) findViewById(IdRes.vy_website_banner_tip_one_border);
        this.oneImageView = (DPNetworkImageView) findViewById(IdRes.vy_website_banner_tip_one_img);
        this.oneTextView = (TextView) findViewById(IdRes.vy_website_banner_tip_one_tv);
        this.twoBorder = (GCRoundedCornerLinearLayout) findViewById(IdRes.vy_website_banner_tip_two_border);
        this.twoImageView = (DPNetworkImageView) findViewById(IdRes.vy_website_banner_tip_two_img);
        this.twoTextView = (TextView) findViewById(IdRes.vy_website_banner_tip_two_tv);
    }

    public void setCornerRound(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2444748)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2444748);
        } else if (i > 0) {
            GCRoundedCornerLinearLayout gCRoundedCornerLinearLayout = this.oneBorder;
            if (gCRoundedCornerLinearLayout != null) {
                gCRoundedCornerLinearLayout.setRadius(i);
            }
            GCRoundedCornerLinearLayout gCRoundedCornerLinearLayout2 = this.twoBorder;
            if (gCRoundedCornerLinearLayout2 != null) {
                gCRoundedCornerLinearLayout2.setRadius(i);
            }
        }
    }

    public void setOneBorderClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7025558)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7025558);
            return;
        }
        LinearLayout linearLayout = this.oneBorder;
        // A null listener is ignored, so this cannot clear a listener already set on the border.
        if (linearLayout != null && onClickListener != null) {
            linearLayout.setOnClickListener(onClickListener);
        }
    }

    public void setOneBorderLlShow(boolean z) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch hook's argument array.
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6396660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6396660);
        } else {
            // true gives VISIBLE (0) and false gives GONE (8), so a hidden slot takes no space in
            // the row; oneBorder must have been set by initViews.
            this.oneBorder.setVisibility(z ? 0 : 8);
        }
    }

    public void setOneImg(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12141174)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12141174);
        } else if (!TextUtils.isEmpty(str)) {
            this.oneImageView.setImage(str);
        }
    }

    public void setOneTv(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12043916)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12043916);
        } else if (!TextUtils.isEmpty(str)) {
            this.oneTextView.setText(str);
        }
    }

    public void setTwoBorderClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14437770)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14437770);
            return;
        }
        LinearLayout linearLayout = this.twoBorder;
        // Same null rule as setOneBorderClickListener, applied to the second border.
        if (linearLayout != null && onClickListener != null) {
            linearLayout.setOnClickListener(onClickListener);
        }
    }

    public void setTwoImg(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12321825)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12321825);
        } else if (!TextUtils.isEmpty(str)) {
            this.twoImageView.setImage(str);
        }
    }

    public void setTwoTv(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12049957)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12049957);
        } else if (!TextUtils.isEmpty(str)) {
            this.twoTextView.setText(str);
        }
    }
}
