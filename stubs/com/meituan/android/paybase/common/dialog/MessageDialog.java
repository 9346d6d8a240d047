package com.meituan.android.paybase.common.dialog;

import android.content.Context;

import java.util.Map;

// Stands in for the payment SDK's message dialog.
public class MessageDialog extends com.meituan.android.paybase.dialog.PayDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder extends com.meituan.android.paybase.dialog.PayDialog.Builder {
        public MessageDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public MessageDialogBuilder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public MessageDialogBuilder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        public MessageDialogBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public MessageDialogBuilder setAnalyticsParams(Map<String, Object> params) {
            return this;
        }

        public MessageDialogBuilder setPositive(String text, OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }
    }
}
