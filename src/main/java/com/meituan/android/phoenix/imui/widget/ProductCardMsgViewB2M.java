/*
 * Renders a reduced product card in an IM chat message that shows only a title and an image, and
 * opens the product when the card is tapped. The constructor stores the context and inflates the
 * b2m layout, caching the two views. setExtensionBean fills those views and keeps the bean for
 * clicks. A tap goes through the listener from ProductCardB2mClickFactory to onCardClicked, which
 * opens the product detail through the IM bridge and reports a click with the goods id through
 * AnalyticsUtils. Each method first asks PatchProxy whether to redirect and, if so, skips its own
 * body.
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
import com.meituan.android.phoenix.atom.utils.AnalyticsUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.imui.phoenixbridge.PhoenixBridge;
import com.meituan.android.phoenix.model.im.bean.PhxProductExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductCardMsgViewB2M extends BaseMessageView {
    private static final String KEY_GOODS_ID = "goods_id";
    public static ChangeQuickRedirect quickRedirect;

    public RoundCornerImageView imageView;
    public PhxProductExtensionBean extensionBean;
    public TextView titleView;
    public View rootView;
    /**
     * Needed by the static click handler for navigation and tracking.
     */
    public Context context;

    /**
     * Delegates to the two-argument constructor, which does all the setup, so nothing is left
     * after the redirect check.
     */
    public ProductCardMsgViewB2M(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9a6e6144bfdca761b292f8e234cd5207", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9a6e6144bfdca761b292f8e234cd5207");
            return;
        }
    }

    public ProductCardMsgViewB2M(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c36e1db08be506007ac0065ff0570dcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c36e1db08be506007ac0065ff0570dcb");
            return;
        }
        // Set before initViews so the field is ready before any bean or click arrives.
        this.context = context;
        initViews();
    }

    private void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a54235498f8737248e83b48ae3cc91bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a54235498f8737248e83b48ae3cc91bd");
            return;
        }
        // The b2m layout has no description or price views, so only the title and the image are
        // looked up.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_product_card_b2m, this, true);
        titleView = (TextView) rootView.findViewById(R.id.tv_product_title);
        imageView = (RoundCornerImageView) rootView.findViewById(R.id.iv_product_img);
        imageView.setRectRadius(4);
        // The listener covers the whole card, not only the image.
        rootView.setOnClickListener(ProductCardB2mClickFactory.create(this));
    }

    /**
     * Static, so the card's state comes through the parameter. Without a bean the click does
     * nothing at all.
     */
    public static void onCardClicked(ProductCardMsgViewB2M productCardMsgView, View v) {
        Object[] args = {productCardMsgView, v};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1bbad5a1c61ae79b0e6a029c74df97af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "1bbad5a1c61ae79b0e6a029c74df97af");
            return;
        }
        if (productCardMsgView.extensionBean != null) {
            ImBridge imBridge = PhoenixBridge.getImBridge();
            // If the bridge is absent, only navigation is skipped; onViewClicked and tracking
            // still happen.
            if (imBridge != null) {
                imBridge.openProductDetail(productCardMsgView.context, productCardMsgView.extensionBean.getProductId(), productCardMsgView.extensionBean.getProductExtra(), null, null);
            }
            productCardMsgView.onViewClicked();
            // Parameters go as an array holding the key followed by its value, so product id 42 is
            // sent as {"goods_id", "42"}.
            AnalyticsUtils.trackClick(productCardMsgView.context,
                    R.string.phx_cid_im_chat_page,
                    R.string.phx_bid_im_click_chat_page_product_card,
                    new String[]{KEY_GOODS_ID, String.valueOf(productCardMsgView.extensionBean.getProductId())});
        }
    }

    public void setExtensionBean(PhxProductExtensionBean extensionBean) {
        Object[] args = {extensionBean};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5bf301d9bf87b90e6692e53d7ad6003c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5bf301d9bf87b90e6692e53d7ad6003c");
            return;
        }
        // Passing null clears the stored bean and makes later clicks no-ops, while the title and
        // image keep what they last showed.
        this.extensionBean = extensionBean;
        if (this.extensionBean != null) {
            titleView.setText(this.extensionBean.getTitle());
            // The image URL goes through ImageUrlUtils.formatImageUrl before Glide loads it into
            // the rounded view.
            GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatImageUrl(this.extensionBean.getImageUrl()), imageView, true);
        }
    }
}
