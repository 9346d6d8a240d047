/*
 * Implements ConstructionComponent by forwarding each accessor to the SingletonComponent supplied
 * through Builder.setComponent. Builder.build checks that component was set and passes itself to
 * the constructor, which calls initialize to wrap that component in one small Provider per
 * accessor. Each accessor calls its provider's get(), which calls the same-named method on the
 * singleton component and turns a null result into a NullPointerException. Nothing is cached here:
 * every accessor call reaches the singleton component again, so scoping and instance sharing are
 * decided there. ConstructionHolder builds one of these per holder.
 */
package com.meituan.phoenix.host.construction;

import android.content.Context;

import com.meituan.android.common.locate.Locator;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.locate.LocationListener2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.android.phoenix.atom.singleton.SingletonComponent;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.GsonProvider;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// Every method first asks Robust whether a hotfix patch replaces its body.
public final class DaggerConstructionComponent implements ConstructionComponent {
  /**
   * Static and shared by all instances; every patch check in this class passes it to PatchProxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each provider field is set only in initialize and, within this class, is read by exactly one
   * accessor. The field names do not always match the accessor, for example locateProvider backs
   * getLocator.
   */
  public Provider<UserCenter> userCenterProvider;

  public Provider<City2> cityProvider;

  public Provider<LocationListener2> locateProvider;

  public Provider<GsonProvider> modelProvider;

  /**
   * Backs getRetrofit, while apiRetrofitProvider backs getVenusRetrofit, so the two Retrofit
   * accessors draw on different singleton methods.
   */
  public Provider<Retrofit> defaultRetrofitProvider;

  /**
   * Backs getLocationService and yields a Locator, unlike locateProvider, which yields the
   * LocationListener2 of getLocator.
   */
  public Provider<Locator> locateClientProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<Retrofit> apiRetrofitProvider;

  public Provider<Context> contextProvider;

  /**
   * Typed Provider<Object>; it backs getObject.
   */
  public Provider<Object> objectProvider;

  /**
   * Backs getNetService.
   */
  public Provider<NetLocationState> netClientProvider;

  /**
   * build() has already checked builder.component; this constructor does not check it again. When
   * a patch takes the call, initialize is skipped and the provider fields keep their null defaults
   * unless the patch sets them.
   */
  public DaggerConstructionComponent(Builder builder) {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 1958758)) {
      com.meituan.robust.PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 1958758);
      return;
    }
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder; build() on it throws until setComponent has been
   * given a non-null component.
   */
  public static Builder builder() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10522563)) {
      return (Builder) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10522563);
    }
    return new Builder();
  }

  /**
   * Wraps the one SingletonComponent in eleven forwarding providers. Their constructors only store
   * the reference, so nothing is fetched from the singleton component here, and the order of these
   * assignments has no effect. Lookups happen on each later get().
   */
  public final void initialize(final Builder builder) {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 14144185)) {
      com.meituan.robust.PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 14144185);
      return;
    }

    this.userCenterProvider = new UserCenterProvider(builder.component);

    this.cityProvider = new CityProvider(builder.component);

    this.locateProvider = new LocateProvider(builder.component);

    this.modelProvider = new ModelProvider(builder.component);

    this.defaultRetrofitProvider = new DefaultRetrofitProvider(builder.component);

    this.locateClientProvider = new LocateClientProvider(builder.component);

    this.okHttpClientProvider = new OkHttpClientProvider(builder.component);

    this.apiRetrofitProvider = new ApiRetrofitProvider(builder.component);

    this.contextProvider = new ContextProvider(builder.component);

    this.objectProvider = new ObjectProvider(builder.component);

    this.netClientProvider = new NetClientProvider(builder.component);
  }

  /**
   * Reaches SingletonComponent.getVenusRetrofit through ApiRetrofitProvider, and the lookup is
   * repeated on every call.
   */
  @Override
  public Retrofit getVenusRetrofit() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1415705)) {
      return (Retrofit) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1415705);
    }
    return apiRetrofitProvider.get();
  }

  /**
   * Reaches SingletonComponent.getRetrofit through DefaultRetrofitProvider, a different singleton
   * method from the one getVenusRetrofit uses.
   */
  @Override
  public Retrofit getRetrofit() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15049304)) {
      return (Retrofit) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15049304);
    }
    return defaultRetrofitProvider.get();
  }

  /**
   * Returns the LocationListener2 from SingletonComponent.getLocator; getLocationService below
   * returns a Locator instead.
   */
  @Override
  public LocationListener2 getLocator() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9648832)) {
      return (LocationListener2) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9648832);
    }
    return locateProvider.get();
  }

  /**
   * Reaches SingletonComponent.getNetService through NetClientProvider.
   */
  @Override
  public NetLocationState getNetService() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4013104)) {
      return (NetLocationState) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4013104);
    }
    return netClientProvider.get();
  }

  /**
   * Reaches SingletonComponent.getLocationService through LocateClientProvider.
   */
  @Override
  public Locator getLocationService() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1981392)) {
      return (Locator) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1981392);
    }
    return locateClientProvider.get();
  }

  /**
   * The patch result needs no cast because the return type is Object; the unpatched path still
   * rejects null in ObjectProvider.
   */
  @Override
  public Object getObject() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4657469)) {
      return com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4657469);
    }
    return objectProvider.get();
  }

  /**
   * Returns the GsonProvider from SingletonComponent.getModel.
   */
  @Override
  public GsonProvider getModel() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13433979)) {
      return (GsonProvider) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13433979);
    }
    return modelProvider.get();
  }

  /**
   * Comes from SingletonComponent.getContext, not from ConstructionHolder.appContext, so the two
   * need not be the same object.
   */
  @Override
  public Context getContext() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2483197)) {
      return (Context) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2483197);
    }
    return contextProvider.get();
  }

  /**
   * Returns the client from SingletonComponent.getDefaultOkHttpClient; no client is built here.
   */
  @Override
  public OkHttpClient getDefaultOkHttpClient() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12035941)) {
      return (OkHttpClient) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12035941);
    }
    return okHttpClientProvider.get();
  }

  /**
   * Returns the City2 from SingletonComponent.getCityManager.
   */
  @Override
  public City2 getCityManager() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9587592)) {
      return (City2) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9587592);
    }
    return cityProvider.get();
  }

  /**
   * Returns SingletonComponent.getUserCenter's result; each call asks again rather than keeping
   * the first result.
   */
  @Override
  public UserCenter getUserCenter() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2351856)) {
      return (UserCenter) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2351856);
    }
    return userCenterProvider.get();
  }

  /**
   * Holds only the required singleton component, so one Builder can build several components that
   * all share it.
   */
  public static final class Builder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setComponent succeeds; setComponent never stores null.
     */
    public SingletonComponent component;

    public Builder() {}

    /**
     * A missing component fails here rather than on first use. For example, calling
     * builder().build() with no setComponent throws IllegalStateException whose message is
     * SingletonComponent's canonical class name followed by " must be set". Each successful call
     * makes a new component.
     */
    public ConstructionComponent build() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10320633)) {
        return (ConstructionComponent) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10320633);
      }
      if (component == null) {
        throw new IllegalStateException(SingletonComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConstructionComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null before the assignment, so an
     * earlier value stays in place. A later non-null call replaces an earlier one. The method
     * returns this so calls can chain, as ConstructionHolder does.
     */
    public Builder setComponent(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 4209223)) {
        return (Builder) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 4209223);
      }
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * All eleven provider classes below share this shape: the constructor stores the singleton
   * component, and get() calls one of its methods on every call, without caching. This one calls
   * getLocator.
   */
  public static class LocateProvider implements Provider<LocationListener2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    /**
     * Stores the reference without a null check; a null component only surfaces when get()
     * dereferences it.
     */
    public LocateProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 8348662)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 8348662);
        return;
      }
      this.component = component;
    }

    @Override
    public LocationListener2 get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1785095)) {
        return (LocationListener2) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1785095);
      }
      // checkNotNull turns a null from getLocator into a NullPointerException carrying this
      // message, so the unpatched get() never returns null.
      return Preconditions.checkNotNull(component.getLocator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getRetrofit; ApiRetrofitProvider calls getVenusRetrofit instead, though both yield
   * Retrofit.
   */
  public static class DefaultRetrofitProvider implements Provider<Retrofit> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public DefaultRetrofitProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 13706750)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 13706750);
        return;
      }
      this.component = component;
    }

    @Override
    public Retrofit get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13033947)) {
        return (Retrofit) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13033947);
      }
      // A null getRetrofit result stops here as a NullPointerException, not later at the caller
      // that uses the Retrofit.
      return Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getLocationService, which yields a Locator.
   */
  public static class LocateClientProvider implements Provider<Locator> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public LocateClientProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 4523937)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 4523937);
        return;
      }
      this.component = component;
    }

    @Override
    public Locator get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6926301)) {
        return (Locator) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6926301);
      }
      return Preconditions.checkNotNull(component.getLocationService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getDefaultOkHttpClient; the client is fetched on each get() and is not held.
   */
  public static class OkHttpClientProvider implements Provider<OkHttpClient> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public OkHttpClientProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 12206747)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 12206747);
        return;
      }
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4346150)) {
        return (OkHttpClient) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4346150);
      }
      return Preconditions.checkNotNull(component.getDefaultOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getVenusRetrofit and backs the accessor of the same name.
   */
  public static class ApiRetrofitProvider implements Provider<Retrofit> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public ApiRetrofitProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 4359671)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 4359671);
        return;
      }
      this.component = component;
    }

    @Override
    public Retrofit get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13076986)) {
        return (Retrofit) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13076986);
      }
      return Preconditions.checkNotNull(component.getVenusRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getModel, which yields a GsonProvider.
   */
  public static class ModelProvider implements Provider<GsonProvider> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public ModelProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 4480618)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 4480618);
        return;
      }
      this.component = component;
    }

    @Override
    public GsonProvider get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2213123)) {
        return (GsonProvider) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2213123);
      }
      return Preconditions.checkNotNull(component.getModel(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getObject; the null check still applies even though the type is plain Object.
   */
  public static class ObjectProvider implements Provider<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public ObjectProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 8056903)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 8056903);
        return;
      }
      this.component = component;
    }

    @Override
    public Object get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11791041)) {
        return com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11791041);
      }
      return Preconditions.checkNotNull(component.getObject(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getUserCenter.
   */
  public static class UserCenterProvider implements Provider<UserCenter> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public UserCenterProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 13600403)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 13600403);
        return;
      }
      this.component = component;
    }

    @Override
    public UserCenter get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1469094)) {
        return (UserCenter) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1469094);
      }
      return Preconditions.checkNotNull(component.getUserCenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getContext on the singleton component.
   */
  public static class ContextProvider implements Provider<Context> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public ContextProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 2449653)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 2449653);
        return;
      }
      this.component = component;
    }

    @Override
    public Context get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6711634)) {
        return (Context) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6711634);
      }
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getCityManager, which yields a City2.
   */
  public static class CityProvider implements Provider<City2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public CityProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 2160574)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 2160574);
        return;
      }
      this.component = component;
    }

    @Override
    public City2 get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14181995)) {
        return (City2) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14181995);
      }
      return Preconditions.checkNotNull(component.getCityManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getNetService, which yields a NetLocationState.
   */
  public static class NetClientProvider implements Provider<NetLocationState> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingletonComponent component;

    public NetClientProvider(SingletonComponent component) {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[]{component}, this, changeQuickRedirect, 9008507)) {
        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{component}, this, changeQuickRedirect, 9008507);
        return;
      }
      this.component = component;
    }

    @Override
    public NetLocationState get() {
      if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15546912)) {
        return (NetLocationState) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15546912);
      }
      // As in every get() here, a null from the singleton method becomes a NullPointerException
      // with the shared message.
      return Preconditions.checkNotNull(component.getNetService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
