package com.meituan.phoenix.guest.order.submit.guest;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.meituan.phoenix.guest.order.submit.model.TravelerInfo;

/**
 * The guest a booking is for: the name and ID number typed (the start's guest, "guest_info", fills
 * them). Leaving hands a named guest back ("guest_info", with the ID number as "id_num", RESULT_OK);
 * with no name typed the screen is cancelled.
 */
public class GuestInfoViewModel {
    public final BookingGuestInfoActivity activity;
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> idNum = new ObservableField<>("");

    public GuestInfoViewModel(BookingGuestInfoActivity activity) {
        this.activity = activity;
        TravelerInfo guest = (TravelerInfo) activity.getIntent().getSerializableExtra("guest_info");
        if (guest != null && guest.name != null) {
            name.set(guest.name);
        }
        String id = activity.getIntent().getStringExtra("id_num");
        if (id != null) {
            idNum.set(id);
        }
    }

    public void onResume() {
    }

    public void onBack() {
        String typed = name.get() == null ? "" : name.get().trim();
        if (!TextUtils.isEmpty(typed)) {
            TravelerInfo guest = new TravelerInfo();
            guest.name = typed;
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("guest_info", guest).putExtra("id_num", idNum.get()));
        }
        activity.finish();
    }
}
