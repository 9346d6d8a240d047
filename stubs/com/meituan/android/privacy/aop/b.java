// Stand-in for the privacy SDK's checked location call (obfuscated name as the callers use it): hands on to the loader factory.
package com.meituan.android.privacy.aop;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;

public final class b {
    private b() {
    }

    public static Loader<Location> a(LocationLoaderFactory factory, Context context, LocationLoaderFactory.LoadStrategy strategy, LoadConfig config) {
        return factory.createLocationLoader(context, strategy, config);
    }
}
