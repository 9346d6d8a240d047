/*
 * Declares the Dagger component that lists the five modules and the objects callers can pull from
 * the graph. @Singleton sets its scope, and DaggerSingletonComponent implements each getter.
 */
package com.meituan.android.phoenix.atom.singleton;

import android.content.Context;

import com.meituan.android.common.locate.Locator;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.locate.LocationListener2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.android.phoenix.atom.singleton.module.AppModule;
import com.meituan.android.phoenix.atom.singleton.module.LocationModule;
import com.meituan.android.phoenix.atom.singleton.module.NetworkModule;
import com.meituan.android.phoenix.atom.singleton.module.PassportModule;
import com.meituan.android.phoenix.atom.singleton.module.UuidModule;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.squareup.okhttp.OkHttpClient;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

@Component(modules = {AppModule.class, NetworkModule.class, UuidModule.class, LocationModule.class, PassportModule.class})
@Singleton
public interface SingletonComponent {
    // The @Named qualifier selects the "venusRetrofit" binding, while the unqualified getRetrofit
    // below gets a different Retrofit binding.
    @Named("venusRetrofit")
    Retrofit getVenusRetrofit();

    Retrofit getRetrofit();

    LocationListener2 getLocator();

    NetLocationState getNetService();

    Locator getLocationService();

    // A binding of bare Object type, which the implementation fills from UuidFactory.
    Object getObject();

    com.sankuai.model.GsonProvider getModel();

    Context getContext();

    // Selects the OkHttpClient binding named "default"; the implementation serves it from the base
    // client provider.
    @Named("default")
    OkHttpClient getDefaultOkHttpClient();

    City2 getCityManager();

    UserCenter getUserCenter();

}
