/*
 * Dagger module for location. provideLocator configures LocationUtils and builds the master
 * Locator, provideCity returns the CityManager for a Context, and provideLocationListener wraps a
 * Locator in a listener that publishes each fix. The listener shares state with network code
 * through NetLocationState.location, which it overwrites on every fix. All three methods are
 * marked @Singleton, and the factories in this package call them directly.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.android.base.AppInfo;
import com.meituan.android.common.locate.Locator;
import com.meituan.android.common.locate.MasterLocatorFactoryImpl;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.locate.LocationListener2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.android.phoenix.atom.net.retrofit.QueryParamInterceptor;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * 定位相关单例
 */

@dagger.Module
public class LocationModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String API_KEY = "YOUR_LOCATION_AUTH_KEY";

    public LocationModule() {
        // Locate library logging is turned on only when DebugUtils.isDebug() is true, and the
        // setting is made once for each module instance.
        LogUtils.setLogEnabled(DebugUtils.isDebug());
    }

    @Provides
    @Singleton
    public Locator provideLocator(Context context, @Named("oknv") RawCall.Factory client) {
        if (PatchProxy.isSupport(new Object[] { context, client }, this, changeQuickRedirect, 16120810)) {
            return (Locator) PatchProxy.accessDispatch(new Object[] { context, client }, this, changeQuickRedirect,
                    16120810);
        }
        // Channel, uuid and, when available, the user id are set on LocationUtils before the
        // Locator is created.
        LocationUtils.setChannel(LocationUtils.Channel.MEITUAN);
        LocationUtils.setUuid(AppInfo.legacyToken);
        // The user lookup uses the context held by PhoenixAtom, not the injected one. The user id
        // is set only for a non-null user whose id is above zero, so a logged-out user leaves it
        // untouched.
        UserCenter userCenter = UserCenter.getInstance(PhoenixAtom.peekInstance().getContext());
        if (userCenter != null && userCenter.getUser() != null && userCenter.getUser().id > 0) {
            LocationUtils.setUserid(String.valueOf(userCenter.getUser().id));
        }

        return new MasterLocatorFactoryImpl().createMasterLocator(context, client, new QueryParamInterceptor(), API_KEY, 0, 0);
    }

    @Provides
    @Singleton
    public City2 provideCity(Context context, NetLocationState netClient) {
        if (PatchProxy.isSupport(new Object[] { context, netClient }, this, changeQuickRedirect, 6376010)) {
            return (City2) PatchProxy.accessDispatch(new Object[] { context, netClient }, this, changeQuickRedirect,
                    6376010);
        }
        return CityManager.getInstance(context);
    }

    @Provides
    @Singleton
    public LocationListener2 provideLocationListener(Locator locator, final NetLocationState netClient) {
        if (PatchProxy.isSupport(new Object[] { locator, netClient }, this, changeQuickRedirect, 10983384)) {
            return (LocationListener2) PatchProxy.accessDispatch(new Object[] { locator, netClient }, this,
                    changeQuickRedirect, 10983384);
        }
        return new LocationListener2(locator) {

            @Override
            public boolean onLocationGot(MtLocationInfo mtLocationInfo) {
                // Each fix updates the statistics lat and lng as strings, so a latitude of 39.9 is
                // stored as "39.9". The raw location is then stored on netClient before
                // super.onLocationGot decides the return value.
                Statistics.getChannel(null).updateEnvironment("lat", String.valueOf(mtLocationInfo.location.getLatitude()));
                Statistics.getChannel(null).updateEnvironment("lng", String.valueOf(mtLocationInfo.location.getLongitude()));
                netClient.location = mtLocationInfo.location;
                return super.onLocationGot(mtLocationInfo);
            }
        };
    }
}
