package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's static-analysis suppression marker.
public @interface MTPaySuppressFBWarnings {
    String[] value() default {};
}
