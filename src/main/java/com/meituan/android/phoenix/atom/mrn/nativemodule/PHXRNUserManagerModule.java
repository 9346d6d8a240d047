/*
 * React Native module registered as "PHXRNUserManager" with one asynchronous method, getUserInfo.
 * getUserInfo loads the current user from UserDataRepository on the IO scheduler and resolves the
 * JavaScript promise with three numeric ids. If no usable user arrives before the stream ends, it
 * rejects with a fixed error code. Each method first asks PatchProxy, via changeQuickRedirect,
 * whether a patch takes over the call, and in that case hands the call over instead of running its
 * own body.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Notification;
import rx.schedulers.Schedulers;

public class PHXRNUserManagerModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNUserManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 1823581)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 1823581);
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4407465)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4407465);
        }
        return "PHXRNUserManager";
    }

    @ReactMethod
    public void getUserInfo(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 15268484)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 15268484);
            return;
        }
        // materialize turns the repository's values, its error and its completion into plain
        // notifications, and the isOnNext filter then throws away the error and completion ones. A
        // failed fetch therefore reaches the subscriber as an ordinary completion, not through
        // onError, and ends in the E_NO_USER_INFO rejection below. The last filter also drops null
        // users. For example, a fetch that errors out emits nothing downstream and then completes.
        rx.Observable<BaseUserInfo> obs =
            UserDataRepository
                    .fetchUserInfoObservable()
                    .materialize()
                    .share()
                    .subscribeOn(Schedulers.io())
                    .filter(Notification::isOnNext)
                    .map(Notification::getValue)
                    .filter(userInfo -> {
                        if (PatchProxy.isSupport(new Object[] {userInfo}, null, changeQuickRedirect, 13242098)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[] {userInfo}, null, changeQuickRedirect, 13242098);
                        }
                        return userInfo != null;
                    });

        // A one-element array is used because the lambdas can only capture effectively final
        // locals. It records whether onNext already resolved the promise, so that the completion
        // handler rejects only when no user was delivered.
        final boolean[] resolved = new boolean[1];
        obs.subscribe((e) -> {
            if (PatchProxy.isSupport(new Object[]{promise, e}, null, changeQuickRedirect, 3924205)) {
                PatchProxy.accessDispatch(new Object[]{promise, e}, null, changeQuickRedirect, 3924205);
                return;
            }
            WritableMap map = Arguments.createMap();
            map.putDouble("userId", e.getUserId());
            map.putDouble("dxUid", e.getDxUid());
            map.putDouble("pubId", e.getPubId());
            resolved[0] = true;
            promise.resolve(map);
        }, (t) -> promise.reject(t), () -> {
            if (!resolved[0]) {
                promise.reject("E_NO_USER_INFO", "User info is not available");
            }
        });
    }
}
