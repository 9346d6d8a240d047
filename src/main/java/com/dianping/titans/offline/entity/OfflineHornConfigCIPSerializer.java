/*
 * Converts OfflineHornConfigEntity objects to and from JSON strings so a string-based storage
 * layer can hold them. Both directions use Util's JSON helpers, and each first lets PatchProxy
 * take over the call.
 */
package com.dianping.titans.offline.entity;

import com.dianping.titans.service.Util;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.StringSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OfflineHornConfigCIPSerializer implements StringSerializer<OfflineHornConfigEntity> {
    /**
     * When PatchProxy accepts this static redirect, both methods return its dispatched result
     * instead of running their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public OfflineHornConfigEntity deserializeFromString(final String value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67e1355a048a04515bfdeaf5a7d0786e", 4611686018427387904L)) {
            return (OfflineHornConfigEntity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67e1355a048a04515bfdeaf5a7d0786e");
        }
        // The anonymous TypeToken subclass captures the target type so the parser builds an
        // OfflineHornConfigEntity.
        return (OfflineHornConfigEntity) Util.fromJson(value, new TypeToken<OfflineHornConfigEntity>() {
        }.getType());
    }

    @Override
    public String serializeAsString(OfflineHornConfigEntity data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "606167beffcd631ddbb531f1bd9eb5f0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "606167beffcd631ddbb531f1bd9eb5f0");
        }
        // Stored values are read back by deserializeFromString, so this output must stay parseable
        // by it.
        return Util.toJsonString(data);
    }
}
