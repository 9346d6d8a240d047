/*
 * Produces an encrypted device fingerprint from collected device information, either returning it
 * as a string or posting it as JSON through a reporter built around the caller's callback. One
 * instance is shared through getInstance, and the callback is static, so each dfp call replaces
 * the earlier callback. setProvider builds mCollector and setCallBack builds mReporter, and
 * refresh needs both; dfp calls these three in that order. Collected info is cached in mStore, and
 * mDfpStore can supply a stored result without collecting.
 */
package com.meituan.android.common.mtguard;

import android.content.Context;
import android.util.Base64;

import com.meituan.android.common.dfingerprint.a;
import com.meituan.android.common.dfingerprint.collection.utils.i;
import com.meituan.android.common.dfingerprint.collection.workers.f;
import com.meituan.android.common.dfingerprint.d;
import com.meituan.android.common.dfingerprint.store.b;
import com.meituan.android.common.dfingerprint.store.c;
import com.meituan.android.common.utils.mtguard.MTGConfigs;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.android.common.utils.mtguard.ZipUtil;
import com.meituan.android.common.utils.mtguard.network.MTGContentType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DFPManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by getInstance; only the first call's context is used.
     */
    private static DFPManager instance = null;
    private Context mContext;
    /**
     * Returned by encode for null input; makePostBody treats it as no data.
     */
    private String UNKNOWN;
    private com.meituan.android.common.dfingerprint.collection.a mCollector;
    private b mStore;
    private c mDfpStore;
    private d mReporter;
    /**
     * Static, so it is shared across instances; refresh does nothing but log while it is null.
     */
    private static a mCallBack = null;

    public DFPManager(Context context) {
        super();
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "af99e16b1cadab4548b2f150b6393bc9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "af99e16b1cadab4548b2f150b6393bc9", new Class[]{Context.class}, Void.TYPE);
            // When a patch handles construction, this return skips all field setup below, leaving
            // every field null.
            return;
        }
        UNKNOWN = "unknown";
        mCollector = null;
        mStore = b.a();
        mDfpStore = null;
        mReporter = null;
        // With a null context, mContext and mDfpStore stay null, and getDeviceInfo then always
        // returns null.
        if (context != null) {
            this.mContext = context.getApplicationContext();
            mDfpStore = c.a(this.mContext);
            return;
        }
    }

    private String encode(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "021c183a38610550e4e6523d6b2dfcd6", 6917529027641081856L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "021c183a38610550e4e6523d6b2dfcd6", new Class[]{String.class}, String.class);
        } else if (source == null) {
            // Null input becomes the UNKNOWN sentinel instead of being encrypted, and makePostBody
            // later turns that into a null body.
            return UNKNOWN;
        } else {
            // AES-encrypts the input's bytes under the bytes of the literal key, Base64-encodes
            // the result with DEFAULT flags, which insert line breaks, then passes it through i.c.
            String base64 = Base64.encodeToString(MTGuard.encryptAES(source.getBytes(), "aesKey".getBytes(), "AES"), Base64.DEFAULT);
            return i.c(base64);
        }
    }

    private String getDeviceInfo(boolean needLocation) {
        if (PatchProxy.isSupport(new Object[]{new Byte(needLocation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c9b30e92e137e6bb0044b8a921d72b00", 6917529027641081856L, new Class[]{Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Byte(needLocation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c9b30e92e137e6bb0044b8a921d72b00", new Class[]{Boolean.TYPE}, String.class);
        } else if (mContext == null) {
            return null;
        } else {
            // The cached string is reused unless it is null or empty, or location is requested; a
            // location request always collects again.
            if (mStore.b_3 == null || mStore.b_3.isEmpty() || needLocation) {
                // mCollector is only set by setProvider, so that must have run with a non-null
                // provider first.
                com.meituan.android.common.dfingerprint.collection.a collector = this.mCollector;
                String data;
                // Same patch check as at the top of a method, but made against the collector's own
                // hook field.
                if (PatchProxy.isSupport(new Object[]{new Byte(needLocation ? (byte) 1 : (byte) 0)}, collector, com.meituan.android.common.dfingerprint.collection.a.a_4, false, "09584c6c08e3844dbe95d56d2fe4e6ee", 4611686018427387904L, new Class[]{Boolean.TYPE}, String.class)) {
                    data = (String) PatchProxy.accessDispatch(new Object[]{new Byte(needLocation ? (byte) 1 : (byte) 0)}, collector, com.meituan.android.common.dfingerprint.collection.a.a_4, false, "09584c6c08e3844dbe95d56d2fe4e6ee", new Class[]{Boolean.TYPE}, String.class);
                } else if (collector.c_3 == null || collector.d_3 == null || collector.e == null || collector.f == null || collector.b == null) {
                    // the collector has not been fully initialised yet
                    MTGuardLog.error(new RuntimeException("DfpInfoCollector is not ready"));
                    // The empty string is cached below, but an empty cache counts as missing, so
                    // the next call collects again.
                    data = "";
                } else {
                    data = collector.a(needLocation);
                }
                // Only a non-null result replaces the cache, so a failed collection leaves the old
                // value in mStore while this call returns null.
                if (data != null) {
                    mStore.b_3 = data;
                } else {
                    data = null;
                }
                return data;
            }
            return mStore.b_3;
        }
    }

    private JSONObject makePostBody(String encodedData) {
        if (PatchProxy.isSupport(new Object[]{encodedData}, this, changeQuickRedirect, false, "b7376131f213196415e0f216ad0529eb", 6917529027641081856L, new Class[]{String.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{encodedData}, this, changeQuickRedirect, false, "b7376131f213196415e0f216ad0529eb", new Class[]{String.class}, JSONObject.class);
        } else if (encodedData == null || encodedData.equals(UNKNOWN)) {
            return null;
        } else {
            // ConcurrentHashMap rejects null values, so a null SDK version would throw here
            // instead of producing a body.
            Map<String, Object> postBody = new ConcurrentHashMap<>();
            postBody.put("sdkType", "fingerprintID");
            postBody.put("sdkVersion", MTGConfigs.getMtgurdVersion());
            postBody.put("data", encodedData);
            postBody.put("os", "Android");
            long current = System.currentTimeMillis();
            // Formatted in the device's default time zone as year-month-day and 24-hour time to
            // the second; a fresh formatter on each call means no SimpleDateFormat instance is
            // shared between threads.
            postBody.put("dataTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(current)));
            return new JSONObject(postBody);
        }
    }

    static {
        // The class initialiser does nothing beyond offering itself to PatchProxy.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cb65b046119e465df0906bd53ceea99f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cb65b046119e465df0906bd53ceea99f", new Class[0], Void.TYPE);
        }
    }

    public static DFPManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d2388c133d728772236b49f1b349da78", 6917529027641081856L, new Class[]{Context.class}, DFPManager.class)) {
            return (DFPManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d2388c133d728772236b49f1b349da78", new Class[]{Context.class}, DFPManager.class);
        }
        // The outer test avoids the lock once the instance exists; the inner test stops a thread
        // that waited on the lock from building a second instance.
        if (instance == null) {
            synchronized (DFPManager.class) {
                if (instance == null) {
                    instance = new DFPManager(context);
                }
            }
        }
        return instance;
    }

    public static String getDfpEncData(Context context, com.meituan.android.common.dfingerprint.b provider, boolean needLocation) {
        if (PatchProxy.isSupport(new Object[]{context, provider, new Byte(needLocation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "a9547cfd4cb171df6ddc45596a3163be", 6917529027641081856L, new Class[]{Context.class, com.meituan.android.common.dfingerprint.b.class, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, provider, new Byte(needLocation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "a9547cfd4cb171df6ddc45596a3163be", new Class[]{Context.class, com.meituan.android.common.dfingerprint.b.class, Boolean.TYPE}, String.class);
        }
        DFPManager inst = getInstance(context);
        // Each call rebuilds the shared collector, replacing one installed by an earlier caller.
        inst.setProvider(provider);
        String info = inst.getDeviceInfo(needLocation);
        // A missing context or a failed collection gives null, which maps to the literal
        // "unknown", the same value as UNKNOWN.
        if (info == null) {
            return "unknown";
        }
        byte[] ziped = ZipUtil.compress(info.getBytes());
        // Compressed output identical to the input, or empty output, is treated as a failure and
        // also yields "unknown".
        if (Arrays.equals(ziped, info.getBytes()) || ziped.length == 0) {
            return "unknown";
        }
        // Same AES, Base64 and i.c steps as encode, applied to the compressed bytes instead of the
        // raw string.
        String encdata = i.c(Base64.encodeToString(MTGuard.encryptAES(ziped, "aesKey".getBytes(), "AES"), Base64.DEFAULT));
        // The version prefix is added only when the encoded text is not "unknown"; that value is
        // returned without the prefix.
        encdata = !encdata.equals("unknown") ? "dfp_1.1_" + encdata : encdata;
        return encdata;
    }

    public static void dfp(Context context, com.meituan.android.common.dfingerprint.b provider, a callBack, boolean needLocation) {
        if (PatchProxy.isSupport(new Object[]{context, provider, callBack, new Byte(needLocation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "9ac15aaacde30a5cd20b7a5d2e74262c", 6917529027641081856L, new Class[]{Context.class, com.meituan.android.common.dfingerprint.b.class, a.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, provider, callBack, new Byte(needLocation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "9ac15aaacde30a5cd20b7a5d2e74262c", new Class[]{Context.class, com.meituan.android.common.dfingerprint.b.class, a.class, Boolean.TYPE}, Void.TYPE);
        } else if (provider == null) {
            MTGuardLog.error(new NullPointerException("provider = null"));
        } else if (callBack == null) {
            MTGuardLog.error(new NullPointerException("idcallback = null"));
        } else {
            try {
                DFPManager inst = getInstance(context);
                // setCallBack must precede refresh because it sets the static callback and
                // mReporter; setProvider supplies the collector that getDeviceInfo reads.
                inst.setCallBack(callBack);
                inst.setProvider(provider);
                inst.refresh(needLocation);
            } catch (Throwable e) {
                // Any Throwable from these steps is logged and not passed on to the caller.
                MTGuardLog.error(e);
            }
        }
    }

    public void setProvider(com.meituan.android.common.dfingerprint.b provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, this, changeQuickRedirect, false, "05fbd3616553cf8d902aba0b87e7887b", 6917529027641081856L, new Class[]{com.meituan.android.common.dfingerprint.b.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider}, this, changeQuickRedirect, false, "05fbd3616553cf8d902aba0b87e7887b", new Class[]{com.meituan.android.common.dfingerprint.b.class}, Void.TYPE);
        } else if (provider != null) {
            // A collector is obtained for the current context on every call, even when one already
            // exists, and is given a new f built from the provider.
            this.mCollector = com.meituan.android.common.dfingerprint.collection.a.a(this.mContext);
            com.meituan.android.common.dfingerprint.collection.a collector = this.mCollector;
            if (PatchProxy.isSupport(new Object[]{provider}, collector, com.meituan.android.common.dfingerprint.collection.a.a_4, false, "bce6b21467d9134e231dc439580ebefc", 4611686018427387904L, new Class[]{com.meituan.android.common.dfingerprint.b.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{provider}, collector, com.meituan.android.common.dfingerprint.collection.a.a_4, false, "bce6b21467d9134e231dc439580ebefc", new Class[]{com.meituan.android.common.dfingerprint.b.class}, Void.TYPE);
            } else if (provider == null) {
                MTGuardLog.error(new NullPointerException("can not init DfpInfoCollector, provider = null"));
            } else {
                collector.g_3 = new f(provider);
            }
        } else {
            MTGuardLog.error(new NullPointerException("provider = null"));
        }
    }

    public void setCallBack(a callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, this, changeQuickRedirect, false, "de5ba227b43dbee7420277c185d05dcd", 6917529027641081856L, new Class[]{a.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, this, changeQuickRedirect, false, "de5ba227b43dbee7420277c185d05dcd", new Class[]{a.class}, Void.TYPE);
        } else if (callBack != null) {
            mCallBack = callBack;
            // mReporter is rebuilt from the context and a dfingerprint.c made from the context and
            // callback, so each call discards the previous reporter.
            this.mReporter = new d.a().a(this.mContext).a(new com.meituan.android.common.dfingerprint.c(this.mContext, mCallBack)).a();
        } else {
            MTGuardLog.error(new NullPointerException("callBack = null"));
        }
    }

    /**
     * Synchronized on the instance, so concurrent refreshes run one at a time.
     */
    public synchronized void refresh(boolean requestLocation) {
        if (PatchProxy.isSupport(new Object[]{new Byte(requestLocation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8ac81798b8a496ebb6229f8267b6884a", 6917529027641081856L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(requestLocation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8ac81798b8a496ebb6229f8267b6884a", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (mCallBack == null) {
            MTGuardLog.error(new NullPointerException("refresh dfp CallBack == null"));
        } else {
            // The store is read only when no location is requested and mDfpStore.a() returns
            // false; mDfpStore is null when no context was given.
            if (!requestLocation && !this.mDfpStore.a()) {
                String enc = this.mDfpStore.b();
                long time = this.mDfpStore.c();
                // A stored value counts only when the string is non-null and the time is not -1;
                // the callback then gets both and no request is made.
                if (enc != null && time != -1) {
                    mCallBack.onSuccess(enc, time, "get dfp from local store");
                    return;
                }
                MTGuardLog.debug("dfp", "Enc Store is not valid");
                // After failure code -100 is reported, control falls through to the fresh
                // collection below, so the callback hears of the failure before any request is
                // sent.
                mCallBack.onFailed(-100, "get dfp from local store");
            }
            String deviceInfo = getDeviceInfo(requestLocation);
            // A null deviceInfo becomes UNKNOWN in encode and then a null body, which ends the
            // refresh below with no request.
            JSONObject postBody = makePostBody(encode(deviceInfo));
            if (postBody == null) {
                MTGuardLog.error(new NullPointerException("gen post body error null"));
                return;
            }
            // The body is sent as JSON text; report's boolean result is not used here.
            this.mReporter.report(postBody.toString(), MTGContentType.application_json);
        }
    }
}
