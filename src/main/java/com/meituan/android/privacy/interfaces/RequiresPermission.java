package com.meituan.android.privacy.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The privacy permission ids ("Locate.once", "Storage.read", ...) that a privacy interface method
 * needs: one (value), all of them (allOf), or some, by use (partOf).
 */
@Retention(RetentionPolicy.CLASS)
public @interface RequiresPermission {
    String value() default "";

    String[] allOf() default {};

    String[] partOf() default {};
}
