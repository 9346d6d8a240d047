/*
 * Implements the choose-location API by launching an address picker inside the host app through a
 * VIEW intent, then turning the picker's reply into a LocationParams success or a cancel failure.
 * invoke picks one of two deep-link targets from ConfigSwitches.useMrnAddressPicker(), adds fixed
 * query parameters and optional starting coordinates, and passes the intent and callback to
 * startActivityForResult. onActivityResult completes that round trip: it gets the result code and
 * data intent and settles the same callback.
 */
package com.meituan.mmp.lib.api.location;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.config.ConfigSwitches;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class MTMapLocationModule$ChooseLocation extends AbsMapLocationModule$AbsChooseLocation {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invoke(String str, AbsMapLocationModule$ChooseLocationParams params, IApiCallback callback) {
        Object[] args = {str, params, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch redirect is installed and supports this method, the whole call is forwarded
        // to it and nothing below runs.
        if (PatchProxy.isSupport(args, this, redirect, 1555847)) {
            PatchProxy.accessDispatch(args, this, redirect, 1555847);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The config switch decides the picker per call, and both target URIs get the same
        // parameters appended below.
        Uri.Builder builder = Uri.parse(ConfigSwitches.useMrnAddressPicker() ? "imeituan://www.meituan.com/mrn?mrn_biz=map&mrn_entry=map-address-picker&mrn_component=map-address-picker" : "imeituan://www.meituan.com/mapchannel/mappoint/selector").buildUpon();
        builder.appendQueryParameter("mapsource", "platformminiprogram").appendQueryParameter("coordtype", "0").appendQueryParameter("zoomlevel", "16");
        // Without params the picker opens with no starting position; when present, the values are
        // appended as given and the builder URI-encodes them.
        if (params != null) {
            builder.appendQueryParameter("latitude", params.latitude);
            builder.appendQueryParameter("longitude", params.longitude);
        }
        intent.setData(builder.build());
        // Binding the package makes the intent resolve only to activities of the host app itself.
        intent.setPackage(getContext().getPackageName());
        startActivityForResult(intent, callback);
    }

    @Override
    public void onActivityResult(int i, Intent intent, IApiCallback callback) {
        Object[] args = {new Integer(i), intent, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This branch does not return early; the else-if chain alone keeps the patched path apart
        // from the result handling.
        if (PatchProxy.isSupport(args, this, redirect, 1075714)) {
            PatchProxy.accessDispatch(args, this, redirect, 1075714);
        } else if (i == -1) {
            // RESULT_OK: the picker returns either a JSON "resultData" extra or separate extras
            AbsMapLocationModule$LocationParams locationParams = new AbsMapLocationModule$LocationParams();
            String stringExtra = intent.getStringExtra("resultData");
            // A non-empty resultData wins over separate extras; if it is malformed JSON the
            // exception is only logged, the fields stay unset, and success is still reported
            // below.
            if (!TextUtils.isEmpty(stringExtra)) {
                try {
                    JSONObject json = new JSONObject(stringExtra);
                    // Missing keys fall back to 0.0 for coordinates and to an empty string for
                    // name and address.
                    locationParams.latitude = json.optDouble("latitude", 0.0d);
                    locationParams.longitude = json.optDouble("longitude", 0.0d);
                    locationParams.name = json.optString("name");
                    locationParams.address = json.optString("address");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Here absent coordinates become 0.0 while absent name or address become null.
                locationParams.latitude = intent.getDoubleExtra("latitude", 0.0d);
                locationParams.longitude = intent.getDoubleExtra("longitude", 0.0d);
                locationParams.name = intent.getStringExtra("name");
                locationParams.address = intent.getStringExtra("address");
            }
            notifySuccess(locationParams, callback);
        } else {
            // Any other result code, such as a cancelled picker (0), is reported as failure code
            // -1.
            ApiFunction.notifyFail(-1, "user canceled", callback);
        }
    }
}
