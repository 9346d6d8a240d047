/*
 * Holds the update-check response body, whose single versioninfo field carries the returned
 * version details.
 */
package com.meituan.phoenix.construction.update.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class UpdateResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by the Gson converter set up in UpdateRetrofit from the JSON key of the same name,
     * and left null when the response has no such key.
     */
    private VersionInfo versioninfo;

    public UpdateResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "890f44bf65c935bfac99719f4a0effec", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "890f44bf65c935bfac99719f4a0effec", new Class[0], Void.TYPE);
        }
    }

    public VersionInfo getVersioninfo() {
        return this.versioninfo;
    }

    public void setVersioninfo(VersionInfo versionInfo) {
        this.versioninfo = versionInfo;
    }
}
