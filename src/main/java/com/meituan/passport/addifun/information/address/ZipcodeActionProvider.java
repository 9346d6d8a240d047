package com.meituan.passport.addifun.information.address;

import com.meituan.passport.clickaction.Param;

/**
 * The picked region's city id as a request value.
 */
final class ZipcodeActionProvider {
    private ZipcodeActionProvider() {
    }

    static Param<Long> create(final AddressEditActivity activity) {
        return () -> AddressEditActivity.getCityId(activity);
    }
}
