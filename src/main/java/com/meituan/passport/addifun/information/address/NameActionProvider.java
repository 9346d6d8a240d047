package com.meituan.passport.addifun.information.address;

import com.meituan.passport.clickaction.Param;

/**
 * The address's id as a request value (none for a new address or a copy).
 */
final class NameActionProvider {
    private NameActionProvider() {
    }

    static Param<Long> create(final AddressEditActivity activity) {
        return () -> AddressEditActivity.getAddressId(activity);
    }
}
