package com.meituan.phoenix.guest.order.status.success;

/**
 * Gives the pay-success screen its view model.
 */
final class PaySuccessInjector {
    private PaySuccessInjector() {
    }

    static void inject(PayOrderSuccessActivity activity) {
        activity.mViewModel = new PaySuccessBinding(activity);
    }
}
