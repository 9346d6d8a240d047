/*
 * Gets one location reading for an activity once the runtime location permission is granted, and
 * separately stores whether the user refused location access. locateOnce asks PermissionHelper
 * asynchronously. Only on a granted result does it get a PrivacyLocator from the PhoenixAtom
 * singleton, build a loader from it and run that loader through the activity's support
 * LoaderManager. The loader's finish callback passes the MtLocation to the caller's
 * LocationCallback. Both methods first offer the call to PatchProxy and skip their own bodies when
 * it takes the call.
 */
package com.meituan.android.phoenix.atom.common.locate;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;

import com.dianping.titans.utils.StorageUtil;
import com.meituan.android.common.locate.LocateOptions;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.loader.LoaderParams;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.privacy.locate.PrivacyLocator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.result.PermissionHelper;
import com.sankuai.titans.result.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位助手
 */

public final class LocationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获得一次定位请求
     *
     * @param activity 上下文
     *
     * @param callback 回调
     */
    public static void locateOnce(final AppCompatActivity activity, final String bizKey, final LocationCallback callback) {
        // If PatchProxy claims the call, it gets the same three arguments and nothing below runs,
        // so no permission prompt or location request happens.
        if (PatchProxy.isSupport(new Object[]{activity, bizKey, callback}, null, changeQuickRedirect, 3420532)) {
            PatchProxy.accessDispatch(new Object[]{activity, bizKey, callback}, null, changeQuickRedirect, 3420532);
            return;
        }
        if (DebugUtils.isMockMode()) {
            return;
        }

        // The answer arrives later on ResultCallback; a denied request (aBoolean false) ends with
        // no callback at all, so LocationCallback only ever fires after a grant.
        PermissionHelper.requestPermissionAsync(activity, "Locate.once", bizKey, false, new ResultCallback() {

            @Override
            public void onResult(boolean aBoolean, int requestCode) {
                if (aBoolean) {
                    LoaderParams loaderParams = new LoaderParams();
                    loaderParams.put("locationTimeout", "15000");
                    PrivacyLocator location = PhoenixAtom.peekInstance().createLocator(activity, bizKey);
                    // A null locator from the singleton also ends the request quietly, without
                    // calling back.
                    if (location == null) {
                        return;
                    }
                    final Loader lo = location.createLoader(activity, LocateOptions.Strategy.normal, loaderParams);
                    // Loader id 1 is shared by every locateOnce call on the same activity, so
                    // restartLoader replaces an earlier request's loader rather than adding a
                    // second one.
                    activity.getSupportLoaderManager().restartLoader(1, null, new LoaderManager.LoaderCallbacks<MtLocation>() {
                        @Override
                        public Loader<MtLocation> onCreateLoader(int i, Bundle bundle) {
                            return lo;
                        }

                        @Override
                        public void onLoadFinished(Loader<MtLocation> loader, MtLocation data) {
                            if (callback != null) {
                                callback.onLocated(data);
                            }
                        }

                        @Override
                        public void onLoaderReset(Loader<MtLocation> loader) {

                        }
                    });
                }
            }
        });
    }

    public static void setRejectLocationPermission(Activity activity, boolean isReject) {
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(isReject ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 14653206)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte(isReject ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 14653206);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isRejectLocation", isReject);
            // Stores a JSON string such as {"isRejectLocation":true} under
            // SP_KEY_REJECT_LOCATION_PERMISSION; if building the JSON throws, the trace is printed
            // and nothing is stored.
            StorageUtil.putSharedValue(activity, "SP_KEY_REJECT_LOCATION_PERMISSION", jsonObject.toString(), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public interface LocationCallback {
        /**
         * 定位完成
         *
         * @param location 定位信息
         */
        void onLocated(MtLocation location);
    }
}
