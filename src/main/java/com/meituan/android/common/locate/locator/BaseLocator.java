package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.provider.ContextHolder;
import com.meituan.android.common.locate.provider.GpsInfo;
import com.meituan.android.common.locate.util.LogUtils;

/**
 * The base of the module's locators: each is told what the GPS gives (a fix, its satellites, its
 * loss) and posts its own fixes, the newest of which it answers as a source of fixes for the app
 * (the app's Locator, as its loaders read one).
 */
public abstract class BaseLocator implements com.meituan.android.common.locate.Locator {
    private volatile MtLocation location;

    public abstract void onGpsResultGot(Location location);

    public abstract void onGpsInfoRefresh(GpsInfo info);

    public abstract void onGpsDisable();

    /** Keeps the fix as this locator's newest; one without a status code counts as got (0). */
    protected void postLocation(Location location) {
        if (location == null) {
            return;
        }
        this.location = location instanceof MtLocation ? (MtLocation) location : new MtLocation(location, 0);
        LogUtils.d(getClass().getSimpleName() + " post location, status " + this.location.getStatusCode());
    }

    @Override
    public MtLocation getLocation() {
        return location;
    }

    /** Whether the device has a connected network, through the module's application context. */
    protected boolean isNetworkAvailable() {
        Context context = ContextHolder.appContext;
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            LogUtils.log(BaseLocator.class, e);
            return false;
        }
    }
}
