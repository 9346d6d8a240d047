/*
 * Fills the order price block: the amount to pay, and the original amount struck through when the
 * amount to pay is lower. isAvailable only checks that DeskDataHelper returns a Price. show
 * inflates the price layout under its tag or makes it visible again, hide sets it gone, and
 * refresh writes the numbers into it. refresh reads the price without a null check, so it depends
 * on isAvailable having returned true and on show having run first, as ViewHelper.refreshComponent
 * arranges.
 */
package com.meituan.android.pay.desk.component.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.LayoutIds;
import com.meituan.android.pay.desk.StringIds;
import com.meituan.android.pay.desk.component.DeskComponent;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataHelper;
import com.meituan.android.pay.desk.component.data.Price;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.paybase.utils.NumberUtils;
import com.meituan.android.paybase.utils.TypefaceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PriceComponent implements DeskComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout container;
    public DeskData deskData;

    public PriceComponent(LinearLayout container2, DeskData deskData2) {
        Object[] objArr = {container2, deskData2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1664383)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1664383);
            return;
        }
        this.deskData = deskData2;
        this.container = container2;
    }

    @Override
    public void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8186771)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8186771);
            return;
        }
        ViewHelper.addTaggedView(this.container, DeskIds.mpay__desk_order_price, LayoutIds.paycommon__price_layout);
    }

    @Override
    public void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6497024)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6497024);
            return;
        }
        ViewHelper.hideTaggedView(this.container, DeskIds.mpay__desk_order_price);
    }

    @Override
    public boolean isAvailable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3465316)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3465316)).booleanValue();
        }
        // The Price's values are not checked here. A negative order price still counts as
        // available and is handled in refresh by hiding the price container.
        return DeskDataHelper.getPrice(this.deskData) != null;
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14924786)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14924786);
            return;
        }
        Price price = DeskDataHelper.getPrice(this.deskData);
        LinearLayout linearLayout = this.container;
        if (linearLayout != null && linearLayout.getContext() != null) {
            Context context = this.container.getContext();
            // A negative order price hides the whole price container (GONE) and skips filling it.
            // For example, -1.0 hides it, while 0.0 goes on to be shown.
            if (price.getOrderPrice() < 0.0F) {
                this.container.findViewById(DeskIds.price_container).setVisibility(8);
                return;
            }
            // Set visible explicitly because an earlier refresh with a negative order price may
            // have left the container gone.
            this.container.findViewById(DeskIds.price_container).setVisibility(0);
            TextView orderPrice = (TextView) this.container.findViewById(DeskIds.order_price);
            TextView realPrice = (TextView) this.container.findViewById(DeskIds.real_price);
            // The same typeface goes to the real price and the money symbol so the two match. When
            // getTypeface returns null, both keep the layout's default font.
            Typeface typeface = TypefaceUtils.getTypeface(context);
            if (typeface != null) {
                realPrice.setTypeface(typeface);
                ((TextView) this.container.findViewById(DeskIds.money_symbol)).setTypeface(typeface);
            }
            // The original price is shown struck through only when the real price is lower.
            if (NumberUtils.compare(Float.valueOf(price.getRealPrice()), Float.valueOf(price.getOrderPrice())) < 0) {
                // Example: real 8.5 and order 10.0 compare below zero, so the order text becomes
                // the money prefix string followed by MoneyUtils.formatPrice(10.0).
                String sOrderPrice = context.getString(StringIds.mpay__money_prefix) + MoneyUtils.formatPrice(price.getOrderPrice());
                SpannableString priceSpan = new SpannableString(sOrderPrice);
                // The strikethrough runs from index 0 to the string's length, so it covers the
                // prefix as well as the number.
                priceSpan.setSpan(new StrikethroughSpan(), 0, sOrderPrice.length(), 34);
                orderPrice.setText(priceSpan);
                orderPrice.setVisibility(0);
            } else {
                // INVISIBLE (4) rather than GONE keeps the space the order price takes up. This
                // covers real prices equal to or higher than the order price.
                orderPrice.setVisibility(4);
            }
            realPrice.setVisibility(0);
            // The real price is written without the money prefix. Its symbol is the separate
            // money_symbol view, which got the typeface above.
            realPrice.setText(MoneyUtils.formatPrice(price.getRealPrice()));
        }
    }
}
