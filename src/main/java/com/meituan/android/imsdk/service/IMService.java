package com.meituan.android.imsdk.service;

import android.content.Context;

/** Starts the IM integration. */
public interface IMService {
    void init(Context context);
}
