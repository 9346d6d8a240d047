/*
 * Collects caller-supplied custom metrics. post hands a type, a metrics map and a tags map to
 * storeCustomizeData, which wraps valid input in a CustomizeEntity and adds it to the inherited
 * mCache. init runs the base setup and then sets the cache's JSON key to "Customize", while start
 * and stop defer to the base class. Each method first asks PatchProxy whether a replacement is
 * registered and, if one is, dispatches to it instead.
 */
package com.meituan.android.common.performance.statistics.customize;

import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class CustomizeStatistics extends AbstractSystemStatusStatistics {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Input is dropped without notice when type is null or empty or when metrics is null. Tags may
     * be null, and CustomizeEntity.toJson then leaves the tags key out. The maps are stored by
     * reference, so changes the caller makes later show up in the cached entity.
     */
    private void storeCustomizeData(String type, Map<String, Object> metrics, Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{type, metrics, tags}, this, changeQuickRedirect, false, "7c7a87a771a33869e93fbb62dfd99378", 6917529027641081856L, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, metrics, tags}, this, changeQuickRedirect, false, "7c7a87a771a33869e93fbb62dfd99378", new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(type) && metrics != null) {
            CustomizeEntity customizeEntity = new CustomizeEntity();
            customizeEntity.setType(type);
            customizeEntity.setMetrics(metrics);
            customizeEntity.setTags(tags);
            this.mCache.addData(customizeEntity);
        }
    }

    public CustomizeStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4e7e10fbdecafc31105406a56eac5db", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4e7e10fbdecafc31105406a56eac5db", new Class[0], Void.TYPE);
        }
    }

    /**
     * The JSON key is set only after super.init() returns. The dispatch branch returns early, so
     * neither step runs when a patch handles the call.
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71b366160dbb5f564ab7d110ea75a0ae", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71b366160dbb5f564ab7d110ea75a0ae", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        this.mCache.setJsonKey("Customize");
    }

    /**
     * Public entry point that the manager's post forwards to; all validation happens in
     * storeCustomizeData.
     */
    public void post(String type, Map<String, Object> metrics, Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{type, metrics, tags}, this, changeQuickRedirect, false, "ee0d969d477f50b883b3898bdbb29ecb", 6917529027641081856L, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, metrics, tags}, this, changeQuickRedirect, false, "ee0d969d477f50b883b3898bdbb29ecb", new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
        } else {
            storeCustomizeData(type, metrics, tags);
        }
    }

    public boolean start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d586ef399d504a4a714099788ddbf713", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d586ef399d504a4a714099788ddbf713", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return super.start();
    }

    public boolean stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "197c826a2a9fa36f741e14ee269eef4d", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "197c826a2a9fa36f741e14ee269eef4d", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return super.stop();
    }
}
