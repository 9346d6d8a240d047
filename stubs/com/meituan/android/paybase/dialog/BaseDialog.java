package com.meituan.android.paybase.dialog;

import android.app.Dialog;
import android.content.Context;

// Stands in for the payment SDK's base dialog.
public class BaseDialog extends Dialog {
    /** How the two buttons look: alike, or the positive one set apart. */
    public enum ButtonStyle { SAME, DIFF }

    /** A button's click listener, as the pay dialogs take it. */
    public interface OnClickListener extends PayDialog.OnClickListener {
    }

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
