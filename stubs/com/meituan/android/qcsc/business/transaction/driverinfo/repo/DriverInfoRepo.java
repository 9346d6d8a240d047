// Stand-in for the ride module's driver info cache (its package is in no file): the driver cards
// kept per order, dropped when a new order is placed.
package com.meituan.android.qcsc.business.transaction.driverinfo.repo;

import java.util.HashMap;
import java.util.Map;

public final class DriverInfoRepo {
    private static final DriverInfoRepo INSTANCE = new DriverInfoRepo();
    private final Map<String, Object> drivers = new HashMap<>();

    private DriverInfoRepo() {
    }

    public static DriverInfoRepo getInstance() {
        return INSTANCE;
    }

    public void clear() {
        drivers.clear();
    }
}
