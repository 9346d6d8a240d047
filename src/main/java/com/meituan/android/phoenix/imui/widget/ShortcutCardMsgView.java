/*
 * Shows a product shortcut card in a chat, with a cover, title, address and price, plus a send
 * button. setExtensionBean fills the views from a PhxShortcutExtensionBean and keeps the bean for
 * both click handlers. Tapping the card opens the product detail through the IM bridge. Tapping
 * send marks the button as sent and posts a greeting-type message carrying the product fields
 * through ConversationSender. Both taps call onMessageClick first and log a click event tagged
 * with the product id.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.im.ImMessageFactory;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.TextViewUtils;
import com.meituan.android.phoenix.imui.conversation.ConversationSender;
import com.meituan.android.phoenix.imui.phoenixbridge.PhoenixBridge;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.BasePhxExtensionBean;
import com.meituan.android.phoenix.model.im.bean.PhxShortcutExtensionBean;
import com.meituan.phoenix.R;

import java.util.HashMap;

public class ShortcutCardMsgView extends BaseMessageView {

    public View rootView;
    public LinearLayout wrapperLayout;
    public TextView titleView;
    public TextView addressView;
    public TextView priceView;
    public TextView sendButton;
    public RoundCornerImageView coverView;
    public PhxShortcutExtensionBean extensionBean;
    public Context context;

    public ShortcutCardMsgView(Context context) {
        this(context, null);
    }

    public ShortcutCardMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.phx_im_view_msg_shortcut_card, this, true);

        titleView = (TextView) rootView.findViewById(R.id.tv_product_title);
        addressView = (TextView) rootView.findViewById(R.id.tv_product_address);
        priceView = (TextView) rootView.findViewById(R.id.tv_price);
        coverView = (RoundCornerImageView) rootView.findViewById(R.id.iv_product_img);
        sendButton = (TextView) rootView.findViewById(R.id.tv_btn_send);
        wrapperLayout = (LinearLayout) rootView.findViewById(R.id.ll_wrapper);

        //初始化圆角
        coverView.setRectRadius(4);
        TextViewUtils.applyFont(priceView, getResources().getString(R.string.phx_mt_fin));

        wrapperLayout.setOnClickListener(v -> onCardClick(this, v));

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onMessageClick();

                // The button is relabelled and made unclickable before anything else, even when no
                // bean is set, so a second tap cannot send the message again.
                sendButton.setText("已发送");
                sendButton.setClickable(false);

                if (extensionBean != null) {
                    // The product id is concatenated onto an empty string to pass it as the string
                    // value for goods_id.
                    ImEventTracker.trackClickWithValue(context,  R.string.phx_cid_im_chat_page,
                            R.string.phx_bid_im_click_chat_page_short_cut_send, "goods_id", ""+extensionBean.getProductId());
                }


                if(extensionBean != null) {
                    // The extension map tags the message with the greeting extension type and
                    // copies the product id, POI id, cover URL, price and title. These travel
                    // alongside the bean's message text.
                    HashMap<String,Object> mPhxExtMap = new HashMap<String, Object>();
                    mPhxExtMap.put("PHXExtensionType", BasePhxExtensionBean.ExtensionType.PHX_MSG_EXTENSION_TYPE_GREETING.getValue());
                    mPhxExtMap.put("productId", extensionBean.getProductId());
                    mPhxExtMap.put("poiId", extensionBean.getPoiId());
                    mPhxExtMap.put("coverUrl", extensionBean.getCoverUrl());
                    mPhxExtMap.put("price", extensionBean.getPrice());
                    mPhxExtMap.put("title", extensionBean.getTitle());

                    com.sankuai.xm.im.message.bean.ab message = ImMessageFactory.createMessage(extensionBean.getMessageText());
                    ConversationSender.sendMessage(ShortcutCardMsgView.this.getContext(), message, false, mPhxExtMap);
                }
            }
        });
    }

    /**
     * Opens the product detail only when the bridge is available, passing 0L and nulls for the
     * remaining arguments. The click is logged whenever a bean is set, whether or not the bridge
     * exists.
     */
    private static void onCardClick(ShortcutCardMsgView receiver, View view) {
        receiver.onMessageClick();
        if (receiver.extensionBean != null) {

            ImBridge imBridge = PhoenixBridge.getImBridge();
            if (imBridge != null) {
                imBridge.openProductDetail(receiver.context, receiver.extensionBean.getProductId(), 0L, null, null);
            }

            ImEventTracker.trackClickWithValue(receiver.context, R.string.phx_cid_im_chat_page,
                    R.string.phx_bid_im_click_chat_page_short_cut, "goods_id", ""+receiver.extensionBean.getProductId());

        }
    }

    public void setExtensionBean(PhxShortcutExtensionBean bean) {

        this.extensionBean = bean;

        // A null bean leaves the views showing their previous content.
        if (extensionBean != null) {
            titleView.setText(extensionBean.getTitle());
            addressView.setText(extensionBean.getAddress());
            // The price is divided by 100 and truncated to an int. For example, 12999 becomes
            // 129.99 and then 129.
            priceView.setText(String.valueOf((int)(extensionBean.getPrice() * 1.0 / 100)));

            // The cover loads from a thumbnail URL built from the bean's cover URL.
            GlideImageLoader.loadImage(getContext(), ImageUrlUtils.getThumbnailUrl(extensionBean.getCoverUrl()),  coverView, true);
        }

    }

}
