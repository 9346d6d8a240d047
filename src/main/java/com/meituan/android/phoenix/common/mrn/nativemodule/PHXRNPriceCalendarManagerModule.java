/*
 * Exposes a React Native native module that opens a price calendar popup from JavaScript and
 * reports the user's choices back through a JS callback. showCalendar starts a background holiday
 * fetch for the current year. It then unpacks dates, time zone offsets, product info and the price
 * calendar from the ReadableMap and hands them to showCalendarSelectWindow, which builds the
 * window on the UI thread. CalendarCallbackAdapter turns each window event into a WritableMap
 * tagged with a callbackType and invokes that same callback. checkIsValidDate is used on both
 * sides: invalid input dates are replaced by defaults, and invalid output dates leave the result
 * without date or money keys. Each method and constructor, apart from the anonymous Runnables,
 * first asks PatchProxy whether a replacement is registered and, if so, dispatches there instead
 * of running its own body.
 */
package com.meituan.android.phoenix.common.mrn.nativemodule;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.repository.HolidayRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.common.calendar.price.DatePriceSelectionWindow;
import com.meituan.android.phoenix.common.calendar.price.PriceDayInfo;
import com.meituan.android.phoenix.model.calendar.CalendarPriceStock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimeZone;

public class PHXRNPriceCalendarManagerModule extends ReactContextBaseJavaModule {
    /**
     * Static hook passed to every PatchProxy check in this class; each call copies it into a local
     * once, so the support check and the dispatch see the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entry point called from JavaScript with an options map and a callback; the callback is never
     * invoked here, only by the adapter once the window reports an event.
     */
    @ReactMethod
    public void showCalendar(final ReadableMap map, final Callback callback) {
        Object[] args = {map, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the replacement runs with the
        // same arguments and the rest of the body is skipped.
        if (PatchProxy.isSupport(args, this, redirect, 3250922)) {
            PatchProxy.accessDispatch(args, this, redirect, 3250922);
            return;
        }
        // Warms holiday data off the main thread; the request's return value is discarded and
        // nothing below waits for it, so the window is shown regardless of this fetch.
        ThreadPools.executeInBackground(new Runnable() {
            public final void run() {
                // Calendar field 1 is Calendar.YEAR, so this is the current year in the selected
                // city's time zone, turned into the string argument for getHolidays.
                String year = String.valueOf(DateUtils.getCurrentCalendar(PhoenixAtom.peekInstance().getCityManager().getSelectedTimeZone()).get(1));
                new HolidayRepository();
                HolidayRepository.getHolidays(year).executeQuietly();
            }
        });
        String checkout = "";
        String checkin = "";
        // Default raw offset: UTC+8
        int rawOffset = 28800;
        int dstOffset = 0;
        // Dates are taken only as a pair; if either key is missing both stay empty, and two empty
        // dates pass checkIsValidDate, so no default dates are substituted later.
        if (map.hasKey("checkin") && map.hasKey("checkout")) {
            checkin = map.getString("checkin");
            checkout = map.getString("checkout");
        }
        // Offsets are likewise applied only as a pair; if either key is missing, both defaults
        // above stay.
        if (map.hasKey("rawOffset") && map.hasKey("dstOffset")) {
            rawOffset = map.getInt("rawOffset");
            dstOffset = map.getInt("dstOffset");
        }
        // Built up front so the entranceSource step below always has an object to write to, even
        // when no productInfo key is sent.
        DatePriceSelectionWindow.ProductInfo productInfo = new DatePriceSelectionWindow.ProductInfo();
        if (map.hasKey("productInfo")) {
            Gson gson = new Gson();
            // The nested map goes to a HashMap, then to a Gson JSON tree, then is bound to
            // ProductInfo by field name; keys with no matching field are ignored.
            productInfo = gson.fromJson(gson.toJsonTree(map.getMap("productInfo").toHashMap()), DatePriceSelectionWindow.ProductInfo.class);
        }
        CalendarPriceStock.CalendarPriceStockList calendarPriceStockList = null;
        if (map.hasKey("priceCalendar")) {
            Gson gson2 = new Gson();
            calendarPriceStockList = gson2.fromJson(gson2.toJsonTree(map.getMap("priceCalendar").toHashMap()), CalendarPriceStock.CalendarPriceStockList.class);
        }
        // Runs after the productInfo parse so the value from entranceSource overrides any source
        // that arrived inside productInfo.
        if (map.hasKey("entranceSource")) {
            productInfo.source = DatePriceSelectionWindow.EntranceSource.parse(map.getInt("entranceSource"));
        }
        // Without a priceCalendar entry no window is shown and the callback is never invoked.
        if (calendarPriceStockList != null) {
            showCalendarSelectWindow(checkin, checkout, DateUtils.getTimeZoneFromOffset(rawOffset, dstOffset), calendarPriceStockList, productInfo, callback);
        }
    }

    // Valid when both dates are set with checkin before checkout, or when both are empty.
    private static boolean checkIsValidDate(String checkin, String checkout) {
        Object[] args = {checkin, checkout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Works as a nested conditional: if either date is empty it returns whether both are,
        // otherwise it compares them as yyyyMMdd strings and needs a strictly negative result. For
        // example, an empty checkin with a set checkout gives false, and a checkout equal to the
        // checkin also gives false.
        return PatchProxy.isSupport(args, null, redirect, 10849503) ? ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 10849503)).booleanValue() : (TextUtils.isEmpty(checkin) || TextUtils.isEmpty(checkout)) ? TextUtils.isEmpty(checkin) && TextUtils.isEmpty(checkout) : DateUtils.compareDates(checkin, checkout, "yyyyMMdd") < 0;
    }

    /**
     * Needs a live Activity with a window and decor view; if any of them is null it returns
     * without showing anything or ever invoking the callback.
     */
    private void showCalendarSelectWindow(final String checkin, final String checkout, final TimeZone timeZone, final CalendarPriceStock.CalendarPriceStockList calendarPriceStockList, final DatePriceSelectionWindow.ProductInfo productInfo, final Callback callback) {
        Object[] args = {checkin, checkout, timeZone, calendarPriceStockList, productInfo, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7508038)) {
            PatchProxy.accessDispatch(args, this, redirect, 7508038);
        } else if (getCurrentActivity() != null && getCurrentActivity().getWindow() != null && getCurrentActivity().getWindow().getDecorView() != null) {
            // Posting to the decor view runs the window creation on the UI thread, where Android
            // views must be built and shown.
            getCurrentActivity().getWindow().getDecorView().post(new Runnable() {
                public final void run() {
                    // Checked again because the Activity can go away between posting and running.
                    if (PHXRNPriceCalendarManagerModule.this.getCurrentActivity() != null) {
                        String startDate = checkin;
                        String endDate = checkout;
                        // Invalid input dates are logged with both raw strings and replaced by the
                        // controller's defaults for the same time zone; the constructor and the
                        // first show both get this final pair.
                        if (!PHXRNPriceCalendarManagerModule.checkIsValidDate(startDate, endDate)) {
                            PhoenixLogger.logWarning(PHXRNPriceCalendarManagerModule.class.getCanonicalName(), "InvalidDate", "A: " + checkin + ":" + checkout);
                            startDate = CheckInOutDateController.getInstance().getDefaultCheckInDate(timeZone);
                            endDate = CheckInOutDateController.getInstance().getDefaultCheckOutDate(timeZone);
                        }
                        // A fresh adapter per window ties this window's events to this call's
                        // callback only.
                        CalendarCallbackAdapter calendarCallbackAdapter = new CalendarCallbackAdapter(callback);
                        DatePriceSelectionWindow datePriceSelectionWindow = new DatePriceSelectionWindow(PHXRNPriceCalendarManagerModule.this.getCurrentActivity(), calendarPriceStockList, startDate, endDate, timeZone, productInfo, calendarCallbackAdapter);
                        datePriceSelectionWindow.show(startDate, endDate);
                    }
                }
            });
        }
    }

    /**
     * super must come first in Java, so the base module is set up before the PatchProxy check;
     * nothing follows the check, so no early return is needed.
     */
    public PHXRNPriceCalendarManagerModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Object[] args = {reactApplicationContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13755377)) {
            PatchProxy.accessDispatch(args, this, redirect, 13755377);
        }
    }

    @Override
    public String getName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Returns the name JavaScript uses to find this module among NativeModules, unless a
        // replacement supplies another.
        return PatchProxy.isSupport(args, this, redirect, 11174232) ? (String) PatchProxy.accessDispatch(args, this, redirect, 11174232) : "PHXRNPriceCalendarManager";
    }

    /**
     * Forwards DatePriceSelectionWindow events to the React Native callback, tagging each result
     * with callbackType 1 for a price pick and 2 for a date range pick or a stock change.
     */
    public static class CalendarCallbackAdapter implements DatePriceSelectionWindow.PriceSelectionListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * May be null; each handler then still builds the map but sends nothing.
         */
        public Callback callback;

        public CalendarCallbackAdapter(Callback callback) {
            Object[] args = {callback};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15712486)) {
                PatchProxy.accessDispatch(args, this, redirect, 15712486);
                return;
            }
            this.callback = callback;
        }

        @Override
        public void onPriceSelect(PriceDayInfo priceDayInfo) {
            Object[] args = {priceDayInfo};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11762736)) {
                PatchProxy.accessDispatch(args, this, redirect, 11762736);
                return;
            }
            WritableMap result = createResultMap(priceDayInfo);
            // Set after createResultMap, so the tag is present even when the date check leaves the
            // map otherwise empty.
            result.putInt("callbackType", 1);
            Callback target = this.callback;
            if (target != null) {
                target.invoke(result);
            }
        }

        @Override
        public void onDateRangeSelect(PriceDayInfo priceDayInfo) {
            Object[] args = {priceDayInfo};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 2737172)) {
                PatchProxy.accessDispatch(args, this, redirect, 2737172);
                return;
            }
            WritableMap result = createResultMap(priceDayInfo);
            result.putInt("callbackType", 2);
            Callback target = this.callback;
            if (target != null) {
                target.invoke(result);
            }
        }

        @Override
        public void onStockChanged(PriceDayInfo priceDayInfo) {
            Object[] args = {priceDayInfo};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 13650297)) {
                PatchProxy.accessDispatch(args, this, redirect, 13650297);
                return;
            }
            WritableMap result = createResultMap(priceDayInfo);
            // Uses the same callbackType 2 as onDateRangeSelect, so JavaScript receives both
            // events in the same shape.
            result.putInt("callbackType", 2);
            Callback target = this.callback;
            if (target != null) {
                target.invoke(result);
            }
        }

        /**
         * Builds the payload shared by all three handlers; the date keys and both money keys are
         * written only when the returned dates pass checkIsValidDate.
         */
        public final WritableMap createResultMap(PriceDayInfo priceDayInfo) {
            Object[] args = {priceDayInfo};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 2834114)) {
                return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 2834114);
            }
            WritableMap result = Arguments.createMap();
            // Example: checkin set but checkout empty fails the check, so the map stays empty and
            // the caller adds only callbackType.
            if (checkIsValidDate(priceDayInfo.getCheckin(), priceDayInfo.getCheckout())) {
                result.putString("checkin", priceDayInfo.getCheckin());
                result.putString("checkout", priceDayInfo.getCheckout());
                // Zero or negative amounts are left out; orderMoney 350 is written as 350,
                // orderMoney 0 adds no key.
                if (priceDayInfo.getOrderMoney() > 0) {
                    result.putInt("orderMoney", priceDayInfo.getOrderMoney());
                }
                // A null originMoney adds no key; otherwise the boxed value is unboxed to an int.
                if (priceDayInfo.getOriginMoney() != null) {
                    result.putInt("originMoney", priceDayInfo.getOriginMoney().intValue());
                }
            }
            return result;
        }
    }
}
