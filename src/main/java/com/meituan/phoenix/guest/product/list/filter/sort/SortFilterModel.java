package com.meituan.phoenix.guest.product.list.filter.sort;

import com.meituan.phoenix.guest.product.list.op.SelectItem;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * The sort panel's data: the orders the search offers (an item's type is the search's sortType),
 * the one picked and what a pick does.
 */
public class SortFilterModel {
    public final List<SelectItem> items = Arrays.asList(
            new SelectItem("推荐排序", 0, 0, 0L),
            new SelectItem("价格从低到高", 1, 1, 0L),
            new SelectItem("价格从高到低", 2, 2, 0L));
    public SelectItem picked = items.get(0);
    public Action1<SelectItem> onPick;
}
