/*
 * Memberless annotation kept only in source, so it has no runtime effect.
 */
package com.meituan.roodesign.widgets.badge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RooBadgeView$BadgeType {
}
