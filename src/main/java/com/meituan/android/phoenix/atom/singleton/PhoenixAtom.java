/*
 * Keeps one process-wide entry object that owns a SingletonComponent built from the application
 * context and forwards most getters to it. getInstance creates it lazily with double-checked
 * locking on the class and stores it in a volatile static field; peekInstance reads that field
 * without creating anything. A few methods do not use the component: the device fingerprint comes
 * from MTGuard, the last location from PrivacyLocationCache, and city id, user id and debug city
 * id return fixed values.
 */
package com.meituan.android.phoenix.atom.singleton;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.android.phoenix.atom.singleton.module.AppModule;
import com.meituan.android.phoenix.atom.singleton.module.PhoenixDfpInfoProvider;
import com.meituan.android.privacy.locate.PrivacyLocationCache;
import com.meituan.android.privacy.locate.PrivacyLocator;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

public final class PhoenixAtom {
    /**
     * Volatile, so the unsynchronized first null check in getInstance sees a fully constructed
     * object published inside the lock.
     */
    public static volatile PhoenixAtom instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public SingletonComponent component;

    public PhoenixAtom(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 283649)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 283649);
            return;
        }
        // Keeps the application context rather than the caller's, so the static singleton does not
        // keep an Activity reachable.
        this.context = context.getApplicationContext();
        // AppModule is the only module the builder requires; the other four get default instances.
        if (this.component == null) {
            //上下文相关的组件
            this.component = DaggerSingletonComponent.builder()
                    .setContextModule(new AppModule(this.context))
                    .build();
        }
    }

    /**
     * Once an instance exists, later calls ignore their context, so the first caller's context
     * decides the component. Racing threads can both pass the outer check, but the inner check
     * under the class lock lets only one of them construct.
     */
    public static PhoenixAtom getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1892613)) {
            return (PhoenixAtom) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1892613);
        }
        if (instance == null) {
            synchronized (PhoenixAtom.class) {
                if (instance == null) {
                    instance = new PhoenixAtom(context);
                }
            }
        }
        return instance;
    }

    /**
     * Never creates the instance, so it returns null until getInstance has run once.
     */
    public static PhoenixAtom peekInstance() {
        return instance;
    }

    public NetLocationState getNetService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12143703)) {
            return (NetLocationState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12143703);
        }
        return this.component.getNetService();
    }

    /**
     * Gives direct access to component getters this class does not forward, such as getLocator,
     * getObject and getDefaultOkHttpClient.
     */
    public SingletonComponent getComponent() {
        return this.component;
    }

    public City2 getCityManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6164873)) {
            return (City2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6164873);
        }
        return this.component.getCityManager();
    }

    /**
     * The city that a developer setting puts in place of the located one; no setting of this
     * build stores one, so it is 0 (none).
     */
    public long getDebugCityId() {
        return 0L;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Computed by MTGuard from the PhoenixDfpInfoProvider singleton on each call; nothing is
     * cached here.
     */
    public String getDeviceFingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12629974)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12629974);
        }
        return MTGuard.deviceFingerprintData(PhoenixDfpInfoProvider.getInstance());
    }

    public com.sankuai.model.GsonProvider getModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14962500)) {
            return (com.sankuai.model.GsonProvider) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14962500);
        }
        return this.component.getModel();
    }

    /**
     * Reads the last location held by PrivacyLocationCache instead of asking a locator for a new
     * fix.
     */
    public MtLocation getLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14557219)) {
            return (MtLocation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14557219);
        }
        return PrivacyLocationCache.getInstance().getLastLocation("");
    }

    /**
     * Fixed at -1 unless patched; it does not consult getCityManager.
     */
    public long getCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15761058)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15761058)).longValue();
        }
        return -1L;
    }

    /**
     * Fixed at -1 unless patched; it does not consult UserCenter.
     */
    public long getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8787020)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8787020)).longValue();
        }
        return -1L;
    }

    /**
     * Wraps the component's memoized Locator in a PrivacyLocator tied to the given activity and
     * request id.
     */
    public PrivacyLocator createLocator(Activity activity, String requestId) {
        if (PatchProxy.isSupport(new Object[]{activity, requestId}, this, changeQuickRedirect, 8080946)) {
            return (PrivacyLocator) PatchProxy.accessDispatch(new Object[]{activity, requestId}, this, changeQuickRedirect, 8080946);
        }
        return PrivacyLocator.create(activity, requestId, this.component.getLocationService());
    }

    /**
     * Comes from the chain whose call factory combines the NV service and OkHttp; getVenusRetrofit
     * comes from the NV-only venus chain.
     */
    public Retrofit getRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14110641)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14110641);
        }
        return this.component.getRetrofit();
    }

    public UserCenter getUserCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16467417)) {
            return (UserCenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16467417);
        }
        return this.component.getUserCenter();
    }

    public Retrofit getVenusRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7820181)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7820181);
        }
        return this.component.getVenusRetrofit();
    }
}
