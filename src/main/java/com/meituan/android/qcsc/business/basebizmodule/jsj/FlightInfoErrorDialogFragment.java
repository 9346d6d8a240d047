/*
 * Shows a title and message taken from the "flight" and "tip" arguments with one OK button.
 * Tapping OK calls the listener's onConfirm; a cancel by back or outside tap reaches no listener.
 */
package com.meituan.android.qcsc.business.basebizmodule.jsj;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Tells the rider that the flight ("flight") could not be matched, with the tip ("tip") to read;
 * the listener hears the confirmation.
 */
public class FlightInfoErrorDialogFragment extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments an empty bundle is read, so the title and message are null and the
        // dialog shows only the button.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("flight"))
                .setMessage(args.getString("tip"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button also closes the dialog, so the listener hears the
                        // confirmation as it goes away.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .create();
    }
}
