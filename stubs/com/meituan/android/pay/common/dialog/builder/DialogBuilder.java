package com.meituan.android.pay.common.dialog.builder;

import android.content.Context;

import com.meituan.android.paybase.dialog.PayDialog;

import java.util.Map;

// Stands in for the payment SDK's cashier alert builder; the analytics tags it takes are dropped.
public class DialogBuilder extends PayDialog.Builder {
    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder setCid(String cid) {
        return this;
    }

    public DialogBuilder setAnalyseExtra(Map<String, ?> extra) {
        return this;
    }
}
