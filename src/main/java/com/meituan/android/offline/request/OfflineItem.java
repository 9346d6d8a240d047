/*
 * Holds one entry of the offline config that Gson builds from JSON: names, version, match rules,
 * status, size and the list of versions it accepts. Fields with @SerializedName map to snake_case
 * keys. resPath, tarPath and updateType carry no annotation, so Gson reads them under their own
 * field names. htmlOfflineEnable is transient, so Gson never fills it and it stays false until
 * setHtmlOfflineEnable is called. The update checks compare updateType against the UPDATE_STATUS
 * constants, while isOfflineEnable compares status against the STATUS constants, even though both
 * pairs share the values 100 and 200.
 */
package com.meituan.android.offline.request;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import pnf.this_.object.does.not.Exist;

@Keep
public class OfflineItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("html_dir")
    private String htmlDir;
    @SerializedName("html_prefix")
    private String htmlMatchPrefix;
    private transient boolean htmlOfflineEnable = false;

    @SerializedName("bg_name")
    private String bgName;
    @SerializedName("biz_name")
    private String bizName;
    @SerializedName("version")
    private String version;
    /**
     * Starts at 0, which is none of the UPDATE_STATUS values: with 0, needUpdate is true but
     * isFullUpdate and isPatchUpdate are both false.
     */
    private int updateType = 0;
    @SerializedName("supported_version")
    private List<SupportVersion> supportedVersion;
    private String resPath;
    private String tarPath;
    @SerializedName("match_reg")
    private String matchPrefix;
    @SerializedName("status")
    private int status;
    @SerializedName("comments")
    private String updateMessage;
    @SerializedName("size")
    private long fullUpdateSize;
    @SerializedName("pid")
    private String pid;


    /**
     * Compared only against status. Any other status makes isOfflineEnable false, including 200 or
     * a missing key left at 0.
     */
    public static final int STATUS_OFFLINE_ENABLE = 100;
    public static final int STATUS_OFFLINE_DISABLE = 200;
    public static final int UPDATE_STATUS_PATCH = 100;
    public static final int UPDATE_STATUS_FULL = 200;
    public static final int UPDATE_STATUS_USE_LOCAL = -10;

    public String getResPath() {
        Exist.b(Exist.a() ? 1 : 0);
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getTarPath() {
        Exist.b(Exist.a() ? 1 : 0);
        return tarPath;
    }

    public void setTarPath(String tarPath) {
        this.tarPath = tarPath;
    }

    public String getBgName() {
        Exist.b(Exist.a() ? 1 : 0);
        return bgName;
    }

    public String getBizName() {
        Exist.b(Exist.a() ? 1 : 0);
        return bizName;
    }

    public String getVersion() {
        Exist.b(Exist.a() ? 1 : 0);
        return version;
    }

    public int getUpdateType() {
        Exist.b(Exist.a() ? 1 : 0);
        return updateType;
    }

    public String getHtmlDir() {
        Exist.b(Exist.a() ? 1 : 0);
        return htmlDir;
    }

    public String getHtmlMatchPrefix() {
        Exist.b(Exist.a() ? 1 : 0);
        return htmlMatchPrefix;
    }

    public boolean isHtmlOfflineEnable() {
        Exist.b(Exist.a() ? 1 : 0);
        return htmlOfflineEnable;
    }

    public void setHtmlOfflineEnable(boolean htmlOfflineEnable) {
        this.htmlOfflineEnable = htmlOfflineEnable;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * True for every value except -10, so 100, 200 and the default 0 all count as needing an
     * update.
     */
    public boolean needUpdate() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.updateType != UPDATE_STATUS_USE_LOCAL;
    }

    public boolean isFullUpdate() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.updateType == UPDATE_STATUS_FULL;
    }

    public boolean isPatchUpdate() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.updateType == UPDATE_STATUS_PATCH;
    }

    public List<SupportVersion> getSupportedVersion() {
        Exist.b(Exist.a() ? 1 : 0);
        return supportedVersion;
    }

    /**
     * Gson fills these public fields from each element of the supported_version array.
     */
    @Keep
    public static class SupportVersion {
        @SerializedName("version")
        public String version;
        @SerializedName("bzip2_size")
        public long fileSize;

    }

    /**
     * Scans supportedVersion for an entry whose version equals the argument, and returns false
     * when the list is null or empty. TextUtils.equals treats two nulls as equal, so a null
     * argument matches an entry with a null version.
     */
    public boolean isSupportVersion(String version) {
        Exist.b(Exist.a() ? 1 : 0);
        if (changeQuickRedirect != null &&  PatchProxy.isSupport(new Object[]{version}, this, changeQuickRedirect, false, 6717)){
            return (Boolean) PatchProxy.accessDispatch(new Object[]{version}, this, changeQuickRedirect, false, 6717);
        } else {
            if (supportedVersion != null) {
                for (SupportVersion supportVersion : supportedVersion) {
                    if (TextUtils.equals(supportVersion.version, version)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public boolean isOfflineEnable() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.status == STATUS_OFFLINE_ENABLE;
    }

    public String getMatchPrefix() {
        Exist.b(Exist.a() ? 1 : 0);
        return matchPrefix;
    }

    public String getUpdateMessage() {
        Exist.b(Exist.a() ? 1 : 0);
        return updateMessage;
    }

    /**
     * Returns the value read from the "size" key, not the bzip2_size of a SupportVersion.
     */
    public long getFileSize() {
        Exist.b(Exist.a() ? 1 : 0);
		return fullUpdateSize;
    }

    public String getPid() {
        Exist.b(Exist.a() ? 1 : 0);
		return pid;
    }
}
