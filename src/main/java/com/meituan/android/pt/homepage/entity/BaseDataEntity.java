/*
 * JSON response wrapper pairing a payload of any type T in data with a ResponseErrorEntity error.
 */
package com.meituan.android.pt.homepage.entity;

import android.support.annotation.Keep;

import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
@JsonType
public class BaseDataEntity<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public T data;
    public ResponseErrorEntity error;
}
