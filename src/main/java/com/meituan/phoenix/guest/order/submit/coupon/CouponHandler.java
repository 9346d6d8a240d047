/*
 * The typed code goes out as a one-entry form map. The call runs on the io scheduler, returns on
 * the main thread and is bound to the activity's lifecycle, so a closed screen gets no callback.
 */
package com.meituan.phoenix.guest.order.submit.coupon;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.order.service.OrderService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Exchanges the typed code for coupons through the order service; on success the screen closes
 * with RESULT_OK and the coupons got ("coupons"), else the service's message is shown.
 */
public class CouponHandler {
    public final CouponExchangeActivity activity;
    /**
     * Bound to the input; null or blank text makes exchange return without a request.
     */
    public final ObservableField<String> code = new ObservableField<>("");
    /**
     * Holds the parsed failure message until refresh empties it.
     */
    public final ObservableField<String> error = new ObservableField<>("");

    public CouponHandler(CouponExchangeActivity activity) {
        this.activity = activity;
    }

    /** Clears the last error when the screen shows again. */
    public void refresh() {
        error.set("");
    }

    public void exchange() {
        String text = code.get() == null ? "" : code.get().trim();
        if (text.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("code", text);
        PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getCouponInfo(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<List<CouponInfoBean>>bindToLifecycle())
                .subscribe(this::onExchanged, this::onError);
    }

    void onExchanged(List<CouponInfoBean> coupons) {
        Intent data = new Intent();
        // Copied into an ArrayList so the extra is Serializable whatever list type the service
        // returned.
        data.putExtra("coupons", (Serializable) new ArrayList<>(coupons));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    void onError(Throwable throwable) {
        // The parser turns any throwable into the message shown.
        ApiExceptionParser.ErrorInfo info = ApiExceptionParser.parse(throwable);
        error.set(info.message);
    }
}
