/*
 * Builds a PhoenixComponent whose every accessor forwards to a SingletonComponent supplied through
 * the nested builder. The builder must receive that component before build(), which passes itself
 * to the constructor. initialize then wraps the same SingletonComponent in one Provider per
 * dependency. Each public getter calls its Provider, which calls the matching SingletonComponent
 * method and rejects a null result. Nothing is cached here, so every getter call reaches the
 * upstream component again. Each method first asks PatchProxy whether a patch is registered for
 * its numeric id, and if so returns the dispatched result instead of running its own body.
 */
package com.meituan.phoenix;

import android.content.Context;

import com.meituan.android.common.locate.Locator;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.locate.LocationListener2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.android.phoenix.atom.singleton.SingletonComponent;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.GsonProvider;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Construction goes builder(), then setComponent(...), then build(). Calling the public
 * constructor directly skips build()'s null check, so the providers could end up holding a null
 * component.
 */
public final class DaggerPhoenixComponent implements PhoenixComponent {
    /**
     * Patch hook for the outer class's methods: when PatchProxy.isSupport accepts it for a method
     * id, that method's own body is bypassed. Each nested class has its own separate field of this
     * name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All eleven Provider fields are assigned only in initialize, and each is read by exactly one
     * getter below. Until initialize has run they are null.
     */
    public Provider<UserCenter> userCenterProvider;

    public Provider<City2> cityProvider;

    public Provider<LocationListener2> locatorProvider;

    public Provider<GsonProvider> modelProvider;

    /**
     * Holds a SecondaryRetrofitProvider, so it serves getRetrofit. Each Retrofit getter picks its
     * upstream method through this field pairing, so swapping the two Retrofit fields would swap
     * the instances the getters return.
     */
    public Provider<Retrofit> retrofitProvider;

    public Provider<Locator> locateProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Holds a PrimaryRetrofitProvider, which reads getVenusRetrofit upstream. The getVenusRetrofit
     * getter below reads this field.
     */
    public Provider<Retrofit> secondRetrofitProvider;

    public Provider<Context> contextProvider;

    public Provider<Object> objectProvider;

    public Provider<NetLocationState> netClientProvider;

    /**
     * Called by PhoenixComponentBuilder.build after it has checked that a SingletonComponent is
     * set. If a patch takes over this constructor, initialize is not called and the provider
     * fields stay null.
     */
    public DaggerPhoenixComponent(PhoenixComponentBuilder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12944407)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12944407);
        } else {
            initialize(builder);
        }
    }

    /**
     * Returns a fresh builder with no component set, so setComponent must be called before build.
     */
    public static PhoenixComponentBuilder builder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14929054) ? (PhoenixComponentBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14929054) : new PhoenixComponentBuilder();
    }

    /**
     * Wraps the builder's SingletonComponent in one provider per dependency, and all eleven
     * providers share that single component reference. A patched call returns early and leaves the
     * fields unset.
     */
    public final void initialize(final PhoenixComponentBuilder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9407672)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9407672);
            return;
        }
        this.userCenterProvider = new UserCenterProvider(PhoenixComponentBuilder.getComponent(builder));
        this.cityProvider = new CityProvider(PhoenixComponentBuilder.getComponent(builder));
        this.locatorProvider = new LocatorProvider(PhoenixComponentBuilder.getComponent(builder));
        this.modelProvider = new ModelProvider(PhoenixComponentBuilder.getComponent(builder));
        this.retrofitProvider = new SecondaryRetrofitProvider(PhoenixComponentBuilder.getComponent(builder));
        this.locateProvider = new LocateProvider(PhoenixComponentBuilder.getComponent(builder));
        this.okHttpClientProvider = new OkHttpClientProvider(PhoenixComponentBuilder.getComponent(builder));
        this.secondRetrofitProvider = new PrimaryRetrofitProvider(PhoenixComponentBuilder.getComponent(builder));
        this.contextProvider = new ContextProvider(PhoenixComponentBuilder.getComponent(builder));
        this.objectProvider = new ObjectProvider(PhoenixComponentBuilder.getComponent(builder));
        this.netClientProvider = new NetClientProvider(PhoenixComponentBuilder.getComponent(builder));
    }

    @Override
    public Retrofit getVenusRetrofit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14838512) ? (Retrofit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14838512) : secondRetrofitProvider.get();
    }

    @Override
    public Retrofit getRetrofit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3982088) ? (Retrofit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3982088) : retrofitProvider.get();
    }

    @Override
    public LocationListener2 getLocator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1208081) ? (LocationListener2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1208081) : locatorProvider.get();
    }

    @Override
    public NetLocationState getNetService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13348182) ? (NetLocationState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13348182) : netClientProvider.get();
    }

    @Override
    public Locator getLocationService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9037255) ? (Locator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9037255) : locateProvider.get();
    }

    @Override
    public Object getObject() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13209671) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13209671) : objectProvider.get();
    }

    @Override
    public GsonProvider getModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2203246) ? (GsonProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2203246) : modelProvider.get();
    }

    @Override
    public Context getContext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14085265) ? (Context) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14085265) : contextProvider.get();
    }

    @Override
    public OkHttpClient getDefaultOkHttpClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 852697) ? (OkHttpClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 852697) : okHttpClientProvider.get();
    }

    @Override
    public City2 getCityManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3961001) ? (City2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3961001) : cityProvider.get();
    }

    @Override
    public UserCenter getUserCenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6238928) ? (UserCenter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6238928) : userCenterProvider.get();
    }

    /**
     * Adapts SingletonComponent.getNetService to a javax.inject Provider. It stores only the
     * component and fetches a value anew on every get.
     */
    public static class NetClientProvider implements Provider<NetLocationState> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        /**
         * Keeps the component reference without checking it, so a null sci fails only later, on
         * the first get.
         */
        public NetClientProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10362880)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10362880);
                return;
            }
            this.component = sci;
        }

        @Override
        public NetLocationState get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Dagger's Preconditions.checkNotNull throws NullPointerException with this message
            // when the upstream method returns null, so get never returns null.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11641733) ? (NetLocationState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11641733) : Preconditions.checkNotNull(this.component.getNetService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Uses the same pass-through pattern for SingletonComponent.getObject, typed as plain Object.
     */
    public static class ObjectProvider implements Provider<Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public ObjectProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1268796)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1268796);
                return;
            }
            this.component = sci;
        }

        @Override
        public Object get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Neither path needs a cast, because Provider<Object>.get returns Object.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9503207) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9503207) : Preconditions.checkNotNull(this.component.getObject(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for SingletonComponent.getContext, and it backs getContext on the outer class.
     */
    public static class ContextProvider implements Provider<Context> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public ContextProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7114322)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7114322);
                return;
            }
            this.component = sci;
        }

        @Override
        public Context get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5553551) ? (Context) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5553551) : Preconditions.checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads SingletonComponent.getVenusRetrofit. initialize stores it in secondRetrofitProvider,
     * not in retrofitProvider.
     */
    public static class PrimaryRetrofitProvider implements Provider<Retrofit> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public PrimaryRetrofitProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11230949)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11230949);
                return;
            }
            this.component = sci;
        }

        @Override
        public Retrofit get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 781) ? (Retrofit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 781) : Preconditions.checkNotNull(this.component.getVenusRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for getDefaultOkHttpClient, returning the client exactly as the upstream
     * component returns it, with no wrapping.
     */
    public static class OkHttpClientProvider implements Provider<OkHttpClient> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public OkHttpClientProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10268248)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10268248);
                return;
            }
            this.component = sci;
        }

        @Override
        public OkHttpClient get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5431614) ? (OkHttpClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5431614) : Preconditions.checkNotNull(this.component.getDefaultOkHttpClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for getLocationService, yielding a Locator.
     */
    public static class LocateProvider implements Provider<Locator> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public LocateProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6055317)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6055317);
                return;
            }
            this.component = sci;
        }

        @Override
        public Locator get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7995409) ? (Locator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7995409) : Preconditions.checkNotNull(this.component.getLocationService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads SingletonComponent.getRetrofit. initialize stores it in retrofitProvider, which the
     * outer getRetrofit uses.
     */
    public static class SecondaryRetrofitProvider implements Provider<Retrofit> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public SecondaryRetrofitProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3905433)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3905433);
                return;
            }
            this.component = sci;
        }

        @Override
        public Retrofit get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10870448) ? (Retrofit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10870448) : Preconditions.checkNotNull(this.component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for getModel, yielding a GsonProvider.
     */
    public static class ModelProvider implements Provider<GsonProvider> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public ModelProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3222410)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3222410);
                return;
            }
            this.component = sci;
        }

        @Override
        public GsonProvider get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6698225) ? (GsonProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6698225) : Preconditions.checkNotNull(this.component.getModel(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for getLocator, yielding a LocationListener2.
     */
    public static class LocatorProvider implements Provider<LocationListener2> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public LocatorProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6831122)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6831122);
                return;
            }
            this.component = sci;
        }

        @Override
        public LocationListener2 get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1713999) ? (LocationListener2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1713999) : Preconditions.checkNotNull(this.component.getLocator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for getCityManager, yielding a City2.
     */
    public static class CityProvider implements Provider<City2> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public CityProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5470308)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5470308);
                return;
            }
            this.component = sci;
        }

        @Override
        public City2 get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5421156) ? (City2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5421156) : Preconditions.checkNotNull(this.component.getCityManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for getUserCenter, and like the others it rejects a null result.
     */
    public static class UserCenterProvider implements Provider<UserCenter> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingletonComponent component;

        public UserCenterProvider(SingletonComponent sci) {
            Object[] objArr = {sci};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8874947)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8874947);
                return;
            }
            this.component = sci;
        }

        @Override
        public UserCenter get() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10606124) ? (UserCenter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10606124) : Preconditions.checkNotNull(this.component.getUserCenter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the single required dependency. build will not proceed until setComponent has
     * stored a non-null SingletonComponent.
     */
    public static final class PhoenixComponentBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until setComponent is called. build reads it for its null check, and getComponent
         * reads it during initialize.
         */
        public SingletonComponent component;

        /**
         * Each call returns a new component with its own set of providers, and all of them wrap
         * the same stored SingletonComponent.
         */
        public PhoenixComponent build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7992465)) {
                return (PhoenixComponent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7992465);
            } else if (this.component != null) {
                return new DaggerPhoenixComponent(this);
            } else {
                // The message is the canonical name of SingletonComponent followed by " must be
                // set".
                throw new IllegalStateException(SingletonComponent.class.getCanonicalName() + " must be set");
            }
        }

        public PhoenixComponentBuilder() {
        }

        /**
         * Static accessor used by initialize. It has no patch hook, so it always returns the
         * stored field directly.
         */
        public static SingletonComponent getComponent(PhoenixComponentBuilder builder) {
            return builder.component;
        }

        /**
         * Rejects null at once with a NullPointerException from Preconditions.checkNotNull, so
         * build's exception branch is reached only when setComponent was never called. Returns
         * this for chaining, and a second call replaces the earlier component.
         */
        public PhoenixComponentBuilder setComponent(SingletonComponent component) {
            Object[] objArr = {component};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16379648)) {
                return (PhoenixComponentBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16379648);
            }
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
