/*
 * Renders a product greeting card inside a chat message. The constructor inflates a fixed-width
 * layout and wires a click handler, setExtensionBean fills the title, price and image from the
 * bean, and setTitle fills the greeting line. The bean stored by setExtensionBean is the only
 * state the click path reads, so a card clicked before a bean is set, or after a null one, does
 * nothing. A click reports the message click, opens the product detail through the IM bridge when
 * one is registered, and logs a click event carrying the product id.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.TextViewUtils;
import com.meituan.android.phoenix.imui.phoenixbridge.PhoenixBridge;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.PhxGreetingExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GreetingCardMsgView extends BaseMessageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public Context context;
    public TextView titleView;
    public TextView greetingView;
    public RoundCornerImageView productImageView;
    public TextView priceView;
    public PhxGreetingExtensionBean extensionBean;

    public GreetingCardMsgView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "220b38e6a29847245eb6cca870e67660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "220b38e6a29847245eb6cca870e67660");
            return;
        }
    }

    public GreetingCardMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // If PatchProxy reports a replacement for this constructor, the arguments go to it and
        // initViews is skipped, leaving every view field null; every method in this class starts
        // with the same guard.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "39fc43283556b0c22b63d1da8907c537", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "39fc43283556b0c22b63d1da8907c537");
            return;
        }
        // Kept because the static onCardClick reads view.context for both the detail page and the
        // tracking call.
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccefc7ca3a7dac08b9e9db37bb488e75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccefc7ca3a7dac08b9e9db37bb488e75");
            return;
        }

        // The card width is a fixed share of the screen width, truncated to int: a 1080 px screen
        // gives (int) 633.6 = 633 px.
        int width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.58666664f);
        // With attachToRoot true, inflate returns this view itself, so the layout params set next
        // fix this card's own width.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_greeting_card, this, true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(lp);
        titleView = (TextView) rootView.findViewById(R.id.tv_product_title);
        greetingView = (TextView) rootView.findViewById(R.id.tv_greeting);
        priceView = (TextView) rootView.findViewById(R.id.tv_price);
        productImageView = (RoundCornerImageView) rootView.findViewById(R.id.iv_product_img);
        productImageView.setRectRadius(4.0f);
        LinearLayout.LayoutParams photoViewLp = (LinearLayout.LayoutParams) productImageView.getLayoutParams();
        // The image height follows the card width less 26 dp, scaled by a fixed factor: with width
        // 633 and 26 dp = 78 px, (633 - 78) * 0.5618557 = 311.8, giving 311 px. The params object
        // is changed in place before the view is first measured.
        photoViewLp.height = (int) ((width - DisplayUtils.dp2px(26.0f)) * 0.5618557f);
        TextViewUtils.setFont(priceView, getResources().getString(R.string.phx_mt_fin));
        // The lambda hands this card to the static onCardClick, which reads the bean at click time
        // rather than at bind time.
        rootView.setOnClickListener(v -> onCardClick(this, v));

    }

    public static void onCardClick(GreetingCardMsgView view, View v) {
        if (PatchProxy.isSupport(new Object[]{view, v}, null, changeQuickRedirect, true, "431842578c74dc28dced1f313858b541", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, v}, null, changeQuickRedirect, true, "431842578c74dc28dced1f313858b541");
            return;
        }
        // A card with no bean ignores clicks entirely, including the tracking below.
        if (view.extensionBean != null) {
            view.onMessageClick();
            ImBridge imBridge = PhoenixBridge.getImBridge();
            // Without a registered bridge the detail page is skipped, but the click event below is
            // still tracked.
            if (imBridge != null) {
                imBridge.openProductDetail(view.context,
                        view.extensionBean.getProductId(),
                        0L,
                        null,
                        null);
            }
            // The product id is joined with an empty string so that it is passed as a String value
            // for goods_id.
            ImEventTracker.trackClick(view.context,
                    R.string.phx_cid_im_chat_page,
                    R.string.phx_bid_im_click_chat_page_prodcut_detail,
                    "goods_id",
                    view.extensionBean.getProductId() + "");
        }
    }

    public void setExtensionBean(PhxGreetingExtensionBean extensionBean) {
        if (PatchProxy.isSupport(new Object[]{extensionBean}, this, changeQuickRedirect, false, "84213600ca4baa49d9a01abeabaae8a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{extensionBean}, this, changeQuickRedirect, false, "84213600ca4baa49d9a01abeabaae8a5");
            return;
        }
        this.extensionBean = extensionBean;
        // A null bean only clears the field; the views keep whatever an earlier bean put into
        // them.
        if (this.extensionBean != null) {
            titleView.setText(extensionBean.getProductTitle());
            // The price is divided by 100 and then truncated toward zero: 12999 shows as 129, and
            // 50 shows as 0.
            priceView.setText(String.valueOf((int) (this.extensionBean.getPrice() * 1.0 / 100)));
            GlideImageLoader.loadImage(getContext(),
                    ImageUrlUtils.formatImageUrl(extensionBean.getProductImageUrl()),
                    productImageView,
                    true);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "da73ea3f036229443e5e61a2ddc7a907", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "da73ea3f036229443e5e61a2ddc7a907");
            return;
        }
        // A null or empty title falls back to a fixed built-in greeting, so the line is never
        // blank.
        if (!TextUtils.isEmpty(title)) {
            greetingView.setText(title);
        } else {
            greetingView.setText("Hi，我对你的房子感兴趣,可以聊聊吗?");
        }
    }
}
