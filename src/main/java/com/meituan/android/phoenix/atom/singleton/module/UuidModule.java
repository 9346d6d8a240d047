package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.uuid.GetUUID;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the device id (a String), made once on this device by the uuid SDK.
 */
@Module
public class UuidModule {
    @Provides
    @Singleton
    public Object provideUuid(Context context) {
        return GetUUID.getInstance().getUUID(context);
    }
}
