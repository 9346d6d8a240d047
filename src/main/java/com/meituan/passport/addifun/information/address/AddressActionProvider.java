package com.meituan.passport.addifun.information.address;

import com.meituan.passport.clickaction.Param;

/**
 * The picked region's district id as a request value.
 */
final class AddressActionProvider {
    private AddressActionProvider() {
    }

    static Param<Long> create(final AddressEditActivity activity) {
        return () -> AddressEditActivity.getDistrictId(activity);
    }
}
