/*
 * Feeds a statistics library's AbsEnvironment with user, city, location, channel and SIM-related
 * values. The constructor copies the UserCenter, the location and the city manager from
 * PhoenixAtom.peekInstance(). The location object is therefore fetched once and never replaced,
 * while user id, login type and city ids are asked of those objects on each call. Channel and SIM
 * values come straight from AppInfo statics.
 */
package com.meituan.phoenix.construction.environment;

import android.content.Context;

import com.meituan.android.base.AppInfo;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.statistics.Interface.AbsEnvironment;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.inject.Inject;

public class PhoenixEnvironment extends AbsEnvironment {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    public UserCenter userCenter;
    public MtLocation location;
    public Context context;
    @Inject
    public City2 cityController;

    public PhoenixEnvironment(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7133395)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7133395);
            // A dispatched constructor skips all four assignments, leaving every field null.
            return;
        }
        this.userCenter = PhoenixAtom.peekInstance().getUserCenter();
        this.location = PhoenixAtom.peekInstance().getLocation();
        this.cityController = PhoenixAtom.peekInstance().getCityManager();
        this.context = context;
    }

    @Override
    public String getUid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15205664)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15205664);
        }
        // A logged-out user maps to "0"; getUser() is only read after isLogin returns true.
        return String.valueOf(userCenter.isLogin() ? userCenter.getUser().id : 0);
    }

    @Override
    public String getCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4788612)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4788612);
        }
        // A null city manager yields null rather than an empty string, unlike getLat and getLng
        // below; getLocateCityId follows the same rule.
        return cityController != null ? String.valueOf(cityController.getCityId()) : null;
    }

    @Override
    public String getLat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13892522)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13892522);
        }
        // Without a location the latitude is "", not "0.0"; getLng treats longitude the same way.
        return location != null ? String.valueOf(location.getLatitude()) : "";
    }

    @Override
    public String getLng() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4205011)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4205011);
        }
        return location != null ? String.valueOf(location.getLongitude()) : "";
    }

    @Override
    public String getCh() {
        return AppInfo.channel;
    }

    @Override
    public String getLch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15741234)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15741234);
        }
        // The launch channel simply reuses the app name, so it is "phoenix" unless either method
        // is dispatched.
        return getAppName();
    }

    @Override
    public String getAppName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10257740)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10257740);
        }
        return "phoenix";
    }

    @Override
    public String getLocateCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14150288)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14150288);
        }
        return cityController != null ? String.valueOf(cityController.getLocateCityId()) : null;
    }

    @Override
    public String getLoginType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9858693)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9858693);
        }
        // Login type is only read while logged in; otherwise the result is "0".
        return String.valueOf(userCenter.isLogin() ? userCenter.getLoginType() : 0);
    }

    @Override
    public String getIccId() {
        return AppInfo.iccid;
    }

    @Override
    public String getImsi() {
        return AppInfo.imsi;
    }

    @Override
    public String getMno() {
        return AppInfo.mno;
    }

    @Override
    public String getSubcid() {
        return AppInfo.subChannel;
    }
}
