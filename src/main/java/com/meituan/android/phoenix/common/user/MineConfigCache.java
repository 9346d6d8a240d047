/*
 * Supplies a list of McResult configuration for each role by checking static in-memory lists, then
 * JSON stored in preferences, then JSON asset files bundled with the app. Lists are parsed and
 * written with Gson, and each role maps to its own preference key and asset file. saveToPrefs
 * writes the same keys that getMineConfigList later reads back. isSameList lets callers compare a
 * fresh list with a held one by their JSON text.
 */
package com.meituan.android.phoenix.common.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.utils.AssetUtil;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;

import java.util.List;

// Role values: 1 = guest, 2 = host, 3 = steward.
public final class MineConfigCache {
    /**
     * Each method below first asks PatchProxy whether a patch covers its id; if one does, the
     * patched result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by all callers, and handed out by reference, not copied; only the guest
     * list has a setter here.
     */
    public static List<MineConfigServiceV2.McResult> cachedGuestList;
    public static List<MineConfigServiceV2.McResult> cachedHostList;
    public static List<MineConfigServiceV2.McResult> cachedStewardList;

    /**
     * Serializes both lists with Gson and compares the JSON strings, so element order and every
     * field value count. Two nulls both give "null" and match, while null against an empty list
     * gives "null" versus "[]" and does not match. Any serialization exception gives false.
     */
    public static boolean isSameList(List<MineConfigServiceV2.McResult> a2, List<MineConfigServiceV2.McResult> b) {
        Object[] objArr = {a2, b};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6917202)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6917202)).booleanValue();
        }
        try {
            Gson gson = new Gson();
            return TextUtils.equals(gson.toJson(a2), gson.toJson(b));
        } catch (Exception e) {
            return false;
        }
    }

    public static List<MineConfigServiceV2.McResult> loadFromAssets(Context context, int role) {
        String json;
        Object[] objArr = {context, Integer.valueOf(role)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9882715)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9882715);
        }
        // Roles outside 1 to 3 get an empty string, which the check below turns into a null
        // result.
        if (role == 1) {
            json = AssetUtil.readAssetText(context, "MineConfigV2_Guest.json");
        } else if (role == 2) {
            json = AssetUtil.readAssetText(context, "MineConfigV2_Host.json");
        } else {
            json = role == 3 ? AssetUtil.readAssetText(context, "MineConfigV2_Steward.json") : "";
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds McResult
        // objects rather than maps. Malformed JSON is not caught here, so Gson's exception reaches
        // the caller.
        return (List) new Gson().fromJson(json, new TypeToken<List<MineConfigServiceV2.McResult>>() {
        }.getType());
    }

    public static List<MineConfigServiceV2.McResult> loadFromPrefs(Context context, int role) {
        String json;
        Object[] objArr = {context, Integer.valueOf(role)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3992731)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3992731);
        }
        // Each role reads the same preference key that saveToPrefs writes for it; a missing key
        // yields the empty default and therefore null.
        if (role == 1) {
            json = PhxStorageUtils.getStringWithDefault(context, "sp_key_guest_user_data_v3", "");
        } else if (role == 2) {
            json = PhxStorageUtils.getStringWithDefault(context, "sp_key_HOST_user_data_v2", "");
        } else {
            json = role == 3 ? PhxStorageUtils.getStringWithDefault(context, "sp_key_guest_user_data_v2", "") : "";
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return (List) new Gson().fromJson(json, new TypeToken<List<MineConfigServiceV2.McResult>>() {
        }.getType());
    }

    // Memory cache first, then stored preferences, then the bundled asset defaults.
    public static List<MineConfigServiceV2.McResult> getMineConfigList(Context context, int role) {
        Object[] objArr = {context, Integer.valueOf(role)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4620766)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4620766);
        }
        // A negative role falls back to guest, so -1 becomes 1. Zero and values above 3 skip every
        // cache and, with neither a key nor an asset, end with null.
        if (role < 0) {
            role = 1;
        }
        if (role == 1) {
            List<MineConfigServiceV2.McResult> list = cachedGuestList;
            if (list != null) {
                return list;
            }
        } else if (role == 2) {
            List<MineConfigServiceV2.McResult> list2 = cachedHostList;
            if (list2 != null) {
                return list2;
            }
        } else if (role == 3 && cachedStewardList != null) {
            return cachedStewardList;
        }
        // Stored preferences win over assets only when present and non-empty; nothing loaded here
        // is put into the static lists.
        List<MineConfigServiceV2.McResult> res = loadFromPrefs(context, role);
        if (res == null) {
            return loadFromAssets(context, role);
        }
        return res;
    }

    /**
     * An empty list leaves the stored value untouched, and roles outside 1 to 3 write nothing.
     */
    public static void saveToPrefs(Context context, List<MineConfigServiceV2.McResult> result, int role) {
        Object[] objArr = {context, result, Integer.valueOf(role)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 746824)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 746824);
        } else if (CollectionUtils.isEmpty(result)) {
        } else {
            if (role == 1) {
                PhxStorageUtils.putString(context, "sp_key_guest_user_data_v3", new Gson().toJson(result));
            } else if (role == 2) {
                PhxStorageUtils.putString(context, "sp_key_HOST_user_data_v2", new Gson().toJson(result));
            } else if (role == 3) {
                PhxStorageUtils.putString(context, "sp_key_guest_user_data_v2", new Gson().toJson(result));
            }
        }
    }

    public static List<MineConfigServiceV2.McResult> getCachedGuestList() {
        return cachedGuestList;
    }

    public static void setCachedGuestList(List<MineConfigServiceV2.McResult> list) {
        cachedGuestList = list;
    }
}
