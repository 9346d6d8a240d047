package com.meituan.android.paybase.dialog;

import android.content.Context;

// Stands in for the payment SDK's base of its alert dialogs: the button listener and the button
// styles under this name.
public class BasePayDialog extends BaseDialog {
    public interface OnButtonClickListener extends PayDialog.OnClickListener {
    }

    public BasePayDialog(Context context) {
        super(context);
    }
}
