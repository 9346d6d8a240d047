// Stand-in for the ride module's pop-up dialogs: the consents a rider must give are listed in a
// plain dialog, one at a time.
package com.meituan.android.qcsc.cab.popdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meituan.android.qcsc.bizcommon.bizinterface.ratifychain.RatifyChain;
import com.meituan.android.qcsc.bizcommon.bizinterface.ratifychain.RatifyItem;
import com.meituan.android.qcsc.cab.popdialog.common.callback.PopDialogCallback;

import java.util.ArrayList;

public class PopDialogController {
    private final Activity activity;
    private final PopDialogCallback callback;
    private AlertDialog dialog;

    public PopDialogController(Activity activity, PopDialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void showRatifyChains(String title, ArrayList<RatifyItem> items) {
        if (activity.isFinishing() || items == null || items.isEmpty()) {
            return;
        }
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).title;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity).setTitle(title).setItems(titles, null)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        callback.onDismiss();
                    }
                }).show();
        callback.onShow();
    }

    public void showRatifyChain(RatifyChain chain) {
        if (chain != null) {
            showRatifyChains(chain.title, chain.items);
        }
    }
}
