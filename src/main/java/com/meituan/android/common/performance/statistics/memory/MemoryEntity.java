/*
 * Holds one memory sample as long fields and turns it into a JSONObject.
 * MemoryStatistics.storeMemory fills only two of the fields: offset, the elapsed time in whole
 * seconds expressed as milliseconds, and val, the used heap in KiB. max, min and avg have setters
 * and getters, but toJson writes only val and offset. The constructor, each setter and toJson
 * first ask PatchProxy whether changeQuickRedirect supports the call; if it does, the call goes to
 * accessDispatch instead of the local body.
 */
package com.meituan.android.common.performance.statistics.memory;

import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryEntity extends Entity {
    /**
     * Static handle passed to every PatchProxy call in this class; when PatchProxy.isSupport
     * reports true for it, accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MemoryEntity";
    /**
     * All five start at 0, so an entity whose setters never ran serializes as val 0 and offset 0.
     */
    private long max, min, avg, val, offset;

    /**
     * Either dispatches through PatchProxy or does nothing, and the fields keep their zero
     * defaults.
     */
    public MemoryEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7dde8b1a108a75d2af48d3eb89d4d2af", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7dde8b1a108a75d2af48d3eb89d4d2af", new Class[0], Void.TYPE);
        }
    }

    /**
     * The getters bypass PatchProxy and read the field directly, returning whatever value was last
     * set.
     */
    public long getAvg() {
        return this.avg;
    }

    public long getMax() {
        return this.max;
    }

    public long getMin() {
        return this.min;
    }

    public long getOffset() {
        return this.offset;
    }

    public long getVal() {
        return this.val;
    }

    public void setAvg(long avg) {
        if (PatchProxy.isSupport(new Object[]{new Long(avg)}, this, changeQuickRedirect, false, "92acc2bfa8ffcb87ba9f70855d4cdde6", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(avg)}, this, changeQuickRedirect, false, "92acc2bfa8ffcb87ba9f70855d4cdde6", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Reached only when PatchProxy declines the call; a dispatched call does not run this
            // assignment.
            this.avg = avg;
        }
    }

    public void setMax(long max) {
        if (PatchProxy.isSupport(new Object[]{new Long(max)}, this, changeQuickRedirect, false, "ea3df7c8e5f155e58c4ec7ffdeec79ef", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(max)}, this, changeQuickRedirect, false, "ea3df7c8e5f155e58c4ec7ffdeec79ef", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.max = max;
        }
    }

    public void setMin(long min) {
        if (PatchProxy.isSupport(new Object[]{new Long(min)}, this, changeQuickRedirect, false, "2e67710018a723e0840d0d47131a2d65", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(min)}, this, changeQuickRedirect, false, "2e67710018a723e0840d0d47131a2d65", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.min = min;
        }
    }

    public void setOffset(long offset) {
        if (PatchProxy.isSupport(new Object[]{new Long(offset)}, this, changeQuickRedirect, false, "52a327fc66f72eac2e16a47fc255aa40", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(offset)}, this, changeQuickRedirect, false, "52a327fc66f72eac2e16a47fc255aa40", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.offset = offset;
        }
    }

    public void setVal(long val) {
        if (PatchProxy.isSupport(new Object[]{new Long(val)}, this, changeQuickRedirect, false, "390ef207ab357d14707054e939cc330e", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(val)}, this, changeQuickRedirect, false, "390ef207ab357d14707054e939cc330e", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.val = val;
        }
    }

    /**
     * Builds a fresh JSONObject with only the keys "val" and "offset"; e.g. offset 6000 and val
     * 1953 give {"val":1953,"offset":6000}.
     */
    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0456dbc30ce3e8f3491d20a5a75fe761", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0456dbc30ce3e8f3491d20a5a75fe761", new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("val", this.val);
            json.put("offset", this.offset);
        } catch (JSONException e) {
            // On JSONException the error is logged and the partly filled object is still returned,
            // so the local path never returns null.
            LogUtil.e(TAG, "MemoryEntity - toJson :" + e.getMessage(), e);
        }
        return json;
    }
}
