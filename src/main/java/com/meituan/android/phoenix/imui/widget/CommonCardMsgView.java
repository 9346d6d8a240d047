/*
 * Shows a generic chat card with an optional title, subtitle, image and action button, and opens
 * the bean's jump link when the card is tapped. initViews puts a click listener on the inflated
 * root that calls the static onCardClick with this view, so a tap reads whatever bean
 * setExtensionBean last stored. setExtensionBean hides each part whose source is empty. It shows
 * the button only when a jump link exists, which is the same condition onCardClick requires before
 * doing anything.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.router.PhxRouter;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.imui.business.ImBusiness;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.PhxCommonExtensionBean;
import com.meituan.phoenix.R;

public class CommonCardMsgView extends BaseMessageView {

    public View rootView;
    public TextView title;
    public TextView subtitle;
    public ImageView image;
    public TextView button;
    public Context context;
    public PhxCommonExtensionBean extensionBean;


    public CommonCardMsgView(Context context) {
        this(context, null);
    }

    public CommonCardMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_common_card, this, true);
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.tv_title);
        this.subtitle = rootView.findViewById(R.id.tv_subtitle);
        this.image = rootView.findViewById(R.id.iv_image);
        this.button = rootView.findViewById(R.id.tv_btn);

        // The listener is attached before any bean exists; onCardClick guards against that case.
        rootView.setOnClickListener(v -> onCardClick(this, v));
    }

    public static void onCardClick(CommonCardMsgView cardView, View v) {
        // A tap without a bean or without a jump link does nothing: no click callback, no
        // navigation and no tracking.
        if (cardView.extensionBean == null || TextUtils.isEmpty(cardView.extensionBean.getJumpUrl())) {
            return;
        }

        // The inherited click callback runs before navigation and tracking.
        cardView.onCardClicked();

        PhxRouter.open(cardView.getContext(), cardView.extensionBean.getJumpUrl());

        // Starts as the chat page id and is only replaced when the chat id matches one of the two
        // literals exactly.
        int pageId = R.string.phx_cid_im_chat_page;
        // these two chats are reported under the assistance page id
        if (ImBusiness.getInstance().getChatId() == 137438959882L
                || ImBusiness.getInstance().getChatId() == 137471812649L) {
            pageId = R.string.phx_cid_im_chat_assistance_page;
        }
        // Concatenating an empty string turns a null title into the text "null" in the tracked
        // parameters, while reason and url are passed as returned.
        ImEventTracker.trackClick(cardView.context, pageId,
                R.string.phx_bid_im_click_chat_page_common_card,
                "reason", cardView.extensionBean.getReason(),
                "title", cardView.extensionBean.getTitle() + "", "url", cardView.extensionBean.getJumpUrl());

    }

    public void setExtensionBean(PhxCommonExtensionBean extensionBean) {
        this.extensionBean = extensionBean;
        if (this.extensionBean != null) {
            // A null title becomes empty and the view is hidden, so an empty title takes no space
            // in the card.
            String titleStr = this.extensionBean.getTitle() == null ? "" : this.extensionBean.getTitle();
            title.setText(titleStr);
            title.setVisibility(TextUtils.isEmpty(titleStr) ? GONE : VISIBLE);

            String subtitleStr = this.extensionBean.getSubtitle() == null ? "" : this.extensionBean.getSubtitle();
            subtitle.setText(subtitleStr);
            subtitle.setVisibility(TextUtils.isEmpty(subtitleStr) ? GONE : VISIBLE);

            if (!TextUtils.isEmpty(this.extensionBean.getImageUrl())) {
                // The image is only loaded for a non-empty URL; the visibility line below then
                // hides the view when there is none.
                GlideImageLoader.loadImage(context, ImageUrlUtils.formatOriginalImageUrl(this.extensionBean.getImageUrl()), image, true);
            }
            image.setVisibility(TextUtils.isEmpty(this.extensionBean.getImageUrl()) ? GONE : VISIBLE);

            // An empty button text falls back to a fixed default label, but the button is still
            // hidden when there is no jump link, matching the guard in onCardClick.
            String btnStr = TextUtils.isEmpty(this.extensionBean.getButtonText()) ? "查看详情" : this.extensionBean.getButtonText();
            button.setText(btnStr);
            button.setVisibility(TextUtils.isEmpty(this.extensionBean.getJumpUrl()) ? GONE : VISIBLE);

        }
    }

}
