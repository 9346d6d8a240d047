// Stand-in for the sign-in SDK's address list adapter: one row per address, and the row picked.
package com.meituan.passport.addifun.information.address.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.meituan.passport.pojo.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends ArrayAdapter<String> {
    private final List<Address> addresses = new ArrayList<>();
    private long selectedId;

    public AddressAdapter(Context context, long selectedId) {
        super(context, android.R.layout.simple_list_item_single_choice);
        this.selectedId = selectedId;
    }

    public void setAddresses(List<Address> list) {
        addresses.clear();
        clear();
        for (Address address : list) {
            addresses.add(address);
            add(address.getName() + " " + address.getPhoneNumber() + "\n" + address.getAddress());
        }
    }

    public void select(int position) {
        selectedId = addresses.get(position).getId();
    }

    public Address getSelectedAddress() {
        for (Address address : addresses) {
            if (address.getId() == selectedId) {
                return address;
            }
        }
        return null;
    }
}
