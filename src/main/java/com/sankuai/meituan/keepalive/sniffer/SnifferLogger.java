/*
 * Static helpers send keepalive events to the sniffer reporter returned by getLogger. Simple
 * events go through logTaggedEvent to reportSimple, and detailed ones pass down a chain of
 * overloads to reportWithDetail. logModuleEvent fixes the module tag to "keepalive", and initSdk
 * sets up SnifferDelegate before logging its own init event.
 */
package com.sankuai.meituan.keepalive.sniffer;

import android.content.Context;

import com.meituan.android.common.sniffer.BaseSnifferApi;
import com.meituan.android.common.sniffer.SnifferDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Logs keepalive events through sniffer.
 */

public class SnifferLogger {

    /**
     * When PatchProxy.isSupport accepts this field for a method, that method's body is skipped and
     * PatchProxy.accessDispatch takes over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SnifferDelegate.init runs before the init event is logged, since that event goes through getLogger.
     */
    public static void initSdk(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1669243)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1669243);
            return;
        }
        SnifferDelegate.init(context);
        logModuleEvent("module_init", "type_init_sdk");
    }

    /**
     * Fetched from SnifferDelegate.getInstance on each call rather than cached, so every log method reads it fresh.
     */
    public static BaseSnifferApi getLogger() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5843510)) {
            return (BaseSnifferApi) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5843510);
        }
        return SnifferDelegate.getInstance();
    }

    public static void logModuleEvent(String category, String action) {
        if (PatchProxy.isSupport(new Object[]{category, action}, null, changeQuickRedirect, 5017724)) {
            PatchProxy.accessDispatch(new Object[]{category, action}, null, changeQuickRedirect, 5017724);
            return;
        }
        // Example: logModuleEvent("module_init", "type_register_push") ends as
        // reportSimple("keepalive", "module_init", "type_register_push").
        logTaggedEvent("keepalive", category, action);
    }

    public static void logTaggedEvent(String moduleTag, String cat, String act) {
        if (PatchProxy.isSupport(new Object[]{moduleTag, cat, act}, null, changeQuickRedirect, 5534163)) {
            PatchProxy.accessDispatch(new Object[]{moduleTag, cat, act}, null, changeQuickRedirect, 5534163);
            return;
        }
        getLogger().reportSimple(moduleTag, cat, act);
    }

    /**
     * Fills the missing value with null and passes it on. Every detailed variant ends in
     * logFullEvent, which calls getLogger().reportWithDetail.
     */
    public static void logDetailedEvent(String moduleTag, String category, String action) {
        if (PatchProxy.isSupport(new Object[]{moduleTag, category, action}, null, changeQuickRedirect, 122929)) {
            PatchProxy.accessDispatch(new Object[]{moduleTag, category, action}, null, changeQuickRedirect, 122929);
            return;
        }
        // Unlike logModuleEvent, the detailed variants take the module tag from the caller instead
        // of fixing it to "keepalive".
        logDetailedEventWithTag(moduleTag, category, action, null);
    }


    public static void logDetailedEventWithTag(String moduleTag, String category, String action, String tObjStr) {
        if (PatchProxy.isSupport(new Object[]{moduleTag, category, action, tObjStr}, null, changeQuickRedirect, 12092965)) {
            PatchProxy.accessDispatch(new Object[]{moduleTag, category, action, tObjStr}, null, changeQuickRedirect, 12092965);
            return;
        }
        // tObjStr becomes the objBid argument of logFullEvent, and strVal stays null.
        logFullEvent(moduleTag, category, action, tObjStr, null);
    }

    public static void logFullEvent(String moduleTag, String category, String action, String objBid, String strVal) {
        if (PatchProxy.isSupport(new Object[]{moduleTag, category, action, objBid, strVal}, null, changeQuickRedirect, 8197310)) {
            PatchProxy.accessDispatch(new Object[]{moduleTag, category, action, objBid, strVal}, null, changeQuickRedirect, 8197310);
            return;
        }
        // The five arguments reach reportWithDetail in the same order, and any nulls are passed on
        // as given.
        getLogger().reportWithDetail(moduleTag, category, action, objBid, strVal);
    }
}
