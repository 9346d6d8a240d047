/*
 * Error details of a response: a numeric code, a message text and a type string, all public
 * fields.
 */
package com.meituan.android.pt.homepage.entity;

import android.support.annotation.Keep;

import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
@JsonType
public class ResponseErrorEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String message;
    public String type;
}
