/*
 * Response of getBCalendarPriceStockList in BCalendarService. It holds the per-day entries in
 * dateInfos, a first clickable date, sale and limit flags, and an optional warning block. The
 * inner CalendarWarnInfo groups a title, a content text and a list of holiday strings.
 */
package com.meituan.phoenix.host.calendar.list.calendar.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class BCalendarPriceStockList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int totalNum;
    public int clickableStartDate;
    public List<BCalendarPriceStock> dateInfos;
    public boolean onSale;
    public boolean limited;
    public CalendarWarnInfo calendarWarnInfo;
    public long productId;

    public int getClickableStartDate() {
        return clickableStartDate;
    }

    public boolean isLimited() {
        return limited;
    }

    public List<BCalendarPriceStock> getDateInfos() {
        return dateInfos;
    }

    public CalendarWarnInfo getCalendarWarnInfo() {
        return calendarWarnInfo;
    }

    @NoProguard
    public class CalendarWarnInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String warnContent;
        public String warnTitle;
        public List<String> warnHolidays;

        public String getWarnTitle() {
            return warnTitle;
        }

        public String getWarnContent() {
            return warnContent;
        }

        public List<String> getWarnHolidays() {
            return warnHolidays;
        }
    }
}
