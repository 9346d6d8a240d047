/*
 * Holds the raw bytes and message text of one network reply.
 */
package com.dianping.picassoclient.network;

import com.meituan.robust.ChangeQuickRedirect;

public class PicassoResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] data;
    public String message;
}
