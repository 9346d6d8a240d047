/*
 * Re-exports the app's R.id values under the same names for the developer screens' code; each
 * constant is read from the app's R class, so it always equals the app's id.
 */
package com.sankuai.meituan.dev;

/**
 * View ids of the developer screens.
 */
public final class IdRes {
    public static final int listview = com.sankuai.meituan.R.id.listview;
    public static final int btn_add_ab = com.sankuai.meituan.R.id.btn_add_ab;
    public static final int btn_get_ab = com.sankuai.meituan.R.id.btn_get_ab;
    public static final int edit_ab_des = com.sankuai.meituan.R.id.edit_ab_des;
    public static final int edit_ab_key = com.sankuai.meituan.R.id.edit_ab_key;
    public static final int edit_ab_values = com.sankuai.meituan.R.id.edit_ab_values;
    public static final int edit_get_values_key = com.sankuai.meituan.R.id.edit_get_values_key;
    public static final int tv_add_result = com.sankuai.meituan.R.id.tv_add_result;
}
