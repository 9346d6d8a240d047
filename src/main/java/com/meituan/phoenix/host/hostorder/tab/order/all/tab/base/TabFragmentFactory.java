package com.meituan.phoenix.host.hostorder.tab.order.all.tab.base;

import android.support.v4.app.Fragment;

/**
 * The page of the host's order tabs for an order type (6 applying, 7 to check in, 8 to review,
 * 9 all).
 */
public final class TabFragmentFactory {
    private TabFragmentFactory() {
    }

    public static Fragment create(int type) {
        return OrderListFragment.newInstance(type);
    }
}
