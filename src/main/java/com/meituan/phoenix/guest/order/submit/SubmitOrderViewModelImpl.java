/*
 * init stores the stay and ids and fires the first preview; every later change of dates, guest
 * count or discount fires another, and each response rewrites the bound fields. submit needs a
 * preview to have arrived and sends the same stay plus the guests and the previewed amount.
 * onBooked keeps the order id, which survives a saveState/restoreState round, so the pay result
 * can still open the status check. Both requests run on the io scheduler, deliver on the main
 * thread and are bound to the activity's lifecycle, and failures from either go to showError.
 */
package com.meituan.phoenix.guest.order.submit;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;

import com.meituan.android.cashier.CashierLauncher;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.order.discount.DiscountListActivity;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.status.CheckPayStatusActivity;
import com.meituan.phoenix.guest.order.submit.model.DiscountInfo;
import com.meituan.phoenix.guest.order.submit.model.OrderPreviewInfoBean;
import com.meituan.phoenix.guest.order.submit.model.OrderPreviewParam;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderInfo;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The booking: the stay (dates, guests) and the discount picked are previewed by the order service
 * (the listing, nights and price); submitting books the order and hands its trade number and pay
 * token to the cashier, whose result goes on to the order's pay-status check.
 */
public class SubmitOrderViewModelImpl implements SubmitOrderContract.SubmitOrderViewModel {
    /**
     * Request codes that handleActivityResult tells apart: the discount list's pick and the
     * cashier's return.
     */
    public static final int REQUEST_CODE_DISCOUNT = 2001;
    public static final int REQUEST_CODE_PAY = 2002;
    public final SubmitOrderActivity activity;
    public final GuestListModel guestListModel = new GuestListModel();
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> stay = new ObservableField<>("");
    /**
     * Guest count; changeGuests keeps it between 1 and the preview's maximum.
     */
    public final ObservableInt guests = new ObservableInt(1);
    public final ObservableField<String> discount = new ObservableField<>("");
    public final ObservableField<String> total = new ObservableField<>("");
    public final ObservableField<String> error = new ObservableField<>("");
    /**
     * True while a booking request is out; it blocks a second submit and is cleared by onBooked or
     * showError.
     */
    public final ObservableBoolean submitting = new ObservableBoolean(false);
    /**
     * Last preview received; null until the first response, and while null both submit and the
     * price detail do nothing.
     */
    public OrderPreviewInfoBean preview;
    /**
     * Discounts sent with every preview and booking; handleActivityResult keeps at most one here.
     */
    private final List<DiscountInfo> discounts = new ArrayList<>();
    private String startDate;
    private String endDate;
    private long productId;
    private long goodsId;
    private long partnerId;
    /**
     * Set by onBooked and kept in saved state so the cashier's result can open the pay-status
     * check for this order.
     */
    private long orderId;

    public SubmitOrderViewModelImpl(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void init(String startDate, String endDate, long productId, long goodsId, long partnerId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.productId = productId;
        this.goodsId = goodsId;
        this.partnerId = partnerId;
        refreshPreview();
    }

    /**
     * Builds the request from the current fields with one goods unit, so it must run after any
     * field it reads has changed.
     */
    void refreshPreview() {
        OrderPreviewParam param = new OrderPreviewParam();
        param.productId = productId;
        param.goodsId = goodsId;
        param.goodsNum = 1;
        param.checkinDate = startDate;
        param.checkoutDate = endDate;
        param.checkinGuests = guests.get();
        // A copy, so the list sent is not the one a later discount pick clears.
        param.discountInfos = new ArrayList<>(discounts);
        param.setCurrentTimeMillis(System.currentTimeMillis());
        PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderPreviewInfo(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<OrderPreviewInfoBean>bindToLifecycle())
                .subscribe(this::show, this::showError);
    }

    void show(OrderPreviewInfoBean preview) {
        this.preview = preview;
        error.set("");
        title.set(preview.productAllInfo == null ? "" : preview.productAllInfo.title);
        stay.set(startDate + " 至 " + endDate);
        // Sums the chosen discounts, counting a null amount as 0; e.g. 20 and 30 give -¥ with 50
        // formatted, and no discounts give an empty line.
        int off = 0;
        for (DiscountInfo info : discounts) {
            off += info.discount == null ? 0 : info.discount;
        }
        discount.set(off == 0 ? "" : "-¥" + NumberUtils.formatPrice(off));
        total.set(preview.priceInfo == null ? "" : "¥" + NumberUtils.formatPrice(preview.priceInfo.userMoney));
    }

    /**
     * Shared by preview and booking failures; resetting submitting lets the guest tap submit again
     * after a failed booking.
     */
    void showError(Throwable throwable) {
        submitting.set(false);
        error.set(ApiExceptionParser.parse(throwable).message);
    }

    public void onDateClick() {
        // The picker's label becomes the new check-in and its sub-label the check-out, and the
        // changed stay is previewed again.
        activity.showDatePicker(startDate, endDate, TimeZone.getDefault(), label -> {
            startDate = label.getLabel();
            endDate = label.getSubLabel();
            refreshPreview();
        });
    }

    public void changeGuests(int delta) {
        // No preview, or a maximum of 0 or below, means no upper bound. E.g. with a maximum of 4
        // and 4 guests, +1 gives min(4, 5) = 4, unchanged, so no request goes out; with 1 guest,
        // -1 gives max(1, 0) = 1.
        int max = preview == null || preview.maxGuestNumber <= 0 ? Integer.MAX_VALUE : preview.maxGuestNumber;
        int next = Math.max(1, Math.min(max, guests.get() + delta));
        if (next != guests.get()) {
            guests.set(next);
            refreshPreview();
        }
    }

    public void onDiscountClick() {
        // The list's pick comes back through handleActivityResult under REQUEST_CODE_DISCOUNT.
        DiscountListActivity.start(activity, preview, productId, goodsId, 1, 0, DiscountInfo.DISCOUNT_TYPE_COUPON, REQUEST_CODE_DISCOUNT);
    }

    public void onPriceClick() {
        if (preview != null) {
            activity.showPriceInfo(preview.priceInfo);
        }
    }

    public void submit() {
        // Ignored while a booking is in flight or before any preview, since the amount paid is
        // read from the preview.
        if (submitting.get() || preview == null) {
            return;
        }
        PhxOrderParam param = new PhxOrderParam();
        param.productId = productId;
        param.goodsId = goodsId;
        param.goodsNum = 1;
        param.checkinDate = startDate;
        param.checkoutDate = endDate;
        param.checkinGuests = guests.get();
        // The names text is sent as checkinPerson as well as being turned into the guest list.
        param.checkinPerson = guestListModel.names.get();
        param.orderGuestBaseList = guestListModel.toOrderGuests();
        param.discountInfos = new ArrayList<>(discounts);
        // The previewed user money, or 0 when the preview carried no price info.
        param.userMoney = preview.priceInfo == null ? 0 : preview.priceInfo.userMoney;
        submitting.set(true);
        PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PhxOrderInfo>bindToLifecycle())
                .subscribe(this::onBooked, this::showError);
    }

    void onBooked(PhxOrderInfo order) {
        submitting.set(false);
        orderId = order.orderId;
        // The cashier's result returns under REQUEST_CODE_PAY.
        CashierLauncher.launch(activity, order.tradeNo, order.payToken, REQUEST_CODE_PAY);
    }

    public void release() {
    }

    @Override
    public void saveState(Bundle outState) {
        // Only the dates, guest count and order id are saved; the discounts, preview and guests
        // are not kept here.
        outState.putString("startDate", startDate);
        outState.putString("endDate", endDate);
        outState.putInt("guests", guests.get());
        outState.putLong("orderId", orderId);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Each getter falls back to the current value when its key is absent.
        startDate = savedInstanceState.getString("startDate", startDate);
        endDate = savedInstanceState.getString("endDate", endDate);
        guests.set(savedInstanceState.getInt("guests", guests.get()));
        orderId = savedInstanceState.getLong("orderId", orderId);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK pick replaces the list with the returned discount, or empties it when none came
        // back; cancelled picks change nothing.
        if (requestCode == REQUEST_CODE_DISCOUNT && resultCode == Activity.RESULT_OK && data != null) {
            DiscountInfo picked = (DiscountInfo) data.getSerializableExtra("discount_info");
            discounts.clear();
            if (picked != null) {
                discounts.add(picked);
            }
            refreshPreview();
        } else if (requestCode == REQUEST_CODE_PAY) {
            CheckPayStatusActivity.start(activity, orderId);
            activity.finish();
        }
    }
}
