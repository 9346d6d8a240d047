/*
 * A marker annotation with no members, kept only in source code and dropped at compile time.
 */
package com.sankuai.waimai.niffler.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Const$Point {
}
