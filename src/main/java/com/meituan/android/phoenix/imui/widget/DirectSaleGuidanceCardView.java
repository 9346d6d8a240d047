/*
 * Shows a direct-sale guidance card in chat with an icon, a title, content and an optional button
 * that opens a link. Construction inflates the layout into this view and caches its child views.
 * setExtensionBean fills them and installs the button listener only when the bean has both button
 * text and a jump link. A tap runs the inherited click callback and then opens the link, with no
 * event tracking.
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
import com.meituan.android.phoenix.model.im.bean.PhxDirectSaleGuidanceCardExtensionBean;
import com.meituan.phoenix.R;

public class DirectSaleGuidanceCardView extends BaseMessageView {

    public View rootView;
    public ImageView icon;
    public TextView title;
    public TextView content;
    public View buttonLayout;
    public TextView button;
    public Context context;
    public PhxDirectSaleGuidanceCardExtensionBean extensionBean;

    /**
     * Returns the context stored at construction; the button listener passes it to the router.
     */
    public static Context getViewContext(DirectSaleGuidanceCardView view) {
        return view.context;
    }

    public DirectSaleGuidanceCardView(Context context) {
        this(context, null);
    }

    public DirectSaleGuidanceCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_direct_sale_guidance_card, this, true);
        icon = rootView.findViewById(R.id.iv_icon);
        title = rootView.findViewById(R.id.tv_title);
        content = rootView.findViewById(R.id.tv_content);
        buttonLayout = rootView.findViewById(R.id.ll_btn);
        button = rootView.findViewById(R.id.tv_btn);
    }

    public void setExtensionBean(PhxDirectSaleGuidanceCardExtensionBean extensionBean) {
        this.extensionBean = extensionBean;
        if (this.extensionBean != null) {
            // Null texts become empty strings, overwriting what an earlier bean set.
            title.setText(this.extensionBean.getTitle() == null ? "" : this.extensionBean.getTitle());
            content.setText(this.extensionBean.getContent() == null ? "" : this.extensionBean.getContent());
            // The icon is loaded and shown only for a non-empty URL, and hidden otherwise.
            if (!TextUtils.isEmpty(this.extensionBean.getIconUrl())) {
                GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatImageUrl(this.extensionBean.getIconUrl()), icon, true);
                icon.setVisibility(VISIBLE);
            } else
                icon.setVisibility(GONE);
            // With either the button text or the jump link empty, the whole button row is hidden;
            // a listener from an earlier bean remains set on the hidden row.
            if (!TextUtils.isEmpty(this.extensionBean.getButtonText()) && !TextUtils.isEmpty(this.extensionBean.getJumpUrl())) {
                button.setText(this.extensionBean.getButtonText());
                buttonLayout.setVisibility(VISIBLE);
                buttonLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback fires before the link check, and extensionBean refers to
                        // the captured parameter of the setExtensionBean call that set this
                        // listener.
                        DirectSaleGuidanceCardView.this.onCardClicked();
                        if (!TextUtils.isEmpty(extensionBean.getJumpUrl())) {
                            PhxRouter.open(getViewContext(DirectSaleGuidanceCardView.this), extensionBean.getJumpUrl());
                        }
                    }
                });
            } else {
                buttonLayout.setVisibility(GONE);
            }
        }
    }
}
