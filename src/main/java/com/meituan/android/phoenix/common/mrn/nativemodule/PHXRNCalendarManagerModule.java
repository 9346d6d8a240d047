/*
 * Exposes a React Native module named PHXRNCalendarManager whose showCalendar call reads stay
 * options from a JS map, fills defaults for missing keys and opens a DateSelectWindow popup over
 * the current activity. A holiday lookup is started on a background thread first and is not
 * awaited. The window is built on the UI thread through a post to the activity's decor view, where
 * a bad check-in/check-out pair is logged and replaced by controller defaults. CalendarCallback
 * returns the chosen range to the JS callback.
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
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.repository.HolidayRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.PopupWindowUtils;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.common.calendar.CalendarLabel;
import com.meituan.android.phoenix.common.calendar.DateSelectWindow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimeZone;

public class PHXRNCalendarManagerModule extends ReactContextBaseJavaModule {
    /**
     * Every method first asks PatchProxy.isSupport about this field; when it returns true,
     * accessDispatch runs instead and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNCalendarManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] args = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1496384)) {
            PatchProxy.accessDispatch(args, this, redirect, 1496384);
        }
    }

    /**
     * A pair is valid when both sides are non-empty and check-in compares strictly before
     * check-out in yyyyMMdd form, or when both are empty (null counts as empty). Equal dates
     * compare to 0 and fail, and so does a pair with only one side set.
     */
    private static boolean checkIsValidDate(String checkIn, String checkOut) {
        Object[] args = {checkIn, checkOut};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4248734)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 4248734)).booleanValue();
        } else if (!TextUtils.isEmpty(checkIn) && !TextUtils.isEmpty(checkOut)) {
            return DateUtils.compareDates(checkIn, checkOut, "yyyyMMdd") < 0;
        } else {
            return TextUtils.isEmpty(checkIn) && TextUtils.isEmpty(checkOut);
        }
    }

    @Override
    public String getName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 11920876) ? (String) PatchProxy.accessDispatch(args, this, redirect, 11920876) : "PHXRNCalendarManager";
    }

    /**
     * Does nothing when there is no current activity, window or decor view; otherwise the build is
     * posted to the decor view so it runs on the UI thread, and the listener hears about the
     * selection later.
     */
    private void showCalendarSelectWindow(final Boolean canClearDate, final String checkIn, final String checkOut, final TimeZone timeZone, final String beginDate, final Integer dayCount, final String themeType, final DateSelectWindow.DateSelectListener listener) {
        Object[] args = {canClearDate, checkIn, checkOut, timeZone, beginDate, dayCount, themeType, listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2134167)) {
            PatchProxy.accessDispatch(args, this, redirect, 2134167);
        } else if (getCurrentActivity() != null && getCurrentActivity().getWindow() != null && getCurrentActivity().getWindow().getDecorView() != null) {
            getCurrentActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // The activity can go away between the post and this run, so it is checked
                    // again before a window is built.
                    if (PHXRNCalendarManagerModule.this.getCurrentActivity() != null) {
                        String startDate = checkIn;
                        String endDate = checkOut;
                        // An empty-and-empty pair passes and reaches the window unchanged; any
                        // other invalid pair is logged with both raw values and replaced by the
                        // controller's default dates for the same time zone.
                        if (!PHXRNCalendarManagerModule.checkIsValidDate(startDate, endDate)) {
                            PhoenixLogger.logWarning(PHXRNCalendarManagerModule.class.getCanonicalName(), "InvalidDate", "A: " + checkIn + ":" + checkOut);
                            startDate = CheckInOutDateController.getInstance().getDefaultCheckInDate(timeZone);
                            endDate = CheckInOutDateController.getInstance().getDefaultCheckOutDate(timeZone);
                        }
                        DateSelectWindow dateSelectWindow = new DateSelectWindow(PHXRNCalendarManagerModule.this.getCurrentActivity(), startDate, endDate, timeZone, listener);
                        // All options are set before initView, including a null dayCount when no
                        // calendarDayCount was sent; the popup is then created around the window
                        // and attached before showWindow opens it on the possibly replaced dates.
                        dateSelectWindow.setCanClearDate(canClearDate);
                        dateSelectWindow.setBeginDate(beginDate);
                        dateSelectWindow.setCanSelectDayCount(dayCount);
                        dateSelectWindow.setThemeType(themeType);
                        dateSelectWindow.initView();
                        dateSelectWindow.setPopupWindow(PopupWindowUtils.createPopupWindow(PHXRNCalendarManagerModule.this.getCurrentActivity(), dateSelectWindow));
                        dateSelectWindow.showWindow(startDate, endDate);
                    }
                }
            });
        }
    }

    @ReactMethod
    public void showCalendar(ReadableMap params, Callback callback) {
        Object[] args = {params, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10889266)) {
            PatchProxy.accessDispatch(args, this, redirect, 10889266);
            return;
        }
        // Holiday data is requested quietly for calendar field 1 (YEAR for java.util.Calendar) in
        // the city manager's selected time zone; the calendar below opens without waiting for it.
        ThreadPools.executeInBackground(new Runnable() {
            @Override
            public void run() {
                String year = String.valueOf(DateUtils.getCurrentCalendar(PhoenixAtom.peekInstance().getCityManager().getSelectedTimeZone()).get(1));
                new HolidayRepository();
                HolidayRepository.getHolidays(year).executeQuietly();
            }
        });
        Boolean defaultCanClearDate = Boolean.TRUE;
        String checkIn = "";
        String checkOut = "";
        // canClearDate defaults to TRUE when the key is absent.
        Boolean canClearDate = params.hasKey("canClearDate") ? Boolean.valueOf(params.getBoolean("canClearDate")) : defaultCanClearDate;
        // Both keys must be present for either to be read; with only one, the pair stays
        // empty-and-empty, which checkIsValidDate accepts.
        if (params.hasKey("checkin") && params.hasKey("checkout")) {
            checkIn = params.getString("checkin");
            checkOut = params.getString("checkout");
        }
        // The defaults rawOffset 28800 and dstOffset 0 are replaced only when both keys are sent;
        // the resulting zone drives both the fallback dates and the window.
        int dstOffset = 0;
        int rawOffset = 28800;
        if (params.hasKey("rawOffset") && params.hasKey("dstOffset")) {
            rawOffset = params.getInt("rawOffset");
            dstOffset = params.getInt("dstOffset");
        }
        TimeZone timeZone = DateUtils.getTimeZoneFromOffset(rawOffset, dstOffset);
        // A missing beginDate becomes an empty string, a missing calendarDayCount stays null, and
        // a missing themeType becomes phx.
        String beginDate = params.hasKey("beginDate") ? params.getString("beginDate") : "";
        Integer dayCount = params.hasKey("calendarDayCount") ? Integer.valueOf(params.getInt("calendarDayCount")) : null;
        String themeType = params.hasKey("themeType") ? params.getString("themeType") : "phx";
        showCalendarSelectWindow(canClearDate, checkIn, checkOut, timeZone, beginDate, dayCount, themeType, new CalendarCallback(callback));
    }

    public static class CalendarCallback implements DateSelectWindow.DateSelectListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Callback callback;

        public CalendarCallback(Callback callback) {
            Object[] args = {callback};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 9763110)) {
                PatchProxy.accessDispatch(args, this, redirect, 9763110);
            } else {
                this.callback = callback;
            }
        }

        @Override
        public void onDateSelected(CalendarLabel calendarLabel) {
            Object[] args = {calendarLabel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 14851087)) {
                PatchProxy.accessDispatch(args, this, redirect, 14851087);
                return;
            }
            WritableMap result = Arguments.createMap();
            // The label maps to checkin and the sub-label to checkout; if either is empty neither
            // is written, so JS receives an empty map rather than half a range.
            if (!TextUtils.isEmpty(calendarLabel.getLabel()) && !TextUtils.isEmpty(calendarLabel.getSubLabel())) {
                result.putString("checkin", calendarLabel.getLabel());
                result.putString("checkout", calendarLabel.getSubLabel());
            }
            // The callback is invoked with null first and the result map second.
            this.callback.invoke(null, result);
        }
    }
}
