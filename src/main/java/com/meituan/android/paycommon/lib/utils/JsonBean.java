package com.meituan.android.paycommon.lib.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that Gson fills from the pay backend's JSON.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonBean {
}
