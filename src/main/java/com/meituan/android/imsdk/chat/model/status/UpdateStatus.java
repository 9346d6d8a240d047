/*
 * Maps the response to a status update: a status code, a message and a boolean result in data.
 */
package com.meituan.android.imsdk.chat.model.status;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public final class UpdateStatus {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;
    public String message;
    public boolean data;
}
