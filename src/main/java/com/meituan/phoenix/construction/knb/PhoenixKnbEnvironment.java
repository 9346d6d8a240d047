/*
 * Supplies the KNB web container with the host app's runtime values: channel, UUID, city,
 * location, device identifiers, the signed-in user and config switches. The constructor takes the
 * user center, location and city manager from the PhoenixAtom singleton once and keeps them in
 * fields. The city, coordinate and user getters read those fields and return an empty string when
 * a field, or the current user, is null. The device getters instead fetch the singleton's context
 * on each call. Every method except getAppInfoExtras, getChannel and getUUID first asks PatchProxy
 * whether a replacement is registered for its numeric ID, and if one is, returns that result
 * instead of running its own body.
 */
package com.meituan.phoenix.construction.knb;

import android.content.Context;

import com.meituan.android.base.AppInfo;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.metrics.util.DeviceUtil;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBConfig;
import com.sankuai.meituan.android.knb.KNBWebManager;

import java.util.Map;

import javax.inject.Inject;

/**
 * KNB环境变量实现类.
 */
public class PhoenixKnbEnvironment implements KNBWebManager.IEnvironment {
    /**
     * Passed, together with a per-method numeric ID, to each PatchProxy check in this class to
     * decide whether that method's body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Location object taken from PhoenixAtom at construction and not fetched again. getLat and
     * getLng read it on each call and return an empty string while it is null.
     */
    public MtLocation location;

    /**
     * Backs getCityId, getCityName, getLocateCityId and getLocateCityName. Although it is marked
     * for injection, the constructor assigns it directly from PhoenixAtom. Each of those getters
     * falls back to an empty string when it is null.
     */
    @Inject
    public City2 cityController;

    /**
     * Source of the current user for getUserId and getUserToken. It is assigned from PhoenixAtom
     * in the constructor.
     */
    @Inject
    public UserCenter userCenter;

    /**
     * The context argument only goes to PatchProxy. All three fields come from
     * PhoenixAtom.peekInstance(), whose result is dereferenced directly, so that instance must
     * already exist when this object is constructed.
     */
    public PhoenixKnbEnvironment(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        // When a replacement is registered for this constructor, it runs instead of the field
        // assignments below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4664550)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4664550);
            return;
        }
        userCenter = PhoenixAtom.peekInstance().getUserCenter();
        location = PhoenixAtom.peekInstance().getLocation();
        cityController = PhoenixAtom.peekInstance().getCityManager();
    }

    @Override
    public Map<String, String> getAppInfoExtras() {
        return null;
    }

    @Override
    public String getChannel() {
        // Read straight from the static AppInfo field, with no PatchProxy check and no null
        // handling.
        return AppInfo.channel;
    }

    @Override
    public String getCityId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15445669)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15445669);
        }
        // The city ID is turned into text with String.valueOf, so an ID of 10 becomes "10". A
        // missing manager gives an empty string rather than the text "null".
        return cityController != null ? String.valueOf(cityController.getCityId()) : "";
    }

    @Override
    public String getCityName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 862514)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 862514);
        }
        // The manager's name is returned without conversion. Only a missing manager maps to an
        // empty string.
        return cityController != null ? cityController.getCityName() : "";
    }

    @Override
    public String getDeviceId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12078723)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12078723);
        }
        // The context is looked up from PhoenixAtom at call time, not taken from the constructor's
        // argument.
        return DeviceUtils.getDeviceId(PhoenixAtom.peekInstance().getContext());
    }

    @Override
    public String getDeviceLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6824060)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6824060);
        }
        // The level object's getValue() result is appended to an empty string to get its text
        // form, so a value of 2 becomes "2".
        return DeviceUtil.getDeviceLevel(PhoenixAtom.peekInstance().getContext()).getValue() + "";
    }

    @Override
    public String getFingerprint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4437426)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4437426);
        }
        // Delegates entirely to the PhoenixAtom singleton, with no null fallback here.
        return PhoenixAtom.peekInstance().getDeviceFingerprint();
    }

    @Override
    public String getIMEI() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10681140)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10681140);
        }
        // Delegates to AppUtil.getIMEI1 with the PhoenixAtom context looked up at call time.
        return AppUtil.getIMEI1(PhoenixAtom.peekInstance().getContext());
    }

    @Override
    public String getKNBAppId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11810419)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11810419);
        }
        // 调试环境与正式环境使用不同的KNBAppId
        return DebugUtils.isDebug() ? "YOUR_KNB_APP_ID_DEBUG" : "YOUR_KNB_APP_ID";
    }

    @Override
    public String getLat() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4774339)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4774339);
        }
        // Latitude is formatted with String.valueOf, so 39.9 becomes "39.9". A null location
        // yields an empty string, never "0.0".
        return location != null ? String.valueOf(location.getLatitude()) : "";
    }

    @Override
    public String getLng() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10993376)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10993376);
        }
        // Same handling as getLat, applied to the longitude of the stored location object.
        return location != null ? String.valueOf(location.getLongitude()) : "";
    }

    @Override
    public String getLocateCityId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8839900)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8839900);
        }
        // Reads the manager's located-city ID rather than the value getCityId uses, and converts
        // it with String.valueOf in the same way.
        return cityController != null ? String.valueOf(cityController.getLocateCityId()) : "";
    }

    @Override
    public String getLocateCityName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3278763)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3278763);
        }
        // This is the same null guard as in getLocateCityName's sibling getters, written as an if
        // statement; the name is returned without conversion.
        if (cityController != null) {
            return cityController.getLocateCityName();
        }
        return "";
    }

    @Override
    public String getMac() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11427770)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11427770);
        }
        // Delegates to AppUtil.getWifiMac with the PhoenixAtom context looked up at call time.
        return AppUtil.getWifiMac(PhoenixAtom.peekInstance().getContext());
    }

    @Override
    public String getUUID() {
        // Static AppInfo value, returned with no PatchProxy check.
        return AppInfo.uuid;
    }

    @Override
    public String getUserId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12022736)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12022736);
        }
        // Both the user center and its current user must be non-null, otherwise an empty string is
        // returned. getUser() is called up to twice, and the numeric id is converted with
        // String.valueOf.
        return (userCenter != null && userCenter.getUser() != null) ? String.valueOf(userCenter.getUser().id) : "";
    }

    @Override
    public String getUserToken() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15243149)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15243149);
        }
        // Uses the same two-level null guard as getUserId. The token field is returned without
        // conversion.
        return (userCenter != null && userCenter.getUser() != null) ? userCenter.getUser().token : "";
    }

    @Override
    public boolean geolocationEnable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9676034)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9676034);
        }
        // The KNB config switch falls back to false when the key is not set, so geolocation stays
        // off unless the config turns it on.
        return KNBConfig.getBooleanConfig("switch_allow_geolocation", false);
    }

    @Override
    public String getWebviewUri() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixKnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13791959)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13791959);
        }
        // This fixed URI string does not change with debug mode, unlike getKNBAppId.
        return "appscheme://host.example/web";
    }
}
