/*
 * Holds monitoring data for one page: a name, a synchronized Hashtable of attributes and a list of
 * pairs of longs. Each member first asks PatchProxy whether a redirect handles the call, and if so
 * runs that redirect instead of its body.
 */
package com.dianping.picassocontroller.monitor;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Hashtable;

public class MonitorBuffer {

    public static ChangeQuickRedirect changeQuickRedirect;

    public volatile String pageName;
    public Hashtable<String, Object> attributes;
    public volatile ArrayList<Pair<Long, Long>> spans;

    public MonitorBuffer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8125172)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8125172);
        } else {
            this.pageName = "";
            this.attributes = new Hashtable<>();
            this.spans = new ArrayList<>();
        }
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2716005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2716005);
            return;
        }
        // The fields start non-null, but they are public and can be reassigned, so clear checks
        // for null; pageName is left unchanged.
        if (this.attributes != null) {
            this.attributes.clear();
        }
        if (this.spans != null) {
            this.spans.clear();
        }
    }
}
