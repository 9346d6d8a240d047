/*
 * Handles confirm and cancel on the retain dialog opened by the more-payment button. Confirm pops
 * the top fragment, then after 200 ms refreshes the order info and closes the home fragment found
 * by its tag; cancel only closes the retain view.
 */
package com.meituan.android.pay.fragment;

import android.os.Handler;
import android.view.View;

import com.meituan.android.paycommon.lib.utils.KeyboardUtils;
import com.meituan.android.paycommon.lib.widgets.popup.PopupCallback;

public class DialogClickListener extends PopupCallback {
    
    private final HalfPageHomeFragment fragment;
    private final RetainDisplayFragment retainFragment;

    public DialogClickListener(HalfPageHomeFragment fragment, RetainDisplayFragment retainFragment) {
        this.fragment = fragment;
        this.retainFragment = retainFragment;
    }

    @Override
    public void onConfirm(View view) {
        super.onConfirm(view);
        KeyboardUtils.popFragment(fragment.getActivity());
        // The 200 ms delay runs the refresh and close after the pop has been requested, not in the
        // same call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeAndDismiss();
            }
        }, 200);
    }

    private void closeAndDismiss() {
        fragment.getCashierView().refreshOrderInfo();
        // The home fragment is looked up again by its tag rather than taken from the field.
        KeyboardUtils.closeFragment(fragment.getActivity(), fragment.getActivity().getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment"));
    }

    @Override
    public void onCancel(View view) {
        super.onCancel(view);
        retainFragment.closeRetainView();
    }
}
