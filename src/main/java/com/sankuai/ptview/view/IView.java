/*
 * Declares a Drawable background setter and a memberless Visibility annotation that is kept only
 * in source and dropped at compile time.
 */
package com.sankuai.ptview.view;

import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IView {
    void setBackground(Drawable background);

    @Retention(RetentionPolicy.SOURCE)
    @interface Visibility {}
}
