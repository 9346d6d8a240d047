/*
 * Formats Wi-Fi address data as labelled text lines for the diagnosis. getDhcpIpInfo and
 * getWifiIpInfo fetch the WifiManager through the application context. They pass each int address
 * through intToIpAddress, which turns it into dotted text or null.
 */
package com.meituan.phoenix.user.setting.diagnostic;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.android.privacy.aop.WifiManagerProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetworkAddressUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Turns the int address reported by WifiManager into its text form, or null if the bytes are not a valid address
    public static String intToIpAddress(int ip) {
        if (PatchProxy.isSupport(new Object[]{ip}, null, changeQuickRedirect, 6654219)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ip}, null, changeQuickRedirect, 6654219);
        }
        byte[] bytes = BigInteger.valueOf(Integer.reverseBytes(ip)).toByteArray();
        try {
            return InetAddress.getByAddress(bytes).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDhcpIpInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3832622)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3832622);
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = manager.getDhcpInfo();
        // A null from intToIpAddress is joined as the text null, for example dh_gateway:null.
        return "dh_ip:" +
                intToIpAddress(info.ipAddress) +
                "\n" +
                "dh_gateway:" +
                intToIpAddress(info.gateway);
    }

    public static String getWifiIpInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 205909)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 205909);
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Connection info is read through WifiManagerProxy rather than by calling
        // getConnectionInfo on the manager directly.
        WifiInfo info = WifiManagerProxy.getConnectionInfo(manager);
        return "wifi_ip:" + intToIpAddress(info.getIpAddress());
    }
}
