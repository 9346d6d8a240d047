package com.meituan.android.paybase.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

// Stands in for the payment SDK's storage helper: the pay SDK's own storage channel.
public class StorageUtils {
    public static final String CHANNEL = "mtpay";

    public static CIPStorageCenter getStorage(Context context) {
        return CIPStorageCenter.instance(context, CHANNEL);
    }
}
