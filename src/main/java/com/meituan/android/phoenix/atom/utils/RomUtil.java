/*
 * Identifies the device's vendor ROM on first use and caches the answer in static fields. isRom
 * reads Android system properties through reflection on android.os.SystemProperties, checking them
 * in a fixed order. It stores the first match's name in valueName and its version string in value,
 * and later calls only compare against that cached name. isMiui is a shortcut for isRom("MIUI").
 */
package com.meituan.android.phoenix.atom.utils;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public final class RomUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reflection handles, looked up in getSystemProperty and reused on later calls.
     */
    public static Class<?> systemPropertiesClass;
    public static Method systemPropertyGetMethod;
    public static String value;
    public static String valueName;

    public static String getSystemProperty(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9016677)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9016677);
        }
        // If Class.forName fails, the class stays null and the lookup is tried again on the next
        // call. If the class is found but getMethod fails, the class field is already set, so the
        // lookup is never retried and the method stays null.
        if (systemPropertiesClass == null) {
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                systemPropertiesClass = cls;
                systemPropertyGetMethod = cls.getMethod("get", String.class);
            } catch (Exception e) {
            }
        }
        try {
            // The method is static, so the target is null. Any exception, including a
            // NullPointerException from a method that was never found, yields "".
            return (String) systemPropertyGetMethod.invoke(null, key);
        } catch (Exception e2) {
            return "";
        }
    }

    public static boolean isMiui() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 95724)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 95724)).booleanValue();
        }
        return isRom("MIUI");
    }

    public static boolean isRom(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3322152)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3322152)).booleanValue();
        } else if (valueName != null) {
            return valueName.equals(name);
        } else {
            // The detected ROM name is cached in valueName, its version in value
            String str = getSystemProperty("ro.miui.ui.version.name");
            value = str;
            if (!TextUtils.isEmpty(str)) {
                valueName = "MIUI";
            } else {
                String emui = getSystemProperty("ro.build.version.emui");
                value = emui;
                if (!TextUtils.isEmpty(emui)) {
                    valueName = "EMUI";
                } else {
                    String opporom = getSystemProperty("ro.build.version.opporom");
                    value = opporom;
                    if (!TextUtils.isEmpty(opporom)) {
                        valueName = "OPPO";
                    } else {
                        String vivo = getSystemProperty("ro.vivo.os.version");
                        value = vivo;
                        if (!TextUtils.isEmpty(vivo)) {
                            valueName = "VIVO";
                        } else {
                            String smartisan = getSystemProperty("ro.smartisan.version");
                            value = smartisan;
                            if (!TextUtils.isEmpty(smartisan)) {
                                valueName = "SMARTISAN";
                            } else {
                                // Flyme is detected when Build.DISPLAY contains "FLYME" in any
                                // letter case; value then holds the display string.
                                String display = Build.DISPLAY;
                                value = display;
                                if (display.toUpperCase().contains("FLYME")) {
                                    valueName = "FLYME";
                                } else {
                                    // In the fallback case value becomes "unknown" and the name is
                                    // the manufacturer in upper case. For example, manufacturer
                                    // "abc" gives valueName "ABC", so isRom("ABC") is true and
                                    // isMiui() is false.
                                    value = "unknown";
                                    valueName = Build.MANUFACTURER.toUpperCase();
                                }
                            }
                        }
                    }
                }
            }
            // The comparison is case-sensitive, so isRom("miui") returns false even on a device
            // detected as MIUI.
            return valueName.equals(name);
        }
    }
}
