/*
 * Fetches the data that decides which popups to show, using the app-wide Retrofit instance and the
 * given Context. getPopupResults builds a query map from the located and selected city ids, a
 * fixed set key and the user mode, then requests the popup set from LandlordMainService.
 * getUserStatus combines three user queries, which are sent only when the user is logged in, with
 * that popup request into one UserService.HostStatusBundle, and any failed source becomes null.
 * getUserStatus and reportInvoiceProtocolSign cast the Context to BaseActivity to apply its
 * transformer, so the Context must be a BaseActivity.
 */
package com.meituan.phoenix.popup.operation;

import android.content.Context;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.city.CityController;
import com.meituan.android.phoenix.atom.common.city.CityHelper;
import com.meituan.android.phoenix.atom.repository.LoginRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.AppSingleton;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.phoenix.popup.LandlordMainService;
import com.meituan.phoenix.user.service.UserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class PopupRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Retrofit retrofit;
    public Context context;

    public PopupRepository(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12575915)) {
            PatchProxy.accessDispatch(args, this, redirect, 12575915);
            return;
        }
        // Retrofit is taken once from AppSingleton.peekInstance() at construction and reused for
        // every service created below.
        this.retrofit = AppSingleton.peekInstance().getRetrofit();
        this.context = context;
    }

    public final Observable<List<MainService.PopupResult>> getPopupResults() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2169200)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 2169200);
        }
        // With no Context, the stream completes empty and no request is sent.
        if (this.context == null) {
            return Observable.empty();
        }
        CityController instance = CityHelper.getInstance(this.context.getApplicationContext());
        HashMap<String, Object> hashMap = new HashMap<>();
        // City ids are added only when they are positive, so a value of 0 or below leaves its key
        // out of the map; for example, locateCityId 0 and cityId 10 send only selectCityId=10.
        if (instance.getLocateCityId() > 0) {
            hashMap.put("locateCityId", Long.valueOf(instance.getLocateCityId()));
        }
        if (instance.getCityId() > 0) {
            hashMap.put("selectCityId", Long.valueOf(instance.getCityId()));
        }
        // The set key is fixed; only the city ids and the visit mode change between calls.
        hashMap.put("setKey", "host_homepage_popup_set");
        // Negative user modes are clamped to 0 before sending: -1 becomes 0, while 2 stays 2.
        hashMap.put("visitMode", Integer.valueOf(Math.max(0, UserDataRepository.getUserMode())));
        return this.retrofit.create(LandlordMainService.class).getDeliveryPopupSet(hashMap);
    }

    public Observable<UserService.HostStatusBundle> getUserStatus() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12618875)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 12618875);
        }
        // User-related queries are only sent when the check passes; otherwise they emit null
        boolean isLoggedIn = LoginRepository.isLoggedIn();
        // combineLatest waits for one item from each of the four sources, then builds the bundle
        // with the HostStatusBundle constructor. Each source either is Observable.just(null) or
        // resumes with just(null) on error, so a skipped or failed query yields a null field
        // instead of failing the whole stream.
        return Observable.combineLatest(isLoggedIn
                        ? this.retrofit.create(UserService.class).queryInvoiceProtocol().onErrorResumeNext(Observable.just(null))
                        : Observable.just(null),
                isLoggedIn ? this.retrofit.create(UserService.class).queryVerifyAndContractSign().onErrorResumeNext(Observable.just(null))
                        : Observable.just(null),
                isLoggedIn ? this.retrofit.create(UserService.class).queryWxMpSubscribeStatus().onErrorResumeNext(Observable.just(null))
                        : Observable.just(null),
                getPopupResults().onErrorResumeNext(Observable.just(null)), UserService.HostStatusBundle::new)
                .compose(((BaseActivity) this.context).getTransformer());
    }

    public Observable<Object> reportInvoiceProtocolSign() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14151871)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 14151871);
        }
        // Unlike in getUserStatus, errors are not replaced here, so a failed report reaches the
        // subscriber.
        return this.retrofit.create(UserService.class).reportSignInvoiceProtocol()
                .compose(((BaseActivity) this.context).getTransformer());
    }
}
