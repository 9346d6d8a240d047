package com.meituan.android.paycommon.lib.request;

// Stands in for the payment SDK's request listener under its older package (see IRequestCallback).
public interface RequestCallback extends com.meituan.android.paybase.retrofit.IRequestCallback {
}
