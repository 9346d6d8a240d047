package com.meituan.android.pay.process;

// Stands in for the payment SDK's listener of a pay process's progress (for a web page's bridge).
public interface PayProcessCallback {
    void callBackData(Object payProgressBean);
}
