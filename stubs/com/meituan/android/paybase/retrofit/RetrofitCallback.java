package com.meituan.android.paybase.retrofit;

// Stands in for the payment SDK's request listener under another name (see IRequestCallback).
public interface RetrofitCallback extends IRequestCallback {
}
