package com.meituan.android.common.locate;

/**
 * A source of fixes as the app holds it: the master locator that createMasterLocator makes, handed
 * to the loaders of LocationLoaderFactoryImpl.
 */
public interface Locator {
    /** The newest fix, or null when there is none. */
    MtLocation getLocation();
}
