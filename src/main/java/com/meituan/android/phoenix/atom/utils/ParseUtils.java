/*
 * Converts strings to int or long values, with each of the four methods first deferring to an
 * installed Robust patch through PatchProxy and, if none applies, parsing directly. When parsing
 * throws (null, empty, non-numeric or out-of-range text), the method sends one analytics click
 * event built from two string resources, logs the input under TAG, and returns either 0 or the
 * fallback the caller passed in. Callers therefore never see a parse exception, but a returned 0
 * or fallback cannot be told apart from a real parse of that value.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;

import com.meituan.android.phoenix.atom.PhxAtomStrings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ParseUtils {
    public static final String TAG = "com.meituan.android.phoenix.atom.utils.c0";
    // Hot-patch redirect, looked up by name by the Robust framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns 0 for any unparsable input; for example "2147483648" overflows int, so it yields 0,
     * while parseLong would accept it. Context is only read on failure, where getString is called
     * on it, so it must be non-null whenever the input may be bad.
     */
    public static int parseInteger(Context context, String value) {
        Object[] args = {context, value};
        ChangeQuickRedirect changeQuickRedirect = ParseUtils.changeQuickRedirect;
        // If a patch is registered for this method, its boxed Integer is unboxed and returned, and
        // the body below never runs.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 218589)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 218589)).intValue();
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            AnalyticsHelper.sendClickWithParams(context, context.getString(PhxAtomStrings.phx_cid_custom), context.getString(PhxAtomStrings.phx_act_atom_zg_custom_number_string_undefine));
            PhoenixLogger.logError(TAG, "parseInteger", value, e.getMessage());
            return 0;
        }
    }

    /**
     * The third argument is returned on failure; for example ("12a", 5) goes to the catch, logs
     * "12a_5" under the name "parseInteger", and returns 5.
     */
    public static int parseIntOrDefault(Context context, String str, int i) {
        Object[] args = {context, str, new Integer(i)};
        ChangeQuickRedirect  changeQuickRedirect = ParseUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9694071)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9694071)).intValue();
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            AnalyticsHelper.sendClickWithParams(context, context.getString(PhxAtomStrings.phx_cid_custom), context.getString(PhxAtomStrings.phx_act_atom_zg_custom_number_string_undefine));
            PhoenixLogger.logError(TAG, "parseInteger", str+"_"+i, e.getMessage());
            return i;
        }
    }


    /**
     * Same failure path as parseInteger but with long range, so inputs up to 9223372036854775807
     * parse and anything past it returns 0L.
     */
    public static long parseLong(Context context, String value) {
        Object[] args = {context, value};
        ChangeQuickRedirect changeQuickRedirect = ParseUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4487697)) {
            return ((Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4487697)).longValue();
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            AnalyticsHelper.sendClickWithParams(context, context.getString(PhxAtomStrings.phx_cid_custom), context.getString(PhxAtomStrings.phx_act_atom_zg_custom_number_string_undefine));
            PhoenixLogger.logError(TAG, "parseLong", value, e.getMessage());
            return 0L;
        }
    }

    /**
     * The value logged joins input and fallback with "_", so ("x", 7) logs "x_7" and returns 7.
     */
    public static long parseLongOrDefault(Context context, String str, long j) {
        Object[] args = {context, str, new Long(j)};

        ChangeQuickRedirect changeQuickRedirect = ParseUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4712707)) {
            return ((Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4712707)).longValue();
        }
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            AnalyticsHelper.sendClickWithParams(context, context.getString(PhxAtomStrings.phx_cid_custom), context.getString(PhxAtomStrings.phx_act_atom_zg_custom_number_string_undefine));
            PhoenixLogger.logError(TAG, "parseLong", str+"_"+j, e.getMessage());
            return j;
        }
    }
}
