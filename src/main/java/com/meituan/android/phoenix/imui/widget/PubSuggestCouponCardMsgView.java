/*
 * Renders a chat card that suggests a coupon and sends taps to a product or coupon link. The
 * constructor inflates the layout and caches its child views; setExtensionBean then fills those
 * views from the bean and keeps the bean for later clicks. A tap anywhere on the card goes to
 * handleCardClick, which reads the stored bean and the context captured at construction. The card
 * shows the coupon block or the divider depending on the coupon amount. setNickName sets the
 * greeting title independently of the bean.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.router.PhxRouter;
import com.meituan.android.phoenix.atom.utils.AnalyticsUtils;
import com.meituan.android.phoenix.atom.utils.PriceFormatUtils;
import com.meituan.android.phoenix.model.im.bean.PhxPubSuggestCouponExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 房源优惠券卡片视图
 */
public class PubSuggestCouponCardMsgView extends BaseMessageView {

    /**
     * Shared by every instance. Each method first asks PatchProxy whether a redirect applies to
     * it; if one does, the call is dispatched there and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public TextView nickNameView;

    public TextView subtitleView;

    public RelativeLayout couponLayout;

    public TextView couponAmountView;

    public TextView couponNameView;

    public TextView couponConditionView;

    public LinearLayout viewMoreLayout;

    public TextView viewMoreView;

    public View rootView;

    public View dividerView;

    /**
     * Context captured by the constructor; the click handler uses it for routing and analytics
     * instead of calling getContext() again.
     */
    public Context hostContext;

    /**
     * The last bean given to setExtensionBean. The click handler reads it, so taps do nothing
     * until a non-null bean has been set.
     */
    public PhxPubSuggestCouponExtensionBean extensionBean;

    public PubSuggestCouponCardMsgView(Context context) {
        // Delegating to the two-argument constructor means the views are inflated and hostContext
        // is assigned before the check below runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f7aed9e3828cf3f68e5e83fae856caf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f7aed9e3828cf3f68e5e83fae856caf9");
            return;
        }
    }

    public PubSuggestCouponCardMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "1cdb39ba18876b6909b158053e7e69e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "1cdb39ba18876b6909b158053e7e69e7");
            return;
        }
        hostContext = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "408bc5be5de0cd09da0ada2f70c48cec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "408bc5be5de0cd09da0ada2f70c48cec");
            return;
        }
        // With attachToRoot set to true, inflate returns this view itself with the layout added as
        // its child, so the lookups below search that inflated tree.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_pub_suggest_coupon_card, this, true);
        nickNameView = (TextView) rootView.findViewById(R.id.tv_title);
        subtitleView = (TextView) rootView.findViewById(R.id.tv_subtitle);
        couponLayout = (RelativeLayout) rootView.findViewById(R.id.rl_coupon);
        couponAmountView = (TextView) rootView.findViewById(R.id.tv_coupon_amount);
        couponNameView = (TextView) rootView.findViewById(R.id.tv_coupon_name);
        couponConditionView = (TextView) rootView.findViewById(R.id.tv_coupon_condition);
        viewMoreLayout = (LinearLayout) rootView.findViewById(R.id.ll_view_more_coupon);
        dividerView = rootView.findViewById(com.horcrux.svg.R.id.divider);
        viewMoreView = (TextView) rootView.findViewById(R.id.tv_view_more);
        // The listener sits on the whole card, so a tap on any part of it that does not handle the
        // tap itself reaches handleCardClick.
        rootView.setOnClickListener(v -> handleCardClick(this, v));
    }

    /**
     * Opens the product URL when it is present, and otherwise the coupon URL. This is the same
     * order setExtensionBean uses to pick the link label. If both URLs are empty, bidTag stays 0:
     * nothing is opened and nothing is tracked, but onCardClicked still runs.
     */
    public static void handleCardClick(PubSuggestCouponCardMsgView view, View v) {
        if (PatchProxy.isSupport(new Object[]{view, v}, null, patchRedirect, true, "ae25986f4d6bbf48bb37152b83fc9b74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, v}, null, patchRedirect, true, "ae25986f4d6bbf48bb37152b83fc9b74");
            return;
        }
        if (view.extensionBean != null) {
            int bidTag = 0;
            if (!TextUtils.isEmpty(view.extensionBean.getProductUrl())) {
                PhxRouter.openUrl(view.hostContext, view.extensionBean.getProductUrl());
                bidTag = R.string.phx_bid_im_click_assistance_chat_page_view_product;
            } else if (!TextUtils.isEmpty(view.extensionBean.getCouponUrl())) {
                PhxRouter.openUrl(view.hostContext, view.extensionBean.getCouponUrl());
                bidTag = R.string.phx_bid_im_click_assistance_chat_page_view_coupon;
            }
            // Resource ids are positive, so a value above zero means one of the two URL branches
            // ran and set an id.
            if (bidTag > 0) {
                // Extra data is sent as alternating key/value strings. Concatenating with an empty
                // string turns the product type into a string.
                AnalyticsUtils.trackClick(view.hostContext, R.string.phx_cid_im_chat_assistance_page, bidTag, new String[]{"coupon_status", view.extensionBean.getCouponStatus(), "phx_ext_product_type", "" + view.extensionBean.getProductType(), "phx_ext_trace_id", view.extensionBean.getTraceId()});
            }
            view.onCardClicked();
        }
    }

    /**
     * A null bean returns without touching any view, so a reused view keeps whatever the previous
     * bean put there. The same holds for an empty subtitle.
     */
    public void setExtensionBean(PhxPubSuggestCouponExtensionBean extensionBean) {
        if (PatchProxy.isSupport(new Object[]{extensionBean}, this, patchRedirect, false, "10dbf9c3d8fd5b78fc28ba82de17c784", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{extensionBean}, this, patchRedirect, false, "10dbf9c3d8fd5b78fc28ba82de17c784");
            return;
        }
        this.extensionBean = extensionBean;
        if (this.extensionBean != null) {
            if (!TextUtils.isEmpty(this.extensionBean.getSubtitle())) {
                String subtitleStr = this.extensionBean.getSubtitle();
                //设置颜色属性
                Pattern pattern = Pattern.compile("[0-9]\\d*[\u5f20|\u5929|\u5143]|\u4eca\u65e5|\u660e\u65e5");
                Matcher matcher = pattern.matcher(subtitleStr);
                SpannableString subtitleSS = new SpannableString(subtitleStr);
                while (matcher.find()) {
                    // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted right at
                    // either edge of a match.
                    subtitleSS.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9b0f")), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                subtitleView.setText(subtitleSS);
            }
            // A coupon amount of zero or less hides the coupon block and shows the divider
            // instead, so exactly one of the two is visible after a non-null bean.
            if (this.extensionBean.getCouponAmount() > 0) {
                couponAmountView.setText(PriceFormatUtils.formatPrice(this.extensionBean.getCouponAmount()));
                couponNameView.setText(TextUtils.isEmpty(this.extensionBean.getCouponName()) ? "" : this.extensionBean.getCouponName());
                if (!TextUtils.isEmpty(this.extensionBean.getCouponConditions())) {
                    // Each comma-separated item becomes its own bullet line. For example, "a,b"
                    // gives "· a\n· b". String.split drops trailing empty items, so "a," yields
                    // only "· a", but "a,,b" keeps an empty middle bullet.
                    String[] conditions = this.extensionBean.getCouponConditions().split(",");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < conditions.length; i++) {
                        sb.append("\u00b7 ").append(conditions[i]);
                        if (i < conditions.length - 1) {
                            sb.append("\n");
                        }
                    }
                    couponConditionView.setText(sb.toString());
                } else {
                    // Cleared explicitly so a reused view does not keep the conditions from an
                    // earlier bean.
                    couponConditionView.setText("");
                }
                couponLayout.setVisibility(VISIBLE);
                dividerView.setVisibility(GONE);
            } else {
                couponLayout.setVisibility(GONE);
                dividerView.setVisibility(VISIBLE);
            }
            // The label is chosen in the same order as in handleCardClick, so the text matches
            // where a tap goes. With no URL, the link row is hidden, although a tap on the card
            // still reaches handleCardClick.
            if (!TextUtils.isEmpty(this.extensionBean.getProductUrl())) {
                viewMoreView.setText("\u67e5\u770b\u63a8\u8350\u623f\u6e90");
                viewMoreLayout.setVisibility(VISIBLE);
            } else if (!TextUtils.isEmpty(this.extensionBean.getCouponUrl())) {
                viewMoreView.setText("\u67e5\u770b\u4f18\u60e0");
                viewMoreLayout.setVisibility(VISIBLE);
            } else {
                viewMoreLayout.setVisibility(GONE);
            }
        }
    }

    public void setNickName(String nickName) {
        if (PatchProxy.isSupport(new Object[]{nickName}, this, patchRedirect, false, "fce606eb7eb5befde8a13498dd31c0db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{nickName}, this, patchRedirect, false, "fce606eb7eb5befde8a13498dd31c0db");
            return;
        }
        // A null or empty nickname leaves just "Hi,". Otherwise the name is appended directly
        // after the comma.
        nickNameView.setText(TextUtils.isEmpty(nickName) ? "Hi," : "Hi," + nickName);
    }
}
