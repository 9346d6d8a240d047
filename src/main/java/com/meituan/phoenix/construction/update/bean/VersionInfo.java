/*
 * Carries one version record from the update-check response as plain fields with getters and
 * setters, filled by Gson and usable with Java serialization.
 */
package com.meituan.phoenix.construction.update.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class VersionInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field names are the JSON keys Gson reads, so renaming a field stops it from being
     * filled. A missing key leaves the Java default: null, 0 or false.
     */
    private String appurl;
    private String changeLog;
    private int currentVersion;
    /**
     * Held as an int rather than a boolean and passed through unchanged.
     */
    private int forceupdate;
    /**
     * Gson matches on the field name, so this is filled from the key "isUpdated" even though the
     * accessors are named isUpdated and setUpdated.
     */
    private boolean isUpdated;
    private String md5;
    private String versionname;

    /**
     * Gson can create instances through this no-argument constructor before it sets the fields.
     */
    public VersionInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f19760064aac96dcd6440a2955229f22", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f19760064aac96dcd6440a2955229f22", new Class[0], Void.TYPE);
        }
    }

    public String getAppurl() {
        return this.appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getChangeLog() {
        return this.changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public int getCurrentVersion() {
        return this.currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public int getForceupdate() {
        return this.forceupdate;
    }

    public void setForceupdate(int forceupdate) {
        this.forceupdate = forceupdate;
    }

    public boolean isUpdated() {
        return this.isUpdated;
    }

    public void setUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getVersionname() {
        return this.versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
