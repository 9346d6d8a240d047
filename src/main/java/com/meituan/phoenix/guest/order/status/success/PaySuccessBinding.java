/*
 * loadOrder only stores the id, and refresh makes the request, doing nothing while the id is
 * negative. The order detail arrives on the main thread, bound to the activity's lifecycle, and
 * fills the title, stay, amount and the shared location block. Errors are ignored and leave
 * earlier values in place. Both actions use the same stored id.
 */
package com.meituan.phoenix.guest.order.status.success;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.journey.detail.JourneyDetailActivity;
import com.meituan.phoenix.guest.journey.detail.location.LocationInfoViewModel;
import com.meituan.phoenix.guest.order.service.OrderService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The pay-success screen's view model (the name the screen gives it): the paid order from the
 * order service (listing, stay, amount, place on the map), reloaded each time the screen shows; its
 * buttons open the order's journey or go back to the main screen's journeys.
 */
public class PaySuccessBinding implements PaySuccessContract.ViewModel {
    public final PayOrderSuccessActivity activity;
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> stay = new ObservableField<>("");
    public final ObservableField<String> amount = new ObservableField<>("");
    public final LocationInfoViewModel location = new LocationInfoViewModel();
    /**
     * -1 until loadOrder is called; refresh skips any negative id.
     */
    private long orderId = -1;

    public PaySuccessBinding(PayOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadOrder(long orderId) {
        // No request is made here; only a later refresh loads this order.
        this.orderId = orderId;
    }

    @Override
    public void refresh() {
        if (orderId < 0) {
            return;
        }
        PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderDetailInfo(orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<OrderDetailBean>bindToLifecycle())
                .subscribe(this::show, error -> { });
    }

    void show(OrderDetailBean order) {
        title.set(order.productAllInfo == null ? "" : order.productAllInfo.title);
        // E.g. 3 nights gives "<check-in> 至 <check-out> · 共3晚". The dates are concatenated as
        // given, so a null date prints "null".
        stay.set(order.checkinDate + " 至 " + order.checkoutDate + " · 共" + order.roomNights + "晚");
        // Without priceInfo the amount is empty; otherwise it is userMoney formatted by
        // NumberUtils with a ¥ prefix.
        amount.set(order.priceInfo == null ? "" : "¥" + NumberUtils.formatPrice(order.priceInfo.userMoney));
        location.setOrder(order);
    }

    public void onViewOrder() {
        // Passes the stored id, which is still -1 if loadOrder was never called.
        JourneyDetailActivity.startWithBackFrontPage(activity, orderId, true);
    }

    public void onBackHome() {
        // finish removes this screen, so going back from the main screen does not return here.
        activity.startActivity(UriRouter.buildGuestMainIntent(2));
        activity.finish();
    }
}
