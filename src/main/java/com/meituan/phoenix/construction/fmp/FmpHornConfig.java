/*
 * Keeps the FMP toggle config in static fields that are filled from one JSON string.
 * registerHornCallback first applies the string cached under CIP_KEY_MRN_FMP_ANDROID_PHOENIX
 * through initFromCache. It then registers a Horn listener, and each update goes through
 * onConfigChanged into parseConfig, which also writes fresh content back to that cache key.
 * Readers use the static fields directly. parseConfig swaps in new list instances on each
 * successful run instead of clearing the old ones.
 */
package com.meituan.phoenix.construction.fmp;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mrn.monitor.p;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FmpHornConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean sdkEnable;
    public static List<String> pageBlacklist;
    public static boolean defaultSamplingRate;
    public static boolean specifySamplingRate;
    public static ArrayList<String> specifySamplingList;

    /**
     * Replays the last cached config with isExist true and fromMem true, so nothing is written
     * back; an absent cache yields "" and takes the disable branch in parseConfig.
     */
    public static void initFromCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7237574)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7237574);
            return;
        }
        parseConfig(true, com.meituan.android.mrn.common.b.d(context, "CIP_KEY_MRN_FMP_ANDROID_PHOENIX", ""), context, true);
    }

    public static void registerHornCallback(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5847135)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5847135);
            return;
        }
        try {
            // Runs before registering so the flags already hold the cached values before Horn
            // delivers anything.
            initFromCache(context);
            Horn.register("android_fmp_toggle_phoenix", new HornCallback() {
                public void onChanged(boolean isExist, String content) {
                    LogUtils2.logDebug("MRNFmpHornConfig", content);
                    FmpHornConfig.onConfigChanged(isExist, content, context, false);
                }
            });
        } catch (Exception e) {
            // A failure here is logged and swallowed, and whatever initFromCache already set stays
            // in effect.
            p.a("android_fmp_toggle_phoenix OUT", e);
        }
    }

    /**
     * 解析 Horn 配置
     *
     * @param isExist  配置是否存在
     * @param content  配置字符串
     * @param context  上下文
     * @param fromMem  是否来自本地缓存（为 false 时会写入缓存）
     */
    public static void parseConfig(boolean isExist, String content, Context context, boolean fromMem) {
        Object[] objArr = {Byte.valueOf(isExist ? (byte) 1 : 0), content, context, Byte.valueOf(fromMem ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16709764)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16709764);
            return;
        }
        try {
            // A missing or empty config turns off only the three booleans; pageBlacklist and
            // specifySamplingList keep their previous values, or stay null if no parse has
            // succeeded yet.
            if (!isExist || TextUtils.isEmpty(content)) {
                sdkEnable = false;
                defaultSamplingRate = false;
                specifySamplingRate = false;
                return;
            }
            // Only content that did not come from the cache is persisted, and it is written before
            // parsing, so a malformed string is stored too and fails again on the next
            // initFromCache.
            if (!fromMem) {
                com.meituan.android.mrn.common.b.g(context, "CIP_KEY_MRN_FMP_ANDROID_PHOENIX", content);
            }
            JSONObject jsonObject = new JSONObject(content);
            sdkEnable = jsonObject.optBoolean("sdkEnable");
            JSONArray black = jsonObject.optJSONArray("pageBlacklist");
            // A new list replaces the old one on each parse; an absent "pageBlacklist" array
            // leaves it empty rather than null.
            pageBlacklist = new ArrayList();
            if (black != null) {
                for (int i = 0; i < black.length(); ++i) {
                    // A non-string element throws ClassCastException, caught below. For example,
                    // [1] leaves sdkEnable updated, pageBlacklist empty, and the sampling fields
                    // unchanged from before.
                    pageBlacklist.add((String) black.get(i));
                }
            }
            defaultSamplingRate = jsonObject.optBoolean("defaultSamplingRate");
            specifySamplingRate = jsonObject.optBoolean("specifySamplingRate");
            specifySamplingList = new ArrayList<>();
            JSONArray specifySamplingA = jsonObject.optJSONArray("specifySamplingList");
            if (specifySamplingA != null) {
                for (int i = 0; i < specifySamplingA.length(); ++i) {
                    specifySamplingList.add((String) specifySamplingA.get(i));
                }
            }
        } catch (Exception e) {
            // Any failure leaves the fields in whatever partly updated state they reached.
            p.a("android_fmp_toggle_phoenix e", e);
        }
    }


    public static void onConfigChanged(boolean isExist, String content, Context context, boolean fromMem) {
        parseConfig(isExist, content, context, fromMem);
    }
}
