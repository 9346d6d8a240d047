/*
 * Copies the host's nickname and avatar URL from the order into bound fields unchanged, with no
 * fallback, so either may be set to null.
 */
package com.meituan.phoenix.guest.journey.detail.owner;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;

/** The host of a journey: name and avatar. */
public class OwnerInfoViewModel {
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> avatarUrl = new ObservableField<>("");

    public void setOrder(OrderDetailBean order) {
        name.set(order.hostNickname);
        avatarUrl.set(order.hostAvatarUrl);
    }
}
