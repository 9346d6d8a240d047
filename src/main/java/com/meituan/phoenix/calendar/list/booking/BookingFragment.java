/*
 * Lists the orders of one product that check in on a chosen date. newInstance fixes the product id
 * in the arguments; the date starts as the current time and changes through setSelectedDate. Each
 * load sends both to LandlordOrderService on the io scheduler and shows the answer on the main
 * thread, one text row per order, or a single empty-state row. A failure becomes a toast with the
 * parsed error message.
 */
package com.meituan.phoenix.calendar.list.booking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.calendar.order.model.BaseOrderListInfo;
import com.meituan.phoenix.calendar.order.model.OrderListItemInfo;
import com.meituan.phoenix.calendar.order.service.LandlordOrderService;
import com.meituan.phoenix.utils.DateUtils2;

import org.joda.time.DateTime;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The reserve list's order tab: the orders of one listing that stay on the picked date. */
public class BookingFragment extends Fragment {
    /**
     * Only the day matters, because load formats it as yyyyMMdd and drops the time of day.
     */
    private DateTime selectedDate = new DateTime(DateUtils2.currentTimeMillis());
    private LinearLayout ordersView;

    public static BookingFragment newInstance(long productId) {
        BookingFragment fragment = new BookingFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("product_id", productId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reserve_booking, container, false);
        ordersView = root.findViewById(R.id.ll_reserve_orders);
        load();
        return root;
    }

    public void setSelectedDate(DateTime date) {
        selectedDate = date;
        // Before onCreateView there is no list to fill, so the date is only stored; the load in
        // onCreateView then uses it.
        if (ordersView != null) {
            load();
        }
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", String.valueOf(getArguments().getLong("product_id")));
        params.put("checkinDate", selectedDate.toString("yyyyMMdd"));
        PhoenixAtom.peekInstance().getRetrofit().create(LandlordOrderService.class).getBookingOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, throwable -> {
                    // The answer can arrive after the fragment is detached; with no activity, no
                    // toast is shown.
                    if (getActivity() != null) {
                        ToastUtils.showToast(getActivity(), ApiExceptionParser.parse(throwable).message);
                    }
                });
    }

    private void show(BaseOrderListInfo orders) {
        // Ignores results that arrive after the fragment has lost its context.
        if (getContext() == null) {
            return;
        }
        // Clears the previous date's rows first, so repeated loads don't stack rows.
        ordersView.removeAllViews();
        // A null or empty list shows one row saying there are no orders that day.
        if (orders.list == null || orders.list.isEmpty()) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_reserve_row, ordersView, false);
            row.setText("当天没有订单");
            ordersView.addView(row);
            return;
        }
        for (OrderListItemInfo order : orders.list) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_reserve_row, ordersView, false);
            // Missing user info leaves the guest name empty. The row reads: name, check-in to
            // check-out date, guest count, and the status message.
            String guest = order.userInfo == null ? "" : order.userInfo.nickName;
            row.setText(guest + "  " + order.checkinDate + " 至 " + order.checkoutDate + "  " + order.checkinGuests + "人  " + order.userStatusMessage);
            ordersView.addView(row);
        }
    }
}
