// Stand-in for the privacy SDK's locator, which asks the locate SDK for a location on behalf of a
// business; create(...) makes one. Its loaders deliver the locate
// SDK's fix (LocationLoaderFactoryImpl).
package com.meituan.android.privacy.locate;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LocateOptions;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationLoaderFactoryImpl;
import com.meituan.android.common.locate.Locator;
import com.meituan.android.common.locate.loader.LoaderParams;

public class PrivacyLocator {
    public final Activity activity;
    public final String bizKey;
    public final Locator locator;

    public PrivacyLocator(Activity activity, String bizKey, Locator locator) {
        this.activity = activity;
        this.bizKey = bizKey;
        this.locator = locator;
    }

    public static PrivacyLocator create(Activity activity, String bizKey, Locator locator) {
        return locator == null ? null : new PrivacyLocator(activity, bizKey, locator);
    }

    /** A loader that delivers the locator's fix each time it starts. */
    public Loader<Location> createLoader(Context context, LocateOptions.Strategy strategy, LoaderParams params) {
        return new LocationLoaderFactoryImpl(locator).createLocationLoader(context, LocationLoaderFactory.LoadStrategy.normal, null);
    }
}
