package com.meituan.android.paybase.retrofit;

// Stands in for the payment SDK's request listener.
public interface RequestCallback extends IRequestCallback {
}
