/*
 * Shows a cut-order reminder card in chat with an icon, a title, content and an optional action
 * button. After construction caches the child views, setExtensionBean fills the texts and loads or
 * hides the icon. It shows the button row with a click listener only when the bean has both button
 * text and a jump link. A button tap runs the inherited click callback, opens the link and records
 * a click event carrying the bean's type and its sender and receiver user ids.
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
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.PhxCutOrderRemindExtensionBean;
import com.meituan.phoenix.R;

public class CutOrderRemindCardView extends BaseMessageView {

    public View rootView;
    public ImageView icon;
    public TextView title;
    public TextView content;
    public View buttonLayout;
    public TextView button;
    public Context context;
    public PhxCutOrderRemindExtensionBean extensionBean;

    /**
     * Static accessor for the context passed at construction, used by the button listener for
     * routing and tracking.
     */
    public static Context getViewContext(CutOrderRemindCardView view) {
        return view.context;
    }

    public CutOrderRemindCardView(Context context) {
        this(context, null);
    }

    public CutOrderRemindCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_cut_order_remind_card, this, true);
        icon = rootView.findViewById(R.id.iv_icon);
        title = rootView.findViewById(R.id.tv_title);
        content = rootView.findViewById(R.id.tv_content);
        buttonLayout = rootView.findViewById(R.id.ll_btn);
        button = rootView.findViewById(R.id.tv_btn);
    }

    public void setExtensionBean(PhxCutOrderRemindExtensionBean extensionBean) {
        this.extensionBean = extensionBean;
        if (this.extensionBean != null) {
            // A null title or content is shown as empty text, replacing anything set by an earlier
            // bean.
            title.setText(this.extensionBean.getTitle() == null ? "" : this.extensionBean.getTitle());
            content.setText(this.extensionBean.getContent() == null ? "" : this.extensionBean.getContent());
            // The icon is shown only with a non-empty URL; otherwise it is hidden rather than left
            // showing an earlier image.
            if (!TextUtils.isEmpty(this.extensionBean.getIconUrl())) {
                GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatImageUrl(this.extensionBean.getIconUrl()), icon, true);
                icon.setVisibility(VISIBLE);
            } else
                icon.setVisibility(GONE);
            // Both button text and jump link must be non-empty. With either missing, the row is
            // hidden, and any earlier listener stays attached but cannot receive clicks on the
            // gone row.
            if (!TextUtils.isEmpty(this.extensionBean.getButtonText()) && !TextUtils.isEmpty(this.extensionBean.getJumpUrl())) {
                button.setText(this.extensionBean.getButtonText());
                buttonLayout.setVisibility(VISIBLE);
                buttonLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // extensionBean here is the captured method parameter, not the field, so
                        // the tap uses the bean from the call that installed this listener.
                        CutOrderRemindCardView.this.onCardClicked();
                        if (!TextUtils.isEmpty(extensionBean.getJumpUrl())) {
                            PhxRouter.open(getViewContext(CutOrderRemindCardView.this), extensionBean.getJumpUrl());
                            // The user ids go through String.valueOf, so the tracking call
                            // receives them as text.
                            ImEventTracker.trackClick(getViewContext(CutOrderRemindCardView.this), R.string.phx_cid_im_chat_page,
                                    R.string.phx_bid_im_click_chat_page_cut_order_remind, "type", extensionBean.getType(),
                                    "from_user_id", String.valueOf(extensionBean.getFromUserId()), "to_user_id", String.valueOf(extensionBean.getToUserId()));
                        }
                    }
                });
            } else {
                buttonLayout.setVisibility(GONE);
            }
        }
    }
}
