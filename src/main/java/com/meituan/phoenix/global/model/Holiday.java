/*
 * Holiday record with an integer date, type and work status, a name, and a private year field.
 */
package com.meituan.phoenix.global.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class Holiday {
    private int year;
    public int date;
    public String name;
    public int type;
    public int workStatus;
    public static ChangeQuickRedirect changeQuickRedirect;
}
