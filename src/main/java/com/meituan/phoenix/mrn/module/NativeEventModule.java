/*
 * Bridges native events and screens to React Native. It emits "RN_REVIEW_SUCCESS" through the
 * device event emitter and subscribes to a Messenger token so that a host-order review change
 * triggers that emit. It also offers calls that open a dev settings screen, open the system
 * app-details page, or switch a tab on the landlord main screen. mContext, set in the constructor,
 * is the shared state: the emit and every current-activity lookup go through it. JS must call
 * registMessage with the event name before Messenger changes are forwarded, and unregistMessage
 * drops the subscriptions this module holds.
 */
package com.meituan.phoenix.mrn.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.phoenix.LandlordMainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.assistant.AlitaDevSettingActivity;

public class NativeEventModule extends ReactContextBaseJavaModule {
    /**
     * Serves as both the event name JS listens for and the only key registMessage acts on.
     */
    public static final String EVENT_NAME = "RN_REVIEW_SUCCESS";
    /**
     * Messenger token whose messages carry a HostOrderDetailBean and trigger the JS event.
     */
    public static final String TOKEN_HOST_ORDER_REVIEW_CHANGE
            = "REVIEWTOKEN_HOST_ORDER_REVIEW_CHANGE";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the bridge context; it is assigned only when the constructor's patch guard does not
     * take over.
     */
    public ReactApplicationContext mContext;

    public NativeEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this,
                changeQuickRedirect, 15153019)) {
            PatchProxy.accessDispatch(
                    new Object[]{reactContext},
                    this,
                    changeQuickRedirect,
                    15153019
            );
            return;
        }
        this.mContext = reactContext;
    }

    /**
     * Public so native code can push the event directly; for the guard, the boolean is boxed as a
     * Byte holding 1 or 0 because the argument array holds objects.
     */
    public void nativeCallRn(boolean success) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, 16667077)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)},
                    this,
                    changeQuickRedirect,
                    16667077
            );
            return;
        }
        // JS listeners registered for RN_REVIEW_SUCCESS receive the boolean as the event payload.
        this.mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NAME, success);
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1522374)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    1522374
            );
        }
        return "PHXNativeEventModule";
    }

    @ReactMethod
    public void openAlitaDevPage(final ReadableMap data, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{data, promise}, this,
                changeQuickRedirect, 707763)) {
            PatchProxy.accessDispatch(new Object[]{data, promise},
                    this,
                    changeQuickRedirect,
                    707763
            );
            return;
        }
        // With no context or no foreground activity, the call resolves 0 and starts nothing.
        if (this.mContext == null || this.mContext.getCurrentActivity() == null) {
            promise.resolve(0);
            return;
        }
        // The intent is built from and started by the current activity, so the new screen opens on
        // top of it.
        Intent intent = new Intent(mContext.getCurrentActivity(), AlitaDevSettingActivity.class);
        mContext.getCurrentActivity().startActivity(intent);
        // Resolves 1 once startActivity returns, without waiting for the screen.
        promise.resolve(1);
    }

    @ReactMethod
    public void registMessage(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 10005552)) {
            PatchProxy.accessDispatch(new Object[]{key},
                    this,
                    changeQuickRedirect,
                    10005552
            );
            return;
        }
        // Any key other than RN_REVIEW_SUCCESS is ignored and subscribes to nothing.
        if (key.equals(EVENT_NAME)) {
            Messenger.getInstance().subscribe(this,
                    TOKEN_HOST_ORDER_REVIEW_CHANGE,
                    HostOrderDetailBean.class,
                    bean -> onHostOrderReviewChange(bean)
            );
        }
    }

    @ReactMethod
    public void unregistMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2894944)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2894944);
            return;
        }
        // Removes whatever Messenger holds under this module as the subscriber, regardless of the
        // key used when registering.
        Messenger.getInstance().unsubscribe(this);
    }

    private void onHostOrderReviewChange(HostOrderDetailBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean},
                this, changeQuickRedirect, 2021926)) {
            PatchProxy.accessDispatch(new Object[]{bean},
                    this,
                    changeQuickRedirect,
                    2021926
            );
            return;
        }
        // The bean's contents are not read; every review change emits true.
        nativeCallRn(true);
    }

    @ReactMethod
    public void openAppSetting(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 7432429)) {
            PatchProxy.accessDispatch(new Object[]{promise},
                    this,
                    changeQuickRedirect,
                    7432429
            );
            return;
        }
        try {
            if (this.mContext == null || this.mContext.getCurrentActivity() == null) {
                return;
            }
            Activity activity = this.mContext.getCurrentActivity();
            // Standard action for the system app-details screen; its data URI has the form
            // "package:" followed by this app's package name.
            Intent appIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            appIntent.setData(uri);
            activity.startActivity(appIntent);
            promise.resolve(1);
        } catch (Exception e) {
            // Any exception, such as no activity handling the intent, resolves 0 instead of
            // rejecting.
            promise.resolve(0);
        }
    }

    @ReactMethod
    public void openLandlordTab(final ReadableMap data, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{data, promise}, this,
                changeQuickRedirect, 3825685)) {
            PatchProxy.accessDispatch(new Object[]{data, promise},
                    this,
                    changeQuickRedirect,
                    3825685
            );
            return;
        }
        // -1 and "" mean "not given". When both keys are present only tabName is read, so
        // {tabName: "a", tabIndex: 2} passes "a" and -1.
        int tabIndex = -1;
        String tabName = "";
        if (data.hasKey("tabName")) {
            tabName = data.getString("tabName");
        } else if (data.hasKey("tabIndex")) {
            tabIndex = data.getInt("tabIndex");
        }
        if (this.mContext == null
                || this.mContext.getCurrentActivity() == null) {
            promise.resolve(0);
            return;
        }
        Activity activity = this.mContext.getCurrentActivity();
        // Only the landlord main screen can switch tabs; any other foreground activity resolves 0.
        if (activity instanceof LandlordMainActivity) {
            ((LandlordMainActivity) activity).handleRnTabSwitch(tabName, tabIndex);
            promise.resolve(1);
        } else {
            promise.resolve(0);
        }
    }
}
