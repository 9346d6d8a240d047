package com.meituan.passport.addifun.information.address;

/**
 * The account's address book: its addresses, none to pick.
 */
public class MyAddressFragment extends AddressFragment {
    @Override
    public boolean isSelectable() {
        return false;
    }
}
