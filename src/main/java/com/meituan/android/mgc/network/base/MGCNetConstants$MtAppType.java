/*
 * Source-retained annotation type whose two string constants name the accepted app type values.
 */
package com.meituan.android.mgc.network.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MGCNetConstants$MtAppType {
    String MEITUAN = "meituan";
    String YOUXUAN = "youxuan";
}
