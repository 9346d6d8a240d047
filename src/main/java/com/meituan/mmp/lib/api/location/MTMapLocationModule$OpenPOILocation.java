/*
 * Implements the open-POI API: only for an inner app, it opens the host app's point-detail page
 * for a given POI id through a VIEW intent. Other apps get failure code -1 and no activity starts.
 * The URI adds poi_id, overseas, coordinates and scale with the fixed mapsource and coordtype, and
 * success is reported as soon as the activity is started.
 */
package com.meituan.mmp.lib.api.location;

import android.content.Intent;
import android.net.Uri;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTMapLocationModule$OpenPOILocation extends AbsMapLocationModule$AbsOpenPOILocation {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invoke(String str, AbsMapLocationModule$OpenPOILocationParams params, IApiCallback callback) {
        Object[] args = {str, params, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9434464)) {
            PatchProxy.accessDispatch(args, this, redirect, 9434464);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The check runs after the intent is created but before anything is set on it or started,
        // so a rejected call opens nothing.
        if (!isInnerApp()) {
            ApiFunction.notifyFail(-1, "cannot execute this api, because current mini program it is not a inner app!", callback);
            return;
        }
        // poi_id and overseas are appended as passed, coordinates and scale go through
        // String.valueOf, and the builder URI-encodes every value.
        intent.setData(Uri.parse("imeituan://www.meituan.com/mapchannel/poi/detail").buildUpon().appendQueryParameter("poi_id", params.poiId).appendQueryParameter("overseas", params.overseas).appendQueryParameter("mapsource", "platformminiprogram").appendQueryParameter("latitude", String.valueOf(params.latitude)).appendQueryParameter("longitude", String.valueOf(params.longitude)).appendQueryParameter("coordtype", "0").appendQueryParameter("zoomlevel", String.valueOf(params.scale)).build());
        intent.setPackage(getContext().getPackageName());
        startActivity(intent, callback);
        notifySuccess(null, callback);
    }
}
