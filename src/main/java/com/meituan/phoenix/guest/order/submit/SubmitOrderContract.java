/*
 * Splits the booking screen into two sides. The view opens the date picker and the price detail,
 * and exposes its context and launch intent. The view model is given the stay dates and listing
 * ids, saves and restores its state when the screen is recreated, and receives the results of
 * screens it started.
 */
package com.meituan.phoenix.guest.order.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.phoenix.common.calendar.DateSelectWindow;
import com.meituan.android.phoenix.model.guest.order.PriceInfoBean;

import java.util.TimeZone;

/**
 * The booking screen and its view model.
 */
public interface SubmitOrderContract {
    interface SubmitOrderView {
        void showDatePicker(String start, String end, TimeZone timeZone, DateSelectWindow.DateSelectListener dateSelectCallBack);

        void showPriceInfo(PriceInfoBean priceInfoBean);

        Context getHostContext();

        Intent getLaunchIntent();
    }

    interface SubmitOrderViewModel {
        void init(String startDate, String endDate, long productId, long goodsId, long partnerId);

        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);

        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }
}
