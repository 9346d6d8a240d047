/*
 * Reads SIM subscription data through SubscriptionManager and TelephonyManager, mostly by
 * reflection over per-subscription methods, and checks whether a subscriber id belongs to an
 * accepted carrier. Slot ids 0 and 1 are mapped to subscription ids, then to line numbers or
 * subscriber ids. Any failure is logged and turned into the string "invalid" or a zero id rather
 * than thrown, and callers compare against "invalid" to detect it. isMobileCarrier then takes
 * characters 3 and 4 of a subscriber id and looks them up in CARRIER_PREFIXES.
 */
package com.dianping.videoview.utils.cellularfree;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class CellularUtils {
    /**
     * Compared against the two characters returned by getCarrierCode; order does not matter
     * because only membership is tested.
     */
    public static final String[] CARRIER_PREFIXES = {
            "01",
            "06",
            "09"
    };

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Get SubscriberId of the default data subscription for SDK>=22
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getMobileSubscriberId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4199858)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4199858);
        }
        // Stays "invalid" only if the first lookup throws before assigning.
        String value = "invalid";
        // Checks slots 0 and 1 only; if neither matches the default data id, the slot 1 value is
        // returned.
        for (int i = 0; i < 2; ++i) {
            try {
                int subId = getSubId(context, i);
                value = (String) invokeTelephonyMethod(context, "getSubscriberId", subId);
                // A null id from getDefaultDataSubId makes this unboxing cast throw, which the
                // catch turns into an early stop that keeps the value already read.
                int defaultDataSubId = (int) getDefaultDataSubId(context);
                if (defaultDataSubId == subId) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return value;
    }

    /**
     * Get SubscriberId, "invalid" below SDK 22
     */
    public static String getCurrentSubscriberId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 825257)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 825257);
        }
        // Below SDK 22 none of the subscription calls are made.
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            return getMobileSubscriberId(context);
        }
        return "invalid";
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static Object getDefaultDataSubId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3031002)) {
            return PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3031002);
        }
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        Object defaultDataSubId = null;
        // SDK 22 and 23 reach the method reflectively; from 24 the public static API is used, and
        // older versions return null.
        if (android.os.Build.VERSION.SDK_INT >= 22 && android.os.Build.VERSION.SDK_INT < 24) {
            try {
                Method methodGetDefaultDataSubId =
                        Class.forName(subscriptionManager.getClass().getName()).getMethod("getDefaultDataSubId");
                defaultDataSubId = methodGetDefaultDataSubId.invoke(subscriptionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (android.os.Build.VERSION.SDK_INT >= 24) {
            defaultDataSubId = SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return defaultDataSubId;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getSubscriberIdByPhone(Context context, String phone) {
        if (PatchProxy.isSupport(new Object[]{context, phone}, null, changeQuickRedirect, 14682302)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, phone}, null,
                    changeQuickRedirect, 14682302);
        }
        // Stops at the first of slots 0 and 1 whose normalised line number equals phone exactly;
        // an exception ends the search.
        for (int i = 0; i < 2; ++i) {
            try {
                int subId = getSubId(context, i);
                String subLine1Number = getLine1Number(context, subId);
                // getLine1Number returns "invalid" on failure, not null, so that case still gets a
                // "+86" prefix and compares unequal to ordinary numbers.
                if (subLine1Number == null) {
                    continue;
                }
                // Normalises to international form: " 12345 " becomes "+8612345", while "+4412345"
                // is only trimmed, so phone must already be in this form to match.
                if (subLine1Number.trim().startsWith("+")) {
                    subLine1Number = subLine1Number.trim();
                } else {
                    subLine1Number = "+86" + subLine1Number.trim();
                }
                if (subLine1Number.equals(phone)) {
                    return getSubscriberIdForSub(context, subId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return "invalid";
    }

    public static String getCarrierCode(String subscriberId) {
        if (PatchProxy.isSupport(new Object[]{subscriberId}, null, changeQuickRedirect, 4909064)) {
            return (String) PatchProxy.accessDispatch(new Object[]{subscriberId}, null, changeQuickRedirect, 4909064);
        }
        // Null, empty and "invalid" all map to "invalid", which is not in CARRIER_PREFIXES.
        if (TextUtils.isEmpty(subscriberId) || subscriberId.equals("invalid")) {
            return "invalid";
        }
        // Takes indices 3 and 4, so "12345678" gives "45"; an id shorter than five characters
        // throws StringIndexOutOfBoundsException.
        return subscriberId.substring(3, 5);
    }

    public static Class[] getMethodParameterTypes(String methodName) {
        if (PatchProxy.isSupport(new Object[]{methodName}, null, changeQuickRedirect, 2335972)) {
            return (Class[]) PatchProxy.accessDispatch(new Object[]{methodName}, null, changeQuickRedirect, 2335972);
        }
        // Remains null when TelephonyManager declares no method of that name.
        Class[] parameters = null;
        try {
            Method[] methods = TelephonyManager.class.getDeclaredMethods();
            for (int i = 0; i < methods.length; ++i) {
                Method method = methods[i];
                String name = method.getName();
                // Overloads are scanned in getDeclaredMethods order, which Java leaves
                // unspecified, and the first one taking at least one parameter wins.
                if (methodName.equals(name)) {
                    parameters = method.getParameterTypes();
                    if (parameters.length >= 1) {
                        return parameters;
                    }
                }
            }
        } catch (Exception e) {
        }
        // With only zero-argument overloads this is the last empty array seen, so the later invoke
        // with subId fails and yields "invalid".
        return parameters;
    }

    public static String getLine1Number(Context context, int subId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(subId)}, null, changeQuickRedirect,
                15255847)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Integer(subId)}, null,
                    changeQuickRedirect, 15255847);
        }
        String value = "invalid";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Looks up the declared getLine1Number(int) overload; any failure leaves the result as
            // "invalid".
            Method method = TelephonyManager.class.getDeclaredMethod("getLine1Number", int.class);
            value = (String) method.invoke(manager, subId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Object invokeTelephonyMethod(Context context, String methodName, int subId) {
        if (PatchProxy.isSupport(new Object[]{context, methodName, new Integer(subId)}, null,
                changeQuickRedirect, 15859765)) {
            return PatchProxy.accessDispatch(new Object[]{context, methodName, new Integer(subId)}, null,
                    changeQuickRedirect, 15859765);
        }
        Object value = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getMethod treats a null parameter array as empty, so an unknown name leads to the
            // no-argument lookup and then the catch.
            Method method = manager.getClass().getMethod(methodName, getMethodParameterTypes(methodName));
            method.setAccessible(true);
            value = method.invoke(manager, subId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null results and every failure collapse to "invalid", so callers that cast to String
        // never see null.
        return value != null ? value : "invalid";
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static int getSubId(Context context, int slotId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(slotId)}, null, changeQuickRedirect,
                5486165)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context, new Integer(slotId)}, null,
                    changeQuickRedirect, 5486165);
        }
        int subId = 0;
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        try {
            Method methodGetSubId =
                    Class.forName(subscriptionManager.getClass().getName()).getMethod("getSubId", int.class);
            // The hidden getSubId(int) returns an array and only its first entry is used; failure,
            // including an empty array, leaves 0.
            subId = ((int[]) methodGetSubId.invoke(subscriptionManager, slotId))[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subId;
    }

    public static boolean isMobileCarrier(String subscriberId) {
        if (PatchProxy.isSupport(new Object[]{subscriberId}, null, changeQuickRedirect, 9769061)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{subscriberId}, null, changeQuickRedirect,
                    9769061);
        }
        // subscriberId must not be null here, because equals is called on it directly.
        if (!subscriberId.equals("invalid")) {
            List<String> carrierPrefixes = Arrays.asList(CARRIER_PREFIXES);
            return carrierPrefixes.contains(getCarrierCode(subscriberId));
        }
        return false;
    }

    public static String getSubscriberIdForSub(Context context, int subId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(subId)}, null, changeQuickRedirect,
                1319139)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Integer(subId)}, null,
                    changeQuickRedirect, 1319139);
        }
        // Always returns a non-null String, with "invalid" on failure.
        return (String) invokeTelephonyMethod(context, "getSubscriberId", subId);
    }

}
