/*
 * Implements ConstructionComponent by forwarding every accessor to a parent SingletonComponent.
 * Construction runs builder(), then setComponent, then build, which refuses to go on without a
 * parent. The constructor then runs initialize, which wraps the parent in one small Provider per
 * dependency. Each accessor calls its provider's get, and each get calls the matching parent
 * method and turns a null result into a NullPointerException. Nothing is cached, so every call
 * reaches the parent again, and all providers share one parent instance.
 */
package com.meituan.phoenix.construction;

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

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Each public method first offers the call to PatchProxy under its own numeric id. When PatchProxy
 * reports support, the dispatched result is returned and the body below is skipped.
 */
public final class DaggerConstructionComponent implements ConstructionComponent {
    /**
     * Static, so one value governs the PatchProxy checks of every instance; each nested class
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Like every provider field, this stays null until initialize assigns it, so accessors depend
     * on the constructor having run initialize.
     */
    public Provider<City2> cityProvider;

    public Provider<Context> contextProvider;

    /**
     * Backs getRetrofit, not getVenusRetrofit; the two Retrofit providers differ only in which
     * parent method they call.
     */
    public Provider<Retrofit> secondaryRetrofitProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<UserCenter> userCenterProvider;

    public Provider<NetLocationState> netProvider;

    /**
     * Backs getLocationService and yields a Locator, unlike locateProvider, which backs
     * getLocator.
     */
    public Provider<Locator> commonLocateProvider;

    /**
     * Backs getVenusRetrofit through the parent's getVenusRetrofit.
     */
    public Provider<Retrofit> primaryRetrofitProvider;

    public Provider<GsonProvider> modelProvider;

    /**
     * Typed as Object because the parent's getObject is; it backs getObject.
     */
    public Provider<Object> objectProvider;

    public Provider<LocationListener2> locateProvider;

    /**
     * Expects a builder whose component build has already checked. A builder passed in directly
     * without a component leaves every provider holding null, and the failure appears only at the
     * first accessor call.
     */
    public DaggerConstructionComponent(ComponentBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 14087832)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 14087832);
            return;
        }
        initialize(builder);
    }

    /**
     * Returns a fresh builder on each call, with no parent set yet, so setComponent must come
     * before build.
     */
    public static ComponentBuilder builder() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15672405)) {
            return (ComponentBuilder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15672405);
        }
        return new ComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(ComponentBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 1867859)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 1867859);
            return;
        }
        this.userCenterProvider = new UserCenterProvider(builder.component);

        this.cityProvider = new CityProvider(builder.component);

        this.locateProvider = new LocateProvider(builder.component);

        this.modelProvider = new ModelProvider(builder.component);

        this.secondaryRetrofitProvider = new SecondaryRetrofitProvider(builder.component);

        this.commonLocateProvider = new CommonLocateProvider(builder.component);

        this.okHttpClientProvider = new OkHttpClientProvider(builder.component);

        this.primaryRetrofitProvider = new PrimaryRetrofitProvider(builder.component);

        this.contextProvider = new ContextProvider(builder.component);

        this.objectProvider = new ObjectProvider(builder.component);

        this.netProvider = new NetProvider(builder.component);
    }

    /**
     * Resolves through cityProvider on every call, so the City2 comes straight from the parent's
     * getCityManager and is never kept here.
     */
    @Override
    public City2 getCityManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2330567)) {
            return (City2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2330567);
        }
        return cityProvider.get();
    }

    @Override
    public UserCenter getUserCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3866480)) {
            return (UserCenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3866480);
        }
        return userCenterProvider.get();
    }

    /**
     * Maps to primaryRetrofitProvider; swapping it with secondaryRetrofitProvider would quietly
     * hand callers the other Retrofit.
     */
    @Override
    public Retrofit getVenusRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2475687)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2475687);
        }
        return primaryRetrofitProvider.get();
    }

    /**
     * Maps to secondaryRetrofitProvider, which calls the parent's getRetrofit.
     */
    @Override
    public Retrofit getRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1389156)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1389156);
        }
        return secondaryRetrofitProvider.get();
    }

    @Override
    public OkHttpClient getDefaultOkHttpClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3937099)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3937099);
        }
        return okHttpClientProvider.get();
    }

    @Override
    public GsonProvider getModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7571648)) {
            return (GsonProvider) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7571648);
        }
        return modelProvider.get();
    }

    @Override
    public Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9015740)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9015740);
        }
        return contextProvider.get();
    }

    /**
     * Returns the LocationListener2 from locateProvider, which is a different dependency from the
     * Locator that getLocationService returns.
     */
    @Override
    public LocationListener2 getLocator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1912375)) {
            return (LocationListener2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1912375);
        }
        return locateProvider.get();
    }

    @Override
    public Locator getLocationService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7016950)) {
            return (Locator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7016950);
        }
        return commonLocateProvider.get();
    }

    @Override
    public NetLocationState getNetService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9472373)) {
            return (NetLocationState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9472373);
        }
        return netProvider.get();
    }

    /**
     * No cast is needed on the dispatch path because the declared return type is already Object.
     */
    @Override
    public Object getObject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5727271)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5727271);
        }
        return objectProvider.get();
    }

    /**
     * Holds the parent until build. It stays mutable and reusable, so two build calls give two
     * components sharing the same parent.
     */
    public static final class ComponentBuilder {
        /**
         * Null until setComponent succeeds; build checks it.
         */
        public SingletonComponent component;

        public static ChangeQuickRedirect changeQuickRedirect;

        public ComponentBuilder() {

        }

        /**
         * 传入 {@link SingletonComponent}
         * @param component
         * @return
         */
        public ComponentBuilder setComponent(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 5652400)) {
                return (ComponentBuilder) PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 5652400);
            }
            // Rejects null at once with a NullPointerException instead of leaving it to build, and
            // returns this so calls chain, as in builder().setComponent(parent).build().
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public ConstructionComponent build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2534103)) {
                return (ConstructionComponent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2534103);
            }
            // Without setComponent this throws IllegalStateException with SingletonComponent's
            // canonical name followed by " must be set".
            if (component == null) {
                throw new IllegalStateException(SingletonComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself, and the constructor reads its component in initialize.
            return new DaggerConstructionComponent(this);
        }
    }

    /**
     * Adapts the parent's getUserCenter to Provider, holding the parent but caching no UserCenter.
     */
    public static class UserCenterProvider implements Provider<UserCenter> {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Assigned once in the constructor. If that received null, get fails with a
         * NullPointerException when it dereferences the parent.
         */
        public SingletonComponent component;

        public UserCenterProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 7075986)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 7075986);
                return;
            }
            this.component = component;
        }

        @Override
        public UserCenter get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11332307)) {
                return (UserCenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11332307);
            }
            // A null from the parent becomes a NullPointerException with the non-@Nullable
            // message, so callers never receive null.
            return Preconditions.checkNotNull(component.getUserCenter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's getCityManager; each get asks the parent again.
     */
    public static class CityProvider implements Provider<City2> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public CityProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 7700928)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 7700928);
                return;
            }
            this.component = component;
        }

        @Override
        public City2 get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1871088)) {
                return (City2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1871088);
            }
            // The parent's City2 is returned as is unless it is null, which throws.
            return Preconditions.checkNotNull(component.getCityManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's getLocator and supplies the LocationListener2 behind this component's
     * getLocator.
     */
    public static class LocateProvider implements Provider<LocationListener2> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public LocateProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 1327338)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 1327338);
                return;
            }
            this.component = component;
        }

        @Override
        public LocationListener2 get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14949553)) {
                return (LocationListener2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14949553);
            }
            // Null from getLocator is rejected here rather than handed to callers.
            return Preconditions.checkNotNull(component.getLocator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's getModel, which supplies a GsonProvider.
     */
    public static class ModelProvider implements Provider<GsonProvider> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public ModelProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 12896832)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 12896832);
                return;
            }
            this.component = component;
        }

        @Override
        public GsonProvider get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16729683)) {
                return (GsonProvider) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16729683);
            }
            return Preconditions.checkNotNull(component.getModel(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's getRetrofit; it is the non-Venus Retrofit source for this component.
     */
    public static class SecondaryRetrofitProvider implements Provider<Retrofit> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public SecondaryRetrofitProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 972235)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 972235);
                return;
            }
            this.component = component;
        }

        @Override
        public Retrofit get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7339790)) {
                return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7339790);
            }
            // The message names the broken non-@Nullable contract when the parent returns null.
            return Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's getLocationService to supply a Locator.
     */
    public static class CommonLocateProvider implements Provider<Locator> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public CommonLocateProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 15640163)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 15640163);
                return;
            }
            this.component = component;
        }

        @Override
        public Locator get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11726839)) {
                return (Locator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11726839);
            }
            return Preconditions.checkNotNull(component.getLocationService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's getDefaultOkHttpClient; the client is whatever the parent returns on
     * that call.
     */
    public static class OkHttpClientProvider implements Provider<OkHttpClient> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public OkHttpClientProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 7067610)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 7067610);
                return;
            }
            this.component = component;
        }

        @Override
        public OkHttpClient get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5735405)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5735405);
            }
            return Preconditions.checkNotNull(component.getDefaultOkHttpClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's getVenusRetrofit, which is distinct from SecondaryRetrofitProvider's
     * getRetrofit.
     */
    public static class PrimaryRetrofitProvider implements Provider<Retrofit> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public PrimaryRetrofitProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 10791697)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 10791697);
                return;
            }
            this.component = component;
        }

        @Override
        public Retrofit get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2145002)) {
                return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2145002);
            }
            return Preconditions.checkNotNull(component.getVenusRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's getContext; the Context it returns is the parent's, not one created
     * here.
     */
    public static class ContextProvider implements Provider<Context> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public ContextProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 13183306)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 13183306);
                return;
            }
            this.component = component;
        }

        @Override
        public Context get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8159354)) {
                return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8159354);
            }
            return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's getNetService to supply NetLocationState.
     */
    public static class NetProvider implements Provider<NetLocationState> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public NetProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 9786898)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 9786898);
                return;
            }
            this.component = component;
        }

        @Override
        public NetLocationState get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1403700)) {
                return (NetLocationState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1403700);
            }
            return Preconditions.checkNotNull(component.getNetService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the parent's untyped getObject; callers must cast the result themselves.
     */
    public static class ObjectProvider implements Provider<Object> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SingletonComponent component;

        public ObjectProvider(SingletonComponent component) {
            if (PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 5836392)) {
                PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 5836392);
                return;
            }
            this.component = component;
        }

        @Override
        public Object get() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15788906)) {
                return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15788906);
            }
            // Even an untyped dependency must be non-null, or this throws a NullPointerException.
            return Preconditions.checkNotNull(component.getObject(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
