/*
 * Holds one CPU usage sample and turns it into JSON for the statistics cache. The fields are plain
 * values behind getters and setters. toJson writes only val and offset, so avg, max and min are
 * stored but never serialized. Each setter, the constructor and toJson first ask PatchProxy
 * whether a redirect applies to that method. When one does, the call goes to accessDispatch and
 * the local body is skipped.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CpuEntity extends Entity {
    /**
     * Static hook passed to every PatchProxy check in this class; nothing in this class assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only on the constructor's unpatched path; toJson logs under the literal "CpuEntity"
     * instead of reading this field.
     */
    private String LOG_TAG;
    private double avg;
    private double max;
    private double min;
    /**
     * Sample time in milliseconds measured from the configured start time. CpuStatistics writes it
     * as whole seconds times 1000, for example 6000.
     */
    private long offset;
    /**
     * Percentage value of the sample as produced by CpuStatistics; serialized under "val".
     */
    private double val;

    public double getAvg() {
        return this.avg;
    }

    public double getMax() {
        return this.max;
    }

    public double getMin() {
        return this.min;
    }

    public long getOffset() {
        return this.offset;
    }

    public double getVal() {
        return this.val;
    }

    /**
     * Like the other setters, stores the value only when no patch redirect claims the call;
     * otherwise the boxed value goes to accessDispatch and this field is not written here.
     */
    public void setAvg(double avg) {
        if (!PatchProxy.isSupport(new Object[]{new Double(avg)}, this, changeQuickRedirect, false, "4842e666907225365ccfda6bab460beb", 6917529027641081856L, new Class[]{Double.TYPE}, Void.TYPE)) {
            this.avg = avg;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Double(avg)}, this, changeQuickRedirect, false, "4842e666907225365ccfda6bab460beb", new Class[]{Double.TYPE}, Void.TYPE);
    }

    public void setMax(double max) {
        if (!PatchProxy.isSupport(new Object[]{new Double(max)}, this, changeQuickRedirect, false, "3f97a36cbaa3f072280ceb270932c9b9", 6917529027641081856L, new Class[]{Double.TYPE}, Void.TYPE)) {
            this.max = max;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Double(max)}, this, changeQuickRedirect, false, "3f97a36cbaa3f072280ceb270932c9b9", new Class[]{Double.TYPE}, Void.TYPE);
    }

    public void setMin(double min) {
        if (!PatchProxy.isSupport(new Object[]{new Double(min)}, this, changeQuickRedirect, false, "8c5d6e633edc75e8c543dff65e9c272e", 6917529027641081856L, new Class[]{Double.TYPE}, Void.TYPE)) {
            this.min = min;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Double(min)}, this, changeQuickRedirect, false, "8c5d6e633edc75e8c543dff65e9c272e", new Class[]{Double.TYPE}, Void.TYPE);
    }

    public void setOffset(long offset) {
        if (!PatchProxy.isSupport(new Object[]{new Long(offset)}, this, changeQuickRedirect, false, "ce350a7895697dc38df87bb528a1557f", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            this.offset = offset;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(offset)}, this, changeQuickRedirect, false, "ce350a7895697dc38df87bb528a1557f", new Class[]{Long.TYPE}, Void.TYPE);
    }

    public void setVal(double val) {
        if (!PatchProxy.isSupport(new Object[]{new Double(val)}, this, changeQuickRedirect, false, "7317992010276f76d46f7d19c28a90ec", 6917529027641081856L, new Class[]{Double.TYPE}, Void.TYPE)) {
            this.val = val;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Double(val)}, this, changeQuickRedirect, false, "7317992010276f76d46f7d19c28a90ec", new Class[]{Double.TYPE}, Void.TYPE);
    }

    /**
     * A patched constructor returns early, so LOG_TAG stays null in that case.
     */
    public CpuEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34f2f60d5d207d55602a790e1e8952e6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34f2f60d5d207d55602a790e1e8952e6", new Class[0], Void.TYPE);
            return;
        }
        this.LOG_TAG = "CpuEntity";
    }

    /**
     * Builds a new object on each call with the keys "val" and "offset"; nothing is cached between
     * calls.
     */
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c965e512ca8ef1ff49ce6102c445d60", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c965e512ca8ef1ff49ce6102c445d60", new Class[0], JSONObject.class);
        }
        JSONObject object = new JSONObject();
        // org.json rejects NaN and infinite doubles in put. A val like that throws here, offset is
        // never added, and an empty object is returned after the error is logged.
        try {
            object.put("val", this.val);
            object.put("offset", this.offset);
        } catch (JSONException e) {
            LogUtil.e("CpuEntity", "JsonException:" + e.getMessage(), e);
        }
        return object;
    }
}
