/*
 * Holiday entry as carried in the HolidayList that DataService.getHolidays returns.
 */
package com.meituan.phoenix.quark.global.model;

import com.sankuai.model.NoProguard;

@NoProguard
public class Holiday {
    public int date;
    public String name;
    public int type;
    public int workStatus;
    private int year;
}
