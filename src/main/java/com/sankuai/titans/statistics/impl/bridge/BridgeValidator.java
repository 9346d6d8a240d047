/*
 * Checks whether a JS bridge call is well formed and reports malformed calls as bridge parameter
 * errors through the shared bridge reporter. A call counts as valid only when method, callbackId
 * and args are all non-empty and args starts with "{" and ends with "}". A URI is first parsed and
 * those three query parameters are taken from it. When PatchProxy reports support for a call, each
 * method returns its dispatch result instead of running its own body.
 */
package com.sankuai.titans.statistics.impl.bridge;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.services.statisticInfo.BridgeInfo;
import com.sankuai.titans.protocol.utils.StatisticInfoManager;
import com.sankuai.titans.statistics.impl.StatisticsManager;

public class BridgeValidator {
    /**
     * Consulted by the PatchProxy check at the top of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isValidUri(String uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, BridgeValidator.changeQuickRedirect, 9595398)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, BridgeValidator.changeQuickRedirect, 9595398);
        }
        try {
            Uri parseUri = Uri.parse(uri);
            String method = parseUri.getQueryParameter("method");
            String callbackId = parseUri.getQueryParameter("callbackId");
            String args = parseUri.getQueryParameter("args");
            return isValidCall(method, args, callbackId);
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isValidCall(String method, String args, String callbackId) {
        if (PatchProxy.isSupport(new Object[]{method, args, callbackId}, null, BridgeValidator.changeQuickRedirect, 12393490)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{method, args, callbackId}, null, BridgeValidator.changeQuickRedirect, 12393490);
        }
        try {
            // TextUtils.isEmpty treats null as empty, so a null args value returns false before
            // startsWith is reached.
            return !TextUtils.isEmpty(method) && !TextUtils.isEmpty(callbackId) && !TextUtils.isEmpty(args) && args.startsWith("{") && args.endsWith("}");
        } catch (Exception e) {
        }
        return false;
    }

    public static void report(String method, String args, String callbackId) {
        if (PatchProxy.isSupport(new Object[]{method, args, callbackId}, null, BridgeValidator.changeQuickRedirect, 2599227)) {
            PatchProxy.accessDispatch(new Object[]{method, args, callbackId}, null, BridgeValidator.changeQuickRedirect, 2599227);
            return;
        }
        try {
            // Url, business and pageName are sent empty and the source is fixed. Exceptions are
            // swallowed, so a failed report never reaches the caller.
            BridgeInfo statisticInfo = new BridgeInfo().url("").source("TITANS").method(method).business("").pageName("").args(args).callbackId(callbackId);
            StatisticInfoManager.getInstance().report(statisticInfo);
        } catch (Exception e) {
        }
    }

    public static void reportIfInvalidUri(String uri, String message) {
        if (PatchProxy.isSupport(new Object[]{uri, message}, null, BridgeValidator.changeQuickRedirect, 5078211)) {
            PatchProxy.accessDispatch(new Object[]{uri, message}, null, BridgeValidator.changeQuickRedirect, 5078211);
            return;
        }
        if (!isValidUri(uri)) {
            // The raw uri becomes the error message, and message becomes the record's source
            // through createParamsError.
            reportException(uri, message);
        }
    }

    public static void reportIfInvalidCall(String method, String args, String callbackId, String message) {
        if (PatchProxy.isSupport(new Object[]{method, args, callbackId, message}, null, BridgeValidator.changeQuickRedirect, 14423790)) {
            PatchProxy.accessDispatch(new Object[]{method, args, callbackId, message}, null, BridgeValidator.changeQuickRedirect, 14423790);
            return;
        }
        if (!isValidCall(method, args, callbackId)) {
            // The three values are joined into one text, for example
            // "method:foo,callbackId:null,args:x".
            reportException("method:" + method + ",callbackId:" + callbackId + ",args:" + args, message);
        }
    }

    public static void reportException(String jsMessage, String message) {
        if (PatchProxy.isSupport(new Object[]{jsMessage, message}, null, BridgeValidator.changeQuickRedirect, 15069546)) {
            PatchProxy.accessDispatch(new Object[]{jsMessage, message}, null, BridgeValidator.changeQuickRedirect, 15069546);
            return;
        }
        // Note the argument order: jsMessage fills the record's message, while message fills its
        // source field.
        BridgeError bridgeError = BridgeError.createParamsError(jsMessage, message);
        StatisticsManager.getBridge().report(bridgeError);
    }
}
