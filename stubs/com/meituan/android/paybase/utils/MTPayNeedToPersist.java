package com.meituan.android.paybase.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stands in for the payment SDK's marker of fields kept across recreation.
@Retention(RetentionPolicy.RUNTIME)
public @interface MTPayNeedToPersist {
}
