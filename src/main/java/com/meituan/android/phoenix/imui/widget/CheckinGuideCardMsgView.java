/*
 * Shows a check-in guide card with a message, a product title, a product image and a detail
 * button, filled from a PhxCheckInGuideExtensionBean. Each constructor inflates the layout once
 * through initViews, which also installs the single click handler on the root layout.
 * setExtensionBean later fills the texts and image. The handler reads the extensionBean field when
 * tapped, so it uses the most recently bound bean without being reattached.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.router.PhxRouter;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.PhxCheckInGuideExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckinGuideCardMsgView extends BaseMessageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhxCheckInGuideExtensionBean extensionBean;

    public TextView titleView;
    public RoundCornerImageView productImageView;
    public TextView productTitleView;
    public TextView detailButton;
    public View rootLayout;

    public CheckinGuideCardMsgView(Context context) {
        super(context);
        // When PatchProxy.isSupport is true, the call goes to accessDispatch and initViews is
        // skipped; the other two constructors follow the same pattern.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2368092cc43f69f497cbc50b7e83c37c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2368092cc43f69f497cbc50b7e83c37c");
        } else {
            initViews(context);
        }
    }

    public CheckinGuideCardMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a388adb6d36582bff563926f1c0893ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a388adb6d36582bff563926f1c0893ea");
        } else {
            initViews(context);
        }
    }

    public CheckinGuideCardMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "55969ddac6d73c6504eff6da8530b963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "55969ddac6d73c6504eff6da8530b963");
        } else {
            initViews(context);
        }
    }

    private void initViews(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "98caed54a86b9bf6dfdccf6bb8293ac9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "98caed54a86b9bf6dfdccf6bb8293ac9");
            return;
        }
        // attachToRoot true places the card inside this view. The lookups below must run here so
        // the fields are set before setExtensionBean uses them.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_check_in_guide_card, this, true);
        titleView = rootView.findViewById(R.id.tv_content);
        productTitleView = rootView.findViewById(R.id.tv_product_title);
        detailButton = rootView.findViewById(R.id.btn_detail);
        productImageView = rootView.findViewById(R.id.iv_product_img);
        rootLayout = rootView.findViewById(R.id.root_layout);

        // Sets the corner radius of the product image to 2 before any image is loaded into it.
        productImageView.setRectRadius(2F);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "696dbdff319d85158b22dcdc945c157b", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "696dbdff319d85158b22dcdc945c157b");
                    return;
                }
                // Before any bean is bound, or after a null one, a tap does nothing: no card
                // click, tracking or navigation.
                if (extensionBean != null) {
                    CheckinGuideCardMsgView.this.onCardClick();
                    ImEventTracker.track(context, R.string.phx_cid_im_chat_page, R.string.phx_bid_im_click_chat_page_check_in_guide_detial);
                    // The URL comes from the bean at tap time, not from when the listener was set.
                    PhxRouter.openUrl(context, extensionBean.getJumpUrl());
                }
            }
        });

    }

    public void setExtensionBean(PhxCheckInGuideExtensionBean extensionBean) {
        if (PatchProxy.isSupport(new Object[]{extensionBean}, this, changeQuickRedirect, false, "41d58ad1a97c06658559e00b01911d3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{extensionBean}, this, changeQuickRedirect, false, "41d58ad1a97c06658559e00b01911d3f");
            return;
        }

        // A null bean is stored and disables the click handler, but the texts and image from an
        // earlier bean stay on screen.
        this.extensionBean = extensionBean;
        if (this.extensionBean != null) {
            // Each text is set from the bean as given, so a null field shows as an empty TextView.
            productTitleView.setText(this.extensionBean.getProductTitle());
            detailButton.setText(this.extensionBean.getButtonText());
            titleView.setText(this.extensionBean.getContent());
            // The raw image URL goes through ImageUrlUtils.formatUrl before Glide loads it into
            // the rounded image view.
            GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatUrl(this.extensionBean.getImageUrl()), productImageView, true);
        }
    }
}
