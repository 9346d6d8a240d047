/*
 * Turns named debug actions, each with a ReadableMap of string fields, into changes of the network
 * environment, host mapping, mock servers, Horn switches, MRN bundle locks and login. Results go
 * back through a two-slot Callback: the first argument carries error text and the second success
 * text, with an empty string in the unused slot. handleAction picks a branch by action name, reads
 * fields through getValue and calls the matching setter. Most methods first ask PatchProxy whether
 * a redirect exists for their id and, if so, return what accessDispatch gives instead of running
 * their body. The static envId and hostMap are shared by the env and host actions, and setActivity
 * must run before any action that uses the current Activity.
 */
package com.meituan.hotel.android.debug.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.MockSettings;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.kitefly.KiteflyHelper;
import com.meituan.android.mrn.debug.MRNTestUtils;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.singleton.UUIDProviderSingleton;
import com.meituan.hotel.android.debug.common.qrcodebridge.ExtendedBridgeActionHandler;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.api.AccountApiFactory;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.switchtestenv.EnvSwitchListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observer;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Keep
public class CommonActionHandler implements ExtendedBridgeActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String HORN = "horn";
    public static final String MRN_BUNDLE = "mrnbundle";
    public static final String ENV = "env";
    public static final String HOST = "host";
    /**
     * Stays null until setActivity runs, so getCurrentActivity and every action that uses it fail
     * before that call.
     */
    public WeakReference<Activity> activity;
    /**
     * Maps a product URL to its replacement; entries build up over host actions, since nothing
     * here removes them.
     */
    public HashMap<String, String> hostMap;
    public String MOCK;
    public String CLOSE_COMET;
    public String SIGN_IN;
    public String MOCK_SHARK;
    public String MOCK_BABEL;
    /**
     * Shared by all instances: the env action overwrites it, and setBaseUrl compares it with the
     * switcher's current id to decide whether a switch must run first.
     */
    public static int envId = 1000;

    public CommonActionHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13241797)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13241797);
        } else {
            this.MOCK = "mock";
            this.CLOSE_COMET = "closeComet";
            this.SIGN_IN = "signin";
            this.MOCK_SHARK = "mockshark";
            this.MOCK_BABEL = "mockbabel";
            this.hostMap = new HashMap<>();
        }
    }

    /**
     * Returns null when the account or password is empty, which makes setSignin do nothing and
     * never answer the callback.
     */
    private HashMap<String, Object> buildAccountLoginParams(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4423775)) {
            return (HashMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4423775);
        }
        // Used as the country code whenever none is supplied.
        String str4 = "86";
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return null;
        }
        if (TextUtils.isEmpty(str3)) {
            str3 = str4;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The account value is sent under the "email" key.
        hashMap.put("email", str);
        hashMap.put("password", str2);
        hashMap.put("countryCode", str3);
        return hashMap;
    }

    private void setEffectUrl(Callback callback, HashMap<String, String> hashMap, String str, int i) {
        Object[] objArr = {callback, hashMap, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3979129)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3979129);
            return;
        }
        List f = com.sankuai.meituan.switchtestenv.OnekeySwitchTestEnv.mapHosts(i, hashMap);
        if (f.contains("http://" + str) || f.contains("https://" + str) || f.contains(str)) {
            callback.invoke("error: " + str + " \u8bbe\u7f6e\u5931\u8d25", "");
            return;
        }
        callback.invoke("", "success: " + str + " \u8bbe\u7f6e\u6210\u529f");
    }

    /**
     * Returns null for an absent key, so callers that pass the result to Integer.parseInt throw
     * NumberFormatException when a field is missing.
     */
    public String getValue(ReadableMap readableMap, String str) {
        Object[] objArr = {readableMap, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5625360)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5625360);
        } else if (readableMap.hasKey(str)) {
            return readableMap.getString(str);
        } else {
            return null;
        }
    }

    @Override
    public String[] getActions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15679141)) {
            return (String[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15679141);
        }
        // These nine names must match the cases in handleAction; a name listed only here falls
        // through to the unsupported reply.
        return new String[]{MRN_BUNDLE, HORN, ENV, HOST, MOCK, this.CLOSE_COMET, this.SIGN_IN, this.MOCK_SHARK, this.MOCK_BABEL};
    }

    public void mockBabel(Callback callback, String str) {
        Object[] objArr = {callback, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8402629)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8402629);
            return;
        }
        // A non-empty value is handed to babel first and the report switch is set false. An empty or
        // null value only sets the switch true.
        if (!TextUtils.isEmpty(str)) {
            com.meituan.android.common.babel.BabelManager.setMockUrl(str);
            KiteflyHelper.setReportEnabled(getCurrentActivity().getApplicationContext(), false);
        } else {
            KiteflyHelper.setReportEnabled(getCurrentActivity().getApplicationContext(), true);
        }
        callback.invoke("", "success");
    }

    @Override
    public String getChannel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5520375)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5520375);
        }
        return "sdk_common";
    }

    @Override
    public Activity getCurrentActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5881980)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5881980);
        }
        // Returns null once the Activity has been collected, because only a weak reference is
        // held.
        return this.activity.get();
    }

    @Override
    public void setActivity(Activity activity2) {
        Object[] objArr = {activity2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5725453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5725453);
        } else {
            this.activity = new WeakReference<>(activity2);
        }
    }

    public void mockShark(Callback callback, String str) {
        Object[] objArr = {callback, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16005216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16005216);
            return;
        }
        // Forces tunnel mode 3 with debug on, then enables Shark mocking against str. Unlike
        // setMock, it leaves babel and report settings unchanged.
        NVGlobal.setForceTunnel(3);
        NVGlobal.setDebug(true, false);
        MockSettings.getInstance().setMockUrl(str);
        MockSettings.getInstance().setMockEnabled(true, false);
        callback.invoke("", "success");
    }

    /**
     * Ensures the switcher is on the wanted environment before applying the host map. Example:
     * envId 1000 and getEnvId 0 differ, so it switches to 1000 and maps with 1000 on success,
     * leaving envId at 1000. With getEnvId 7 it switches to 7, maps with 7 and then sets envId to
     * 7. When the two already match it maps at once.
     */
    public void setBaseUrl(final Callback callback, final HashMap<String, String> hashMap, final String str) {
        Object[] objArr = {callback, hashMap, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5597704)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5597704);
            return;
        }
        int b = com.sankuai.meituan.switchtestenv.OnekeySwitchTestEnv.getEnvId();
        final int i = b;
        // Applies the host mapping once the environment switch has reported success
        Callback envCallback = new Callback() {
            @Override
            public void invoke(Object... objArr2) {
                // An empty first argument means the switch succeeded; any error text drops the
                // mapping and the caller's callback is never answered.
                if (objArr2[0].equals("")) {
                    int i2;
                    CommonActionHandler commonActionHandler = CommonActionHandler.this;
                    Callback callback2 = callback;
                    HashMap map = hashMap;
                    String str2 = str;
                    int i3 = i;
                    if (i3 <= 0) {
                        i2 = CommonActionHandler.envId;
                    } else {
                        i2 = i3;
                    }
                    commonActionHandler.setEffectUrl(callback2, map, str2, i2);
                    int i4 = i;
                    if (i4 > 0) {
                        CommonActionHandler.envId = i4;
                        return;
                    }
                    return;
                }
                return;
            }
        };
        if (envId != b) {
            int i2 = envId;
            if (b > 0) {
                i2 = b;
            }
            setNetEnv(envCallback, i2);
            return;
        }
        setEffectUrl(callback, hashMap, str, envId);
    }

    public void setBundle(final Callback callback, int i, final String str, final String str2) {
        Object[] objArr = {callback, Integer.valueOf(i), str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7612845)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7612845);
        } else {
            // A zero isStage locks the "product" bundle and any other value locks "test". The lock
            // runs on the io scheduler, and success is sent once, from onNext or else from onCompleted.
            MRNTestUtils.loadBundle(str, str2, i == 0 ? "product" : "test").subscribeOn(Schedulers.io()).subscribe(new Observer<MRNBundle>() {
                // Set by the first onNext so that neither later items nor onCompleted repeat the
                // success message.
                private boolean sent;

                public void onCompleted() {
                    if (!sent) {
                        CommonActionHandler.this.sendCallback(callback, "", "\u9501\u5305\u6210\u529f[" + str + "]:" + str2);
                    }
                }

                // Reports the bundle name and version in the error slot, without checking sent.
                public void onError(Throwable th) {
                    CommonActionHandler.this.sendCallback(callback, "error:" + str + "/" + str2, "");
                }

                public void onNext(MRNBundle mRNBundle) {
                    if (!sent) {
                        sent = true;
                        CommonActionHandler.this.sendCallback(callback, "", "\u9501\u5305\u6210\u529f[" + str + "]:" + str2);
                    }
                }
            });
        }
    }

    public void setCloseComet(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7836092)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7836092);
        } else if (i == 1) {
            NVGlobal.setForceTunnel(3);
            NVGlobal.setDebug(true, false);
        } else {
            NVGlobal.setForceTunnel(-1);
        }
    }

    /**
     * Returns the updated config JSON, or null when the file is missing, lies outside the horn
     * cache directory, or reading fails. The missing-file and outside-directory returns send no
     * callback.
     */
    public String setHorn(final Callback callback, String str, final String str2, boolean z) {
        Object[] objArr = {callback, str, str2, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2251605)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2251605);
        }
        Horn.debug(getCurrentActivity(), true);
        // The config name is appended to a file name, so isInsideDir resolves both paths: a name
        // containing "../" that leads out of the horn directory is rejected.
        File hornDir = new File(getCurrentActivity().getCacheDir() + "/horn");
        File file = new File(hornDir, "final_horn_config_" + str);
        if (!isInsideDir(hornDir, file) || !file.exists()) {
            return null;
        }
        HashMap hashMap = new HashMap();
        try {
            // Cached config: an entry count followed by key/value pairs
            ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file));
            int readInt = objectInputStream.readInt();
            // The count is read first, and the loop steps by 2 up to twice that count, so it runs
            // once per key/value pair; for a count of 3 it reads six objects.
            for (int i = 0; i < readInt * 2; i += 2) {
                hashMap.put((String) objectInputStream.readObject(), (String) objectInputStream.readObject());
            }
            // Only the "customer" entry is parsed; a missing entry or invalid JSON throws into the
            // catch, which answers with the error.
            String str3 = (String) hashMap.get("customer");
            JSONObject jSONObject = new JSONObject(str3);
            // Sets key str2 to the boolean z, replacing any earlier value under that key, before
            // the whole object is saved back through Horn.
            jSONObject.put(str2, z);
            Horn.saveHornConfig(str, jSONObject.toString());
            sendCallback(callback, "", "success:" + str2);
            return jSONObject.toString();
        } catch (Exception e) {
            Log.e("horn", e.getMessage());
            sendCallback(callback, "error:" + e.getMessage(), "");
            return null;
        }
    }

    /**
     * Combines mockShark's network mocking with mockBabel's handling, then echoes str in the
     * success text.
     */
    public void setMock(Callback callback, String str) {
        Object[] objArr = {callback, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15643038)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15643038);
            return;
        }
        NVGlobal.setForceTunnel(3);
        NVGlobal.setDebug(true, false);
        MockSettings.getInstance().setMockUrl(str);
        MockSettings.getInstance().setMockEnabled(true, false);
        if (!TextUtils.isEmpty(str)) {
            com.meituan.android.common.babel.BabelManager.setMockUrl(str);
            KiteflyHelper.setReportEnabled(getCurrentActivity().getApplicationContext(), false);
        } else {
            KiteflyHelper.setReportEnabled(getCurrentActivity().getApplicationContext(), true);
        }
        callback.invoke("", "success:" + str);
    }

    public void setNetEnv(Callback callback, int i) {
        Object[] objArr = {callback, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8209734)) {
            // The target environment travels as the envId query value of an app link, which the
            // switcher opens from the current Activity.
            String str = "imeituan://www.meituan.com/oneclick?envId=" + i;
            // The listener is registered before switchByLink so that it is in place when the
            // switch reports back.
            com.sankuai.meituan.switchtestenv.OnekeySwitchTestEnv.setEnvSwitchListener(new EnvChangeListener(callback));
            com.sankuai.meituan.switchtestenv.OnekeySwitchTestEnv.switchByLink(getCurrentActivity(), str);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8209734);
    }

    @SuppressLint({"RestrictedApi"})
    public void setSignin(String str, String str2, String str3, final Callback callback) {
        Object[] objArr = {str, str2, str3, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 588384)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 588384);
            return;
        }
        HashMap<String, Object> buildAccountLoginParams = buildAccountLoginParams(str, str2, str3);
        if (buildAccountLoginParams != null) {
            // Logs in with the stored token and device UUID. Success goes through LoginCallback,
            // and failure through the anonymous handler.
            AccountApiFactory.getInstance().create().loginv7(buildAccountLoginParams, "", "", com.meituan.android.singleton.AccountSingleton.getInstance().getToken(), UUIDProviderSingleton.getInstance().getUUID()).subscribe(new LoginCallback(getCurrentActivity(), callback), new Action1<Throwable>() {
                public void call(Throwable th) {
                    if (th != null) {
                        callback.invoke("error:" + th.getMessage(), "");
                        return;
                    }
                    // Reached only if the error handler gets a null Throwable, where it sends the
                    // success text.
                    callback.invoke("", "success: \u767b\u9646\u6210\u529f");
                }
            });
        }
    }

    @Override
    public String handleAction(String str, ReadableMap readableMap, Callback callback) {
        char c;
        Object[] objArr = {str, readableMap, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1381648)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1381648);
        }
        // The string switch only assigns a code; the if chain below does the work, and unknown
        // names get code 65535.
        switch (str) {
            case "signin":
                c = 1;
                break;
            case "mrnbundle":
                c = 2;
                break;
            case "env":
                c = 3;
                break;
            case "horn":
                c = 4;
                break;
            case "host":
                c = 5;
                break;
            case "closeComet":
                c = 6;
                break;
            case "mock":
                c = 7;
                break;
            case "mockshark":
                c = '\b';
                break;
            case "mockbabel":
                c = '\t';
                break;
            default:
                c = 65535;
                break;
        }
        if (c == 1) {
            String value2 = getValue(readableMap, "account");
            setSignin(value2, getValue(readableMap, "password"), getValue(readableMap, "countryCode"), callback);
        } else if (c == 2) {
            // An isStage of "0" selects product and any other number selects test; a missing or
            // non-numeric value throws before any bundle work starts.
            setBundle(callback, Integer.parseInt(getValue(readableMap, "isStage")), getValue(readableMap, "bundleName"), getValue(readableMap, "bundleVersion"));
        } else if (c == 3) {
            int parseInt = Integer.parseInt(getValue(readableMap, "envId"));
            setNetEnv(callback, parseInt);
            // Set after setNetEnv returns, so setBaseUrl sees this id even though the switch
            // itself answers later.
            envId = parseInt;
        } else if (c == 4) {
            // A strategy of "1" sets the flag true and any other text sets it false; a missing
            // strategy throws on equals.
            return setHorn(callback, getValue(readableMap, "config"), getValue(readableMap, "key"), getValue(readableMap, "strategy").equals("1"));
        } else {
            if (c == 5) {
                String value4 = getValue(readableMap, "produrl");
                String value5 = getValue(readableMap, "url");
                if (value4.startsWith("http://") || value4.startsWith("https://")) {
                    this.hostMap.put(value4, value5);
                } else {
                    this.hostMap.put("http://" + value4, value5);
                    this.hostMap.put("https://" + value4, value5);
                }
                setBaseUrl(callback, this.hostMap, value4);
            } else if (c == 6) {
                setCloseComet(Integer.parseInt(getValue(readableMap, this.CLOSE_COMET)));
            } else if (c == 7) {
                setMock(callback, getValue(readableMap, "value"));
                // Runs after setMock, which already forced tunnel 3, so a closeComet of 0 undoes
                // that tunnel choice while 1 keeps it.
                String value6 = getValue(readableMap, this.CLOSE_COMET);
                if (value6 != null) {
                    setCloseComet(Integer.parseInt(value6));
                }
            } else if (c == '\b') {
                mockShark(callback, getValue(readableMap, "value"));
            } else if (c != '\t') {
                // Unsupported actions answer in the error slot, and this method returns null.
                callback.invoke("\u6682\u4e0d\u652f\u6301\u8be5\u9879\u8bbe\u7f6e", "");
            } else {
                mockBabel(callback, getValue(readableMap, "value"));
            }
        }
        return null;
    }

    /**
     * Finishes a login only while the Activity that started it is still alive.
     */
    public static class LoginCallback implements Action1<User> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Callback callback;
        public WeakReference<Activity> mWeakReference;

        public LoginCallback(Activity activity, Callback callback2) {
            Object[] objArr = {activity, callback2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13227739)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13227739);
                return;
            }
            this.mWeakReference = new WeakReference<>(activity);
            this.callback = callback2;
        }

        public void call(User user) {
            Object[] objArr = {user};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4953623)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4953623);
                return;
            }
            Activity activity = this.mWeakReference.get();
            // When the Activity has been collected, neither the callback nor the user-center login
            // runs.
            if (activity != null) {
                this.callback.invoke("", "\u767b\u9646\u6210\u529f");
                UserCenter.getInstance(activity).loginSuccess(user);
            }
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The separator is appended so a sibling such as ".../horn2/x" doesn't pass as inside
            // ".../horn". A path that can't be resolved counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Invokes the callback with the error and success texts unless it is null, so callers needn't
     * check.
     */
    private void sendCallback(Callback callback, String str, String str2) {
        Object[] objArr = {callback, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12561501)) {
            if (callback != null) {
                callback.invoke(str, str2);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12561501);
    }

    /**
     * Carries the callback that setBaseUrl or the env action passes to setNetEnv, and is
     * registered with the environment switcher.
     */
    public static class EnvChangeListener implements EnvSwitchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Callback callback;

        public EnvChangeListener(Callback callback2) {
            Object[] objArr = {callback2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12495098)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12495098);
                return;
            }
            this.callback = callback2;
        }
    }
}
