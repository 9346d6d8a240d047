/*
 * Serializable holder for start-up filter values: check-in count, layout room, room type, and
 * lists of product type and facility ids, each left null until assigned.
 */
package com.meituan.phoenix.guest.product.list.filter.codition.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;

@NoProguard
public class ConditionStartParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Integer checkInCount;
    public Integer layoutRoom;
    public Integer roomType;
    public ArrayList<Long> productTypeList;
    // 设施ids
    public ArrayList<Long> facilities;
}
