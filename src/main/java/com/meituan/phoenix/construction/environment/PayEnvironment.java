/*
 * Answers a payment library's configuration queries for this app. It supplies the login token and
 * user id, channel, city id, location and device fingerprint, a login helper and an image loader,
 * barcode and QR bitmaps, event logging and the payment host. The constructor stores the
 * PhoenixComponent and takes its UserCenter once. Later getters read live values through these
 * fields or through PhoenixAtom.peekInstance(), which must return a non-null object before those
 * getters run. Debug settings come from app storage (a mock switch and mock URL) and from a
 * storage file read in p. Most methods carry the same PatchProxy dispatch check as the other
 * environment classes; g, h, k, x and s return shared constants directly.
 */
package com.meituan.phoenix.construction.environment;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.paybase.utils.z;
import com.meituan.android.phoenix.atom.net.cat.CatMonitor;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.PhoenixComponent;
import com.meituan.phoenix.utils.QrCodeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayEnvironment extends com.meituan.android.paycommon.lib.config.e {

    /**
     * Taken from config once in the constructor; w and v query it on each call rather than caching
     * a result.
     */
    public UserCenter userCenter;
    public PhoenixComponent config;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PayEnvironment(PhoenixComponent config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 15707799)) {
            // A dispatched constructor returns before either field is assigned, leaving config and
            // userCenter null for the undispatched getters.
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 15707799);
            return;
        }
        this.config = config;
        this.userCenter = config.getUserCenter();
    }

    @Override
    public boolean z() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6824298)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6824298);
        }
        // Defaults to false when the key was never stored; it is read through the application
        // Context, not the component's own Context.
        return PhxStorageUtils.getBooleanWithDefault(this.config.getContext().getApplicationContext(), "enable_dianping_mock", false);
    }

    @Override
    public String e() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13272512)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13272512);
        }
        // Defaults to empty, so there is no mock URL unless one was stored under this key.
        return PhxStorageUtils.getStringWithDefault(this.config.getContext().getApplicationContext(), "dianping_mock_url", "");
    }

    @Override
    public String w() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14948128)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14948128);
        }
        // getUser() is only consulted when isLogin is true; a logged-out user yields an empty
        // string.
        return userCenter.isLogin() ? userCenter.getUser().token : "";
    }

    @Override
    public String v() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6406413)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6406413);
        }
        // A logged-out user yields "-1", whereas PhoenixEnvironment.getUid reports "0" for the
        // same state.
        return String.valueOf(userCenter.isLogin() ? userCenter.getUser().id : -1);
    }

    @Override
    public String m() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5296029)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5296029);
        }
        // Reads the channel through the PhoenixAtom Context rather than config's, so it depends on
        // that singleton being set up.
        return DeviceUtils.getChannel(PhoenixAtom.peekInstance().getContext());
    }

    @Override
    public int g() {
        return com.meituan.android.base.a.h;
    }

    @Override
    public String h() {
        return com.meituan.android.base.a.g_3;
    }

    @Override
    public String j() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2150565)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2150565);
        }
        // Returns an empty string unless a replacement is dispatched.
        return "";
    }

    @Override
    public String k() {
        return com.meituan.android.base.a.i;
    }

    @Override
    public String f() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5613002)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5613002);
        }
        return "phoenix";
    }

    @Override
    public String l() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1907764)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1907764);
        }
        // The city id is fetched at call time and turned into text; for example, a city id of 10
        // becomes "10".
        return String.valueOf(PhoenixAtom.peekInstance().getCityManager().getCityId());
    }

    @Override
    public String x() {
        return com.meituan.android.base.a.l_2;
    }

    @Override
    public String s() {
        return com.meituan.android.base.a.w;
    }

    @Override
    public String y() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9958471)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9958471);
        }
        return "YOUR_WECHAT_APP_ID";
    }

    @Override
    public com.meituan.android.paybase.login.a d() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6621976)) {
            return (com.meituan.android.paybase.login.a) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6621976);
        }
        // A new login helper object is created on each call.
        return new com.meituan.android.paypassport.b();
    }

    @Override
    public MtLocation r() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16446876)) {
            return (MtLocation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16446876);

        } else {
            // Returns whatever location PhoenixAtom currently holds, with no null check or
            // fallback here.
            MtLocation mtLocation = PhoenixAtom.peekInstance().getLocation();
            return mtLocation;
        }
    }

    @Override
    public com.meituan.android.paybase.imageloader.a q() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1465859)) {
            return (com.meituan.android.paybase.imageloader.a) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1465859);

        } else {
            // A new image loader is built on each call, always from the application Context.
            return new com.meituan.android.payimage.mtpicasso.a(this.config.getContext().getApplicationContext());
        }
    }

    @Override
    public void c(long mgeTime, String openTime, int actionId, int clicks, int moduleId, int viewIds, int success, int traceId, String kind) {
        // All nine arguments, with the long and ints boxed, go into the dispatch array in
        // declaration order.
        if (PatchProxy.isSupport(new Object[]{new Long(mgeTime), openTime, new Integer(actionId), new Integer(clicks), new Integer(moduleId), new Integer(viewIds), new Integer(success), new Integer(traceId), kind}, this, changeQuickRedirect, 16037869)) {
            PatchProxy.accessDispatch(new Object[]{new Long(mgeTime), openTime, new Integer(actionId), new Integer(clicks), new Integer(moduleId), new Integer(viewIds), new Integer(success), new Integer(traceId), kind}, this, changeQuickRedirect, 16037869);
        } else {
            // Forwards the event unchanged to CatMonitor, which is obtained with the result of the
            // inherited i().
            CatMonitor.getInstance(this.i()).pv3(mgeTime, openTime, actionId, clicks, moduleId, viewIds, success, traceId, kind);
        }
    }

    @Override
    public Bitmap a(String content, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{content, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 8268747)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{content, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 8268747);

        } else {
            // a passes CODE_128, so it draws a linear barcode, while b below draws a QR code from
            // the same content and size arguments.
            return QrCodeUtils.createQrBitmap(content, BarcodeFormat.CODE_128, width, height);
        }
    }

    @Override
    public Bitmap b(String content, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{content, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 1520936)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{content, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 1520936);
        } else {
            return QrCodeUtils.createQrBitmap(content, BarcodeFormat.QR_CODE, width, height);
        }
    }

    @Override
    public String t() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11024102)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11024102);
        } else {
            return "android";
        }
    }

    @Override
    public String o() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11724457)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11724457);
        } else {
            return PhoenixAtom.peekInstance().getDeviceFingerprint();
        }
    }

    @Override
    public String p() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12015355)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12015355);
        }
        // Release builds go straight to the fixed production host; only debug builds look at
        // overrides.
        if (DebugUtils.isDebug()) {
            // An override saved under finance_sdk_host in the finance_debug storage wins first;
            // only an empty value lets apiHost decide.
            String mockUrl = z.b("finance_debug").getString("finance_sdk_host", "");
            if (TextUtils.isEmpty(mockUrl)) {
                // Each of the two known test API hosts maps to its matching pay host. With apiHost
                // set to the st gateway, for example, the result is the st pay host, and any other
                // apiHost falls back to the production host.
                if (TextUtils.equals(DebugUtils.apiHost, "http://gw.ia.test.corp.example")) {
                    mockUrl = "http://stable.pay.test.corp.example";
                } else if (TextUtils.equals(DebugUtils.apiHost, "http://gw.ia.st.corp.example")) {
                    mockUrl = "http://stable.pay.st.corp.example";
                } else {
                    mockUrl = "https://pay.shop.example";
                }
            }
            return mockUrl;
        } else {
            return "https://pay.shop.example";
        }
    }
}
