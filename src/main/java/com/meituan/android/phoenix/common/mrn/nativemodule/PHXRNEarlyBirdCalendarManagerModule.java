/*
 * Exposes a React Native method, showCalendar, that opens a native date-range picker for the
 * early-bird promotion and returns the chosen check-in and check-out strings to JavaScript.
 * showCalendar starts a background holiday fetch, reads optional options from the map with
 * defaults, and passes them to showCalendarSelectWindow. That method posts to the current
 * activity's UI thread to build and show a DateSelectWindow. SelectCallback wraps the JavaScript
 * callback and is the window's listener, turning the selected CalendarLabel into a result map.
 * Each method first asks PatchProxy whether a replacement exists and, if so, dispatches to it
 * instead of running its own body.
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
import com.meituan.android.phoenix.atom.repository.HolidayRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.PopupWindowUtils;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.common.calendar.CalendarLabel;
import com.meituan.android.phoenix.common.calendar.DateSelectWindow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimeZone;

public class PHXRNEarlyBirdCalendarManagerModule extends ReactContextBaseJavaModule {
    /**
     * Shared static dispatch handle checked at the top of every method; while it holds no
     * replacement, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNEarlyBirdCalendarManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3719567)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3719567);
        }
    }

    @Override // com.facebook.react.bridge.NativeModule
    public String getName() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 8814352)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 8814352);
        }
        // JavaScript reaches this module through this registered name.
        return "PHXRNEarlyBirdCalendarManager";
    }

    @ReactMethod
    public void showCalendar(ReadableMap map, final Callback propCallback) {
        Object[] objArr = {map, propCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1046860)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1046860);
            return;
        }
        // Fetches the current year's holidays off the calling thread, so the picker can open
        // without waiting for them.
        ThreadPools.executeInBackground(new Runnable() {
            public void run() {
                // Field 1 of a Calendar is YEAR, so this gives the current year in the selected
                // city's time zone, for example "2024" as a string.
                String year = String.valueOf(DateUtils.getCurrentCalendar(PhoenixAtom.peekInstance().getCityManager().getSelectedTimeZone()).get(1));
                new HolidayRepository();
                // The result is discarded and executeQuietly is used, so a failed fetch never
                // stops the calendar from opening.
                HolidayRepository.getHolidays(year).executeQuietly();
            }
        });
        // Clearing the selection is allowed unless the caller explicitly passes canClearDate.
        Boolean canClearDate = true;
        if (map.hasKey("canClearDate")) {
            canClearDate = Boolean.valueOf(map.getBoolean("canClearDate"));
        }
        String checkin = "";
        String checkout = checkin;
        // Both dates must be present to be used; if only checkin is given, both stay empty and the
        // window opens with no preselected range.
        if (map.hasKey("checkin") && map.hasKey("checkout")) {
            checkin = map.getString("checkin");
            checkout = map.getString("checkout");
        }
        int rawOffset = 28800;
        int dstOffset = 0;
        // Offsets are also taken only as a pair; otherwise the defaults 28800 and 0 are passed to
        // DateUtils.getTimeZoneFromOffset.
        if (map.hasKey("rawOffset") && map.hasKey("dstOffset")) {
            rawOffset = map.getInt("rawOffset");
            dstOffset = map.getInt("dstOffset");
        }
        String beginDate = "";
        if (map.hasKey("beginDate")) {
            beginDate = map.getString("beginDate");
        }
        // Stays null when absent, and the null is passed on to setCanSelectDayCount unchanged.
        Integer calendarDayCount = null;
        if (map.hasKey("calendarDayCount")) {
            calendarDayCount = Integer.valueOf(map.getInt("calendarDayCount"));
        }
        showCalendarSelectWindow(canClearDate, checkin, checkout, DateUtils.getTimeZoneFromOffset(rawOffset, dstOffset), beginDate, calendarDayCount, new SelectCallback(propCallback));
    }

    private void showCalendarSelectWindow(final Boolean canClearDate, final String checkin, final String checkout, final TimeZone timeZone, final String beginDate, final Integer selectDayCount, final DateSelectWindow.DateSelectListener selectCallback) {
        Object[] objArr = {canClearDate, checkin, checkout, timeZone, beginDate, selectDayCount, selectCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6570917)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6570917);
        } else if (getCurrentActivity() != null && getCurrentActivity().getWindow() != null && getCurrentActivity().getWindow().getDecorView() != null) {
            // Posting to the decor view moves window creation onto the main thread, since React
            // methods are not called on it.
            getCurrentActivity().getWindow().getDecorView().post(new Runnable() {
                public void run() {
                    // The activity is checked again because it may have gone away between the post
                    // and this run.
                    if (PHXRNEarlyBirdCalendarManagerModule.this.getCurrentActivity() != null) {
                        DateSelectWindow selectWindow = new DateSelectWindow(PHXRNEarlyBirdCalendarManagerModule.this.getCurrentActivity(), checkin, checkout, timeZone, selectCallback);
                        selectWindow.setCanClearDate(canClearDate);
                        selectWindow.setBeginDate(beginDate);
                        selectWindow.setCanSelectDayCount(selectDayCount);
                        // Every option is applied before initView, and the popup is attached
                        // before showWindow receives the initial dates.
                        selectWindow.setEntranceSource(DateSelectWindow.EntranceSource.EARLY_BIRD_PROMOTION);
                        selectWindow.initView();
                        selectWindow.setPopupWindow(PopupWindowUtils.createPopupWindow(PHXRNEarlyBirdCalendarManagerModule.this.getCurrentActivity(), selectWindow));
                        selectWindow.showWindow(checkin, checkout);
                    }
                }
            });
        }
    }

    /**
     * Stores the JavaScript callback passed in by showCalendar for use when a date range is
     * chosen.
     */
    public static class SelectCallback implements DateSelectWindow.DateSelectListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Callback callback;

        public SelectCallback(Callback callback2) {
            Object[] objArr = {callback2};
            ChangeQuickRedirect changeQuickRedirect = SelectCallback.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9086801)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9086801);
                return;
            }
            this.callback = callback2;
        }

        @Override // com.meituan.android.phoenix.common.calendar.DateSelectWindow.OnDateSelectListener
        public void onDateSelected(CalendarLabel selectRange) {
            Object[] objArr = {selectRange};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12046942)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12046942);
                return;
            }
            WritableMap writableMap = Arguments.createMap();
            // Dates are added only when both labels are non-empty; otherwise JavaScript receives
            // an empty map.
            if (!TextUtils.isEmpty(selectRange.getLabel()) && !TextUtils.isEmpty(selectRange.getSubLabel())) {
                writableMap.putString("checkin", selectRange.getLabel());
                writableMap.putString("checkout", selectRange.getSubLabel());
            }
            // The first argument is always null and the result map is always the second.
            this.callback.invoke(null, writableMap);
        }
    }
}
