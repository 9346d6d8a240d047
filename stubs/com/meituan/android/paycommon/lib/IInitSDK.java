package com.meituan.android.paycommon.lib;

import android.content.Context;

// Stands in for the payment SDK's module initializer contract: a pay module found through
// ServiceLoader sets itself up for the app.
public interface IInitSDK {
    void init(Context context);
}
