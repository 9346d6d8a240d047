/*
 * Holds the result of a price-abnormality check for one listing's calendar, as returned by
 * getSingleAbnormalPriceInfo in BCalendarService. It carries a flat list of flagged dates, further
 * date lists grouped under string keys, and a description text. Every field starts null, and the
 * setters store the caller's references without copying.
 */
package com.meituan.phoenix.host.calendar.list.calendar.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.List;

@Keep
public class AbnormalPriceInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Integer> abnormalDates;

    public HashMap<String, List<Integer>> abnormalDatesMap;
    public String abnormalDesc;

    public List<Integer> getAbnormalDates() {
        return abnormalDates;
    }

    public void setAbnormalDates(List<Integer> abnormalDates) {
        this.abnormalDates = abnormalDates;
    }

    public HashMap<String, List<Integer>> getAbnormalDatesMap() {
        return abnormalDatesMap;
    }

    public void setAbnormalDatesMap(HashMap<String, List<Integer>> abnormalDatesMap) {
        this.abnormalDatesMap = abnormalDatesMap;
    }

    public String getAbnormalDesc() {
        return abnormalDesc;
    }

    public void setAbnormalDesc(String abnormalDesc) {
        this.abnormalDesc = abnormalDesc;
    }
}
