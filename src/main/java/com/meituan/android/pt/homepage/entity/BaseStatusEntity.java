/*
 * Response wrapper holding a ResponseErrorEntity error and a status value of generic type T.
 */
package com.meituan.android.pt.homepage.entity;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class BaseStatusEntity<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResponseErrorEntity error;
    public T status;
}
