/*
 * Implements the open-location API by opening a point-detail page of the host app through a VIEW
 * intent built from the caller's coordinates. The URI carries latitude, longitude and scale as
 * zoomlevel, plus name and address only when they are non-empty, and the intent is bound to the
 * host package. The activity starts without waiting for a result, and success is reported right
 * after that.
 */
package com.meituan.mmp.lib.api.location;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTMapLocationModule$OpenLocation extends AbsMapLocationModule$AbsOpenLocation {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invoke(String str, AbsMapLocationModule$OpenLocationParams params, IApiCallback callback) {
        Object[] args = {str, params, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15521353)) {
            PatchProxy.accessDispatch(args, this, redirect, 15521353);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri.Builder builder = Uri.parse("imeituan://www.meituan.com/mapchannel/poi/detail").buildUpon();
        // Numeric fields are turned into text with String.valueOf, while mapsource and coordtype
        // are fixed values no matter what the input is.
        builder.appendQueryParameter("mapsource", "platformminiprogram").appendQueryParameter("latitude", String.valueOf(params.latitude)).appendQueryParameter("longitude", String.valueOf(params.longitude)).appendQueryParameter("coordtype", "0").appendQueryParameter("zoomlevel", String.valueOf(params.scale));
        // Empty or null name and address are left out of the URI entirely instead of being sent as
        // empty parameters.
        if (!TextUtils.isEmpty(params.name)) {
            builder.appendQueryParameter("name", params.name);
        }
        if (!TextUtils.isEmpty(params.address)) {
            builder.appendQueryParameter("address", params.address);
        }
        intent.setData(builder.build());
        intent.setPackage(getContext().getPackageName());
        startActivity(intent, callback);
        // Success carries no data and does not depend on what happens on the opened page.
        notifySuccess(null, callback);
    }
}
