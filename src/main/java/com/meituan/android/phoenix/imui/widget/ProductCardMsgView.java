/*
 * Renders a product card inside an IM chat message and opens the product when the card is tapped.
 * The two-argument constructor stores the context and inflates the layout, caching the title,
 * description, price and image views. setExtensionBean then fills those views from the bean and
 * keeps the bean for click handling. A tap goes through the listener built by
 * ProductCardClickFactory to onCardClicked, which opens the product detail through the IM bridge
 * and records a click event keyed by goods id. Every method first asks PatchProxy whether a
 * redirect applies and, if so, dispatches there and skips its own body.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.imui.phoenixbridge.PhoenixBridge;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.PhxProductExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductCardMsgView extends BaseMessageView {
    /**
     * Event parameter key under which the product id is reported on click.
     */
    private static final String KEY_GOODS_ID = "goods_id";
    /**
     * Passed to PatchProxy.isSupport at the start of every method in this class, both instance and
     * static.
     */
    public static ChangeQuickRedirect quickRedirect;

    public RoundCornerImageView imageView;
    public TextView titleView;
    public TextView descView;
    public TextView priceView;
    public View rootView;
    public PhxProductExtensionBean extensionBean;
    /**
     * Kept from the constructor because setExtensionBean formats the price string with it, and the
     * static click handler needs it for navigation and tracking.
     */
    public Context context;

    /**
     * Delegates to the two-argument constructor, which already inflates the views, so the redirect
     * check that follows has no remaining body to skip.
     */
    public ProductCardMsgView(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "249fc079a19ce07e9495ebf107580686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "249fc079a19ce07e9495ebf107580686");
            return;
        }
    }

    public ProductCardMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ef2baeaab2c90987f5e630a877bbae65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ef2baeaab2c90987f5e630a877bbae65");
            return;
        }
        // Assigned before initViews and before any setExtensionBean call can happen, since the
        // price text and click handling both read this field.
        this.context = context;
        initViews();
    }

    private void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "47e50cfa5fd776f8ec9deba0f0510c45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "47e50cfa5fd776f8ec9deba0f0510c45");
            return;
        }
        // With attachToRoot set to true, the layout's children are added to this view and the
        // returned root is this view itself, so the lookups below search those children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_product_card, this, true);
        titleView = (TextView) rootView.findViewById(R.id.tv_product_title);
        descView = (TextView) rootView.findViewById(R.id.tv_product_desc);
        priceView = (TextView) rootView.findViewById(R.id.tv_price);
        imageView = (RoundCornerImageView) rootView.findViewById(R.id.iv_product_img);
        // Rounds the product image corners with radius 4 before any image is loaded into it.
        imageView.setRectRadius(4);
        // The listener is attached to the whole card, so a tap anywhere on it reaches the click
        // handling, not just a tap on the image.
        rootView.setOnClickListener(ProductCardClickFactory.create(this));
    }

    /**
     * Static, so it reads the card's state through the parameter rather than this. A card with no
     * bean ignores the click entirely: there is no navigation, no onViewClicked and no tracking.
     */
    public static void onCardClicked(ProductCardMsgView productCardMsgView, View v) {
        Object[] args = {productCardMsgView, v};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "82ee6d825eee5fbe6d7bf04a31bd0951", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "82ee6d825eee5fbe6d7bf04a31bd0951");
            return;
        }
        if (productCardMsgView.extensionBean != null) {
            ImBridge imBridge = PhoenixBridge.getImBridge();
            // A missing bridge skips only the navigation; onViewClicked and the click event below
            // still run.
            if (imBridge != null) {
                imBridge.openProductDetail(productCardMsgView.context, productCardMsgView.extensionBean.getProductId(), productCardMsgView.extensionBean.getProductExtra(), null, null);
            }
            productCardMsgView.onViewClicked();
            // The goods id is sent as a key and value pair, so product id 42 is reported as
            // goods_id = "42".
            ImEventTracker.trackClick(productCardMsgView.context, R.string.phx_cid_im_chat_page,
                    R.string.phx_bid_im_click_chat_page_product_card, KEY_GOODS_ID, String.valueOf(productCardMsgView.extensionBean.getProductId()));
        }
    }

    public void setExtensionBean(PhxProductExtensionBean extensionBean) {
        Object[] args = {extensionBean};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "92da7a43fec6233c132f64fc0baa7d50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "92da7a43fec6233c132f64fc0baa7d50");
            return;
        }
        // Stored before the null check, so passing null clears the bean and later clicks are
        // ignored, while the views keep whatever they last showed.
        this.extensionBean = extensionBean;
        if (this.extensionBean != null) {
            titleView.setText(this.extensionBean.getTitle());
            descView.setText(this.extensionBean.getDescription());
            // price is given in cents, shown as whole yuan
            priceView.setText(context.getString(R.string.phx_string_with_rmb_symbol, String.valueOf((int) (this.extensionBean.getPriceInCent() * 1.0 / 100))));
            // The URL is passed through ImageUrlUtils.formatImageUrl before Glide loads it into
            // the rounded image view.
            GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatImageUrl(this.extensionBean.getImageUrl()), imageView, true);
        }
    }
}
