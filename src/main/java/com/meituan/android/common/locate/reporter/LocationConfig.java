/*
 * Holds one set of location, scan and collection settings as a mutable Serializable object with no
 * logic beyond storing values. The constructor fills in the defaults, and each value is then read
 * through a getter and replaced through a setter, with no range, sign or null checks. The
 * constructor and every long-valued setter first call PatchProxy.isSupport with the static
 * changeQuickRedirect. When that returns true, the call goes to PatchProxy.accessDispatch and the
 * local body is skipped. The int, boolean and String setters and all getters have no such check
 * and always touch the field directly.
 */
package com.meituan.android.common.locate.reporter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class LocationConfig implements Serializable {
    /**
     * Static, so it is shared by all instances and is not part of the serialized form. Each
     * guarded method passes it to PatchProxy.isSupport to decide whether the local body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean enableReport;
    private int gpsMode;
    /**
     * Default 600000 from the constructor, replaced only through setInterval. That setter is
     * guarded, so a dispatched call leaves the old value in place.
     */
    private long interval;
    private long updateTime;
    private String repoUrl;
    private long lastUpdateJar;
    private boolean clearCollectorJar;
    private long locateWifiScanInterval;
    private long collectWifiScanDurationTime;
    private long collectInertDurationTime;
    private long collectInertIntervalTime;
    private long collectWifiScanInterval;

    /**
     * Starts at 0 from the constructor, unlike alogUploadLimit, which starts at 50.
     * setCrashDailyUploadLimit accepts any int, including negatives.
     */
    private int crashDailyUploadLimit;
    private boolean enableMegrezSensorModule;
    private boolean enableAlogWrite;
    private boolean enableAlogUpload;
    private boolean enableSubprocessMegrez;
    private int maxAppsColl;
    private int fsAppsMin;

    /**
     * The field is spelled gpsFixFirtWaitNormal, while its getter and setter use
     * gpsFixFirstWaitNormal. Code that reads fields by name, such as reflection-based serializers,
     * sees the field spelling.
     */
    private long gpsFixFirtWaitNormal;
    private long gpsFixFirstWaitInstant;

    private int alogUploadLimit;

    public LocationConfig() {
        // If isSupport returns true, the else branch never runs and every field keeps its Java
        // default. For example, enableReport would be false, gpsMode 0, interval 0, maxAppsColl 0,
        // fsAppsMin 0 and alogUploadLimit 0 instead of the values assigned below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a6f340e9d87d623b31ebada5463d750", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a6f340e9d87d623b31ebada5463d750", new Class[0], Void.TYPE);
        } else {
            // Only enableReport, gpsMode, interval, maxAppsColl, fsAppsMin and alogUploadLimit get
            // non-zero defaults here. Every other assignment writes the same zero, false or null
            // that Java would give the field anyway.
            this.enableReport = true;
            this.gpsMode = 1;
            this.interval = 600000L;
            this.updateTime = 0L;
            // With repoUrl null, getRepoUrl returns null until setRepoUrl stores something else,
            // so callers must handle null.
            this.repoUrl = null;
            this.lastUpdateJar = 0L;
            this.clearCollectorJar = false;
            this.locateWifiScanInterval = 0L;
            this.collectWifiScanDurationTime = 0L;
            this.collectInertDurationTime = 0L;
            this.collectInertIntervalTime = 0L;
            this.collectWifiScanInterval = 0L;
            this.crashDailyUploadLimit = 0;
            this.enableMegrezSensorModule = false;
            this.enableAlogWrite = false;
            this.enableAlogUpload = false;
            this.enableSubprocessMegrez = false;
            this.maxAppsColl = 500;
            this.fsAppsMin = 20;
            this.gpsFixFirtWaitNormal = 0L;
            this.gpsFixFirstWaitInstant = 0L;
            this.alogUploadLimit = 50;
        }
    }

    public int getAlogUploadLimit() {
        return this.alogUploadLimit;
    }

    public long getCollectInertDurationTime() {
        return this.collectInertDurationTime;
    }

    public long getCollectInertIntervalTime() {
        return this.collectInertIntervalTime;
    }

    public long getCollectWifiScanDurationTime() {
        return this.collectWifiScanDurationTime;
    }

    public long getCollectWifiScanInterval() {
        return this.collectWifiScanInterval;
    }

    public int getCrashDailyUploadLimit() {
        return this.crashDailyUploadLimit;
    }

    public int getFsAppsMin() {
        return this.fsAppsMin;
    }

    public long getGpsFixFirstWaitInstant() {
        return this.gpsFixFirstWaitInstant;
    }

    public long getGpsFixFirstWaitNormal() {
        // Returns the field gpsFixFirtWaitNormal, which only the constructor and
        // setGpsFixFirstWaitNormal write.
        return this.gpsFixFirtWaitNormal;
    }

    public int getGpsMode() {
        return this.gpsMode;
    }

    public long getInterval() {
        return this.interval;
    }

    public long getLastUpdateJar() {
        return this.lastUpdateJar;
    }

    public long getLocateWifiScanInterval() {
        return this.locateWifiScanInterval;
    }

    public int getMaxAppsColl() {
        return this.maxAppsColl;
    }

    public String getRepoUrl() {
        return this.repoUrl;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public boolean isClearCollectorJar() {
        return this.clearCollectorJar;
    }

    public boolean isEnableAlogUpload() {
        return this.enableAlogUpload;
    }

    public boolean isEnableAlogWrite() {
        return this.enableAlogWrite;
    }

    public boolean isEnableMegrezSensorModule() {
        return this.enableMegrezSensorModule;
    }

    public boolean isEnableReport() {
        return this.enableReport;
    }

    public boolean isEnableSubprocessMegrez() {
        return this.enableSubprocessMegrez;
    }

    /**
     * Unguarded plain assignment. Any int, including 0 or negative, replaces the default 50 as is.
     */
    public void setAlogUploadLimit(int alogUploadLimit) {
        this.alogUploadLimit = alogUploadLimit;
    }

    public void setClearCollectorJar(boolean clearCollectorJar) {
        this.clearCollectorJar = clearCollectorJar;
    }

    public void setCollectInertDurationTime(long collectInertDurationTime) {
        // The argument is boxed into a new Long inside an Object array for the check, and the
        // Class array declares it as a primitive long. The same hash string is then passed to
        // accessDispatch, so the two calls must stay in step.
        if (PatchProxy.isSupport(new Object[]{new Long(collectInertDurationTime)}, this, changeQuickRedirect, false, "a3467816244f5bbf289b37d80507322e", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(collectInertDurationTime)}, this, changeQuickRedirect, false, "a3467816244f5bbf289b37d80507322e", new Class[]{Long.TYPE}, Void.TYPE);
            // This return is what keeps the assignment below from running once the call has been
            // dispatched.
            return;
        }
        this.collectInertDurationTime = collectInertDurationTime;
    }

    public void setCollectInertIntervalTime(long collectInertIntervalTime) {
        // Same guard pattern as setCollectInertDurationTime, with its own hash string. When the
        // guard is taken, collectInertIntervalTime keeps its previous value.
        if (PatchProxy.isSupport(new Object[]{new Long(collectInertIntervalTime)}, this, changeQuickRedirect, false, "85721ea3f8185547991debed12e02b7c", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(collectInertIntervalTime)}, this, changeQuickRedirect, false, "85721ea3f8185547991debed12e02b7c", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.collectInertIntervalTime = collectInertIntervalTime;
    }

    public void setCollectWifiScanDurationTime(long collectWifiScanDurationTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(collectWifiScanDurationTime)}, this, changeQuickRedirect, false, "939bdb77e2f3c5c73044711292244140", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(collectWifiScanDurationTime)}, this, changeQuickRedirect, false, "939bdb77e2f3c5c73044711292244140", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.collectWifiScanDurationTime = collectWifiScanDurationTime;
    }

    public void setCollectWifiScanInterval(long collectWifiScanInterval) {
        // Guarded like the other long setters. Until it runs, collectWifiScanInterval stays at the
        // constructor's 0.
        if (PatchProxy.isSupport(new Object[]{new Long(collectWifiScanInterval)}, this, changeQuickRedirect, false, "4b05b54e79d8bc0f61688173b4eab588", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(collectWifiScanInterval)}, this, changeQuickRedirect, false, "4b05b54e79d8bc0f61688173b4eab588", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.collectWifiScanInterval = collectWifiScanInterval;
    }

    public void setCrashDailyUploadLimit(int crashDailyUploadLimit) {
        this.crashDailyUploadLimit = crashDailyUploadLimit;
    }

    public void setEnableAlogUpload(boolean enableAlogUpload) {
        this.enableAlogUpload = enableAlogUpload;
    }

    public void setEnableAlogWrite(boolean enableAlogWrite) {
        this.enableAlogWrite = enableAlogWrite;
    }

    public void setEnableMegrezSensorModule(boolean enableMegrezSensorModule) {
        this.enableMegrezSensorModule = enableMegrezSensorModule;
    }

    /**
     * Unguarded, so turning enableReport off takes effect immediately, whatever isSupport would
     * return.
     */
    public void setEnableReport(boolean enableReport) {
        this.enableReport = enableReport;
    }

    public void setEnableSubprocessMegrez(boolean enableSubprocessMegrez) {
        this.enableSubprocessMegrez = enableSubprocessMegrez;
    }

    /**
     * No check against maxAppsColl, so fsAppsMin can be set above it. For example, fsAppsMin 20
     * with maxAppsColl set to 10 is stored without complaint.
     */
    public void setFsAppsMin(int fsAppsMin) {
        this.fsAppsMin = fsAppsMin;
    }

    public void setGpsFixFirstWaitInstant(long gpsFixFirstWaitInstant) {
        // Guarded; gpsFixFirstWaitInstant and gpsFixFirtWaitNormal are set independently, and
        // neither setter reads the other.
        if (PatchProxy.isSupport(new Object[]{new Long(gpsFixFirstWaitInstant)}, this, changeQuickRedirect, false, "35bdbf5fcb75f044b7869dd6d4c356cf", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(gpsFixFirstWaitInstant)}, this, changeQuickRedirect, false, "35bdbf5fcb75f044b7869dd6d4c356cf", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.gpsFixFirstWaitInstant = gpsFixFirstWaitInstant;
    }

    public void setGpsFixFirstWaitNormal(long gpsFixFirtWaitNormal) {
        if (PatchProxy.isSupport(new Object[]{new Long(gpsFixFirtWaitNormal)}, this, changeQuickRedirect, false, "b8818cc71ed4d8492bb9ec0877430863", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(gpsFixFirtWaitNormal)}, this, changeQuickRedirect, false, "b8818cc71ed4d8492bb9ec0877430863", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // The parameter is named after the field spelling, gpsFixFirtWaitNormal, so this
        // assignment goes to the field that getGpsFixFirstWaitNormal returns.
        this.gpsFixFirtWaitNormal = gpsFixFirtWaitNormal;
    }

    public void setGpsMode(int gpsMode) {
        this.gpsMode = gpsMode;
    }

    public void setInterval(long interval) {
        if (PatchProxy.isSupport(new Object[]{new Long(interval)}, this, changeQuickRedirect, false, "718eefcb9960587274a5bc1691b6846c", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(interval)}, this, changeQuickRedirect, false, "718eefcb9960587274a5bc1691b6846c", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.interval = interval;
    }

    public void setLastUpdateJar(long lastUpdateJar) {
        // Guarded like the other long setters. lastUpdateJar starts at 0 and changes only when
        // this body runs.
        if (PatchProxy.isSupport(new Object[]{new Long(lastUpdateJar)}, this, changeQuickRedirect, false, "9ca509064fd2b37ed5a9fbc7ef865f61", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastUpdateJar)}, this, changeQuickRedirect, false, "9ca509064fd2b37ed5a9fbc7ef865f61", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.lastUpdateJar = lastUpdateJar;
    }

    public void setLocateWifiScanInterval(long locateWifiScanInterval) {
        if (PatchProxy.isSupport(new Object[]{new Long(locateWifiScanInterval)}, this, changeQuickRedirect, false, "1466649ac276888b2d3bb009603b8e40", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(locateWifiScanInterval)}, this, changeQuickRedirect, false, "1466649ac276888b2d3bb009603b8e40", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.locateWifiScanInterval = locateWifiScanInterval;
    }

    /**
     * The setter is named setMaxAppColl, while the getter is getMaxAppsColl. Callers must use this
     * exact spelling, and bean-style tools that pair getters with setters by name will not match
     * the two.
     */
    public void setMaxAppColl(int maxAppsColl) {
        this.maxAppsColl = maxAppsColl;
    }

    /**
     * Stores the reference with no check, so passing null puts repoUrl back to its constructor
     * value.
     */
    public void setRepoUrl(String repoUrl) {
        this.repoUrl = repoUrl;
    }

    public void setUpdateTime(long updateTime) {
        // Last guarded setter. When dispatched, updateTime keeps its prior value, which is 0 for a
        // freshly built object.
        if (PatchProxy.isSupport(new Object[]{new Long(updateTime)}, this, changeQuickRedirect, false, "fbf84fede0327cf33c0ca110f924521a", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(updateTime)}, this, changeQuickRedirect, false, "fbf84fede0327cf33c0ca110f924521a", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.updateTime = updateTime;
    }
}
