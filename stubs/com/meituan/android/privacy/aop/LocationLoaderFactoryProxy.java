// Stand-in for the privacy SDK's checked location call: hands on to the loader factory.
package com.meituan.android.privacy.aop;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;

public final class LocationLoaderFactoryProxy {
    private LocationLoaderFactoryProxy() {
    }

    public static Loader<Location> createLocationLoader(LocationLoaderFactory factory, Context context, LocationLoaderFactory.LoadStrategy strategy, LoadConfig config) {
        return factory.createLocationLoader(context, strategy, config);
    }
}
