/*
 * Declares the storage contract behind the config SDK. getConfig and getDebugTypes are marked
 * @NonNull, so a caller gets a HornConfig for any type asked for and a set, possibly empty, and
 * needs no null check.
 */
package com.meituan.android.common.horn2.storage;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.Set;

/**
 * Where the config SDK keeps its configs, debug and mock switches, request times and blobs.
 */
public interface HornStorage {
    void attach(@NonNull Context context);

    void initStorage();

    @NonNull
    HornConfig getConfig(@NonNull String configType, int flags);

    void saveConfig(@NonNull HornConfig config);

    void removeConfig(@NonNull String configType);

    @NonNull
    Set<String> getDebugTypes();

    void setDebugType(@NonNull String configType, boolean isDebug);

    void putLong(@NonNull String key, long value);

    long getLong(@NonNull String key);

    void setMock(boolean isMock);

    boolean isMock();

    boolean isLaunchLimited();

    File getBlobFile(@NonNull String downloadURL, @NonNull String configType, boolean getTmpFile);
}
