/*
 * Contract for a store of check-in and check-out date strings, with per-zone defaults, save time,
 * clearing, saving and revalidation.
 */
package com.meituan.android.phoenix.atom.common.date;

import java.util.TimeZone;

public interface CheckInOutDateManager {
    String getCheckInDate();

    String getCheckOutDate();

    long getModifyTime();

    String getDefaultCheckOutDate(final TimeZone timeZone);

    String getDefaultCheckInDate(final TimeZone timeZone);

    void clear();

    void saveDates(final String checkInDate, final String checkOutDate);

    void refreshDates();
}
