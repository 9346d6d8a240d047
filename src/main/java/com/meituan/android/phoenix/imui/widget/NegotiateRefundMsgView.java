/*
 * Shows a negotiated-refund card with the listing title, a rounded image, the check-in/out time
 * and a fixed tip text, and opens the bean's jump URL when a guest taps it. setExtensionBean fills
 * the views and installs the click listener. setIsHost sets a flag the listener reads at tap time,
 * so it may be called before or after setExtensionBean. Taps do nothing for a host, a null bean or
 * an empty jump URL.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.router.PhxRouter;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.PhxNegotiateRefundExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 协商退款会话卡片。
 */

public class NegotiateRefundMsgView extends BaseMessageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept from construction for click tracking and URL routing in the listener.
     */
    public Context context;

    public View rootView;

    public TextView titleView;

    public RoundCornerImageView productImage;

    public TextView timeView;

    public TextView tipView;

    public PhxNegotiateRefundExtensionBean extensionBean;

    /**
     * Read on every tap; while true, the card ignores clicks.
     */
    public boolean host;

    public NegotiateRefundMsgView(Context context) {
        // Delegates to the two-argument constructor, which stores the context and inflates the
        // views.
        this(context, null);
        Object[] args = new Object[]{context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9689834d95d86b7b95c0c4c9a6e7b6f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9689834d95d86b7b95c0c4c9a6e7b6f9");
            return;
        }
    }

    public NegotiateRefundMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3492a390c649faae2f1076d04fbad34e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3492a390c649faae2f1076d04fbad34e");
            return;
        }
        this.context = context;
        initViews();
    }

    private void initViews() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7301247505aafd8984a757cb84b990d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7301247505aafd8984a757cb84b990d4");
            return;
        }
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_negotiate_refund, this, true);
        titleView = (TextView) rootView.findViewById(R.id.tv_product_title);
        productImage = (RoundCornerImageView) rootView.findViewById(R.id.iv_product_img);
        timeView = (TextView) rootView.findViewById(R.id.tv_check_in_out_time);
        tipView = (TextView) rootView.findViewById(R.id.tv_top_hit);
        // 设定圆角
        productImage.setRectRadius(5);
    }


    /**
     * Unlike the other methods here, this one has no PatchProxy check.
     */
    public void setIsHost(boolean isHost) {
        host = isHost;
    }

    public void setExtensionBean(final PhxNegotiateRefundExtensionBean extensionBean) {
        Object[] args = new Object[]{extensionBean};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8af91d065e3a16a21732cf8c953c3fd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8af91d065e3a16a21732cf8c953c3fd4");
            return;
        }
        // Stored even when null; the view texts and image are then left unchanged.
        this.extensionBean = extensionBean;
        if (this.extensionBean != null) {
            titleView.setText(extensionBean.getProductTitle());
            // The tip is a fixed string whatever the bean holds.
            tipView.setText("房客填写协商退款");
            timeView.setText(extensionBean.getCheckInOutTime());
            GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatImageUrl(extensionBean.getProductImageUrl()), productImage, true);
        }

        // Installed even for a null bean, replacing any earlier listener; it reads the final
        // parameter, not the field.
        rootView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                Object[] args = new Object[]{v};
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "795a5d4b7f2446a6461077c2bd306453", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "795a5d4b7f2446a6461077c2bd306453");
                    return;
                }
                if (host || extensionBean == null) {
                    return;
                }
                // Order on a valid tap: onCardClick, then click tracking with the chat-page cid
                // and card bid string resources, then opening the URL.
                if (!TextUtils.isEmpty(extensionBean.getJumpUrl())) {
                    onCardClick();
                    ImEventTracker.trackClick(context, R.string.phx_cid_im_chat_page, R.string.phx_bid_im_click_chat_page_negotiate_refund_card);
                    PhxRouter.openUrl(context, extensionBean.getJumpUrl());
                }
            }
        });
    }
}
