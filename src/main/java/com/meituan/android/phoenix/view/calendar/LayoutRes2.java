/*
 * Holds one layout resource id as an int constant; the class can't be instantiated.
 */
package com.meituan.android.phoenix.view.calendar;

public final class LayoutRes2 {
    private LayoutRes2() {
    }

    public final static int phx_week = 2130903051;
}
