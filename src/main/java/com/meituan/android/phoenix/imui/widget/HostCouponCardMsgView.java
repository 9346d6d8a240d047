/*
 * Shows a host coupon card in a chat. The constructor inflates the layout and caches four text
 * views, and setExtensionBean copies the bean's amount, minimum order, name and condition into
 * them. Each optional text hides its view when null or empty, and the view is given an empty
 * string instead of null. The amount is built as a span string so that a leading currency sign or
 * a trailing discount unit prints smaller than the digits.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.model.im.bean.PhxHostCouponExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HostCouponCardMsgView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public Context context;
    public TextView amountView;
    public TextView minOrderView;
    public TextView couponNameView;
    public TextView conditionView;

    public PhxHostCouponExtensionBean extensionBean;

    public HostCouponCardMsgView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "52afe27f5a00d45586df1bf75f913780", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "52afe27f5a00d45586df1bf75f913780");
            return;
        }
    }

    public HostCouponCardMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy takes this call, initViews does not run and the four text views stay
        // null.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3933a944966432bb7165a952fb6d4b84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3933a944966432bb7165a952fb6d4b84");
            return;
        }
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8642a0344466b73af986c70daa2a7af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8642a0344466b73af986c70daa2a7af");
            return;
        }
        // The layout is attached to this frame layout, and the lookups below search within it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_host_coupon_card, this, true);

        amountView = (TextView) rootView.findViewById(R.id.tv_amount);
        minOrderView = (TextView) rootView.findViewById(R.id.tv_min_order_amount);
        couponNameView = (TextView) rootView.findViewById(R.id.tv_coupon_name);
        conditionView = (TextView) rootView.findViewById(R.id.tv_coupon_condition);
    }

    public void setExtensionBean(PhxHostCouponExtensionBean extensionBean) {
        if (PatchProxy.isSupport(new Object[]{extensionBean}, this, changeQuickRedirect, false, "092c05cd1d369a38eda16710473bc833", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{extensionBean}, this, changeQuickRedirect, false, "092c05cd1d369a38eda16710473bc833");
            return;
        }
        // A null bean is ignored, so the card keeps showing the previous coupon and the stored
        // bean is unchanged.
        if (extensionBean == null) {
            return;
        }
        this.extensionBean = extensionBean;
        amountView.setText(buildAmountText(this.extensionBean));
        // Visibility and text are set separately: an empty string hides the view, and null is
        // replaced with an empty string before setText.
        minOrderView.setVisibility(TextUtils.isEmpty(this.extensionBean.getMinOrderAmount()) ? View.GONE : View.VISIBLE);
        minOrderView.setText(this.extensionBean.getMinOrderAmount() == null ? "" : this.extensionBean.getMinOrderAmount());

        couponNameView.setVisibility(TextUtils.isEmpty(this.extensionBean.getCouponName()) ? View.GONE : View.VISIBLE);
        couponNameView.setText(this.extensionBean.getCouponName() == null ? "" : this.extensionBean.getCouponName());

        conditionView.setVisibility(TextUtils.isEmpty(this.extensionBean.getCondition()) ? View.GONE : View.VISIBLE);
        conditionView.setText(this.extensionBean.getCondition() == null ? "" : this.extensionBean.getCondition());
    }

    /**
     * Only one part of the amount is shrunk. The prefix check runs first, so an amount that both
     * starts with the sign and ends with the unit gets only its sign reduced.
     */
    private SpannableStringBuilder buildAmountText(@NonNull PhxHostCouponExtensionBean extensionBean) {
        if (PatchProxy.isSupport(new Object[]{extensionBean}, this, changeQuickRedirect, false, "ed750655e01c639f25f5390df63978f1", 4611686018427387904L)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{extensionBean}, this, changeQuickRedirect, false, "ed750655e01c639f25f5390df63978f1");
        }
        // A null amount becomes empty, neither check below matches, and an empty builder is
        // returned.
        String amount = extensionBean.getAmount();
        if (amount == null) {
            amount = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(amount);
        // shrink the leading currency sign or the trailing discount unit
        if (amount.startsWith("￥")) {
            // For an amount such as ￥50, the span covers index 0 to 1, so only the sign renders at
            // 40% of the text size.
            builder.setSpan(new RelativeSizeSpan(0.4f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (amount.endsWith("折")) {
            // For an amount such as 8.5折 (length 4), the span runs from 3 to 4 and covers only the
            // final unit character.
            builder.setSpan(new RelativeSizeSpan(0.4f), amount.length() - 1, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
