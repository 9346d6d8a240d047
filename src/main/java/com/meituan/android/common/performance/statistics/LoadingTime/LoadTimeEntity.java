/*
 * Holds one loading-time sample: a name plus GUI and total load durations. LoadingTimeStatistics
 * fills it through the setters and passes it to its cache. toJson() builds an object with type
 * "timer", a metrics object holding the two durations, and a tags object holding the name and the
 * network type from NetTypeUtil.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.NetTypeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadTimeEntity extends Entity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Label copied from the owning LoadingTimeStatistics key and emitted as the name tag.
     */
    private String name;
    /**
     * Both durations are milliseconds since start(). LoadingTimeStatistics clamps them to be
     * non-negative before setting them.
     */
    private long guiLoadTime;
    private long totalLoadTime;

    public LoadTimeEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "2cfa60d7bbb2af34ebeb1ae1f50abd74", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "2cfa60d7bbb2af34ebeb1ae1f50abd74", new Class[0], Void.TYPE);
        }
    }

    public long getGuiLoadTime() {
        return guiLoadTime;
    }

    public String getName() {
        return name;
    }

    public long getTotalLoadTime() {
        return totalLoadTime;
    }

    public void setGuiLoadTime(long guiLoadTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(guiLoadTime)}, this,
                changeQuickRedirect, false, "c29247d3f46035e780e1a1cddf69551c",
                6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(guiLoadTime)}, this,
                    changeQuickRedirect, false, "c29247d3f46035e780e1a1cddf69551c",
                    new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.guiLoadTime = guiLoadTime;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalLoadTime(long totalLoadTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(totalLoadTime)}, this,
                changeQuickRedirect, false, "b499c8d998defdd0baa8364cb60a8d98",
                6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(totalLoadTime)}, this,
                    changeQuickRedirect, false, "b499c8d998defdd0baa8364cb60a8d98",
                    new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.totalLoadTime = totalLoadTime;
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "abf31263621d5884424dc5461ebb4159", 6917529027641081856L, new Class[0],
                JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "abf31263621d5884424dc5461ebb4159",
                    new Class[0], JSONObject.class);
        } else {
            JSONObject data = new JSONObject();
            // A JSONException from any put leaves the later keys unset, but the partly filled
            // object is still returned rather than null.
            try {
                data.put("type", "timer");
                JSONObject metrics = new JSONObject();
                // Example: a GUI time of 350 and a total of 900 become metrics {mobile.view.gload:
                // 350, mobile.view.tload: 900}.
                metrics.put("mobile.view.gload", getGuiLoadTime());
                metrics.put("mobile.view.tload", getTotalLoadTime());
                data.put("metrics", metrics);

                JSONObject tags = new JSONObject();
                // With a null name, JSONObject.put removes the key, so the name tag is then
                // absent.
                tags.put("name", name);
                tags.put("network", NetTypeUtil.getNetTpye());
                data.put("tags", tags);
            } catch (JSONException e) {
                //nothing to do
            }
            return data;
        }
    }
}
