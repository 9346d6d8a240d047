package com.meituan.phoenix.guest.order.submit;

/**
 * Gives the booking screen its view model.
 */
final class SubmitOrderInjector {
    private SubmitOrderInjector() {
    }

    static void inject(SubmitOrderActivity activity) {
        activity.mSubmitOrderViewModel = new SubmitOrderViewModelImpl(activity);
    }
}
