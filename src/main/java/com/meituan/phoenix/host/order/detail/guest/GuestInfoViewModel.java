/*
 * Turns an order into the guest section's texts. It also keeps the order's guest detail list for
 * the check-in guests page, which a click opens.
 */
package com.meituan.phoenix.host.order.detail.guest;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;

/** The guest who booked: name, phones, how many stay; the check-in guests open on a click. */
public class GuestInfoViewModel {
    public final ObservableField<String> nickname = new ObservableField<>("");
    public final ObservableField<String> mobile = new ObservableField<>("");
    public final ObservableField<String> guests = new ObservableField<>("");
    public HostOrderDetailBean.GuestDetailListInfoBean guestDetail;

    public void setOrder(HostOrderDetailBean order) {
        nickname.set(order.userNickname);
        // With no backup phone the main number is shown alone. Otherwise the backup follows in
        // parentheses, as "main（备用 backup）".
        mobile.set(TextUtils.isEmpty(order.userBackupMobile) ? order.userMobile
                : order.userMobile + "（备用 " + order.userBackupMobile + "）");
        guests.set(order.checkinGuests + "位入住");
        guestDetail = order.guestDetailListInfo;
    }

    public void onCheckInPersonsClick(View view) {
        // The detail list is null until setOrder has run with an order that carries one, and until
        // then the click does nothing.
        if (guestDetail != null) {
            CheckInPersonActivity.start(view.getContext(), guestDetail);
        }
    }
}
