/*
 * Gathers device identifiers and build properties into a string map for the IEnvironment contract.
 * getDefaultEnvironment calls each private reader in turn. Every reader catches its own
 * exceptions, logs under TAG_LOG and falls back to an empty string, so one failing source does not
 * stop the map from being built. The Context given to the constructor is the shared state the
 * Android ID, Wi-Fi and telephony readers use to reach system services. Each method first offers
 * the call to PatchProxy and runs its own body only when no redirect is reported.
 */
package com.meituan.android.common.unionid;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class DefaultEnvironment implements IEnvironment {
    /**
     * Handed to PatchProxy at the start of the constructor and of every method to decide whether
     * that call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public String TAG_LOG;

    public DefaultEnvironment(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the constructor is dispatched there and returns early,
        // so neither TAG_LOG nor mContext is assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2eed77c27b3c1d49d352f240a418d13c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2eed77c27b3c1d49d352f240a418d13c");
            return;
        }
        // The tag is the simple class name, so every error logged by the readers below carries the
        // DefaultEnvironment tag.
        this.TAG_LOG = DefaultEnvironment.class.getSimpleName();
        this.mContext = context;
    }

    /**
     * Returns a new HashMap on each call, with the readers run in the order shown.
     */
    @Override
    public Map<String, String> getDefaultEnvironment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "971c42fdbd6438f9d11740fc7b673c2b", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "971c42fdbd6438f9d11740fc7b673c2b");
        }
        // The Android ID, IMEI, both MAC addresses and the pseudo id are put unconditionally,
        // possibly as empty strings. The serial, brand and model keys are added only when the
        // Build value is non-empty, so callers must treat those three keys as optional.
        HashMap hashMap = new HashMap();
        hashMap.put("android_id", getAndroidId());
        if (!TextUtils.isEmpty(Build.SERIAL)) {
            hashMap.put("serial_number", Build.SERIAL);
        }
        if (!TextUtils.isEmpty(Build.BRAND)) {
            hashMap.put("brand", Build.BRAND);
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            hashMap.put("model", Build.MODEL);
        }
        hashMap.put("imei", getIMEI());
        hashMap.put("wlan_mac", getWlanMac());
        hashMap.put("bluetooth_mac", getBlueToothMac());
        hashMap.put("pseudo_uniqueid", getPseudoUniqueId());
        // Fixed platform marker; a HashMap keeps no insertion order, so callers cannot rely on key
        // order.
        hashMap.put("type", "Android");
        return hashMap;
    }

    private String getAndroidId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e21ebf80f656259ccbdf014f996e8a8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e21ebf80f656259ccbdf014f996e8a8");
        }
        // A null Android ID from Settings.Secure and any exception both fall through to this empty
        // default.
        String str2 = "";
        try {
            String string = Settings.Secure.getString(this.mContext.getContentResolver(), "android_id");
            if (string != null) {
                return string;
            }
        } catch (Exception e) {
            Log.e(this.TAG_LOG, "DefaultEnvironment - getAndroidId is error");
        }
        return str2;
    }

    private String getWlanMac() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f08adef8b02adffe6baa98cde325e478", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f08adef8b02adffe6baa98cde325e478");
        }
        String str = "";
        try {
            // A missing WifiManager and a null connection info both yield the empty string.
            // getConnectionInfo is called twice, once for the check and once to read the address.
            WifiManager wifiManager = (WifiManager) this.mContext.getSystemService("wifi");
            if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
                String macAddress = wifiManager.getConnectionInfo().getMacAddress();
                if (macAddress != null) {
                    return macAddress;
                }
            }
            return str;
        } catch (Exception e) {
            Log.e(this.TAG_LOG, "DefaultEnvironment - getWlanMac is error");
            return str;
        }
    }

    private String getBlueToothMac() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "012fff18cc48591244aec0effaee6772", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "012fff18cc48591244aec0effaee6772");
        }
        String str = "";
        try {
            // Uses the process-wide default adapter rather than mContext. A device with no adapter
            // gets null here and therefore an empty string.
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null) {
                String address = defaultAdapter.getAddress();
                if (address != null) {
                    return address;
                }
            }
            return str;
        } catch (Exception e) {
            Log.e(this.TAG_LOG, "DefaultEnvironment - getBlueToothMac is error");
            return str;
        }
    }

    private String getIMEI() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The empty default is set before the patch check, so every non-patched exit path below
        // can return it.
        String str = "";
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "704437efdb864ac9dafc4f041f3bdf06", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "704437efdb864ac9dafc4f041f3bdf06");
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.mContext.getSystemService("phone");
            if (telephonyManager != null) {
                String str2 = null;
                // the device id is only read when the phone state permission is granted
                if (ActivityCompat.checkSelfPermission(this.mContext, "android.permission.READ_PHONE_STATE") == 0) {
                    str2 = telephonyManager.getDeviceId();
                }
                // Unlike DeviceUtil, a null device id is normalised to the empty string here.
                if (str2 != null) {
                    str = str2;
                }
                return str;
            }
            return str;
        } catch (Exception e) {
            Log.e(this.TAG_LOG, "DefaultEnvironment - getIMEI is error");
            return str;
        }
    }

    // builds an id from the lengths of several build properties
    private String getPseudoUniqueId() {
        // Reads only static Build fields and never mContext.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = "";
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c061cba2699fb0f148957e978dc435d0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c061cba2699fb0f148957e978dc435d0");
        }
        try {
            // Each digit is one property's length mod 10. For example, a MODEL of "Pixel 5"
            // (length 7) gives 7, and a BOARD of length 12 gives 2. With thirteen properties, the
            // result is the two-character prefix plus 13 digits, 15 characters in all.
            return ("35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10)) + "";
        } catch (Exception unused) {
            // A null Build field makes length() throw, so the whole id becomes an empty string
            // rather than a partial one.
            return str;
        }
    }
}
