package com.meituan.android.phoenix.atom.common.model;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * One holiday or adjusted working day of the calendar: date as yyyyMMdd, type (1-3 marks the
 * holiday's position, larger values other marks) and workStatus (2 for a working day).
 */
@NoProguard
public class Holiday implements Serializable {
    public int date;
    public String name;
    public int type;
    public int workStatus;

    public int getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    /** The server's answer: the holidays of the asked period. */
    @NoProguard
    public static class HolidayList implements Serializable {
        public List<Holiday> holidayInfos;

        public List<Holiday> getHolidayInfos() {
            return holidayInfos;
        }
    }
}
