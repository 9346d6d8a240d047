package com.meituan.android.paybase.common.dialog;

import android.content.Context;

// Stands in for the payment SDK's alert dialog (the common-package name of the same dialog).
public class PayDialog extends com.meituan.android.paybase.dialog.PayDialog {

    public PayDialog(Context context) {
        super(context);
    }

    public static class Builder extends com.meituan.android.paybase.dialog.PayDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    /** The message dialog under this package's name. */
    public static class MessageDialogBuilder extends MessageDialog.MessageDialogBuilder {
        public MessageDialogBuilder(Context context) {
            super(context);
        }
    }
}
