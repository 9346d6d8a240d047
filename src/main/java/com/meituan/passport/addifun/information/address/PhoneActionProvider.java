package com.meituan.passport.addifun.information.address;

import com.meituan.passport.clickaction.Param;

/**
 * The picked region's province id as a request value.
 */
final class PhoneActionProvider {
    private PhoneActionProvider() {
    }

    static Param<Long> create(final AddressEditActivity activity) {
        return () -> AddressEditActivity.getProvinceId(activity);
    }
}
