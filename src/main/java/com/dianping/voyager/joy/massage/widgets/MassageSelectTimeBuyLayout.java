/*
 * A vertical buy bar that shows a title, a price, VIP and card price texts, a VIP icon and a buy
 * button, filled from a MassageSelectTimeBuyModel. The constructor chain inflates the child views
 * through initViews, so setModel and the click handler can use the fields. setModel first calls
 * updateBuyButton, which enables or disables the button from the date, time and sku keys. That
 * boolean then chooses between the buyable and the non-buyable price, VIP and discount texts. A
 * click on an enabled button passes the tag that setModel stored to the listener registered
 * through setOnBuyClickLisener.
 */
package com.dianping.voyager.joy.massage.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.util.DpUtils;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.joy.massage.model.MassageSelectTimeBuyModel;
import com.dianping.voyager.utils.JsonTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MassageSelectTimeBuyLayout extends LinearLayout {
    /**
     * Shared by every PatchProxy.isSupport check in this class; when a check succeeds, the method
     * hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView title;
    public TextView price;
    public Button buyButton;
    public TextView vipPrice;
    public TextView discountDescView;
    public TextView vipDescView;
    public TextView cardPrice;
    public DPNetworkImageView vipIcon;
    /**
     * Set to 40dp converted to pixels, only after initViews has run in the three-argument
     * constructor.
     */
    public int iconSize;

    public MassageSelectTimeBuyLayout(Context context) {
        // Chains to the three-argument constructor, so the views are already inflated before this
        // constructor's own PatchProxy check runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10254521)) {
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10254521);
        return;
    }
    }

    public MassageSelectTimeBuyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6124406)) {
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6124406);
        return;
    }
    }

    public MassageSelectTimeBuyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 13013738)) {
        PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 13013738);
        return;
    }
        initViews();
        // initViews runs before this line, so every view field is assigned by the time the
        // constructor returns.
        iconSize = DpUtils.dip2px(getContext(), 40f);
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3301838)) {
        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3301838);
        return;
    }
        // attachToRoot is true, so the inflated children sit directly under this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_massage_select_time_buy_layout, this, true);
        setOrientation(LinearLayout.VERTICAL);
        title = (TextView) findViewById(IdRes.title);
        price = (TextView) findViewById(IdRes.price);
        buyButton = (Button) findViewById(IdRes.buy_button);
        vipPrice = (TextView) findViewById(IdRes.vip_price);
        discountDescView = (TextView) findViewById(IdRes.discountDesc);
        vipDescView = (TextView) findViewById(IdRes.vipDesc);
        cardPrice = (TextView) findViewById(IdRes.card_price);
        vipIcon = (DPNetworkImageView) findViewById(IdRes.vip_icon);
        buyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on a disabled button are dropped; updateBuyButton disables it when any of
                // the date, time or sku keys is empty.
                if (v == null || !buyButton.isEnabled()) {
                    return;
                }
                if (onBuyClickListener != null) {
                    // The tag is read under the IdRes.buy_button key that setModel writes from
                    // model.buyTag and is cast to String, so a tag of any other type throws
                    // ClassCastException; a missing tag is passed on as null.
                    onBuyClickListener.onBuyClick((String) v.getTag(IdRes.buy_button));
                }
            }
        });
    }

    /**
     * Null or empty text hides the view with GONE; otherwise the text is set and the view is made
     * VISIBLE again, so a view hidden by an earlier model reappears once it gets text; textView
     * must not be null.
     */
    public final void setTextOrHide(String text, TextView textView) {
        if (PatchProxy.isSupport(new Object[]{text, textView}, this, changeQuickRedirect, 1586944)) {
        PatchProxy.accessDispatch(new Object[]{text, textView}, this, changeQuickRedirect, 1586944);
        return;
    }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * canBuy stays true only when dateKey, timeKey and skuKey are all non-empty; for example
     * dateKey "a", timeKey "" and skuKey "b" gives false and a disabled button; model must not be
     * null.
     */
    public final boolean updateBuyButton(MassageSelectTimeBuyModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 6014057)) {
        return (boolean) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 6014057);
    }
        boolean canBuy = true;
        if (TextUtils.isEmpty(model.dateKey)
                || TextUtils.isEmpty(model.timeKey)
                || TextUtils.isEmpty(model.skuKey)) {
            canBuy = false;
        }

        buyButton.setEnabled(canBuy);
        // When buying is not possible, these three views are hidden first, but setModel may show
        // some again: vipPrice if nonMemberVipPriceText is non-empty, vipIcon if vipIconUrl is
        // non-empty, and cardPrice only if cardType is 2 and cardPriceText is non-empty.
        if (!canBuy) {
            cardPrice.setVisibility(GONE);
            vipPrice.setVisibility(GONE);
            vipIcon.setVisibility(GONE);
        }
        return canBuy;
    }

    public void setModel(MassageSelectTimeBuyModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 11296510)) {
        PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 11296510);
        return;
    }
        // A null model leaves every view exactly as the previous call left it.
        if (model != null) {
            boolean canBuy = updateBuyButton(model);
            // The buyable state picks model.price, otherwise model.originalPrice, and either one
            // is converted by JsonTextUtils.parseJsonText before display.
            price.setText(JsonTextUtils.parseJsonText(canBuy ? model.price : model.originalPrice));

            setTextOrHide(model.vipDesc, vipDescView);
            // For any cardType other than 2, cardPrice is not touched, so it keeps whatever
            // visibility and text it already had.
            if (model.cardType == 2) {
                setTextOrHide(model.cardPriceText, cardPrice);
            }
            // The member or non-member variant is chosen by canBuy alone, not by any membership
            // field of the model.
            setTextOrHide(canBuy ? model.memberVipPriceText : model.nonMemberVipPriceText, vipPrice);
            setTextOrHide(canBuy ? model.discountDesc : model.nonMemberDiscountDesc, discountDescView);
            if (!TextUtils.isEmpty(model.vipIconUrl)) {
                vipIcon.setImage(model.vipIconUrl);
                vipIcon.setVisibility(VISIBLE);
            } else {
                vipIcon.setVisibility(GONE);
            }

            setTextOrHide(model.title,title);
            // An empty buyButtonText keeps the button's current label instead of clearing it.
            if (!TextUtils.isEmpty(model.buyButtonText)) {
                buyButton.setText(model.buyButtonText);
            }

            // The tag is overwritten on every non-null model, including with null, so a click
            // always reports the latest model's buyTag.
            buyButton.setTag(IdRes.buy_button, model.buyTag);
        }
    }

    public interface OnBuyClickListener {
        void onBuyClick(String tag);
    }

    public OnBuyClickListener onBuyClickListener;
    /**
     * Replaces any earlier listener; passing null stops click forwarding, because the click
     * handler checks for null.
     */
    public void setOnBuyClickLisener(OnBuyClickListener listener) {
        onBuyClickListener = listener;
    }
}
