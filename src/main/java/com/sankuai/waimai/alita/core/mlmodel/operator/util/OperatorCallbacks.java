/*
 * Static helpers that forward a success or failure result to an operator or number callback, doing
 * nothing when the callback is null so callers can pass an optional callback straight through.
 * Each method first offers the call to PatchProxy and, when it accepts, skips the local forwarding
 * entirely.
 */
package com.sankuai.waimai.alita.core.mlmodel.operator.util;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.mlmodel.operator.NumberCallback;
import com.sankuai.waimai.alita.core.mlmodel.operator.OperatorCallback;

import java.util.List;

public class OperatorCallbacks {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The result list is passed along directly, so the callback receives the same instance the
     * caller built.
     */
    public static void notifySuccess(OperatorCallback callback, List<Object> result) {
        Object[] objArr = {callback, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10753421)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10753421);
        } else if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Same forwarding as notifySuccess but for NumberCallback, whose results are typed as Number.
     */
    public static void notifyNumberSuccess(NumberCallback callback, List<Number> result) {
        Object[] objArr = {callback, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3560387)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3560387);
        } else if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * The exception may be null and is forwarded unchanged, so onFailed implementations must
     * handle a null argument.
     */
    public static void notifyFailed(OperatorCallback callback, @Nullable Exception e) {
        Object[] objArr = {callback, e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14203750)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14203750);
        } else if (callback != null) {
            callback.onFailed(e);
        }
    }

    public static void notifyNumberFailed(NumberCallback callback, @Nullable Exception e) {
        Object[] objArr = {callback, e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1362743)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1362743);
        } else if (callback != null) {
            callback.onFailed(e);
        }
    }
}
