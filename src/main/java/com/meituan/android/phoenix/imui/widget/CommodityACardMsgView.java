/*
 * Renders a product card inside a chat message from a commodity extension bean. The constructors
 * inflate the card layout into this view and cache its child views once. setExtensionBean then
 * copies the bean's title, model, quantity, top-hit text and price into those views and starts the
 * image load. Views are only written when a bean is given, so the bean must be set after
 * construction for the card to show any data.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.TextViewUtils;
import com.meituan.android.phoenix.model.im.bean.PhxCommodityAExtensionBean;
import com.meituan.phoenix.R;

public class CommodityACardMsgView extends BaseMessageView {

    public View rootView;
    public TextView productTitle;
    public TextView productType;
    public TextView productNumber;
    public TextView price;
    public RoundCornerImageView productImage;
    public TextView topHit;
    public PhxCommodityAExtensionBean extensionBean;

    public Context context;

    public CommodityACardMsgView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the child view fields are ready before any setExtensionBean
     * call.
     */
    public CommodityACardMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Attaching to this view makes inflate return this view itself, so the lookups below
        // search the card's own children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_commodity_a_card, this, true);
        productTitle = rootView.findViewById(R.id.tv_product_title);
        productType = rootView.findViewById(R.id.tv_product_type);
        productNumber = rootView.findViewById(R.id.tv_product_number);
        price = rootView.findViewById(R.id.tv_price);
        productImage = rootView.findViewById(R.id.iv_product_img);
        topHit = rootView.findViewById(R.id.tv_top_hit);
        // Corner radius and price typeface are fixed for the card's life and do not depend on the
        // bean.
        productImage.setRectRadius(6.0F);
        TextViewUtils.setTypeface(price, getResources().getString(R.string.phx_mt_fin));
    }

    public void setExtensionBean(PhxCommodityAExtensionBean extensionBean) {
        this.extensionBean = extensionBean;
        // A null bean is stored but leaves every view holding whatever text and image it already
        // had.
        if (this.extensionBean != null) {
            productTitle.setText(this.extensionBean.getTitle());
            productType.setText("型号：" + this.extensionBean.getModel());
            productNumber.setText("数量：" + extensionBean.getQuantity());
            topHit.setText((extensionBean.getTopHit()));
            // value is 100*amount
            price.setText(String.valueOf((int) (this.extensionBean.getPrice() * 1.0 / 100)));
            GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatImageUrl(this.extensionBean.getImageUrl()), productImage, true);

        }
    }
}
