package com.meituan.android.common.locate.provider;

import android.content.Context;

/**
 * The application context of the location module, set when the module is made
 * (MasterLocatorFactoryImpl), for code that has none at hand.
 */
public class ContextHolder {
    public static volatile Context appContext;
}
