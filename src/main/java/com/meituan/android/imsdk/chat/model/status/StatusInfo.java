/*
 * Maps a status query response: a status code, a message and a list of StatusData records, each
 * searchable by key through getStatus.
 */
package com.meituan.android.imsdk.chat.model.status;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public final class StatusInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;
    public String message;
    public List<StatusData> data;
}
