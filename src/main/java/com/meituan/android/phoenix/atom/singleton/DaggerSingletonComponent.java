/*
 * Wires one object graph for the app. initialize turns the five module objects held by Builder
 * into chained javax.inject providers, and the SingletonComponent getters read from those
 * providers. Most providers are wrapped by Dagger's DoubleCheck, so each one builds its value on
 * the first get() and returns that same value afterwards; the Context and NetLocationState
 * providers are not wrapped. Providers are passed into one another, so the HTTP client, the
 * raw-call factories and the Retrofit instances share the same underlying objects within one
 * component. Callers get a Builder from builder(), set an AppModule, then call build(); each
 * method first offers its call to the Robust PatchProxy redirect.
 */
package com.meituan.android.phoenix.atom.singleton;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.android.common.locate.Locator;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.locate.LocationListener2;
import com.meituan.android.phoenix.atom.net.CookieManager2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.android.phoenix.atom.singleton.module.ApiOkHttpClientFactory;
import com.meituan.android.phoenix.atom.singleton.module.AppModule;
import com.meituan.android.phoenix.atom.singleton.module.ContextFactory;
import com.meituan.android.phoenix.atom.singleton.module.CookieHandlerFactory;
import com.meituan.android.phoenix.atom.singleton.module.CityManagerFactory;
import com.meituan.android.phoenix.atom.singleton.module.GsonFactory;
import com.meituan.android.phoenix.atom.singleton.module.LocationListenerFactory;
import com.meituan.android.phoenix.atom.singleton.module.LocationModule;
import com.meituan.android.phoenix.atom.singleton.module.LocatorFactory;
import com.meituan.android.phoenix.atom.singleton.module.NetClientFactory;
import com.meituan.android.phoenix.atom.singleton.module.NetworkModule;
import com.meituan.android.phoenix.atom.singleton.module.NetworkServiceBuilderFactory;
import com.meituan.android.phoenix.atom.singleton.module.NetworkServiceFactory;
import com.meituan.android.phoenix.atom.singleton.module.NetworkServiceFromBuilderFactory;
import com.meituan.android.phoenix.atom.singleton.module.OkHttpClientFactory;
import com.meituan.android.phoenix.atom.singleton.module.PassportModule;
import com.meituan.android.phoenix.atom.singleton.module.RawCallFactoryFromNetwork;
import com.meituan.android.phoenix.atom.singleton.module.RawCallFactoryFromNetworkService;
import com.meituan.android.phoenix.atom.singleton.module.RawCallFactoryFromOkHttp;
import com.meituan.android.phoenix.atom.singleton.module.RetrofitFactory;
import com.meituan.android.phoenix.atom.singleton.module.RetrofitFromRawCallFactory;
import com.meituan.android.phoenix.atom.singleton.module.UserCenterFactory;
import com.meituan.android.phoenix.atom.singleton.module.UuidFactory;
import com.meituan.android.phoenix.atom.singleton.module.UuidModule;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSingletonComponent implements SingletonComponent {
    /**
     * Robust redirect slot checked by every method: when PatchProxy.isSupport returns true for a
     * method's argument array and numeric id, the call goes to accessDispatch and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Client from ApiOkHttpClientFactory, layered on the okHttpClientProvider client. It feeds
     * rawCallFactoryProvider and userCenterProvider, but no getter returns it.
     */
    public Provider<OkHttpClient> defaultOkHttpClientProvider;
    public Provider<CookieManager2> netConfigProvider;
    public Provider<Context> contextProvider;
    /**
     * Base OkHttp client made from the context provider and the cookie handler in
     * netConfigProvider; getDefaultOkHttpClient returns this one.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<NetLocationState> netServiceProvider;
    public Provider<Object> objectProvider;
    public Provider<City2> cityManagerProvider;
    public Provider<NVDefaultNetworkService.Builder> nvBuilderProvider;
    public Provider<NVNetworkService> nvNetworkServiceProvider;
    public Provider<com.sankuai.meituan.retrofit2.raw.RawCall.Factory> rawCallFactoryProvider;
    /**
     * Raw-call factory built from both the NV network service and the OkHttp-based
     * rawCallFactoryProvider; retrofitProvider and locationServiceProvider both take it.
     */
    public Provider<com.sankuai.meituan.retrofit2.raw.RawCall.Factory> callFactoryProvider;
    public Provider<Locator> locationServiceProvider;
    public Provider<LocationListener2> locatorProvider;
    public Provider<UserCenter> userCenterProvider;
    public Provider<com.sankuai.model.GsonProvider> modelProvider;
    public Provider<Retrofit> retrofitProvider;
    /**
     * Second NV network service made from the same nvBuilderProvider builder as
     * nvNetworkServiceProvider, but through NetworkServiceFromBuilderFactory; only the venus chain
     * is given it.
     */
    public Provider<NVNetworkService> defaultNvNetworkServiceProvider;
    public Provider<com.sankuai.meituan.retrofit2.raw.RawCall.Factory> venusCallFactoryProvider;
    public Provider<Retrofit> venusRetrofitProvider;

    /**
     * Builder.build() calls this after filling in default modules; the providers are set up by
     * initialize only when no patch redirect takes the call.
     */
    public DaggerSingletonComponent(Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 80406)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 80406);
        } else {
            initialize(builder);
        }
    }

    /**
     * Returns a fresh Builder whose module fields stay null until they are set or until build()
     * fills in defaults.
     */
    public static Builder builder() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11461922)) {
            return (Builder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11461922);
        }
        return new Builder();
    }

    /**
     * Assigns providers in dependency order. Each create() call receives the dependency provider
     * objects as they are at that moment, so a provider must be assigned before any later line
     * passes it along, or the factory would receive null. DoubleCheck defers each wrapped
     * factory's get() until the value is first requested.
     */
    public final void initialize(final Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 11662916)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 11662916);
            return;
        }
        // Not wrapped in DoubleCheck, so every get() reaches ContextFactory with no caching at
        // this level; most providers below depend on it.
        this.contextProvider = ContextFactory.create(builder.contextModule);
        this.netConfigProvider = DoubleCheck.provider(CookieHandlerFactory.create(builder.networkModule));
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, this.contextProvider, this.netConfigProvider));
        // Also unwrapped and built from the AppModule held in contextModule; the client, city,
        // location and user-center providers reuse it.
        this.netServiceProvider = NetClientFactory.create(builder.contextModule);
        // Layered on okHttpClientProvider, so the first request for this client also builds the
        // base client and its cookie handler.
        this.defaultOkHttpClientProvider = DoubleCheck.provider(ApiOkHttpClientFactory.create(builder.networkModule, this.okHttpClientProvider, this.contextProvider, this.netServiceProvider));
        this.objectProvider = DoubleCheck.provider(UuidFactory.create(builder.miscModule, this.contextProvider));
        this.cityManagerProvider = DoubleCheck.provider(CityManagerFactory.create(builder.netModule, this.contextProvider, this.netServiceProvider));
        this.nvBuilderProvider = DoubleCheck.provider(NetworkServiceBuilderFactory.create(builder.networkModule, this.contextProvider));
        this.nvNetworkServiceProvider = DoubleCheck.provider(NetworkServiceFactory.create(builder.networkModule, this.nvBuilderProvider));
        // Retrofit chain: this OkHttp-based factory must exist before callFactoryProvider, which
        // takes both it and nvNetworkServiceProvider.
        this.rawCallFactoryProvider = DoubleCheck.provider(RawCallFactoryFromOkHttp.create(builder.networkModule, this.defaultOkHttpClientProvider));
        this.callFactoryProvider = DoubleCheck.provider(RawCallFactoryFromNetworkService.create(builder.networkModule, this.nvNetworkServiceProvider, this.rawCallFactoryProvider));
        // Location chain: the Locator is given callFactoryProvider, and LocationListener2 is given
        // that Locator together with the NetLocationState provider.
        this.locationServiceProvider = DoubleCheck.provider(LocatorFactory.create(builder.netModule, this.contextProvider, this.callFactoryProvider));
        this.locatorProvider = DoubleCheck.provider(LocationListenerFactory.create(builder.netModule, this.locationServiceProvider, this.netServiceProvider));
        // UserCenter takes six providers, so it must stay after all of them; it receives
        // defaultOkHttpClientProvider, not the base client.
        this.userCenterProvider = DoubleCheck.provider(UserCenterFactory.create(builder.userModule, this.contextProvider, this.defaultOkHttpClientProvider, this.objectProvider, this.cityManagerProvider, this.locatorProvider, this.netServiceProvider));
        this.modelProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
        this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, this.contextProvider, this.callFactoryProvider));
        // Venus chain: a separate NV service from the shared builder, then its own raw-call
        // factory, then a Retrofit on top; none of these three is handed an OkHttp provider.
        this.defaultNvNetworkServiceProvider = DoubleCheck.provider(NetworkServiceFromBuilderFactory.create(builder.networkModule, this.nvBuilderProvider));
        this.venusCallFactoryProvider = DoubleCheck.provider(RawCallFactoryFromNetwork.create(builder.networkModule, this.defaultNvNetworkServiceProvider));
        this.venusRetrofitProvider = DoubleCheck.provider(RetrofitFromRawCallFactory.create(builder.networkModule, this.venusCallFactoryProvider));
    }

    /**
     * After the first call this returns the same memoized Retrofit every time, built on the venus
     * raw-call factory.
     */
    @Override
    public Retrofit getVenusRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1888663)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1888663);
        }
        return this.venusRetrofitProvider.get();
    }

    @Override
    public Retrofit getRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15035343)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15035343);
        }
        return this.retrofitProvider.get();
    }

    @Override
    public LocationListener2 getLocator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3886175)) {
            return (LocationListener2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3886175);
        }
        return this.locatorProvider.get();
    }

    /**
     * Served by an unwrapped provider, so this component does not cache repeated calls.
     */
    @Override
    public NetLocationState getNetService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2817591)) {
            return (NetLocationState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2817591);
        }
        return this.netServiceProvider.get();
    }

    @Override
    public Locator getLocationService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7222589)) {
            return (Locator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7222589);
        }
        return this.locationServiceProvider.get();
    }

    /**
     * Returns what UuidFactory builds from miscModule, memoized and typed only as Object.
     */
    @Override
    public Object getObject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11084232)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11084232);
        }
        return this.objectProvider.get();
    }

    @Override
    public com.sankuai.model.GsonProvider getModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7285606)) {
            return (com.sankuai.model.GsonProvider) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7285606);
        }
        return this.modelProvider.get();
    }

    /**
     * Unwrapped provider, so no caching happens at this level.
     */
    @Override
    public Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13498618)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13498618);
        }
        return this.contextProvider.get();
    }

    /**
     * Returns the okHttpClientProvider client, which is the base that ApiOkHttpClientFactory
     * builds on, not the defaultOkHttpClientProvider client.
     */
    @Override
    public OkHttpClient getDefaultOkHttpClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10776085)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10776085);
        }
        return this.okHttpClientProvider.get();
    }

    @Override
    public City2 getCityManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14508810)) {
            return (City2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14508810);
        }
        return this.cityManagerProvider.get();
    }

    @Override
    public UserCenter getUserCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14329734)) {
            return (UserCenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14329734);
        }
        return this.userCenterProvider.get();
    }

    /**
     * Holds the five modules. Only contextModule has a setter; the other four are public fields
     * that build() fills with fresh default instances when they are left null.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public NetworkModule networkModule;
        public AppModule contextModule;
        public PassportModule userModule;
        public UuidModule miscModule;
        public LocationModule netModule;

        public Builder() {
        }

        public Builder setContextModule(AppModule contextModule) {
            if (PatchProxy.isSupport(new Object[]{contextModule}, this, changeQuickRedirect, 8205396)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{contextModule}, this, changeQuickRedirect, 8205396);
            }
            // checkNotNull throws NullPointerException on null, so a null module fails here
            // instead of in build().
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public SingletonComponent build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15769562)) {
                return (SingletonComponent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15769562);
            }
            // contextModule has no default, so build() throws IllegalStateException with
            // AppModule's canonical name followed by " must be set".
            if (this.contextModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Defaults replace only null fields, so a module assigned directly to a public field
            // before build() is kept.
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.miscModule == null) {
                this.miscModule = new UuidModule();
            }
            if (this.netModule == null) {
                this.netModule = new LocationModule();
            }
            if (this.userModule == null) {
                this.userModule = new PassportModule();
            }
            // Each build() creates a new component with its own memoized instances, so
            // one-instance behaviour holds only within a single component.
            return new DaggerSingletonComponent(this);
        }
    }
}
