/*
 * Wraps a server result holding a list of HostImHouseProductBean entries. productList stays null
 * unless it is assigned, so readers must check for null.
 */
package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.ArrayList;

@NoProguard
public class HostImHouseProductServerResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<HostImHouseProductBean> productList;
}
