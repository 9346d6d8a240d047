/*
 * Builds the network request used to prefetch a React Native page's operations data. createRequest
 * parses the page url into a route and, when that route's bundle has a version, fills an
 * MRNOperationsRequest with bundle, engine, device and url-derived properties.
 * PrefetchTask.execute calls it and treats a null return as a cancelled task.
 */
package com.dianping.gcmrn.prefetch.task;

import android.net.Uri;
import android.text.TextUtils;

import com.dianping.dataservice.mapi.DefaultMApiRequest;
import com.dianping.gcmrn.appmodel.MRNOperationsRequest;
import com.dianping.gcmrn.model.MRNOperationsResponse;
import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.gcmrn.tools.AppInfo;
import com.meituan.android.mrn.router.RouteInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNOperationsPrefetchTask extends PrefetchTask<MRNOperationsResponse> {
    /**
     * Holds a registered patch, if any. Each method below first asks PatchProxy whether the patch
     * covers that method, and if it does, hands the call to it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNOperationsPrefetchTask(String url) {
        super(url);
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = MRNOperationsPrefetchTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6551061)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6551061);
        }

    }

    @Override
    public DefaultMApiRequest<MRNOperationsResponse> createRequest(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = MRNOperationsPrefetchTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11729663)) {
            return (DefaultMApiRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11729663);
        }

        // RouteInfo supplies the bundle and component names taken from the url. The bundle version
        // is looked up twice, once for the check and once for the field.
        RouteInfo routeInfo = new RouteInfo(url);
        // Only bundles with a known version get a request
        if (!(TextUtils.isEmpty(ScreenUtils.getBundleVersion(routeInfo.getBundleName())))) {
            MRNOperationsRequest request = new MRNOperationsRequest();
            request.baseVersion = ScreenUtils.getBaseVersion();
            request.bundleName = routeInfo.getBundleName();
            request.bundleEntry = routeInfo.getComponentName();
            request.bundleVersion = ScreenUtils.getBundleVersion(routeInfo.getBundleName());
            request.engineStatus = ScreenUtils.getEngineStatus(request.bundleName);
            request.deviceInfo = ScreenUtils.getDeviceInfo(AppInfo.getApplication());
            request.bundleProps = ScreenUtils.getBundleProps(Uri.parse(url), false);
            request.pageSchemeProps = ScreenUtils.getPageSchemeProps(url);
            // With caching disabled, each prefetch goes to the server instead of being answered
            // from a stored response.
            request.cacheType = com.dianping.dataservice.mapi.CacheType.DISABLED;
            return request.build();
        } else {
            // A null return makes execute mark the task cancelled and notify the callback without
            // sending anything.
            return null;
        }
    }
}
