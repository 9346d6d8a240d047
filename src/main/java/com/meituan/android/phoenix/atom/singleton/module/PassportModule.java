package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.locate.LocationListener2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.passport.UserCenter;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the sign-in SDK's user center. It asks for the API client, the device id, the city and
 * location holders and the net state so that these exist before anyone signs in.
 */
@Module
public class PassportModule {
    @Provides
    @Singleton
    public UserCenter provideUserCenter(Context context, @Named("api") OkHttpClient client, Object uuid, City2 city,
                                        LocationListener2 locationListener, NetLocationState netState) {
        return UserCenter.getInstance(context);
    }
}
