package com.meituan.android.paybase.retrofit;

// Stands in for the payment SDK's request listener: start, then success or exception, then final.
public interface IRequestCallback {
    void onRequestStart(int requestCode);

    void onRequestSucc(int requestCode, Object data);

    void onRequestException(int requestCode, Exception exception);

    void onRequestFinal(int requestCode);
}
