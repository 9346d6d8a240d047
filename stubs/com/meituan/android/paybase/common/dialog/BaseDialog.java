package com.meituan.android.paybase.common.dialog;

import android.content.Context;

import com.meituan.android.paybase.dialog.PayDialog;

// Stands in for the payment SDK's base dialog builders: a message with buttons.
public class BaseDialog {
    public static class MessageDialogBuilder extends MessageDialog.MessageDialogBuilder {
        public MessageDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public MessageDialogBuilder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public MessageDialogBuilder setPositiveButton(String text, PayDialog.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }
    }
}
