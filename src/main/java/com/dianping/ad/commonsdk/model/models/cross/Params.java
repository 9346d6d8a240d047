/*
 * Carries request parameters: a slot id, a request id and a string-to-string ext map, all assigned
 * by callers.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

@Keep
public class Params {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, String> ext;
    public String requestId;
    public int slotId;

}
