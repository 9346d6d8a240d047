/*
 * A Gson-mapped settings record for one offline scope, holding its group, switch, refresh
 * interval, force flag, expiry and the time it was last refreshed. The constructor fills in
 * defaults that JSON fields can overwrite. OfflineConfigManager reads interval and lastUpdate to
 * decide whether a scope is due, and stamps lastUpdate after storing. Several setters carry the
 * same PatchProxy check as the constructor and assign the field only when no patch takes the call.
 */
package com.dianping.titans.offline.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OfflineConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("group")
    @Expose
    private String group;
    @SerializedName("interval")
    @Expose
    private long interval;
    @SerializedName("scope")
    @Expose
    private String scope;
    @SerializedName("switcher")
    @Expose
    private boolean switcher;
    /**
     * With no SerializedName, the JSON key is the field name itself. A value of 0 means no refresh
     * time has been recorded.
     */
    @Expose
    private long lastUpdate;
    @SerializedName("forceUpdate")
    @Expose
    private boolean forceUpdate;
    @SerializedName("expireTime")
    @Expose
    private long expireTime;

    public OfflineConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "098fea97af31023753093780bb5ba497", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "098fea97af31023753093780bb5ba497", new Class[0], Void.TYPE);
        } else {
            // 1000 * 6 * 3600 = 21,600,000 ms, which is six hours. canUpdateOfflineBundle compares
            // elapsed milliseconds against this.
            interval = 1000 * 6 * 3600;
            switcher = true;
            // Starting at 0 makes canUpdateOfflineBundle treat a fresh config as due right away.
            lastUpdate = 0;
            forceUpdate = false;
            // 1000 * 3600 * 60 * 6 = 1,296,000,000 ms, which is 360 hours or 15 days. The product
            // is computed in int before widening to long, and it stays below Integer.MAX_VALUE
            // (2,147,483,647), so it does not overflow.
            expireTime = 1000 * 3600 * 60 * 6;
        }
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        if (PatchProxy.isSupport(new Object[]{new Long(interval)}, this, changeQuickRedirect, false, "f3bb8c910d2d2e7af4661b23de4ffdf2", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(interval)}, this, changeQuickRedirect, false, "f3bb8c910d2d2e7af4661b23de4ffdf2", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.interval = interval;
        }
    }

    public boolean isSwitcher() {
        return switcher;
    }

    public void setSwitcher(boolean switcher) {
        this.switcher = switcher;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * OfflineConfigManager.setLastUpdateByScope passes System.currentTimeMillis() here, so the
     * value is epoch milliseconds.
     */
    public void setLastUpdate(long lastUpdate) {
        if (PatchProxy.isSupport(new Object[]{new Long(lastUpdate)}, this, changeQuickRedirect, false, "3190d9e1d9509954869f7034a34510a3", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastUpdate)}, this, changeQuickRedirect, false, "3190d9e1d9509954869f7034a34510a3", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.lastUpdate = lastUpdate;
        }
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * The primitive overload of setForceUpdate; the Boolean overload below writes the same field.
     */
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(expireTime)}, this, changeQuickRedirect, false, "d66068274784e26765ef1ccfc15a53bb", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(expireTime)}, this, changeQuickRedirect, false, "d66068274784e26765ef1ccfc15a53bb", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.expireTime = expireTime;
        }
    }

    /**
     * Returns the same field as isForceUpdate.
     */
    public boolean getForceUpdate() {
        return forceUpdate;
    }

    /**
     * This overload takes a boxed Boolean. Assigning it to the primitive field unboxes it, so a
     * null argument throws NullPointerException.
     */
    public void setForceUpdate(Boolean forceUpdate) {
        if (PatchProxy.isSupport(new Object[]{forceUpdate}, this, changeQuickRedirect, false, "9e4fac7f4a697feda5593cf18f9e99d3", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{forceUpdate}, this, changeQuickRedirect, false, "9e4fac7f4a697feda5593cf18f9e99d3", new Class[]{Boolean.class}, Void.TYPE);
        } else {
            this.forceUpdate = forceUpdate;
        }
    }

}
