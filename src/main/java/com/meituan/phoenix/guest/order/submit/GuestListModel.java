package com.meituan.phoenix.guest.order.submit;

import android.databinding.ObservableField;

import com.meituan.phoenix.guest.order.submit.model.SimplifyTravelerInfo;
import com.meituan.phoenix.guest.order.submit.model.TravelerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The booking's guests: those a guest page hands back (their names shown), or the one name typed.
 */
public class GuestListModel {
    public final List<TravelerInfo> guests = new ArrayList<>();
    public final ObservableField<String> names = new ObservableField<>("");

    public void setGuestList(List<TravelerInfo> guestList) {
        guests.clear();
        if (guestList != null) {
            guests.addAll(guestList);
        }
        StringBuilder text = new StringBuilder();
        for (TravelerInfo guest : guests) {
            text.append(text.length() == 0 ? "" : "、").append(guest.name);
        }
        names.set(text.toString());
    }

    /** The guests as the order takes them; a typed name stands for one guest. */
    public List<SimplifyTravelerInfo> toOrderGuests() {
        List<SimplifyTravelerInfo> list = new ArrayList<>();
        if (guests.isEmpty() && names.get() != null && !names.get().trim().isEmpty()) {
            TravelerInfo one = new TravelerInfo();
            one.name = names.get().trim();
            list.add(one);
        }
        list.addAll(guests);
        return list;
    }
}
