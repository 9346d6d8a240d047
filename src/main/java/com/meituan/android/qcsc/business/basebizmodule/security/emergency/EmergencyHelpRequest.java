/*
 * send reports the help call for the stored order and phone on an io thread and ignores the
 * answer. cancel stops the request that send started.
 */
package com.meituan.android.qcsc.business.basebizmodule.security.emergency;

import com.meituan.android.qcsc.business.network.api.ISecurityService;
import com.meituan.android.qcsc.business.network.common.NetworkConfig;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Tells the ride server that the rider called for help on an order (iapp/v1/user/emerHelpCall).
 */
public class EmergencyHelpRequest {
    public final String orderId;
    public final String phone;
    public Subscription subscription;

    public EmergencyHelpRequest(String orderId, String phone) {
        this.orderId = orderId;
        this.phone = phone;
    }

    public void send() {
        // Each send starts a new request and the field holds only the latest one, which is the one
        // cancel stops.
        subscription = Api.getIns().get(ISecurityService.class, NetworkConfig.class).markEmergencyCall(orderId, phone)
                .subscribeOn(Schedulers.io())
                .subscribe(new SubscriberAdapter<String>());
    }

    public void cancel() {
        // Before any send there is nothing to stop.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
