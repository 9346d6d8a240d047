/*
 * Holds the check-in guests page's state for binding: an observable list of per-guest item models,
 * and a flag and text for a note about other guests, along with the context it was created with.
 */
package com.meituan.phoenix.host.order.detail.guest;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.meituan.robust.ChangeQuickRedirect;

/** The check-in guests page: one item per guest, and the note on guests not listed. */
public class CheckInPersonViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final ObservableArrayList<GuestItemViewModel> guestItems = new ObservableArrayList<>();
    /**
     * Starts false, so the note stays hidden until it is set.
     */
    public final ObservableBoolean showOtherGuestDescription = new ObservableBoolean(false);
    public final ObservableField<String> otherGuestDescription = new ObservableField<>();

    public CheckInPersonViewModel(Context context) {
        this.context = context;
    }
}
