/*
 * Applies debug-only launch switches read from the launching Activity's intent extras. start is
 * the entry point and does work only in a debug build, for a non-null Activity, when bit 4194304
 * of the intent flags is clear. It then runs handleDebugIntent, incrementLaunchCount and
 * handleUrlScheme in that order. handleDebugIntent sets the mock URL, network tunnel and reporting
 * switches, pulls shared storage values from a URL given in the extras, may register an intent
 * tracker, and finally tries a login with credentials from the extras. The storage request and the
 * login complete asynchronously, and their failures are ignored.
 */
package com.meituan.phoenix.guide.debug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.titans.utils.StorageUtil;
import com.meituan.android.base.AppInfo;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.PreferenceStorage;
import com.meituan.android.common.babel.BabelManager;
import com.meituan.android.common.kitefly.KiteflyHelper;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.api.AccountApiFactory;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Callback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.functions.Action1;

public class DebugLaunchHelper {

    /**
     * Checked at the top of each method; a reported redirect makes accessDispatch replace the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public LaunchCallback callback;
    /**
     * Backs the launch counter. It is opened in the constructor, so PhoenixAtom must already hold
     * a context when this helper is created.
     */
    public CIPStorageCenter storage;

    /**
     * Has no methods; start only stores the passed instance in callback.
     */
    public interface LaunchCallback {
    }

    /**
     * Login success handler. It holds the Activity weakly so a pending login does not keep it
     * alive, and drops the user if the Activity is already gone.
     */
    public class LoginCallback implements Action1<User> {

        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<Activity> activityRef;

        public LoginCallback(Activity activity) {
            Object[] objArr = {DebugLaunchHelper.this, activity};
            ChangeQuickRedirect changeQuickRedirect = LoginCallback.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6741573)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6741573);
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        public void call(User user) {
            Object[] objArr = {user};
            ChangeQuickRedirect changeQuickRedirect = LoginCallback.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11092803)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11092803);
                return;
            }
            Activity activity = this.activityRef.get();
            if (activity != null) {
                UserCenter.getInstance(activity).loginSuccess(user);
            }
        }
    }

    public DebugLaunchHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DebugLaunchHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15587208)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15587208);
            return;
        }
        this.storage = CIPStorageCenter.instance(PhoenixAtom.peekInstance().getContext(), "mtplatform_status");
    }

    public final void handleDebugIntent(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = DebugLaunchHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15636588)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15636588);
        } else if (DebugUtils.isDebug() && activity != null) {
            String stringExtra = activity.getIntent().getStringExtra("mock");
            String stringExtra2 = activity.getIntent().getStringExtra("closeComet");
            PreferenceStorage preferenceStorage = PreferenceStorage.from(CIPStorageCenter.getDefaultStorageCenter(activity.getApplicationContext()));
            String str = activity.getApplicationContext().getPackageName() + "_preferences";
            // The mock extra is stored under ADB_DEBUG_MOCK_URL in the package's default
            // preference file. An absent or empty extra writes an empty string, which clears any
            // earlier value.
            if (!TextUtils.isEmpty(stringExtra)) {
                preferenceStorage.setString("ADB_DEBUG_MOCK_URL", stringExtra, str);
            } else {
                preferenceStorage.setString("ADB_DEBUG_MOCK_URL", "", str);
            }
            // A closeComet value of "true" turns on network debug and forces tunnel mode 3, and
            // "false" sets -1. Any other value leaves both untouched.
            if ("true".equals(stringExtra2)) {
                NVGlobal.setDebug(true);
                NVGlobal.setForceTunnel(3);
            } else if ("false".equals(stringExtra2)) {
                NVGlobal.setForceTunnel(-1);
            }
            String stringExtra3 = activity.getIntent().getStringExtra("knb_storage");
            if (!TextUtils.isEmpty(stringExtra3)) {
                // The extra is the full request URL. On a successful response, each non-null item
                // is written to shared storage with its key, value and level; failures are
                // dropped.
                PhoenixAtom.peekInstance().getVenusRetrofit().create(KNBStorageDebugService.class).requestKnbStorage(stringExtra3).enqueue(new Callback<KNBStorageDebugResult>() {
                    public void onResponse(Call<KNBStorageDebugResult> call, Response<KNBStorageDebugResult> response) {
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            KNBStorageDebugResult body = response.body();
                            if (!com.sankuai.model.CollectionUtils.isEmpty(body.knbStorage)) {
                                for (int i = 0; i < body.knbStorage.size(); i++) {
                                    KNBStorageDebugResult.KNBStorageItem kNBStorageItem = body.knbStorage.get(i);
                                    if (kNBStorageItem != null) {
                                        StorageUtil.putSharedValue(PhoenixAtom.peekInstance().getContext(), kNBStorageItem.key, kNBStorageItem.value, kNBStorageItem.level);
                                    }
                                }
                            }
                        }
                    }

                    public void onFailure(Call<KNBStorageDebugResult> call, Throwable th) {
                    }
                });
            }
            String stringExtra4 = activity.getIntent().getStringExtra("urlscheme");
            // An absent or empty urlscheme extra counts as "true", so tracking is on unless the
            // extra holds some other value.
            if (TextUtils.isEmpty(stringExtra4)) {
                stringExtra4 = "true";
            }
            boolean equals = TextUtils.equals(stringExtra4, "true");
            String stringExtra5 = activity.getIntent().getStringExtra("mock");
            // A non-empty mock extra points Babel at that mock URL and turns Kitefly reporting
            // off; otherwise reporting is turned back on.
            if (!TextUtils.isEmpty(stringExtra5)) {
                BabelManager.setMockUrl(stringExtra5);
                KiteflyHelper.setReportEnabled(activity.getApplicationContext(), false);
            } else {
                KiteflyHelper.setReportEnabled(activity.getApplicationContext(), true);
            }
            if (equals) {
                // The current Activity is passed straight to one tracker, and a separate tracker
                // is registered for lifecycle callbacks of later Activities.
                new ActivityIntentTracker().trackActivity(activity);
                activity.getApplication().registerActivityLifecycleCallbacks(new ActivityIntentTracker());
            }
            loginWithIntentCredentials(activity);
        }
    }

    /**
     * Does nothing unless buildLoginParams returns a map. The login result goes to LoginCallback,
     * and any error is swallowed by the empty handler.
     */
    @SuppressLint("RestrictedApi")
    public final void loginWithIntentCredentials(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = DebugLaunchHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7262621)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7262621);
            return;
        }
        HashMap<String, Object> buildLoginParams = buildLoginParams(activity);
        if (buildLoginParams != null) {
            AccountApiFactory.getInstance().create().loginv7(buildLoginParams, "", "", PhoenixAtom.peekInstance().getDeviceFingerprint(), AppInfo.uuid).subscribe(new LoginCallback(activity), new Action1<Throwable>() {
                public void call(Throwable th) {
                }
            });
        }
    }

    /**
     * Returns null unless the signin extra is non-empty and both account and password are present.
     * The account goes under the "email" key, and an empty countryCode defaults to "86". For
     * example, signin=1, account=a, password=p gives {email=a, password=p, countryCode=86}.
     */
    public final HashMap<String, Object> buildLoginParams(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = DebugLaunchHelper.changeQuickRedirect;
        HashMap<String, Object> hashMap = null;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11762285)) {
            return (HashMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11762285);
        }
        if (activity.getIntent() != null && !TextUtils.isEmpty(activity.getIntent().getStringExtra("signin"))) {
            String stringExtra = activity.getIntent().getStringExtra("account");
            String stringExtra2 = activity.getIntent().getStringExtra("password");
            String stringExtra3 = activity.getIntent().getStringExtra("countryCode");
            if (!TextUtils.isEmpty(stringExtra) && !TextUtils.isEmpty(stringExtra2)) {
                if (TextUtils.isEmpty(stringExtra3)) {
                    stringExtra3 = "86";
                }
                hashMap = new HashMap<>();
                hashMap.put("email", stringExtra);
                hashMap.put("password", stringExtra2);
                hashMap.put("countryCode", stringExtra3);
            }
        }
        return hashMap;
    }

    /**
     * Called from start after its debug and flag checks; opens the env_urlScheme extra through
     * UriRouter, and an empty or absent extra does nothing.
     */
    public final void handleUrlScheme(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = DebugLaunchHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12651011)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12651011);
            return;
        }
        String stringExtra = activity.getIntent().getStringExtra("env_urlScheme");
        if (!TextUtils.isEmpty(stringExtra)) {
            UriRouter.openUri(activity, stringExtra);
        }
    }

    public void start(Activity activity, Intent intent, LaunchCallback launchCallback) {
        Object[] objArr = {activity, intent, launchCallback};
        ChangeQuickRedirect changeQuickRedirect = DebugLaunchHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5153405)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5153405);
        } else if (DebugUtils.isDebug() && activity != null && (activity.getIntent().getFlags() & 4194304) == 0) {
            this.activity = activity;
            this.callback = launchCallback;
            handleDebugIntent(activity);
            incrementLaunchCount();
            handleUrlScheme(activity);
        }
    }

    /**
     * Counts launches but stops once the count passes 3: a stored 0 becomes 1 and a stored 3
     * becomes 4, while values above 3 are left as they are.
     */
    public final void incrementLaunchCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DebugLaunchHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7281881)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7281881);
            return;
        }
        int integer = this.storage.getInteger("launch_count", 0);
        if (integer <= 3) {
            this.storage.setInteger("launch_count", integer + 1);
        }
    }
}
