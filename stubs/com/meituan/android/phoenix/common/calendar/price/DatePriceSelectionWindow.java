// Stand-in for the price calendar window (its package holds no file of the first commit, and the
// window would outgrow its callers): the app's date picker (DateSelectWindow) in a popup; a chosen
// stay is answered with what its nights cost by the listing's price calendar (the prices of the days
// from check-in up to check-out). A cleared choice answers empty dates.
package com.meituan.android.phoenix.common.calendar.price;

import android.app.Activity;

import com.meituan.android.phoenix.atom.utils.PopupWindowUtils;
import com.meituan.android.phoenix.common.calendar.CalendarLabel;
import com.meituan.android.phoenix.common.calendar.DateSelectWindow;
import com.meituan.android.phoenix.model.calendar.CalendarPriceStock;

import java.util.TimeZone;

public class DatePriceSelectionWindow {
    /** Where the window is opened from, by the code a page sends. */
    public enum EntranceSource {
        SUBMIT_ORDER_DATE;

        public static EntranceSource parse(int code) {
            return code >= 0 && code < values().length ? values()[code] : null;
        }
    }

    public static class ProductInfo {
        public EntranceSource source;
    }

    public interface PriceSelectionListener {
        void onPriceSelect(PriceDayInfo info);

        void onDateRangeSelect(PriceDayInfo info);

        void onStockChanged(PriceDayInfo info);
    }

    private final Activity activity;
    private final CalendarPriceStock.CalendarPriceStockList priceCalendar;
    private final TimeZone timeZone;
    private final PriceSelectionListener listener;
    public final ProductInfo productInfo;
    public DateSelectWindow dateWindow;

    public DatePriceSelectionWindow(Activity activity, CalendarPriceStock.CalendarPriceStockList priceCalendar, String checkin, String checkout, TimeZone timeZone, ProductInfo productInfo, PriceSelectionListener listener) {
        this.activity = activity;
        this.priceCalendar = priceCalendar;
        this.timeZone = timeZone;
        this.productInfo = productInfo;
        this.listener = listener;
    }

    public void show(String checkin, String checkout) {
        dateWindow = new DateSelectWindow(activity, checkin, checkout, timeZone, new DateSelectWindow.DateSelectListener() {
            @Override
            public void onDateSelected(CalendarLabel range) {
                listener.onDateRangeSelect(new PriceDayInfo(range.getLabel(), range.getSubLabel(), priceOf(range.getLabel(), range.getSubLabel())));
            }
        });
        dateWindow.initView();
        dateWindow.setPopupWindow(PopupWindowUtils.createPopupWindow(activity, dateWindow));
        dateWindow.showWindow(checkin, checkout);
    }

    /** The sum of the day prices from check-in up to, not including, check-out (dates as yyyyMMdd). */
    public final int priceOf(String checkin, String checkout) {
        if (priceCalendar == null || priceCalendar.getDateInfos() == null || checkin == null || checkin.isEmpty() || checkout == null || checkout.isEmpty()) {
            return 0;
        }
        int from = Integer.parseInt(checkin);
        int to = Integer.parseInt(checkout);
        int sum = 0;
        for (CalendarPriceStock day : priceCalendar.getDateInfos()) {
            if (day.getDate() >= from && day.getDate() < to) {
                sum += day.price;
            }
        }
        return sum;
    }
}
