/*
 * Serves a show-category-entry call by loading HomepageCategoryLayer implementations registered
 * under "homepage_category_entry_layer" and showing the first one with the window token and the
 * raw parameters. Success is reported even when no implementation is found, and any Throwable
 * leads to onFail with null.
 */
package com.meituan.mmp.lib.api.ui;

import com.meituan.android.base.homepage.HomepageCategoryLayer;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;

import org.json.JSONObject;

public class CategoryEntryModule$ShowCategoryEntry extends AbsCategoryEntryModule$AbsShowCategoryEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invoke(String event, final JSONObject param, IApiCallback callback) {
        // When PatchProxy reports a redirect, the call is dispatched to it and the local logic is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{event, param, callback}, this, changeQuickRedirect, 15314811)) {
            PatchProxy.accessDispatch(new Object[]{event, param, callback}, this, changeQuickRedirect, 15314811);
            return;
        }
        try {
            List<HomepageCategoryLayer> loaders = ServiceLoader.loadInstances(HomepageCategoryLayer.class,
                    "homepage_category_entry_layer");
            // Only the first loaded instance is shown; a null or empty list shows nothing but
            // still reports success.
            if (loaders != null && loaders.size() > 0) {
                HomepageCategoryLayer layer = loaders.get(0);
                layer.show(getWindowToken(), param);
            }
            callback.onSuccess(null);
        } catch (Throwable throwable) {
            // Catching Throwable also turns errors from loading or showing into a failure callback
            // instead of letting them propagate.
            callback.onFail(null);
        }
    }
}
