/*
 * Shows one row per day of the product's price calendar, from the selected date to the last day of
 * its month. Each load reads the product id from the host activity's intent extra, using -1 when
 * it is absent. The date starts as the current time and changes through setSelectedDate.
 * CalendarService is called on the io scheduler; new rows replace the old ones, and a failure
 * becomes a toast.
 */
package com.meituan.phoenix.calendar.list.calendar;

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
import com.meituan.phoenix.calendar.list.calendar.service.CalendarPriceStock;
import com.meituan.phoenix.calendar.list.calendar.service.CalendarService;
import com.meituan.phoenix.utils.DateUtils2;

import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The reserve list's calendar tab: the listing's days (of the screen's product) from the picked date
 * to the end of its month, each with its price, whether it is open and how many rooms are left.
 */
public class CalendarFragment extends Fragment {
    private DateTime selectedDate = new DateTime(DateUtils2.currentTimeMillis());
    private LinearLayout daysView;

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reserve_calendar, container, false);
        daysView = root.findViewById(R.id.ll_reserve_days);
        load();
        return root;
    }

    public void setSelectedDate(DateTime date) {
        selectedDate = date;
        // Until the view exists, the date is only stored; onCreateView then loads with it.
        if (daysView != null) {
            load();
        }
    }

    static String day(DateTime date) {
        return date.toString("yyyyMMdd");
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", String.valueOf(getActivity().getIntent().getLongExtra("key_extra_product_id", -1)));
        params.put("startDate", day(selectedDate));
        // withMaximumValue moves to the last day of the same month, so a selected 20th in a 30-day
        // month requests days 20 to 30.
        params.put("endDate", day(selectedDate.dayOfMonth().withMaximumValue()));
        PhoenixAtom.peekInstance().getRetrofit().create(CalendarService.class).getBCalendarPriceStock(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, throwable -> {
                    if (getActivity() != null) {
                        ToastUtils.showToast(getActivity(), ApiExceptionParser.parse(throwable).message);
                    }
                });
    }

    private void show(CalendarService.CalendarPriceStockList calendar) {
        // With no context (detached) or no day list, the previous rows stay as they are.
        if (getContext() == null || calendar.dateInfos == null) {
            return;
        }
        daysView.removeAllViews();
        for (CalendarPriceStock date : calendar.dateInfos) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_reserve_row, daysView, false);
            // A day is closed unless openStatus is 1. An open day with inventoryNum 2 reads as
            // bookable with 2 rooms left; with 0 it reads as fully booked.
            String state = date.openStatus != 1 ? "已关房" : date.inventoryNum > 0 ? "可订（剩" + date.inventoryNum + "间）" : "已订满";
            // date is treated as a yyyyMMdd integer, so /100%100 gives the month and %100 gives
            // the day. price is divided by 100 and printed with two decimals, so 12850 shows as
            // 128.50.
            row.setText(String.format(Locale.CHINA, "%02d月%02d日  ¥%.2f  %s", date.date / 100 % 100, date.date % 100, date.price / 100.0, state));
            daysView.addView(row);
        }
    }
}
