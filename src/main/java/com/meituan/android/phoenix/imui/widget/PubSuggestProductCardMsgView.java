/*
 * Renders a chat card that recommends a product, with a reason, title, description, price, product
 * image and avatar. Each constructor passes its context to initViews, which inflates the layout,
 * caches the child views and installs two click listeners. Those listeners capture the context and
 * read whatever bean setExtensionBean last stored. A tap on the product area opens the product
 * detail page, while a tap elsewhere on the card opens the bean's more-URL. setExtensionBean fills
 * the views and leaves them untouched when given null.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.router.PhxRouter;
import com.meituan.android.phoenix.atom.utils.AnalyticsUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.model.im.bean.PhxPubSuggestProductExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 房源卡片消息视图
 */
public class PubSuggestProductCardMsgView extends BaseMessageView {

    public static ChangeQuickRedirect patchRedirect;

    public TextView suggestReasonView;

    public TextView productTitleView;

    public TextView productDescView;

    public TextView priceView;

    public RelativeLayout priceContainer;

    public RoundCornerImageView productImageView;

    public ImageView avatarView;

    public FrameLayout productLayout;

    public View rootView;

    /**
     * The last bean set. Both click listeners read it at tap time rather than when they are
     * created, so replacing the bean changes where later taps go.
     */
    public PhxPubSuggestProductExtensionBean extensionBean;

    /**
     * All three constructors call initViews with their own context argument, which the listeners
     * then keep and use for routing and analytics.
     */
    public PubSuggestProductCardMsgView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "21c44bba57663e22d80e918e926b99ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "21c44bba57663e22d80e918e926b99ab");
            return;
        }
        initViews(context);
    }

    public PubSuggestProductCardMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "a34d112a204a672724338e98159a936f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "a34d112a204a672724338e98159a936f");
            return;
        }
        initViews(context);
    }

    public PubSuggestProductCardMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "0a1b4cdaf7d330e879bcb01b3e4ccae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "0a1b4cdaf7d330e879bcb01b3e4ccae0");
            return;
        }
        initViews(context);
    }

    private void initViews(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "ce3fb81e52a46d4732b9a6dc743c7b32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "ce3fb81e52a46d4732b9a6dc743c7b32");
            return;
        }
        // Inflating with attachToRoot set to true makes rootView this view itself. The listener
        // set on it below therefore covers the whole card.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_pub_suggest_product_card, this, true);
        suggestReasonView = (TextView) rootView.findViewById(R.id.tv_suggest_reason);
        productTitleView = (TextView) rootView.findViewById(R.id.tv_product_title);
        productDescView = (TextView) rootView.findViewById(R.id.tv_product_desc);
        priceView = (TextView) rootView.findViewById(R.id.tv_price);
        priceContainer = (RelativeLayout) rootView.findViewById(R.id.price_container);
        productImageView = (RoundCornerImageView) rootView.findViewById(R.id.iv_product_img);
        avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
        productLayout = (FrameLayout) rootView.findViewById(R.id.fl_product);
        // Gives the product image a corner radius of 2.0 before any image is loaded into it.
        productImageView.setRectRadius(2.0f);
        // Once this child has a click listener, Android delivers taps inside the product area to
        // it. Those taps do not reach the card-level listener below.
        productLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "66398b03e8b509f37e68670b1a8ad945", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "66398b03e8b509f37e68670b1a8ad945");
                    return;
                }
                // Navigation, the onCardClicked callback and tracking all require a bean with a
                // positive product id. Otherwise a tap on the product area does nothing at all.
                if (extensionBean != null && extensionBean.getProductId() > 0) {
                    PhxRouter.openProductDetail(context, extensionBean.getProductId(), 0, 0, "", "", "", "");
                    onCardClicked();
                    AnalyticsUtils.trackClick(context, R.string.phx_cid_im_chat_assistance_page, R.string.phx_bid_im_click_chat_page_prodcut_detail, new String[]{"goods_id", "" + extensionBean.getProductId(), "phx_ext_product_type", "" + extensionBean.getProductType(), "phx_ext_trace_id", extensionBean.getTraceId()});
                }
            }
        });
        // Handles taps outside the product area. It only requires a non-null bean and passes the
        // more-URL through unchecked, then tracks with the product id alone.
        rootView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "dfcf30fb1ba5f2bcbdfbaa1afe0ddcef", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "dfcf30fb1ba5f2bcbdfbaa1afe0ddcef");
                    return;
                }
                if (extensionBean != null) {
                    PhxRouter.openUrl(context, extensionBean.getMoreUrl());
                    onCardClicked();
                    AnalyticsUtils.trackClick(context, R.string.phx_cid_im_chat_assistance_page, R.string.phx_bid_im_click_chat_page_prodcut_detail_more, new String[]{"goods_id", "" + extensionBean.getProductId()});
                }
            }
        });
    }

    public void setExtensionBean(PhxPubSuggestProductExtensionBean extensionBean) {
        if (PatchProxy.isSupport(new Object[]{extensionBean}, this, patchRedirect, false, "ae853ba17db940efcf7dc0fd371c1093", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{extensionBean}, this, patchRedirect, false, "ae853ba17db940efcf7dc0fd371c1093");
            return;
        }
        this.extensionBean = extensionBean;
        if (this.extensionBean != null) {
            String suggestReason = this.extensionBean.getSuggestReason();
            String productTitle = this.extensionBean.getProductTitle();
            String productDesc = this.extensionBean.getProductDesc();
            // A null reason hides the view, while an empty string leaves it visible with no text.
            // The description follows the same rule, and the title is always visible.
            suggestReasonView.setText(suggestReason == null ? "" : suggestReason);
            suggestReasonView.setVisibility(suggestReason == null ? GONE : VISIBLE);
            productTitleView.setText(productTitle == null ? "" : productTitle);
            productDescView.setText(productDesc == null ? "" : productDesc);
            productDescView.setVisibility(productDesc == null ? GONE : VISIBLE);
            // The price is divided by 100 and truncated toward zero by the int cast. For example,
            // 12999 shows as "129" and 50 shows as "0", each inserted into the string resource
            // with the RMB symbol.
            priceView.setText(getContext().getString(R.string.phx_string_with_rmb_symbol, String.valueOf((int) (this.extensionBean.getPrice() * 1.0 / 100))));
            // The text is set either way, but the container is shown only for a price above zero,
            // so a zero or negative price is never displayed.
            priceContainer.setVisibility(this.extensionBean.getPrice() > 0 ? VISIBLE : GONE);
            // Both image URLs pass through the URL helpers before loading. The avatar falls back
            // to the default avatar image as its placeholder.
            GlideImageLoader.loadImage(getContext(), ImageUrlUtils.toProductImageUrl(this.extensionBean.getProductImageUrl()), productImageView, true);
            GlideImageLoader.loadImageWithPlaceholder(getContext(), ImageUrlUtils.toAvatarUrl(this.extensionBean.getAvatarUrl()), avatarView, R.mipmap.phx_ic_me_default_avatar, 0);
        }
    }
}
