// Stand-in for the sign-in SDK's address pick listener: the screen that an address list hands a pick to.
package com.meituan.passport.addifun.information.address.listener;

import com.meituan.passport.pojo.Address;

public interface AddressSelectListener {
    void onAddressSelected(Address address);
}
