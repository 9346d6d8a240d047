/*
 * Maps a request type string to the PrefetchConfig subclass that describes that kind of request.
 * findConfigClass passes only businessId to the type lookup, and service plays no part in the
 * result.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestConfigResolver {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Class<? extends PrefetchConfig> findConfigClass(String businessId, String service) {
        if (PatchProxy.isSupport(new Object[]{businessId, service}, null, changeQuickRedirect, 16347657)) {
            return (Class<? extends PrefetchConfig>) PatchProxy.accessDispatch(new Object[]{businessId, service}, null, changeQuickRedirect, 16347657);
        }
        Class<? extends PrefetchConfig> byBusinessIdClass = findConfigClassByType(businessId);
        // The result is null when businessId matches no known request type.
        return byBusinessIdClass != null ? byBusinessIdClass : null;
    }

    public static Class<? extends PrefetchConfig> findConfigClassByType(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, 1468005)) {
            return (Class<? extends PrefetchConfig>) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, 1468005);
        }
        // Matching is exact and case-sensitive against the enum constant names: "REQUEST" gives
        // MRNRequestConfig, while "request" or null gives null, because TextUtils.equals treats
        // null as unequal to a non-null name.
        if (TextUtils.equals(type, PrefetchRequestType.REQUEST.name())) {
            return MRNRequestConfig.class;
        } else if (TextUtils.equals(type, PrefetchRequestType.MAPI.name())) {
            return MRNMapiConfig.class;
        }
        return null;
    }
}
