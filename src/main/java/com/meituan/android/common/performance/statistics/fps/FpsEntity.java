/*
 * Holds one frame-rate sample for a named screen and serialises it as a "timer" record, with
 * average and minimum fps as metrics and name and network as tags. Both fps getters cap their
 * value at 60 before returning it.
 */
package com.meituan.android.common.performance.statistics.fps;

import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class FpsEntity extends Entity {

    private static final String TAG = "FpsEntity";
    public static ChangeQuickRedirect changeQuickRedirect;
    private int avgFps;
    private int minFps;
    private String name;
    private String networkTye;

    public FpsEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9727078433f5ca5e322046318a060c22", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9727078433f5ca5e322046318a060c22", new Class[0], Void.TYPE);
        }
    }

    /**
     * The clamp writes back to the field, so the cap persists: an avgFps of 75 becomes 60 on the
     * first read and stays 60. Values at or below 60, including negatives, pass through unchanged.
     */
    public int getAvgFps() {
        if (this.avgFps > 60) {
            this.avgFps = 60;
        }
        return this.avgFps;
    }

    public int getMinFps() {
        if (this.minFps > 60) {
            this.minFps = 60;
        }
        return this.minFps;
    }

    public String getName() {
        return this.name;
    }

    public String getNetworkTye() {
        return this.networkTye;
    }

    public void setAvgFps(int avgFps) {
        this.avgFps = avgFps;
    }

    public void setMinFps(int minFps) {
        this.minFps = minFps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkTye(String networkTye) {
        this.networkTye = networkTye;
    }

    /**
     * Reads through the getters rather than the fields, so the 60 cap applies to the output. A
     * null name or network leaves that tag key out, because JSONObject.put with a null value
     * removes the mapping. On JSONException the error is logged and the partly filled object is
     * returned.
     */
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a4557e47e0012b64c2d8698f9227ad4", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a4557e47e0012b64c2d8698f9227ad4", new Class[0], JSONObject.class);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "timer");
            JSONObject metrics = new JSONObject();
            metrics.put("mobile.view.avgfps", getAvgFps());
            metrics.put("mobile.view.minfps", getMinFps());
            json.put("metrics", metrics);
            JSONObject tags = new JSONObject();
            tags.put("name", getName());
            tags.put("network", getNetworkTye());
            json.put("tags", tags);
        } catch (JSONException e) {
            LogUtil.e(TAG, "FpsEntiry - toJson : " + e.getMessage(), e);
        }
        return json;
    }
}
