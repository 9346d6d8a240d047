package com.meituan.phoenix.host.order.detail.guest;

import android.content.Context;

import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;

/** One check-in guest: name, phone, and whether the guest's identity was checked. */
public class GuestItemViewModel {
    public final Context context;
    public final String name;
    public final String mobile;
    public final String verifyText;

    public GuestItemViewModel(Context context, HostOrderDetailBean.GuestDetailListInfoBean.OrderGuestFlatInfoListBean guest) {
        this.context = context;
        this.name = guest.name;
        this.mobile = guest.mobile;
        // 0 not checked; 1 checked by customer service; 2 checked without it
        this.verifyText = guest.getVerifyStatus() == 0 ? "未验证" : "已验证";
    }
}
