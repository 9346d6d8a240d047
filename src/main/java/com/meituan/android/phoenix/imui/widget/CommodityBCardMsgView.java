/*
 * Renders a simpler product card in a chat message, showing only a title, price and image from its
 * extension bean. Construction inflates the layout into this view and caches the three child
 * views. setExtensionBean fills them and starts the image load.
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
import com.meituan.android.phoenix.model.im.bean.PhxCommodityBExtensionBean;
import com.meituan.phoenix.R;

public class CommodityBCardMsgView extends BaseMessageView {

    public View rootView;
    public TextView productTitle;
    public TextView price;
    public RoundCornerImageView productImage;
    public Context context;
    public PhxCommodityBExtensionBean extensionBean;

    public CommodityBCardMsgView(Context context) {
        this(context, null);
    }

    public CommodityBCardMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this view, so rootView and the lookups below
        // refer to the card itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_commodity_b_card, this, true);
        productTitle = rootView.findViewById(R.id.tv_product_title);
        price = rootView.findViewById(R.id.tv_price);
        productImage = rootView.findViewById(R.id.iv_product_img);
        productImage.setRectRadius(6.0F);
        // Applies the typeface named by the phx_mt_fin string resource to the price once,
        // independent of any bean.
        TextViewUtils.setTypeface(price, getResources().getString(R.string.phx_mt_fin));
    }

    public void setExtensionBean(PhxCommodityBExtensionBean extensionBean) {
        this.extensionBean = extensionBean;
        // On null the bean field is cleared, but the views keep their previous contents.
        if (this.extensionBean != null) {
            productTitle.setText(this.extensionBean.getTitle());
            // value is 100*amount
            price.setText(String.valueOf((int) (this.extensionBean.getPrice() * 1.0 / 100)));
            GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatImageUrl(this.extensionBean.getImageUrl()), productImage, true);
        }
    }

}
