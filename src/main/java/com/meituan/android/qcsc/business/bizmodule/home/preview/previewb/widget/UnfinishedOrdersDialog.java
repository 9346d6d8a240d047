/*
 * Builds a list dialog of the underway orders' ids and adds the pop-up's title and button only
 * when they have text. It keeps the shown dialog so that isShowing can report on it; show must
 * therefore run before isShowing can be true.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.android.qcsc.business.order.journey.JourneyNavigator;
import com.meituan.android.qcsc.business.order.model.order.UnderwayOrder;
import com.meituan.android.qcsc.network.error.PopUp;

import java.util.List;

/**
 * Lists the rider's orders still under way when a new one is refused for them; picking one opens
 * its journey page.
 */
public class UnfinishedOrdersDialog {
    private final Activity activity;
    private AlertDialog dialog;

    public UnfinishedOrdersDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(PopUp popUp, final List<UnderwayOrder> orders) {
        // The labels follow the list's order, so the click index which maps back to the same
        // order; an empty list gives an empty dialog.
        String[] ids = new String[orders.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = orders.get(i).orderId;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(ids, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        JourneyNavigator.open(activity, orders.get(which).orderId);
                    }
                });
        // A null title object or empty text leaves the dialog untitled.
        if (popUp.title != null && !TextUtils.isEmpty(popUp.title.text)) {
            builder.setTitle(popUp.title.text);
        }
        if (popUp.button != null && !TextUtils.isEmpty(popUp.button.text)) {
            // A null listener means the button only dismisses the dialog.
            builder.setNegativeButton(popUp.button.text, null);
        }
        dialog = builder.show();
    }

    public boolean isShowing() {
        // False before the first show.
        return dialog != null && dialog.isShowing();
    }
}
