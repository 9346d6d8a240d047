package com.meituan.android.paybase.dialog;

import android.content.Context;

// Stands in for the payment SDK's base dialog: the alert dialog, and its button listener under
// this name.
public class PayBaseDialog extends PayDialog {
    public interface OnClickListener extends PayDialog.OnClickListener {
    }

    public PayBaseDialog(Context context) {
        super(context);
    }
}
