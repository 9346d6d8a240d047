/*
 * Static facade over NetConnectManager with three jobs. It forwards traffic reports only when they
 * clear a size floor read from the dynamic config's net quality map. It turns the device's
 * connection type, or the measured quality, into a quality name. It clamps the measured speed at
 * zero.
 */
package com.meituan.android.phoenix.atom.utils;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.net.connect.NetConnectManager;
import com.meituan.android.phoenix.atom.net.connect.NetworkQuality;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class NetworkUtils {
    /**
     * PatchProxy gets the first chance to handle each public method by its numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetworkUtils() {
    }

    /**
     * Reads the floor fresh on every call from the "LIMIT_BYTES" entry. It falls back to 10000
     * when the map or entry is missing or the value is not positive.
     */
    public static void reportTraffic(long total, long rec) {
        Object[] args = new Object[]{new Long(total), new Long(rec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 9394181)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 9394181);
        } else {
            Long limitBytes = Long.valueOf(0L);
            Map<String, Long> ratesMap = PhxDynamicCfgMgr.getConfig().getNetQualityDict();
            if (ratesMap != null) {
                limitBytes = ratesMap.get("LIMIT_BYTES");
            }

            if (limitBytes == null || limitBytes.longValue() <= 0L) {
                limitBytes = Long.valueOf(10000L);
            }

            // Transfers smaller than the configured limit are not reported
            if (total <= 0L || limitBytes.longValue() <= total) {
                // With the default floor, a total of 5000 is dropped while 10000 or 12000 is
                // forwarded; a total of zero or less is always forwarded.
                NetConnectManager.getInstance().reportTraffic(total, rec);
            }
        }
    }

    /**
     * 2G and 3G always map to POOR without consulting measurements. Only other known connection
     * types use NetConnectManager's measured quality, falling back to UNKNOWN when it has none.
     */
    public static String getNetworkType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 9168450)) {
            return (String) PatchProxy.accessDispatch(args, (Object) null, redirect, 9168450);
        } else {
            NetworkTypes.ConnectionType conState = NetworkTypes.getConnectionType(PhoenixAtom.peekInstance().getContext());
            if (conState == NetworkTypes.ConnectionType.UnKnown) {
                return NetworkQuality.UNKNOWN.toString();
            } else if (conState == NetworkTypes.ConnectionType.None) {
                return NetworkQuality.OFFLINE.toString();
            } else if (conState != NetworkTypes.ConnectionType.Net3G && conState != NetworkTypes.ConnectionType.Net2G) {
                Object quality = NetConnectManager.getInstance().getNetworkQuality();
                return quality != null ? ((Enum) quality).toString() : NetworkQuality.UNKNOWN.toString();
            } else {
                return NetworkQuality.POOR.toString();
            }
        }
    }

    public static double getNetworkSpeed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 824604)) {
            return ((Double) PatchProxy.accessDispatch(args, (Object) null, redirect, 824604)).doubleValue();
        } else {
            double networkSpeed = NetConnectManager.getInstance().getNetworkSpeed();
            // Zero and negative readings both come back as 0.0, so callers never see a negative
            // speed.
            return networkSpeed <= 0.0D ? 0.0D : networkSpeed;
        }
    }

    public static boolean isNetworkConnected() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, (Object) null, redirect, 10495485) ? ((Boolean) PatchProxy.accessDispatch(args, (Object) null, redirect, 10495485)).booleanValue() : NetConnectManager.getInstance().isNetworkConnected();
    }
}
