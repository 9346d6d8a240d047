/*
 * Shows a fixed failure message with a single OK button and tells the callback when OK is tapped.
 */
package com.meituan.android.qcsc.business.basebizmodule.jsj;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.meituan.android.qcsc.business.R;

/**
 * Tells the rider that no driver took the reserved ride (the order ARG_ORDER_ID) and that it was
 * cancelled; the callback hears the confirmation.
 */
public class CancelOrderDialog extends DialogFragment {
    /**
     * Argument key for the order id of the cancelled ride.
     */
    public static final String ARG_ORDER_ID = "arg_order_id";

    public interface CancelOrderDialogCallback {
        void onConfirm();
    }

    private CancelOrderDialogCallback callback;

    public void setCallback(CancelOrderDialogCallback callback) {
        this.callback = callback;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // AlertDialog dismisses itself after the OK click; leaving by back press closes it without
        // calling onConfirm.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.qcsc_dispatch_order_failed)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback is read at tap time, so one set after show still hears the
                        // confirmation.
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .create();
    }
}
