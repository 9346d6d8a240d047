package com.meituan.android.paybase.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stands in for the payment SDK's marker of a class whose MTPayNeedToPersist fields PersistUtils
// keeps.
@Retention(RetentionPolicy.RUNTIME)
public @interface MTPayBaseClass {
}
