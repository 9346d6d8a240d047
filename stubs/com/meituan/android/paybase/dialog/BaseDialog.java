package com.meituan.android.paybase.dialog;

import android.app.Dialog;
import android.content.Context;

// Stands in for the payment SDK's base dialog.
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
