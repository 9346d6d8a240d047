/*
 * Shows the listing's nightly price and lets the guest pick a stay in the price calendar window.
 * setDetail stores the product id and formats the price. pickStay opens the window with the last
 * chosen dates. A chosen date range is written to the stay text and, once both ends are set, goes
 * straight to the order screen.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.dateprice;

import android.app.Activity;
import android.databinding.ObservableField;

import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.common.calendar.price.DatePriceSelectionWindow;
import com.meituan.android.phoenix.common.calendar.price.PriceDayInfo;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.order.submit.SubmitOrderActivity;

import java.util.TimeZone;

/**
 * The listing's nightly price and the stay: a tap opens the price calendar window, and a chosen stay
 * goes on to booking it.
 */
public class DatePriceViewModel {
    /**
     * Must be set before pickStay runs, since pickStay stores the new window on this view and
     * shows it from there.
     */
    public DatePriceView view;
    public final ObservableField<String> price = new ObservableField<>("");
    public final ObservableField<String> stay = new ObservableField<>("");
    private long productId;
    private String checkin = "";
    private String checkout = "";

    public void setDetail(ProductDetailBean detail) {
        productId = detail.productId;
        price.set("¥" + NumberUtils.formatPrice(detail.price) + "/晚");
    }

    /**
     * A new window is built on every tap and given the current checkin and checkout, so reopening
     * shows the stay picked last.
     */
    public void pickStay(final Activity activity) {
        view.selectionWindow = new DatePriceSelectionWindow(activity, null, checkin, checkout, TimeZone.getDefault(), new DatePriceSelectionWindow.ProductInfo(),
                new DatePriceSelectionWindow.PriceSelectionListener() {
                    @Override
                    public void onPriceSelect(PriceDayInfo info) {
                    }

                    @Override
                    public void onDateRangeSelect(PriceDayInfo info) {
                        // The picked range is kept in the fields, so the next pickStay starts from
                        // it.
                        checkin = info.getCheckin();
                        checkout = info.getCheckout();
                        // The stay text reads "checkin - checkout", or stays empty while no
                        // check-in date is picked.
                        stay.set(checkin.isEmpty() ? "" : checkin + " - " + checkout);
                        if (!checkin.isEmpty() && !checkout.isEmpty()) {
                            // Booking starts only when both dates are present; the product id is
                            // the one stored by setDetail, so setDetail has to run before a pick.
                            SubmitOrderActivity.start(activity, checkin, checkout, productId, 0, 0);
                        }
                    }

                    @Override
                    public void onStockChanged(PriceDayInfo info) {
                    }
                });
        view.selectionWindow.show(checkin, checkout);
    }
}
