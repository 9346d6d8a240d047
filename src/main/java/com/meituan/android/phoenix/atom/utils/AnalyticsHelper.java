/*
 * Collects analytics for the app: page views, clicks, module views, order and pay events, tag
 * updates and image-load reports, all sent to a Statistics channel. Most senders end in sendEvent
 * or sendPageView, and both first pass the caller's parameters through buildLabParams.
 * buildLabParams adds city, user type, user id, wake-up fields and the effect trace id from static
 * state that other methods here set, such as handleWakeUpIntent and setEffectTraceId. Image
 * download timings are kept in a shared map through synchronized methods and are read once each by
 * reportImageLoad. Every method first asks PatchProxy whether a replacement is registered and, if
 * so, dispatches to it and skips its own body.
 */
package com.meituan.android.phoenix.atom.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.tag.TagManager;
import com.meituan.android.phoenix.atom.PhxAtomStrings;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.common.glide.TimingRecord;
import com.meituan.android.phoenix.atom.common.model.PushType;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.net.cat.report.NativeReportParam;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsHelper {
    /**
     * Tag for the debug Log.d output of sendEvent, sendContextPageView and sendPageView.
     */
    public static final String LOG_TAG = "f";
    /**
     * Read by every PatchProxy.isSupport / accessDispatch call below; while no replacement is
     * registered for a method, its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Download timings keyed by a string such as an image URL; written by putDownloadRecord and
     * read or removed by takeDownloadRecord, all of which are static synchronized and so share the
     * class lock.
     */
    public static HashMap<String, TimingRecord> downloadRecords = new HashMap<>();
    public static final Gson gson = new Gson();
    public static String pageName = "";
    /**
     * Added to the custom lab by buildLabParams when non-empty; written through setEffectTraceId
     * and read through getEffectTraceId, both under the class lock.
     */
    public static String effectTraceId = "";
    /**
     * Added as phx_user_id only when greater than zero, so the default of -1 leaves it out of the
     * lab.
     */
    public static long phxUserId = -1L;
    /**
     * The three wake-up fields are filled by handleWakeUpIntent when the launching activity is the
     * only one on the stack, and buildLabParams copies them into any lab that lacks its own
     * values.
     */
    public static String wakeUpUrl = "";
    public static String wakeUpType = "";
    public static String wakeUpSource = "";

    public static synchronized void setEffectTraceId(String str) {
        effectTraceId = str;
    }

    /**
     * Turns a flat varargs list of alternating keys and values into a map, e.g. ("a","1","b","2")
     * gives {a=1, b=2}. A pair with an empty key or value is skipped and logged, so
     * ("a","1","b","") gives {a=1}. An odd count adds nothing and the map comes back empty, and no
     * arguments at all also gives an empty map.
     */
    public static Map<String, Object> stringsToMap(String... strArr) {
        if (PatchProxy.isSupport(new Object[]{strArr}, null, changeQuickRedirect, 11185941)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{strArr}, null, changeQuickRedirect, 11185941);
        }
        int length = strArr.length;
        HashMap hashMap = new HashMap();
        if (length > 0) {
            try {
                // An even length is checked first so that strArr[i + 1] can never run past the end
                // of the array inside the loop.
                if (length % 2 == 0) {
                    for (int i = 0; i < length; i += 2) {
                        if (TextUtils.isEmpty(strArr[i]) || TextUtils.isEmpty(strArr[i + 1])) {
                            AnalyseUtils.logError("[string2Map] lab params empty : " + strArr[i] + ":" + strArr[i + 1]);
                        } else {
                            hashMap.put(strArr[i], strArr[i + 1]);
                        }
                    }
                } else {
                    AnalyseUtils.logAnalyse("[string2Map] lab params count error");
                }
            } catch (Exception e) {
                AnalyseUtils.logAnalyse("[string2Map]" + e.toString());
            }
        }
        return hashMap;
    }

    /**
     * Stores a timing record under a non-empty key; an empty or null key is ignored. A second put
     * with the same key replaces the earlier record.
     */
    public static synchronized void putDownloadRecord(String str, TimingRecord timingRecord) {
        if (PatchProxy.isSupport(new Object[]{str, timingRecord}, null, changeQuickRedirect, 538773)) {
            PatchProxy.accessDispatch(new Object[]{str, timingRecord}, null, changeQuickRedirect, 538773);
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            // Drop all records once the map grows past 500 entries
            if (downloadRecords.size() > 500) {
                // In debug builds a toast shows that the map overflowed before it is emptied.
                if (DebugUtils.isDebugMode()) {
                    ToastUtils.showShortToast(PhoenixAtom.peekInstance().getContext(), "DurationMap Full");
                }
                downloadRecords.clear();
            }
            // The clear runs before this put, so the map peaks at 501 entries and then restarts at
            // one.
            downloadRecords.put(str, timingRecord);
        }
    }

    /**
     * Builds the final lab for an event: goods_id, order_id and poi_id are moved to the top level
     * of the result, and every other entry, plus the added context, goes into a nested map under
     * "custom". Example: {goods_id=7, x=1} becomes {goods_id=7, custom={x=1, user_type=..., ...}}.
     * The caller's map is changed in place, since those ids are removed from it and context keys
     * are added to it.
     */
    public static Map<String, Object> buildLabParams(@NonNull Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, 15984444)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, 15984444);
        }
        HashMap hashMap = new HashMap();
        try {
            // A null map is replaced by a new empty one, so callers may pass null despite the
            // annotation.
            Map<String, Object> hashMap2 = map == null ? new HashMap() : map;
            // Moving these ids out of the caller's map keeps them from being sent twice, once at
            // the top level and once inside custom.
            if (hashMap2.get("goods_id") != null) {
                hashMap.put("goods_id", hashMap2.get("goods_id"));
                hashMap2.remove("goods_id");
            }
            if (hashMap2.get("order_id") != null) {
                hashMap.put("order_id", hashMap2.get("order_id"));
                hashMap2.remove("order_id");
            }
            if (hashMap2.get("poi_id") != null) {
                hashMap.put("poi_id", hashMap2.get("poi_id"));
                hashMap2.remove("poi_id");
            }
            // City fields are added unless the caller sets ignore_city to the string "1"; names
            // are written only when non-empty and ids only when above zero.
            if (hashMap2.get("ignore_city") == null || !"1".equals(hashMap2.get("ignore_city"))) {
                City2 cityManager = PhoenixAtom.peekInstance().getCityManager();
                if (!TextUtils.isEmpty(cityManager.getCityName())) {
                    hashMap2.put("city_name", cityManager.getCityName());
                }
                if (cityManager.getCityId() > 0) {
                    hashMap2.put("city_id", Long.valueOf(cityManager.getCityId()));
                }
                if (!TextUtils.isEmpty(cityManager.getLocateCityName())) {
                    hashMap2.put("phx_geo_city_name", cityManager.getLocateCityName());
                }
                if (cityManager.getLocateCityId() > 0) {
                    hashMap2.put("phx_geo_city_id", Long.valueOf(cityManager.getLocateCityId()));
                }
            }
            // User mode 2 is labelled host, and any other mode is labelled guest.
            hashMap2.put("user_type", UserDataRepository.getUserMode() == 2 ? "host" : "guest");
            if (phxUserId > 0) {
                hashMap2.put("phx_user_id", Long.valueOf(phxUserId));
            }
            // Values that the caller passes for the wake-up keys win. The saved static values fill
            // them only when the caller's value is absent or empty and the saved value is
            // non-empty. These casts assume String values; a non-String value throws and is
            // handled in the catch below.
            if ((hashMap2.get("wake_up_url") == null || TextUtils.isEmpty((String) hashMap2.get("wake_up_url"))) && !TextUtils.isEmpty(wakeUpUrl)) {
                hashMap2.put("wake_up_url", wakeUpUrl);
            }
            if ((hashMap2.get("phx_wake_up_type") == null || TextUtils.isEmpty((String) hashMap2.get("phx_wake_up_type"))) && !TextUtils.isEmpty(wakeUpType)) {
                hashMap2.put("phx_wake_up_type", wakeUpType);
            }
            if ((hashMap2.get("phx_wake_up_source") == null || TextUtils.isEmpty((String) hashMap2.get("phx_wake_up_source"))) && !TextUtils.isEmpty(wakeUpSource)) {
                hashMap2.put("phx_wake_up_source", wakeUpSource);
            }
            // When a trace id has been set, it is written into the custom map.
            if (!TextUtils.isEmpty(effectTraceId) && hashMap.get("effect_trace_id") == null) {
                hashMap2.put("effect_trace_id", effectTraceId);
            }
            // custom is attached last, so if any step above throws, the result has no custom entry
            // and holds at most the ids already moved.
            hashMap.put("custom", hashMap2);
        } catch (Exception e) {
            // Errors are logged and not rethrown, so callers always get a map back, even if it is
            // partial.
            AnalyseUtils.logAnalyse("[dealLab]" + e.toString());
        }
        return hashMap;
    }

    /**
     * Turns off the SDK's automatic page-view and PD tracking for the activity's page key, so the
     * page can send its own views through the methods below.
     */
    public static void disableAutoTracking(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 7776007)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 7776007);
        } else {
            Statistics.disableAutoPV(getObjectPageName(activity));
            Statistics.disableAutoPD(getObjectPageName(activity));
        }
    }

    /**
     * Central event sender. It builds the lab, runs AnalyseUtils checks on lab, cid and bid, and
     * then writes to the channel named by the statistics_channel string. A null eventName does
     * nothing. Any exception is caught and logged together with the caller's class, cid and bid,
     * so tracking never throws to the caller.
     */
    public static void sendEvent(EventName eventName, Object obj, String str, String str2, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{eventName, obj, str, str2, map}, null, changeQuickRedirect, 8919408)) {
            PatchProxy.accessDispatch(new Object[]{eventName, obj, str, str2, map}, null, changeQuickRedirect, 8919408);
            return;
        }
        if (eventName != null) {
            try {
                // The lab is built once and the same map is used for the checks, the channel write
                // and the debug output.
                Map<String, Object> buildLabParams = buildLabParams(map);
                AnalyseUtils.checkLab(obj, str, str2, buildLabParams);
                AnalyseUtils.checkCidBid(str, str2);
                String stringById = getStringById(PhxAtomStrings.statistics_channel);
                String objectPageName = getObjectPageName(obj);
                // Only CLICK, MODEL_VIEW, ORDER and PAY are written. Any other EventName still
                // goes through the checks and debug logging but is not sent.
                if (eventName.equals(EventName.CLICK)) {
                    Statistics.getChannel(stringById).writeModelClick(objectPageName, str2, buildLabParams, str);
                } else if (eventName.equals(EventName.MODEL_VIEW)) {
                    Statistics.getChannel(stringById).writeModelView(objectPageName, str2, buildLabParams, str);
                } else if (eventName.equals(EventName.ORDER)) {
                    Statistics.getChannel(stringById).writeBizOrder(objectPageName, str2, buildLabParams, str);
                } else if (eventName.equals(EventName.PAY)) {
                    Statistics.getChannel(stringById).writeBizPay(objectPageName, str2, buildLabParams, str);
                }
                // Debug output combines cid, bid and lab into one JSON string. Log.d runs when
                // logEnabled is set.
                if (DebugUtils.isDebugMode()) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("cid", str);
                    hashMap.put("bid", str2);
                    if (buildLabParams != null) {
                        hashMap.put("lab", buildLabParams);
                    }
                    String json = new Gson().toJson(hashMap);
                    if (DebugUtils.logEnabled) {
                        Log.d(LOG_TAG, json);
                    }
                    // Module-view toasts appear only with viewLogEnabled and only on the main
                    // thread, because a toast shown from a background thread would fail.
                    if (DebugUtils.viewLogEnabled && eventName.equals(EventName.MODEL_VIEW) && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        ToastUtils.showShortToast(PhoenixAtom.peekInstance().getContext(), "MV : " + json);
                    }
                }
            } catch (Exception e) {
                AnalyseUtils.logAnalyse("[evs],class=" + ((obj == null ? "" : obj.getClass().getSimpleName()) + ",cid=" + str + ",bid=" + str2 + e.toString()));
            }
        }
    }

    /**
     * Page view for a Context, recorded by attaching the lab to the page through
     * Statistics.setValLab rather than through a channel writePageView call. A null context does
     * nothing.
     */
    public static void sendContextPageView(Context context, @StringRes int i, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i), map}, null, changeQuickRedirect, 15510034)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i), map}, null, changeQuickRedirect, 15510034);
            return;
        }
        if (context != null) {
            // The page's name is reset to the cid string first, so the lab set below belongs to
            // that name.
            resetPageName(context, i);
            Map<String, Object> buildLabParams = buildLabParams(map);
            AnalyseUtils.checkLab(context, getStringById(i), "", buildLabParams);
            AnalyseUtils.checkPv(context);
            Statistics.setValLab(getObjectPageName(context), buildLabParams);
            // This debug JSON records the raw resource id as cid, while sendPageView records the
            // resolved string.
            if (DebugUtils.isDebugMode() && DebugUtils.viewLogEnabled) {
                HashMap hashMap = new HashMap();
                hashMap.put("cid", Integer.valueOf(i));
                if (buildLabParams != null) {
                    hashMap.put("lab", buildLabParams);
                }
                String str = "PV : " + new Gson().toJson(hashMap);
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    ToastUtils.showShortToast(PhoenixAtom.peekInstance().getContext(), str);
                }
                Log.d(LOG_TAG, str);
            }
        }
    }

    /**
     * Resolves both string resource ids to cid and bid and sends a MODEL_VIEW event through
     * sendEvent.
     */
    public static void sendModelView(Context context, @StringRes int i, @StringRes int i2, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i), new Integer(i2), map}, null, changeQuickRedirect, 836642)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i), new Integer(i2), map}, null, changeQuickRedirect, 836642);
        } else {
            sendEvent(EventName.MODEL_VIEW, context, getStringById(i), getStringById(i2), map);
        }
    }

    /**
     * Only builds the lab and passes it to AnalyseUtils.checkLab with an empty bid; nothing is
     * written to a Statistics channel here. A null obj is ignored.
     */
    public static void sendPageLab(Object obj, @StringRes int i, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{obj, new Integer(i), map}, null, changeQuickRedirect, 13972111)) {
            PatchProxy.accessDispatch(new Object[]{obj, new Integer(i), map}, null, changeQuickRedirect, 13972111);
        } else if (obj != null) {
            AnalyseUtils.checkLab(obj, getStringById(i), "", buildLabParams(map));
        }
    }

    /**
     * Page view for any page object (activity, fragment or other). It builds the lab, runs the lab
     * and PV checks, and then calls writePageView on the statistics channel with the object's page
     * key and the resolved cid. A null obj does nothing.
     */
    public static void sendPageView(Object obj, @StringRes int i, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{obj, new Integer(i), map}, null, changeQuickRedirect, 5397223)) {
            PatchProxy.accessDispatch(new Object[]{obj, new Integer(i), map}, null, changeQuickRedirect, 5397223);
            return;
        }
        if (obj != null) {
            String objectPageName = getObjectPageName(obj);
            String stringById = getStringById(i);
            String stringById2 = getStringById(PhxAtomStrings.statistics_channel);
            Map<String, Object> buildLabParams = buildLabParams(map);
            AnalyseUtils.checkLab(obj, stringById, "", buildLabParams);
            AnalyseUtils.checkPv(obj);
            Statistics.getChannel(stringById2).writePageView(objectPageName, stringById, buildLabParams);
            if (DebugUtils.isDebugMode() && DebugUtils.viewLogEnabled) {
                HashMap hashMap = new HashMap();
                hashMap.put("cid", stringById);
                if (buildLabParams != null) {
                    hashMap.put("lab", buildLabParams);
                }
                // On the main thread the debug text is shown as a toast, and it is logged on every
                // thread.
                String str = "PV : " + new Gson().toJson(hashMap);
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    ToastUtils.showShortToast(PhoenixAtom.peekInstance().getContext(), str);
                }
                Log.d(LOG_TAG, str);
            }
        }
    }

    /**
     * Fragment variant that takes key/value varargs; an odd or empty list gives an empty lab, as
     * stringsToMap shows.
     */
    public static void sendFragmentPageView(Fragment fragment, @StringRes int i, String... strArr) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(i), strArr}, null, changeQuickRedirect, 513536)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Integer(i), strArr}, null, changeQuickRedirect, 513536);
        } else if (fragment != null) {
            sendPageView(fragment, i, stringsToMap(strArr));
        }
    }

    /**
     * Renames the page key of obj to the resolved cid string in the Statistics SDK; a null obj is
     * ignored.
     */
    public static void resetPageName(Object obj, @StringRes int i) {
        if (PatchProxy.isSupport(new Object[]{obj, new Integer(i)}, null, changeQuickRedirect, 1770553)) {
            PatchProxy.accessDispatch(new Object[]{obj, new Integer(i)}, null, changeQuickRedirect, 1770553);
        } else if (obj != null) {
            Statistics.resetPageName(getObjectPageName(obj), getStringById(i));
        }
    }

    /**
     * Page key that identifies obj to the Statistics SDK, taken from AnalyseUtils.getPageInfoKey.
     */
    public static String getObjectPageName(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, 9926641) ? (String) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, 9926641) : AnalyseUtils.getPageInfoKey(obj);
    }

    /**
     * Resolves a string resource id to its text through AnalyseUtils.getString2; cids, bids and
     * the channel name all come through here.
     */
    public static String getStringById(@StringRes int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, null, changeQuickRedirect, 10642264) ? (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, changeQuickRedirect, 10642264) : AnalyseUtils.getString2(i);
    }

    /**
     * Resolves the tag key from a resource id and converts the key/value varargs with stringsToMap
     * before calling updateTags.
     */
    public static final void updateTagsById(@StringRes int i, String... strArr) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), strArr}, null, changeQuickRedirect, 4274235)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), strArr}, null, changeQuickRedirect, 4274235);
        } else {
            updateTags(getStringById(i), stringsToMap(strArr));
        }
    }

    /**
     * Skips an empty key or a null map. Otherwise it checks the map and writes the merged tag set
     * back under the same key.
     */
    public static final void updateTags(String str, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{str, map}, null, changeQuickRedirect, 12135222)) {
            PatchProxy.accessDispatch(new Object[]{str, map}, null, changeQuickRedirect, 12135222);
            return;
        }
        if (!TextUtils.isEmpty(str) && map != null) {
            // The tag key is passed as both cid and bid to the lab check.
            AnalyseUtils.checkLab(null, str, str, map);
            Statistics.getChannel(getStringById(PhxAtomStrings.statistics_channel)).updateTag(str, mergeTagParams(str, map));
        }
    }

    /**
     * Merges new tag values over those already stored under the key str in TagManager. Example:
     * stored {a=1, b=2} with map {b=3} gives {a=1, b=3}. An empty key or null map gives an empty
     * map.
     */
    public static Map<String, Object> mergeTagParams(String str, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{str, map}, null, changeQuickRedirect, 15601597)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{str, map}, null, changeQuickRedirect, 15601597);
        }
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(str) && map != null) {
            try {
                // Only entries whose key equals str and whose value is a JSONObject contribute.
                // Other value types under that key are ignored.
                Map<String, Object> tags = TagManager.getInstance().getTags();
                if (tags != null && tags.size() > 0) {
                    for (Map.Entry<String, Object> entry : tags.entrySet()) {
                        // A key that fails to read from the JSONObject is skipped alone, and the
                        // other keys are still copied.
                        if (TextUtils.equals(str, entry.getKey()) && (entry.getValue() instanceof JSONObject)) {
                            JSONObject jSONObject = (JSONObject) entry.getValue();
                            Iterator<String> keys = jSONObject.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                try {
                                    hashMap.put(next, jSONObject.get(next));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // putAll runs after the stored values are copied, so the caller's values replace
                // stored values with the same key.
                hashMap.putAll(map);
            } catch (Exception e2) {
            }
        }
        return hashMap;
    }

    /**
     * Click with no extra parameters. The empty varargs become an empty lab, which buildLabParams
     * then fills with context.
     */
    public static void sendClickById(Context context, @StringRes int i, @StringRes int i2) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, 9206061)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, 9206061);
        } else {
            sendClickWithParams(context, getStringById(i), getStringById(i2));
        }
    }

    /**
     * Resolves cid and bid from resource ids and sends a CLICK event with the given lab map.
     */
    public static void sendClickByIdWithLab(Context context, @StringRes int i, @StringRes int i2, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i), new Integer(i2), map}, null, changeQuickRedirect, 13018728)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i), new Integer(i2), map}, null, changeQuickRedirect, 13018728);
        } else {
            sendClick(context, getStringById(i), getStringById(i2), map);
        }
    }

    /**
     * Resolves cid and bid from resource ids and builds the lab from alternating key/value
     * strings.
     */
    public static void sendClickByIdWithParams(Context context, @StringRes int i, @StringRes int i2, String... strArr) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i), new Integer(i2), strArr}, null, changeQuickRedirect, 8357838)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i), new Integer(i2), strArr}, null, changeQuickRedirect, 8357838);
        } else {
            sendClickWithParams(context, getStringById(i), getStringById(i2), strArr);
        }
    }

    /**
     * Sends a CLICK event through sendEvent with a Context as the page object.
     */
    public static void sendClick(Context context, String str, String str2, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{context, str, str2, map}, null, changeQuickRedirect, 3398282)) {
            PatchProxy.accessDispatch(new Object[]{context, str, str2, map}, null, changeQuickRedirect, 3398282);
        } else {
            sendEvent(EventName.CLICK, context, str, str2, map);
        }
    }

    /**
     * Sends a click whose lab is built from varargs; an odd count means the click is sent with
     * only the added context.
     */
    public static void sendClickWithParams(Context context, String str, String str2, String... strArr) {
        if (PatchProxy.isSupport(new Object[]{context, str, str2, strArr}, null, changeQuickRedirect, 11695176)) {
            PatchProxy.accessDispatch(new Object[]{context, str, str2, strArr}, null, changeQuickRedirect, 11695176);
        } else {
            sendClick(context, str, str2, stringsToMap(strArr));
        }
    }

    /**
     * Fragment click that resolves cid and bid from resource ids, so the fragment's own page key
     * is used instead of its activity's.
     */
    public static void sendFragmentClickByIdWithParams(Fragment fragment, @StringRes int i, @StringRes int i2, String... strArr) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(i), new Integer(i2), strArr}, null, changeQuickRedirect, 2847393)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Integer(i), new Integer(i2), strArr}, null, changeQuickRedirect, 2847393);
        } else {
            sendFragmentClickWithParams(fragment, getStringById(i), getStringById(i2), strArr);
        }
    }

    /**
     * Sends a CLICK event through sendEvent with the Fragment as the page object.
     */
    public static void sendFragmentClick(Fragment fragment, String str, String str2, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{fragment, str, str2, map}, null, changeQuickRedirect, 4076822)) {
            PatchProxy.accessDispatch(new Object[]{fragment, str, str2, map}, null, changeQuickRedirect, 4076822);
        } else {
            sendEvent(EventName.CLICK, fragment, str, str2, map);
        }
    }

    /**
     * Converts the key/value varargs with stringsToMap and forwards to sendFragmentClick.
     */
    public static void sendFragmentClickWithParams(Fragment fragment, String str, String str2, String... strArr) {
        if (PatchProxy.isSupport(new Object[]{fragment, str, str2, strArr}, null, changeQuickRedirect, 12524418)) {
            PatchProxy.accessDispatch(new Object[]{fragment, str, str2, strArr}, null, changeQuickRedirect, 12524418);
        } else {
            sendFragmentClick(fragment, str, str2, stringsToMap(strArr));
        }
    }

    /**
     * Looks up a timing record by key. When z is true the record is also removed, so a second call
     * with the same key returns null. Returns null for an empty key, an empty map or a missing
     * key.
     */
    public static synchronized TimingRecord takeDownloadRecord(String str, boolean z) {
        TimingRecord timingRecord;
        if (PatchProxy.isSupport(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 16593637)) {
            timingRecord = (TimingRecord) PatchProxy.accessDispatch(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 16593637);
        } else if (TextUtils.isEmpty(str)) {
            timingRecord = null;
        } else if (downloadRecords == null || downloadRecords.isEmpty()) {
            timingRecord = null;
        } else {
            timingRecord = downloadRecords.get(str);
            if (timingRecord == null) {
                timingRecord = null;
            } else if (z) {
                downloadRecords.remove(str);
            }
        }
        return timingRecord;
    }

    /**
     * Reads and removes in one call under the class lock, so two threads cannot both take the same
     * record.
     */
    public static synchronized TimingRecord removeDownloadRecord(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 13925304)) {
            return (TimingRecord) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 13925304);
        }
        return takeDownloadRecord(str, true);
    }

    /**
     * Never returns null: a null trace id is read as "".
     */
    public static synchronized String getEffectTraceId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14345327)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14345327);
        }
        String str = effectTraceId;
        return str == null ? "" : str;
    }

    /**
     * Context page view whose lab is built from alternating key/value strings.
     */
    public static void sendContextPageViewWithParams(Context context, @StringRes int i, String... strArr) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i), strArr}, null, changeQuickRedirect, 5248631)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i), strArr}, null, changeQuickRedirect, 5248631);
        } else {
            sendContextPageView(context, i, stringsToMap(strArr));
        }
    }

    /**
     * Module view whose cids come from resource ids and whose lab comes from key/value varargs.
     */
    public static void sendModelViewWithParams(Context context, @StringRes int i, @StringRes int i2, String... strArr) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i), new Integer(i2), strArr}, null, changeQuickRedirect, 14556840)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i), new Integer(i2), strArr}, null, changeQuickRedirect, 14556840);
        } else {
            sendModelView(context, i, i2, stringsToMap(strArr));
        }
    }

    /**
     * Lab check only, with the lab built from key/value varargs; nothing is sent.
     */
    public static void sendPageLabWithParams(Object obj, @StringRes int i, String... strArr) {
        if (PatchProxy.isSupport(new Object[]{obj, new Integer(i), strArr}, null, changeQuickRedirect, 16025147)) {
            PatchProxy.accessDispatch(new Object[]{obj, new Integer(i), strArr}, null, changeQuickRedirect, 16025147);
        } else {
            sendPageLab(obj, i, stringsToMap(strArr));
        }
    }

    /**
     * Reports one image load. obj is the image source, and its toString must contain "http". z
     * selects the failure path with reason str, i is the image data length, and i2 and i3 are the
     * downloaded width and height. The download record for that URL is removed first, so each
     * record is reported at most once, and loads with no recorded timing are not reported.
     */
    public static void reportImageLoad(@Nullable Object obj, boolean z, int i, @Nullable String str, int i2, int i3) {
        if (PatchProxy.isSupport(new Object[]{obj, new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), str, new Integer(i2), new Integer(i3)}, null, changeQuickRedirect, 14552519)) {
            PatchProxy.accessDispatch(new Object[]{obj, new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), str, new Integer(i2), new Integer(i3)}, null, changeQuickRedirect, 14552519);
        } else if (obj != null && !TextUtils.isEmpty(obj.toString()) && obj.toString().contains("http")) {
            TimingRecord removeDownloadRecord = removeDownloadRecord(obj.toString());
            if (removeDownloadRecord != null) {
                if (DebugUtils.isDebugMode()) {
                    // Debug-only trace of network type, speed, bytes*8/latency, latencies, byte
                    // count, failure reason and URL, e.g. 10000 bytes over a latency of 80 gives
                    // 1000.
                    LogUtils2.logDebug("mge4LoadImage_SPEED", "bandwidth_quality:" + NetworkUtils.getNetworkType() + "    download_k_bits_per_second:" + ((int) NetworkUtils.getNetworkSpeed()) + "    v:" + ((removeDownloadRecord.getBytes() * 8L) / removeDownloadRecord.getLatency()) + "    downloadDuration:" + removeDownloadRecord.getLatency() + "    decodeDuration:" + removeDownloadRecord.getFinishLatency() + "    dataLength:" + removeDownloadRecord.getBytes() + "    fail_reason:" + (str == null ? "" : str) + "    \nurl:" + obj.toString());
                }
                // The sampler key is registered once, with its rate taken from dynamic config
                // (default 1.0, cast to int); later calls reuse it.
                if (!RandomSampler.isRegistered("key_report_download_image")) {
                    RandomSampler.register("key_report_download_image", (int) PhxDynamicCfgMgr.getConfig().getNumber("phoenixImageMCSamplingRate", 1.0d));
                }
                // The sample must pass. When z is true, the device must also be on Wi-Fi; when z
                // is false, network type is not checked.
                if (RandomSampler.shouldSample("key_report_download_image") && (!z || NetworkTypes.isWifi(PhoenixAtom.peekInstance().getContext()))) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("pic_url", obj.toString());
                    if (NetworkUtils.isNetworkConnected()) {
                        hashMap.put("net_quality", NetworkUtils.getNetworkType());
                        hashMap.put("bandwidth", NetworkUtils.getNetworkSpeed());
                    }
                    // The failure branch records only the reason. The success branch records the
                    // image length and the timings taken from the record.
                    if (z) {
                        hashMap.put("fail_reason", str == null ? "" : str);
                    } else {
                        hashMap.put("imageDataLength", String.valueOf(i));
                        hashMap.put("duration", String.valueOf(removeDownloadRecord.getFinishLatency()));
                        hashMap.put("downloadDuration", String.valueOf(removeDownloadRecord.getLatency()));
                        hashMap.put("dataLength", String.valueOf(removeDownloadRecord.getBytes()));
                    }
                    // Size is added only when both dimensions are positive; reportImageFailure
                    // passes 0 for both, so its reports never carry a size.
                    if (i2 > 0 && i3 > 0) {
                        hashMap.put("download_width", String.valueOf(i2));
                        hashMap.put("download_height", String.valueOf(i3));
                    }
                    // pic_url_width comes from the URL itself and cid from the current page name,
                    // and each is added only when non-empty.
                    String widthFromUrl = ImageUrlUtils.getWidthFromUrl(obj.toString());
                    if (!TextUtils.isEmpty(widthFromUrl)) {
                        hashMap.put("pic_url_width", widthFromUrl);
                    }
                    String currentPageName = DeviceUtils.getCurrentPageName();
                    if (!TextUtils.isEmpty(currentPageName)) {
                        hashMap.put("cid", currentPageName);
                    }
                    // The map is sent to CatReportUtils as JSON only when z is true.
                    if (z) {
                        CatReportUtils.reportToCat("图片加载失败-Android", gson.toJson(hashMap), NativeReportParam.ReportExtra.Info);
                    }
                }
            }
        }
    }

    /**
     * Reports a failed or aborted image load with data length and size set to 0, so only the
     * failure fields and URL fields are filled.
     */
    public static void reportImageFailure(@Nullable Object obj, boolean z, @Nullable String str) {
        if (PatchProxy.isSupport(new Object[]{obj, new Byte(z ? (byte) 1 : (byte) 0), str}, null, changeQuickRedirect, 2585279)) {
            PatchProxy.accessDispatch(new Object[]{obj, new Byte(z ? (byte) 1 : (byte) 0), str}, null, changeQuickRedirect, 2585279);
        } else {
            reportImageLoad(obj, z, 0, str, 0, 0);
        }
    }

    /**
     * Reads the launch URI, taken from the intent data or else from the key_push_uri extra, and
     * saves wake-up context. It then sends one launch click when the wake-up type or the chat-push
     * flag matches a known source. Without a URI it does nothing.
     */
    public static void handleWakeUpIntent(@NonNull Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 12336055)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 12336055);
            return;
        }
        Uri uri = null;
        if (activity.getIntent() != null) {
            // Intent data takes priority; the key_push_uri extra is parsed only when there is no
            // data and the extra is non-empty.
            uri = activity.getIntent().getData() != null ? activity.getIntent().getData() : !TextUtils.isEmpty(activity.getIntent().getStringExtra("key_push_uri")) ? Uri.parse(activity.getIntent().getStringExtra("key_push_uri")) : uri;
        }
        if (uri != null) {
            int i = 0;
            // The saved url, type and source change only when at most one activity is on the
            // stack. A URI that arrives while other pages are open still sends a click, but it is
            // classified with the type saved earlier.
            if (ActivityStack.getActivityCount() <= 1) {
                wakeUpUrl = uri.toString();
                wakeUpType = TextUtils.isEmpty(uri.getQueryParameter("phx_wake_up_type")) ? "" : uri.getQueryParameter("phx_wake_up_type");
                wakeUpSource = TextUtils.isEmpty(uri.getQueryParameter("phx_wake_up_source")) ? "" : uri.getQueryParameter("phx_wake_up_source");
            }
            // i stays 0, and no click is sent, unless the type is app share or push, or it is an
            // elephant push or isFromChatPush is "1".
            if (!TextUtils.isEmpty(wakeUpType) || !TextUtils.isEmpty(uri.getQueryParameter("isFromChatPush"))) {
                boolean equals = TextUtils.equals(uri.getQueryParameter("isFromChatPush"), "1");
                if (PushType.APP_SHARE.toString().equals(wakeUpType)) {
                    i = PhxAtomStrings.phx_act_click_launch_app_share;
                } else if (PushType.PUSH.toString().equals(wakeUpType)) {
                    i = PhxAtomStrings.phx_act_click_launch_app_push;
                } else if (PushType.ELEPHANT_PUSH.toString().equals(wakeUpType) || equals) {
                    if (equals) {
                        i = PhxAtomStrings.phx_act_click_launch_app_chat_remote_push;
                    } else {
                        i = PhxAtomStrings.phx_act_click_launch_app_chat_local_push;
                    }
                }
            }
            if (i != 0) {
                // Sends the launch click under the launch-app cid with the full URI and the msgId
                // query parameter, which is "" when absent, as lab entries.
                sendClickByIdWithParams(activity, PhxAtomStrings.phx_cid_launch_app, i, "wake_up_url", uri.toString(), "msgId", !TextUtils.isEmpty(uri.getQueryParameter("msgId")) ? uri.getQueryParameter("msgId") : "");
            }
        }
    }
}
