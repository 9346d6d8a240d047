/*
 * Writes the app's search state into WebView cookies for a page's host: check-in and check-out
 * dates, the selected and located city ids and names, and optionally the device's latitude and
 * longitude. setCookies builds a CookieValue of ready-made name=value strings and compares it with
 * the last value written for the same host in the static cookieCache. It calls CookieManager only
 * when the two differ. clearCookies empties the cache together with all WebView cookies, which
 * keeps the two in step. Exceptions in either method are caught and not rethrown.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateManager;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

public final class PhxCookieUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Last cookie values written per host, to skip redundant writes
    public static ConcurrentHashMap<String, CookieValue> cookieCache = new ConcurrentHashMap<>();

    @NoProguard
    public static class CookieValue implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cityId;
        public String cityName;
        public String dateBegin;
        public String dateEnd;
        public String lat;
        public String lng;
        public String locCityId;
        public String locCityName;

        @Override
        public boolean equals(Object other) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{other}, this, redirect, 12526485)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{other}, this, redirect, 12526485)).booleanValue();
            }
            if (this == other) {
                return true;
            }
            if (other == null || getClass() != other.getClass()) {
                return false;
            }
            CookieValue cookieValue = (CookieValue) other;
            String dateBegin = this.dateBegin;
            if (dateBegin != null) {
                if (!dateBegin.equals(cookieValue.dateBegin)) {
                    return false;
                }
            } else if (cookieValue.dateBegin != null) {
                return false;
            }
            String dateEnd = this.dateEnd;
            if (dateEnd != null) {
                if (!dateEnd.equals(cookieValue.dateEnd)) {
                    return false;
                }
            } else if (cookieValue.dateEnd != null) {
                return false;
            }
            String cityId = this.cityId;
            if (cityId != null) {
                if (!cityId.equals(cookieValue.cityId)) {
                    return false;
                }
            } else if (cookieValue.cityId != null) {
                return false;
            }
            String cityName = this.cityName;
            if (cityName != null) {
                if (!cityName.equals(cookieValue.cityName)) {
                    return false;
                }
            } else if (cookieValue.cityName != null) {
                return false;
            }
            String locCityName = this.locCityName;
            if (locCityName != null) {
                if (!locCityName.equals(cookieValue.locCityName)) {
                    return false;
                }
            } else if (cookieValue.locCityName != null) {
                return false;
            }
            String locCityId = this.locCityId;
            if (locCityId != null) {
                if (!locCityId.equals(cookieValue.locCityId)) {
                    return false;
                }
            } else if (cookieValue.locCityId != null) {
                return false;
            }
            String lat = this.lat;
            if (lat != null) {
                if (!lat.equals(cookieValue.lat)) {
                    return false;
                }
            } else if (cookieValue.lat != null) {
                return false;
            }
            String lng = this.lng;
            String otherLng = cookieValue.lng;
            if (lng != null) {
                return lng.equals(otherLng);
            }
            return otherLng == null;
        }

        @Override
        public int hashCode() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, redirect, 14083451)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, 14083451)).intValue();
            }
            String dateBegin = this.dateBegin;
            int lngHash = 0;
            int hashDateBegin = (dateBegin != null ? dateBegin.hashCode() : 0) * 31;
            String dateEnd = this.dateEnd;
            int hashDateEnd = (hashDateBegin + (dateEnd != null ? dateEnd.hashCode() : 0)) * 31;
            String cityId = this.cityId;
            int hashCityId = (hashDateEnd + (cityId != null ? cityId.hashCode() : 0)) * 31;
            String cityName = this.cityName;
            int hashCityName = (hashCityId + (cityName != null ? cityName.hashCode() : 0)) * 31;
            String locCityName = this.locCityName;
            int hashLocCityName = (hashCityName + (locCityName != null ? locCityName.hashCode() : 0)) * 31;
            String locCityId = this.locCityId;
            int hashLocCityId = (hashLocCityName + (locCityId != null ? locCityId.hashCode() : 0)) * 31;
            String lat = this.lat;
            int hashLat = (hashLocCityId + (lat != null ? lat.hashCode() : 0)) * 31;
            String lng = this.lng;
            if (lng != null) {
                lngHash = lng.hashCode();
            }
            return hashLat + lngHash;
        }

        public CookieValue() {
        }
    }

    /**
     * Removes every WebView cookie, not just the ones written here. cookieCache is emptied too,
     * so the next setCookies for any host writes its values again.
     */
    public static void clearCookies(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, redirect, 7385775)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, redirect, 7385775);
        } else if (context != null) {
            cookieCache.clear();
            try {
                // API 22 and later remove and flush through CookieManager alone. Older versions
                // wrap the removal in a CookieSyncManager sync session and remove both persistent
                // and session cookies.
                if (Build.VERSION.SDK_INT >= 22) {
                    try {
                        // The null callback means the result of the asynchronous removal is not
                        // reported.
                        CookieManager.getInstance().removeAllCookies(null);
                        CookieManager.getInstance().flush();
                    } catch (Throwable unused) {
                    }
                } else {
                    CookieSyncManager createInstance = CookieSyncManager.createInstance(context);
                    createInstance.startSync();
                    CookieManager instance = CookieManager.getInstance();
                    instance.removeAllCookie();
                    instance.removeSessionCookie();
                    createInstance.stopSync();
                    createInstance.sync();
                }
            } catch (Throwable unused2) {
            }
        }
    }

    /**
     * Does nothing for a null context or an empty url. Any exception while building the values is
     * caught by the outer catch before anything is cached or written.
     */
    public static void setCookies(Context context, String url) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, url}, null, redirect, 6023493)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, redirect, 6023493);
        } else if (context != null && !TextUtils.isEmpty(url)) {
            try {
                CookieValue cookieValue = new CookieValue();
                CheckInOutDateManager checkInOutDateManager = CheckInOutDateController.getInstance();
                StringBuilder dateBeginBuilder = new StringBuilder();
                dateBeginBuilder.append("phx_date_begin=");
                String checkInDate = checkInOutDateManager.getCheckInDate();
                String latValue = "";
                // A null date becomes an empty value, so the cookie string is "phx_date_begin="
                // rather than a null entry.
                if (checkInDate == null) {
                    checkInDate = "";
                } else {
                    checkInDate = checkInOutDateManager.getCheckInDate();
                }
                dateBeginBuilder.append(checkInDate);
                cookieValue.dateBegin = dateBeginBuilder.toString();
                StringBuilder dateEndBuilder = new StringBuilder();
                dateEndBuilder.append("phx_date_end=");
                dateEndBuilder.append(checkInOutDateManager.getCheckOutDate() == null ? "" : checkInOutDateManager.getCheckOutDate());
                cookieValue.dateEnd = dateEndBuilder.toString();
                StringBuilder cityIdBuilder = new StringBuilder();
                cityIdBuilder.append("phx_city_id=");
                cityIdBuilder.append(PhoenixAtom.peekInstance().getCityManager().getCityId());
                cookieValue.cityId = cityIdBuilder.toString();
                StringBuilder locCityIdBuilder = new StringBuilder();
                locCityIdBuilder.append("phx_loc_city_id=");
                locCityIdBuilder.append(PhoenixAtom.peekInstance().getCityManager().getLocateCityId());
                cookieValue.locCityId = locCityIdBuilder.toString();
                try {
                    String cityName = PhoenixAtom.peekInstance().getCityManager().getCityName();
                    // Names are added only when non-empty and are URL-encoded as UTF-8 so that
                    // non-ASCII text and separators fit in a cookie value. An empty name leaves
                    // the field null.
                    if (!TextUtils.isEmpty(cityName)) {
                        StringBuilder cityNameBuilder = new StringBuilder();
                        cityNameBuilder.append("phx_city_name=");
                        cityNameBuilder.append(URLEncoder.encode(cityName, "UTF-8"));
                        cookieValue.cityName = cityNameBuilder.toString();
                    }
                    String locateCityName = PhoenixAtom.peekInstance().getCityManager().getLocateCityName();
                    if (!TextUtils.isEmpty(locateCityName)) {
                        StringBuilder locCityNameBuilder = new StringBuilder();
                        locCityNameBuilder.append("phx_loc_city_name=");
                        locCityNameBuilder.append(URLEncoder.encode(locateCityName, "UTF-8"));
                        cookieValue.locCityName = locCityNameBuilder.toString();
                    }
                } catch (UnsupportedEncodingException unused) {
                }
                // Location cookies are only written when the dynamic config disables their removal
                boolean removeLatLng = true;
                try {
                    // removeLatLng stays true when the key is absent. It becomes false only when
                    // the key is present and optBoolean returns false, which also happens for a
                    // value that cannot be read as a boolean.
                    if (PhxDynamicCfgMgr.getConfigJsonObject().has("enableRemoveH5CookieLatlng")) {
                        removeLatLng = PhxDynamicCfgMgr.getConfigJsonObject().optBoolean("enableRemoveH5CookieLatlng");
                    }
                    if (!removeLatLng) {
                        String lngValue;
                        // Without a location, both coordinates are empty, giving "phx_lat=" and
                        // "phx_lng=". With a location, each coordinate is converted by
                        // CoordinateUtils.toMicroDegreeLong and written as a decimal long.
                        if (PhoenixAtom.peekInstance().getLocation() != null) {
                            latValue = String.valueOf(CoordinateUtils.toMicroDegreeLong(PhoenixAtom.peekInstance().getLocation().getLatitude()));
                            lngValue = String.valueOf(CoordinateUtils.toMicroDegreeLong(PhoenixAtom.peekInstance().getLocation().getLongitude()));
                        } else {
                            lngValue = latValue;
                        }
                        StringBuilder latBuilder = new StringBuilder();
                        latBuilder.append("phx_lat=");
                        latBuilder.append(latValue);
                        cookieValue.lat = latBuilder.toString();
                        StringBuilder lngBuilder = new StringBuilder();
                        lngBuilder.append("phx_lng=");
                        lngBuilder.append(lngValue);
                        cookieValue.lng = lngBuilder.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The url is decoded before parsing, so a url given in encoded form still yields
                // its host. Cookies are set on that host name rather than on the full url.
                String host = Uri.parse(Uri.decode(url)).getHost();
                // A write happens when the host has no cached value or when any field differs, for
                // instance after the check-in date changes. An identical value skips CookieManager
                // entirely.
                if (cookieCache.isEmpty() || cookieCache.get(host) == null || !cookieCache.get(host).equals(cookieValue)) {
                    // Past 100 hosts the whole cache is dropped rather than trimmed, so the new
                    // host becomes the only entry.
                    if (cookieCache.size() > 100) {
                        cookieCache.clear();
                    }
                    // The cache is updated before the writes, so if a write throws, a later call
                    // with the same values does not retry it.
                    cookieCache.put(host, cookieValue);
                    try {
                        CookieManager instance = CookieManager.getInstance();
                        instance.setAcceptCookie(true);
                        instance.setCookie(host, cookieValue.dateBegin);
                        instance.setCookie(host, cookieValue.dateEnd);
                        instance.setCookie(host, cookieValue.cityId);
                        instance.setCookie(host, cookieValue.cityName);
                        instance.setCookie(host, cookieValue.locCityName);
                        instance.setCookie(host, cookieValue.locCityId);
                        // Each setCookie call takes one name=value string. lat and lng are written
                        // only when removeLatLng is false, which is the same condition under which
                        // they were built.
                        if (!removeLatLng) {
                            instance.setCookie(host, cookieValue.lat);
                            instance.setCookie(host, cookieValue.lng);
                        }
                    } catch (Throwable unused2) {
                    }
                }
            } catch (Throwable unused3) {
            }
        }
    }
}
