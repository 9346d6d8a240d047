/*
 * Empty annotation type that is kept only in source and carries no members.
 */
package com.meituan.qcs.uicomponents.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QcsFontManager$FontStyle {
}
