/*
 * Declares what the pay-success view can pop up or animate, and what its view model does: load an
 * order by id and refresh it.
 */
package com.meituan.phoenix.guest.order.status.success;

import com.meituan.android.phoenix.model.main.MainService;

/**
 * The pay-success screen and its view model.
 */
public interface PaySuccessContract {
    interface View2 {
        void showPopupDialog(MainService.OperationBean.ActivityResult activityResult);

        void animateBottomBar(boolean isToSlideUp);
    }

    interface ViewModel {
        void loadOrder(long orderId);

        void refresh();
    }
}
