/*
 * Groups two string maps, values and extras, with an int count. The constructor gives both maps as
 * new empty HashMaps, so callers can put entries into them straight away, while count starts at
 * zero.
 */
package com.dianping.picassoclient.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PicassoRequestMaps {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, String> extras;
    public int count;
    public Map<String, String> values;

    public PicassoRequestMaps() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PicassoRequestMaps.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7903416)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7903416);
            return;
        }
        this.values = new HashMap();
        this.extras = new HashMap();
    }
}
