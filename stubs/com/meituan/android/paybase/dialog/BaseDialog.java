package com.meituan.android.paybase.dialog;

import android.app.Dialog;
import android.content.Context;

// Stands in for the payment SDK's base dialog.
public class BaseDialog extends Dialog {
    /** How the two buttons look: alike, or the positive one set apart. */
    public enum ButtonStyle { SAME, DIFF }

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
