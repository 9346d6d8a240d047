/*
 * Gson wrapper whose "config" JSON array becomes the list of OfflineConfig records.
 */
package com.dianping.titans.offline.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 离线配置列表
 */
public final class OfflineConfigEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is public, so it can be read or replaced without the accessors. It stays null on a
     * fresh instance, and also after parsing JSON that lacks "config".
     */
    @SerializedName("config")
    @Expose
    public List<OfflineConfig> configList;

    public OfflineConfigEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2087c8aff150ce48964aac32387ac31", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2087c8aff150ce48964aac32387ac31", new Class[0], Void.TYPE);
        }
    }

    public final List<OfflineConfig> getConfigList() {
        return configList;
    }

    public final void setConfigList(List<OfflineConfig> list) {
        // Stores the given list reference as is, null included.
        this.configList = list;
    }
}
