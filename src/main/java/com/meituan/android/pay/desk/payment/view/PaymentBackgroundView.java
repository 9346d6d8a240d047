/*
 * Styles the rounded card behind the payment area and restyles it from a theme map. applyTheme
 * first resets the margins, the padding, the vertical orientation and a white rounded background.
 * Then, when the bean's theme map holds a non-empty bg_color, it switches to a rounded background
 * in that color with the marketing margins and a bottom padding. The radius, margins and padding
 * all come from dimension resources converted to whole pixels.
 */
package com.meituan.android.pay.desk.payment.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.pay.desk.DeskColors;
import com.meituan.android.pay.desk.DeskDimens;
import com.meituan.android.pay.desk.payment.bean.standarddesk.StandardDeskBean;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.utils.BackgroundUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class PaymentBackgroundView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor only carries the patch hook, and nothing is styled until applyTheme runs.
     */
    public PaymentBackgroundView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = PaymentBackgroundView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15787979)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15787979);
        }
    }

    /**
     * Changes the left and right margins only when the current layout params are
     * MarginLayoutParams. Before the view has params, null fails instanceof and the call does
     * nothing. The setLayoutParams call is what makes the parent lay the view out again with the
     * new margins.
     */
    private void setHorizontalMargin(@DimenRes int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PaymentBackgroundView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8672583)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8672583);
        } else if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            marginLayoutParams.leftMargin = dimenToPixels(i);
            marginLayoutParams.rightMargin = dimenToPixels(i);
            setLayoutParams(marginLayoutParams);
        }
    }

    public void applyTheme(StandardDeskBean standardDeskBean) {
        Object[] objArr = {standardDeskBean};
        ChangeQuickRedirect changeQuickRedirect = PaymentBackgroundView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8868985)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8868985);
            return;
        }
        // The defaults are applied first on every call, so a later call with a bean that has no
        // bg_color undoes an earlier themed look.
        setHorizontalMargin(DeskDimens.mpay__payment_background_horizontal_padding);
        setPadding(0, 0, 0, 0);
        setOrientation(1);
        setBackgroundCompat(getDefaultBackground());
        if (standardDeskBean != null) {
            HashMap<String, Object> hashMap = standardDeskBean.getMtPayThemeBean();
            // The value is tested through String.valueOf, so a non-string entry passes this check
            // and can only fail later, at parsing.
            if (hashMap != null && hashMap.get("bg_color") != null && !TextUtils.isEmpty(String.valueOf(hashMap.get("bg_color")))) {
                String valueOf = String.valueOf(hashMap.get("bg_color"));
                try {
                    // Color.parseColor runs before any state changes, so a bad value throws before
                    // the marketing margins and padding are set, and those keep their defaults.
                    // For example, an Integer 16777215 becomes "16777215", which has no leading #
                    // and is no color name, so it throws and lands in the catch.
                    setBackgroundCompat(BackgroundUtils.createRoundRect(getRadius(), Color.parseColor(valueOf)));
                    setHorizontalMargin(DeskDimens.mpay__payment_background_marketing_horizontal_padding);
                    setPadding(0, 0, 0, dimenToPixels(DeskDimens.mpay__payment_background_marketing_bottom_padding));
                } catch (Exception unused) {
                    CatAnalyse.reportError("MTPaymentBackgroundView", "背景颜色数据解析异常: " + valueOf);
                    // The raw value goes into the error report, and the white default is set again
                    // so the card keeps the default look.
                    setBackgroundCompat(getDefaultBackground());
                }
            }
        }
    }

    private Drawable getDefaultBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PaymentBackgroundView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10030871)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10030871);
        }
        return BackgroundUtils.createRoundRect(getRadius(), ContextCompat.getColor(getContext(), DeskColors.paybase__white));
    }

    private int getRadius() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PaymentBackgroundView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16487876)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16487876)).intValue();
        }
        // getDimensionPixelOffset truncates the scaled value to an int, so 4.5 px becomes 4.
        return getResources().getDimensionPixelOffset(DeskDimens.mpay__payment_background_radius);
    }

    private void setBackgroundCompat(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect = PaymentBackgroundView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9000821)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9000821);
        } else {
            BackgroundUtils.setBackground(this, drawable);
        }
    }

    /**
     * Converts a dimension resource the same way as getRadius, so the margins and padding are
     * rounded just like the corner radius.
     */
    public final int dimenToPixels(@DimenRes int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PaymentBackgroundView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14365503)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14365503)).intValue();
        }
        return getResources().getDimensionPixelOffset(i);
    }
}
