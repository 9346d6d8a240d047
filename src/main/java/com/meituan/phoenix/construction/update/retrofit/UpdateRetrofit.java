/*
 * Runs the update-check request through one shared instance that implements UpdateService by
 * forwarding to a Retrofit-generated implementation of the same interface. The private constructor
 * builds a single Retrofit with the app's default OkHttp client, a Gson converter that turns the
 * body into UpdateResult, and an RxJava adapter bound to the io scheduler. Callers go through
 * getInstance and subscribe to the returned Observable.
 */
package com.meituan.phoenix.construction.update.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.phoenix.construction.update.bean.UpdateResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class UpdateRetrofit implements UpdateService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static UpdateRetrofit instance;
    /**
     * Built once for the shared instance and reused by every getUpdateVersion call. The Context
     * given to the constructor plays no part in building it.
     */
    private Retrofit retrofit;

    private UpdateRetrofit(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a0e5c66513dcd48ae9cd0b5d71de93fe", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a0e5c66513dcd48ae9cd0b5d71de93fe", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The OkHttp client is read from PhoenixAtom during the first construction, so that
            // component must be ready before the first getInstance call.
            this.retrofit = new Retrofit.Builder().baseUrl("https://api.mobile.example").callFactory(OkHttpCallFactory.create(PhoenixAtom.peekInstance().getComponent().getDefaultOkHttpClient())).addConverterFactory(GsonConverterFactory.create(new Gson())).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).build();
        }
    }

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * lock keeps two threads that both saw null from building two instances. Only the first
     * caller's context reaches the constructor.
     */
    public static UpdateRetrofit getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "447366280cdc34f8f2870f98c1cac9b7", 4611686018427387904L, new Class[]{Context.class}, UpdateRetrofit.class)) {
            return (UpdateRetrofit) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "447366280cdc34f8f2870f98c1cac9b7", new Class[]{Context.class}, UpdateRetrofit.class);
        } else if (instance == null) {
            synchronized (UpdateRetrofit.class) {
                if (instance == null) {
                    instance = new UpdateRetrofit(context);
                }
            }
        }
        return instance;
    }

    @Override // com.meituan.phoenix.construction.update.retrofit.UpdateService
    public final Observable<UpdateResult> getUpdateVersion(@Query("type") String type, @Query("name") String name, @Query("version") int version, @Query("channel") String channel, @Query("subchannel") String subchannel, @Query("userId") int userId, @Query("mode") int mode) {
        if (PatchProxy.isSupport(new Object[]{type, name, new Integer(version), channel, subchannel, new Integer(userId), new Integer(mode)}, this, changeQuickRedirect, false, "b6532368572a586181bb35d8169a6dd9", 4611686018427387904L, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{type, name, new Integer(version), channel, subchannel, new Integer(userId), new Integer(mode)}, this, changeQuickRedirect, false, "b6532368572a586181bb35d8169a6dd9", new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Observable.class);
        }
        // The Retrofit proxy takes its query names from the annotations on UpdateService, not from
        // the ones repeated here. A new proxy is created on each call, and the returned Observable
        // sends nothing until it is subscribed.
        return this.retrofit.create(UpdateService.class).getUpdateVersion(type, name, version, channel, subchannel, userId, mode);
    }
}
