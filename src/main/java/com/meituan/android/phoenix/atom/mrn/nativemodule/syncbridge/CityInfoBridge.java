/*
 * Answers a synchronous JS lookup of one city. The cityId and type ints in the params select a
 * SimpleCityBean from CityDataRepository, and its fields are copied into a data map wrapped with
 * message "success" and code 0. Missing params, a missing city, or an exception from the lookup or
 * copying return PHXSyncBridgeManagerModule.failMap with a reason instead.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.repository.CityDataRepository;
import com.meituan.android.phoenix.model.city.SimpleCityBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CityInfoBridge extends SyncBridgeBase {
    /**
     * Redirect that PatchProxy checks at the top of both the constructor and executeWithParams.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public CityInfoBridge(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // super(context) has already run, so a matching patch can add work but cannot replace the
        // base setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13094224)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13094224);
        }
    }

    @Override
    public WritableMap executeWithParams(ReadableMap param) {

        Object[] objArr = {param};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the patch's map is returned and none of the checks
        // below run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2439527)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2439527);
        }

        if (param == null) {
            return PHXSyncBridgeManagerModule.failMap("params cannot null");
        }

        WritableMap result = Arguments.createMap();
        WritableMap data = Arguments.createMap();

        if (!param.hasKey("cityId")) {
            return PHXSyncBridgeManagerModule.failMap("cityId cannot null");
        }
        // getInt sits outside the try, so a non-numeric cityId throws to the caller instead of
        // becoming a failure map.
        int cityId = param.getInt("cityId");
        if (!param.hasKey("type")) {
            return PHXSyncBridgeManagerModule.failMap("type cannot null");
        }
        int type = param.getInt("type");
        try {
            // The int id is widened to long for the repository; for example, cityId 10 and type 1
            // query getCityBean(10L, 1).
            SimpleCityBean cityBean = CityDataRepository.getCityBean((long) cityId, type);
            if (cityBean == null) {
                return PHXSyncBridgeManagerModule.failMap("local cannot found city info by cityId = " + cityId);
            }
            // id and cityId both carry cityBean.getId(), and chineseName and cityName both carry
            // getChineseName(), so callers using either naming get the same values; the two
            // booleans go out as 1 or 0.
            data.putInt("id", cityBean.getId());
            data.putString("chineseName", cityBean.getChineseName());
            data.putInt("cityId", cityBean.getId());
            data.putString("cityName", cityBean.getChineseName());
            data.putString("cityEnName", cityBean.getCityEnName());
            data.putInt("rawOffset", cityBean.getRawOffset());
            data.putInt("dstOffset", cityBean.getDstOffset());
            data.putInt("isForeign", cityBean.isForeign() ? 1 : 0);
            data.putInt("isOnSale", cityBean.isOnSale() ? 1 : 0);
        } catch (Exception e) {
            return PHXSyncBridgeManagerModule.failMap(e.getMessage());
        }
        result.putMap("data", data);
        result.putString("message", "success");
        result.putInt("code", 0);
        return result;
    }
}
