package com.meituan.android.paybase.widgets.neterrorview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

// Stands in for the payment SDK's network error view: a tap on it asks its listener to retry.
public class NetErrorView extends TextView {

    public interface RetryListener {
        void onRetry();
    }

    public interface OnRetryListener extends RetryListener {
    }

    public NetErrorView(Context context, final RetryListener listener) {
        super(context);
        setText("网络异常，点击重试");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFFFFF);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
    }
}
