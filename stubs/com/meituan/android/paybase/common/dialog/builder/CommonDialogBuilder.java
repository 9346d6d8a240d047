package com.meituan.android.paybase.common.dialog.builder;

import android.content.Context;

import com.meituan.android.paybase.dialog.PayDialog;

// Stands in for the payment SDK's common alert builder.
public class CommonDialogBuilder extends PayDialog.Builder {
    public CommonDialogBuilder(Context context) {
        super(context);
    }
}
