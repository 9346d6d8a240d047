/*
 * Empty annotation type, with no members, retention or target settings.
 */
package com.meituan.android.qcsc.business.util;

public @interface PhotoUtils$ErrorCodeGetPhoto {}
