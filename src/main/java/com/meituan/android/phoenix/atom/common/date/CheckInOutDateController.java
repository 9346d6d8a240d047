/*
 * Keeps the shared check-in and check-out dates as yyyyMMdd strings in a lazily created single
 * instance, mirrors them in persistent storage with a save time, and revalidates them when they
 * are read. A pair is valid when check-in is before check-out and check-in is not before today in
 * the selected city's time zone. When the in-memory pair is not valid, the getters fall back to a
 * stored pair saved within the last day, and clear everything if neither copy is valid. saveDates
 * persists new pairs and announces them through notifyDateChanged, which reaches both JS handlers
 * and a package-scoped broadcast. Storage and broadcasting use the context from
 * PhoenixAtom.peekInstance(), so that instance must exist before these methods run.
 */
package com.meituan.android.phoenix.atom.common.date;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

public class CheckInOutDateController implements CheckInOutDateManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An empty string means unset; otherwise the value is a yyyyMMdd date.
     */
    public String checkInDate;
    public String checkOutDate;
    /**
     * Milliseconds of the last save; -1 means unknown and makes getModifyTime fall back to
     * storage.
     */
    public long modifyTime;

    public CheckInOutDateController() {
        Object[] arrobject = new Object[0];
        boolean bl = PatchProxy.isSupport(arrobject, this, changeQuickRedirect, 12743861);
        if (bl) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, 12743861);
            return;
        }
        this.checkInDate = "";
        this.checkOutDate = "";
        this.modifyTime = -1L;
    }

    public static final CheckInOutDateManager getInstance() {
        boolean bl = PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5104276);
        if (bl) {
            return (CheckInOutDateManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5104276);
        }
        // Creates the instance on first use and checks again under the class lock, so two threads
        // that both saw null do not each build one.
        if (CheckInOutDateController.instance == null) {
            synchronized (CheckInOutDateController.class) {
                if (CheckInOutDateController.instance == null) {
                    CheckInOutDateController.instance = new CheckInOutDateController();
                }
            }
        }
        return CheckInOutDateController.instance;
    }

    public static CheckInOutDateManager instance;

    public final long toStartOfDay(long l, TimeZone timeZone) {
        boolean bl = PatchProxy.isSupport(new Object[]{l, timeZone}, this, changeQuickRedirect, 2306705);
        if (bl) {
            return (Long)PatchProxy.accessDispatch(new Object[]{l, timeZone}, this, changeQuickRedirect, 2306705);
        }
        long l2 = -1L;
        // Non-positive inputs return -1 rather than a date.
        if (l <= 0L) {
            return l2;
        }
        Calendar calendar = DateUtils.getCalendar(l, timeZone);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Setting them to their
        // minimums gives midnight, so 15:42:10.500 becomes 00:00:00.000 of the same day in the
        // given zone.
        calendar.set(11, calendar.getActualMinimum(11));
        calendar.set(12, calendar.getActualMinimum(12));
        calendar.set(13, calendar.getActualMinimum(13));
        calendar.set(14, calendar.getActualMinimum(14));
        l2 = calendar.getTimeInMillis();
        return l2;
    }

    public final boolean isValidRange(String string2, String string3) {
        boolean bl = PatchProxy.isSupport(new Object[]{string2, string3}, this, changeQuickRedirect, 16108030);
        if (bl) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{string2, string3}, this, changeQuickRedirect, 16108030);
        }
        // Both conditions must hold: the two strings are in order, and check-in is not earlier
        // than the current day in getTimeZone().
        if (DateUtils.isDateBefore(string2, string3)) {
            Calendar calendar = DateUtils.getCalendar(DateUtils.getNowMillis(), this.getTimeZone());
            // until 3 o'clock the previous day still counts as today
            if (calendar.get(11) <= 3) {
                calendar.add(6, -1);
            }
            if (DateUtils.compareDates(string2, DateUtils.formatTime(calendar.getTimeInMillis(), "yyyyMMdd", this.getTimeZone()), "yyyyMMdd") >= 0) return true;
            return false;
        }
        return false;
    }

    public final synchronized void notifyDateChanged() {
        boolean bl = PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10168574);
        if (bl) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10168574);
            return;
        }
        try {
            // The payload is sent even when the dates are empty or invalid; validity only decides
            // which log line follows.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("action", "com.zhenguo.date.change.action");
            JSONObject data = new JSONObject();
            data.put("dateBegin", (Object)this.checkInDate);
            data.put("dateEnd", (Object)this.checkOutDate);
            jSONObject.put("data", (Object)data);
            JsHandlerFactory.publish(jSONObject);
            Intent intent = new Intent("com.zhenguo.date.change.action");
            // Limits delivery to this app's package. A null PhoenixAtom instance would throw here
            // and land in the catch below, after the JS publish has already happened.
            intent.setPackage(PhoenixAtom.peekInstance().getContext().getPackageName());
            intent.putExtra("data", data.toString());
            PhoenixAtom.peekInstance().getContext().sendBroadcast(intent);
            if (this.isValidRange(this.checkInDate, this.checkOutDate)) {
                PhoenixLogger.logInfo("PhxCheckInOutDateController", "notifyTimeChanged");
                return;
            }
            // A pair that is empty on both sides is the cleared state and is not logged as
            // invalid.
            if (TextUtils.isEmpty(this.checkInDate) && TextUtils.isEmpty(this.checkOutDate)) return;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("invalid date, startDate=");
            stringBuilder.append(this.checkInDate);
            stringBuilder.append(", endDate=");
            stringBuilder.append(this.checkOutDate);
            PhoenixLogger.logWarning("PhxCheckInOutDateController", "notifyTimeChanged", stringBuilder.toString());
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            PhoenixLogger.logThrowable("PhxCheckInOutDateController", exception);
            return;
        }
    }

    @Override
    public synchronized void clear() {
        boolean bl = PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12363277);
        if (bl) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12363277);
            return;
        }
        // Memory and storage are reset together but no notification is sent; refreshDates is the
        // caller that notifies after clearing.
        this.checkInDate = "";
        this.checkOutDate = "";
        this.modifyTime = -1L;
        Context context = PhoenixAtom.peekInstance().getContext();
        PhxStorageUtils.remove2(context, "phx_sp_key_check_in_out_date_modify_time");
        PhxStorageUtils.remove2(context, "phx_sp_key_check_in_date");
        PhxStorageUtils.remove2(context, "phx_sp_key_check_out_date");
    }

    @Override
    public synchronized String getCheckInDate() {
        boolean bl = PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13389062);
        if (bl) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13389062);
        }
        // The in-memory pair wins while it is valid; storage is consulted only when that pair has
        // gone stale or was never loaded.
        if (this.isValidRange(this.checkInDate, this.checkOutDate)) {
            return this.checkInDate;
        }
        Context context = PhoenixAtom.peekInstance().getContext();
        long l = PhxStorageUtils.getLongWithDefault(context, "phx_sp_key_check_in_out_date_modify_time", -1L);
        String string2 = PhxStorageUtils.getStringWithDefault(context, "phx_sp_key_check_in_date", "");
        String string3 = PhxStorageUtils.getStringWithDefault(context, "phx_sp_key_check_out_date", "");
        // stored dates expire one day after they were saved
        if (!(l > 0L && Math.abs(DateUtils.getNowMillis() - l) > 86400000L) && this.isValidRange(string2, string3)) {
            // Reached when the stored save time is missing (not positive) or within a day of now
            // in either direction, and the stored pair passes isValidRange. The stored pair then
            // becomes the cache.
            this.modifyTime = l;
            this.checkInDate = string2;
            this.checkOutDate = string3;
            return this.checkInDate;
        }
        // Otherwise memory and storage are wiped and the now-empty check-in is returned.
        this.clear();
        return this.checkInDate;
    }

    @Override
    public synchronized String getCheckOutDate() {
        boolean bl = PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16482924);
        if (bl) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16482924);
        }
        if (this.isValidRange(this.checkInDate, this.checkOutDate)) {
            return this.checkOutDate;
        }
        // Reloads or clears both fields through getCheckInDate, so the result is either the stored
        // check-out or an empty string.
        this.getCheckInDate();
        return this.checkOutDate;
    }

    @Override
    public synchronized long getModifyTime() {
        boolean bl = PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13073617);
        if (bl) {
            return (Long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13073617);
        }
        long l = this.modifyTime;
        // A positive cached value is returned directly; otherwise storage is read on each call,
        // giving -1 when no save time exists.
        if (l > 0L) {
            return l;
        }
        this.modifyTime = PhxStorageUtils.getLongWithDefault(PhoenixAtom.peekInstance().getContext(), "phx_sp_key_check_in_out_date_modify_time", -1L);
        return this.modifyTime;
    }

    @Override
    public synchronized void refreshDates() {
        boolean bl = PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4453444);
        if (bl) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4453444);
            return;
        }
        // The getters may reload from storage first, so this clears and notifies only when neither
        // memory nor storage holds a valid pair. With no dates at all, it still clears and
        // broadcasts empty dates.
        if (!this.isValidRange(this.getCheckInDate(), this.getCheckOutDate())) {
            this.clear();
            this.notifyDateChanged();
        }
    }

    @Override
    public synchronized void saveDates(String string2, String string3) {
        boolean bl = PatchProxy.isSupport(new Object[]{string2, string3}, this, changeQuickRedirect, 15924156);
        if (bl) {
            PatchProxy.accessDispatch(new Object[]{string2, string3}, this, changeQuickRedirect, 15924156);
            return;
        }
        // An invalid pair blanks the in-memory dates. Since both fields are then empty, the method
        // returns before writing storage or notifying.
        if (!this.isValidRange(string2, string3)) {
            this.checkInDate = "";
            this.checkOutDate = "";
            if (TextUtils.isEmpty("") && TextUtils.isEmpty(this.checkOutDate)) return;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("invalid date, startDate=");
            stringBuilder.append(string2);
            stringBuilder.append(", endDate=");
            stringBuilder.append(string3);
            PhoenixLogger.logWarning("PhxCheckInOutDateController", "cacheCheckInOutDate", stringBuilder.toString());
        } else if (TextUtils.equals(this.checkInDate, string2) && TextUtils.equals(this.checkOutDate, string3)) {
            PhoenixLogger.logInfo("PhxCheckInOutDateController", "cacheCheckInOutDate");
            return;
        } else {
            this.checkInDate = string2;
            this.checkOutDate = string3;
            // Listeners are notified before the new pair and its save time are written to storage.
            this.notifyDateChanged();
            PhoenixLogger.logInfo("PhxCheckInOutDateController", "cacheCheckInOutDate");
        }
        // A pair saved here is read back from storage by getCheckInDate until 86,400,000 ms (24
        // hours) after this time.
        this.modifyTime = DateUtils.getNowMillis();
        Context context = PhoenixAtom.peekInstance().getContext();
        PhxStorageUtils.putString(context, "phx_sp_key_check_in_date", this.checkInDate);
        PhxStorageUtils.putString(context, "phx_sp_key_check_out_date", this.checkOutDate);
        PhxStorageUtils.putLong(context, "phx_sp_key_check_in_out_date_modify_time", this.modifyTime);
    }

    @Override
    public synchronized String getDefaultCheckOutDate(TimeZone timeZone) {
        boolean bl = PatchProxy.isSupport(new Object[]{timeZone}, this, changeQuickRedirect, 7365018);
        if (bl) {
            return (String)PatchProxy.accessDispatch(new Object[]{timeZone}, this, changeQuickRedirect, 7365018);
        }
        // Only the ordering is checked here, not whether check-in is in the past; otherwise both
        // defaults are computed together.
        if (DateUtils.isDateBefore(this.checkInDate, this.checkOutDate)) return this.checkOutDate;
        this.getDefaultCheckInDate(timeZone);
        return this.checkOutDate;
    }

    @Override
    public synchronized String getDefaultCheckInDate(TimeZone timeZone) {
        boolean bl = PatchProxy.isSupport(new Object[]{timeZone}, this, changeQuickRedirect, 8727043);
        if (bl) {
            return (String)PatchProxy.accessDispatch(new Object[]{timeZone}, this, changeQuickRedirect, 8727043);
        }
        // Loading through getCheckInDate first lets a valid saved pair take precedence over the
        // computed defaults.
        this.checkInDate = this.getCheckInDate();
        if (DateUtils.isDateBefore(this.checkInDate, this.checkOutDate)) {
            return this.checkInDate;
        }
        Calendar calendar = DateUtils.getCurrentCalendar(timeZone);
        long currentTime = calendar.getTimeInMillis();
        calendar.set(14, calendar.getActualMinimum(14));
        calendar.set(13, calendar.getActualMinimum(13));
        calendar.set(12, calendar.getActualMinimum(12));
        // Calendar field 11 is HOUR_OF_DAY, so calendar now holds 20:00:00.000 today in the given
        // zone.
        calendar.set(11, 20);
        // from 20:00 on the default stay starts the next day
        if (currentTime >= calendar.getTimeInMillis()) {
            calendar.add(6, 1);
        }
        // Example: at 19:59 the defaults are today and tomorrow; at 20:00 they are tomorrow and
        // the day after. Check-out is one day after check-in.
        long startCheckInDate = this.toStartOfDay(calendar.getTimeInMillis(), timeZone);
        calendar.add(6, 1);
        long startCheckOutDate = this.toStartOfDay(calendar.getTimeInMillis(), timeZone);
        // The defaults are kept in memory only; nothing is persisted or broadcast here.
        this.checkInDate = DateUtils.formatTime(startCheckInDate, "yyyyMMdd", timeZone);
        this.checkOutDate = DateUtils.formatTime(startCheckOutDate, "yyyyMMdd", timeZone);
        return this.checkInDate;
    }

    public final TimeZone getTimeZone() {
        boolean bl = PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11238688);
        // The selected city's zone drives isValidRange, while the default-date methods use the
        // zone passed to them.
        if (!bl) return PhoenixAtom.peekInstance().getCityManager().getSelectedTimeZone();
        return (TimeZone)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11238688);
    }
}
