/*
 * Factory contract that builds a non-null MMPLocationLoader from a non-null Activity and
 * MsiContextProvider.
 */
package com.meituan.mmp.lib.api.location;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.mmp.lib.map.MMPLocationLoader;
import com.meituan.msi.provider.MsiContextProvider;

public interface MMPLocationLoaderCreator {
    @NonNull
    MMPLocationLoader createLocationLoader(@NonNull Activity activity, @NonNull MsiContextProvider msiContextProvider);
}
