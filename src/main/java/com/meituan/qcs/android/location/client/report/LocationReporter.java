/*
 * Builds diagnostic reports about location requests, results, cancellations and provider restarts,
 * and hands them to ContextHolder's three channels: sendLog for tagged JSON strings, logEvent for
 * event logs, and reportMetric for error metrics. Locations, options and device status are first
 * flattened into maps and serialized with the shared Gson. The result is then either parsed back
 * into nested JSONObject nodes or sent as Gson JSON after a "tag" key is added. Each report method
 * catches and prints its own exceptions, so a reporting failure does not reach the location code
 * calling it.
 */
package com.meituan.qcs.android.location.client.report;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.time.SntpClock;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.ClientOption;
import com.meituan.qcs.android.location.client.ContextHolder;
import com.meituan.qcs.android.location.client.LocationListener;
import com.meituan.qcs.android.location.client.LocationProvider;
import com.meituan.qcs.android.location.client.OriginOption;
import com.meituan.qcs.android.location.client.RequestOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LocationReporter {

    /**
     * Each provider name is followed by "<->", so "gps" and "net" give "gps<->net<->", and a null
     * list gives an empty string. Device status goes through Gson and back into a JSONObject so it
     * nests as an object rather than a quoted string.
     */
    public static void reportProviders(String name, List<LocationProvider> providers) {
        try {
            JSONObject object = new JSONObject();
            object.put("tag", "add_provider");
            object.put("name", name);
            StringBuilder builder = new StringBuilder();
            if (providers != null) {
                for (LocationProvider provider : providers) {
                    builder.append(provider.getName()).append("<->");
                }
            }
            // collectDeviceStatus always returns a map, so this check passes unless that call
            // throws.
            Map<String, Object> status = collectDeviceStatus();
            if (status != null) {
                String tmp = GsonHolder.getGson().toJson(status);
                if (!TextUtils.isEmpty(tmp)) {
                    JSONObject statusObject = new JSONObject(tmp);
                    object.put("device_status", statusObject);
                }
            }
            object.put("provider_list", builder.toString());
            sendReport(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener object itself is stored, and JSONObject renders it through its toString when
     * the report is serialized.
     */
    public static void reportCancelRequest(LocationListener listener) {
        try {
            JSONObject object = new JSONObject();
            object.put("tag", "cancle_request");
            if (listener != null) {
                object.put("listener", listener);
            }
            sendReport(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is not null-checked here, so a null listener throws inside the try and nothing
     * is sent.
     */
    public static void reportOnceCancel(LocationListener listener) {
        try {
            JSONObject object = new JSONObject();
            object.put("tag", "once_location");
            object.put("reason", "cancle");
            object.put("listener", listener.toString());
            sendReport(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty messages are dropped before they reach ContextHolder.
     */
    public static void logReport(String tag, String event, final String message) {
        if (!TextUtils.isEmpty(message)) {
            ContextHolder.getInstance().logEvent(tag, event, message);
        }
    }

    /**
     * Sends one metric stamped with SntpClock time. code and valueOfTime fill their positional
     * slots, the other numeric slots are 0, and the last argument is always 10. Throwable is
     * caught, so errors from the metric layer stop here too.
     */
    public static void reportError(String where, int code, int valueOfTime, String message) {
        long currentTime = SntpClock.currentTimeMillis();
        try {
            ContextHolder.getInstance().reportMetric(currentTime, where, 0, 0, code, 0, 0, valueOfTime, null, message, 10);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Common exit for the JSON log channel. Null or empty strings are skipped.
     */
    public static void sendReport(final String message) {
        if (!TextUtils.isEmpty(message)) {
            ContextHolder.getInstance().sendLog(message);
        }
    }

    /**
     * Builds a fresh map on each call from StatusHolder's current values, keyed with the field
     * names the reports use.
     */
    public static Map<String, Object> collectDeviceStatus() {
        Map<String, Object> map = new HashMap<>();
        StatusHolder statusHolder = StatusHolder.getInstance();
        map.put("interval", statusHolder.getUpdateTime());
        map.put("wifi_state", statusHolder.getWifiState());
        map.put("wifi_scan_force", statusHolder.getWifiScanStatus());
        map.put("gps_state", statusHolder.getGpsStatus());
        map.put("nlp_state", statusHolder.getNetworkStatus());
        map.put("bt_state", statusHolder.getBluetoothStatus());
        map.put("network_type", statusHolder.getNetworkType());
        map.put("bt_state_permission", statusHolder.getBluetoothPermissionStatus());
        map.put("wifi_state_permission", statusHolder.getWifiStatePermissionStatus());
        map.put("fine_location_permission", statusHolder.getFineLocationPermissionStatus());
        map.put("coarse_location_permission", statusHolder.getCoarseLocationPermissionStatus());
        map.put("foreground", statusHolder.isReady());
        map.put("root", statusHolder.isRootedCached());
        return map;
    }

    /**
     * Location fields go in first, then device status, then StatusHolder extras, so a later putAll
     * overwrites any earlier key with the same name. A null location throws inside the try, and
     * the method then returns null.
     */
    public static Map<String, Object> locationToMap(QcsLocation location) {
        try {
            StatusHolder holder = StatusHolder.getInstance();

            Map<String, Object> map = new HashMap<>();
            map.put("time", location.getTime());
            map.put("latitude", location.getLatitude());
            map.put("longitude", location.getLongitude());
            map.put("horizontal_accuracy", location.getAccuracy());
            // getVerticalAccuracyMeters exists only from API 26, so older devices omit this key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                map.put("vertical_accuracy", location.getVerticalAccuracyMeters());
            }
            map.put("bearing", location.getBearing());
            map.put("speed", location.getSpeed());
            map.put("location_provider", location.getProvider());
            map.put("sub_provider", location.getSubProvider());
            map.put("vendor_provider", getVendorCode(location.getVendorProvider()));

            map.putAll(collectDeviceStatus());
            Map<String, String> statusExtras = holder.getExtras();
            if (statusExtras != null) {
                map.putAll(statusExtras);
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null option returns null so callers leave the field out. A getter that throws also yields
     * null.
     */
    public static Map<String, Object> clientOptionToMap(ClientOption option) {
        if (option == null) {
            return null;
        }

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("interval", option.getInterval());
            map.put("use_last_location", option.isUseLastLocation());
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same null rules as clientOptionToMap, with the extra use_gps and refresh_city fields.
     */
    public static Map<String, Object> originOptionToMap(OriginOption option) {
        if (option == null) {
            return null;
        }

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("interval", option.getInterval());
            map.put("use_gps", option.isUseGps());
            map.put("refresh_city", option.isRefreshCity());
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Exact, case-sensitive match: "gd" gives 1, "mt" gives 2, "tc" gives 3. Null, empty and any
     * other string give 0.
     */
    @VendorProvider
    public static int getVendorCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return 0;
        } else if ("gd".equals(code)) {
            return 1;
        } else if ("mt".equals(code)) {
            return 2;
        } else if ("tc".equals(code)) {
            return 3;
        }
        return 0;
    }

    /**
     * The event-log copy is serialized before "tag" is added, so only the sendLog copy carries
     * "report_location". If conversion failed, nothing is sent at all.
     */
    public static void reportLocation(QcsLocation location) {
        try {
            Map<String, Object> map = locationToMap(location);
            if (map != null) {
                String json = GsonHolder.getGson().toJson(map);
                if (!TextUtils.isEmpty(json)) {
                    logReport("qcs_location", "qcs_location_monitor_continues_android", json);
                }
                map.put("tag", "report_location");
                sendReport(GsonHolder.getGson().toJson(map));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike reportLocation, a failed conversion still produces a report holding only the source
     * and timing fields.
     */
    public static void reportOnceLocation(QcsLocation location, long timeDiff, int source) {
        try {
            Map<String, Object> map = locationToMap(location);
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("source", source);
            map.put("time_diff_report", timeDiff);
            if (location != null) {
                final boolean valid = location.isValid();
                map.put("valid", valid ? 1 : 0);
                // Callback time minus fix time, e.g. a fix at 1000 and a callback at 1250 gives
                // 250. A fix time of 0 gives -1 instead.
                long timeDiffLocation = (location.getTime() != 0 ? location.getCallbackTime() - location.getTime() : -1);
                map.put("time_diff_callback", timeDiffLocation);
            }
            // Sent on every call, whatever the validity. The code is 20000 plus source, so source
            // 3 gives 20003. timeDiff is cast to int, so values outside int range wrap.
            reportError("qcs.location.once.location.error", 20000 + source, (int) timeDiff, null);

            String json = GsonHolder.getGson().toJson(map);
            if (!TextUtils.isEmpty(json)) {
                logReport("qcs_location", "qcs_location_monitor_continues_android_once", json);
            }
            // Added after the event-log copy is serialized, so only the sendLog copy carries tag
            // and reason.
            map.put("tag", "once_location");
            map.put("reason", "response");
            sendReport(GsonHolder.getGson().toJson(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as reportLocation, but a failed conversion still sends a report with only
     * time_diff.
     */
    public static void reportRestartProvider(QcsLocation location, long timeDiff) {
        try {
            Map<String, Object> map = locationToMap(location);
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("time_diff", timeDiff);

            String json = GsonHolder.getGson().toJson(map);
            if (!TextUtils.isEmpty(json)) {
                logReport("qcs_location", "qcs_location_monitor_restart_provider", json);
            }
            map.put("tag", "restart_provider");
            sendReport(GsonHolder.getGson().toJson(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both options are flattened by originOptionToMap and nested as objects under origin_option
     * and calc_option. A null option leaves its key out, and the listener is stored as an object
     * and rendered through toString.
     */
    public static void reportRequestLocation(OriginOption originOption, OriginOption calcOption, LocationListener listener) {
        try {
            JSONObject object = new JSONObject();
            object.put("tag", "requset_location");

            Map<String, Object> originMap = originOption == null ? null : originOptionToMap(originOption);
            if (originMap != null) {
                String tmp = GsonHolder.getGson().toJson(originMap);
                if (!TextUtils.isEmpty(tmp)) {
                    object.put("origin_option", new JSONObject(tmp));
                }
            }

            Map<String, Object> calcMap = calcOption == null ? null : originOptionToMap(calcOption);
            if (calcMap != null) {
                String tmp = GsonHolder.getGson().toJson(calcMap);
                if (!TextUtils.isEmpty(tmp)) {
                    object.put("calc_option", new JSONObject(tmp));
                }
            }

            Map<String, Object> status = collectDeviceStatus();
            if (status != null) {
                String tmp = GsonHolder.getGson().toJson(status);
                if (!TextUtils.isEmpty(tmp)) {
                    object.put("device_status", new JSONObject(tmp));
                }
            }

            if (listener != null) {
                object.put("listener", listener);
            }
            sendReport(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The listener is not null-checked, so a null listener throws inside the try and nothing is
     * sent. option.toJson() is stored as returned.
     */
    public static void reportOnceRequest(LocationListener listener, RequestOption option) {
        try {
            JSONObject object = new JSONObject();
            object.put("tag", "once_location");
            object.put("reason", "request");
            object.put("listener", listener.toString());
            if (option != null) {
                object.put("option", option.toJson());
            }

            Map<String, Object> status = collectDeviceStatus();
            if (status != null) {
                String tmp = GsonHolder.getGson().toJson(status);
                if (!TextUtils.isEmpty(tmp)) {
                    object.put("device_status", new JSONObject(tmp));
                }
            }
            sendReport(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the "restart_provider" tag with reportRestartProvider, but carries the options in
     * place of a location.
     */
    public static void reportRestartOptions(OriginOption originOption, ClientOption clientOption) {
        try {
            JSONObject object = new JSONObject();
            object.put("tag", "restart_provider");

            Map<String, Object> originMap = originOption == null ? null : originOptionToMap(originOption);
            if (originMap != null) {
                String tmp = GsonHolder.getGson().toJson(originMap);
                if (!TextUtils.isEmpty(tmp)) {
                    object.put("origin_option", new JSONObject(tmp));
                }
            }

            Map<String, Object> clientMap = clientOption == null ? null : clientOptionToMap(clientOption);
            if (clientMap != null) {
                String tmp = GsonHolder.getGson().toJson(clientMap);
                if (!TextUtils.isEmpty(tmp)) {
                    object.put("client_option", new JSONObject(tmp));
                }
            }

            sendReport(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares no members, so on getVendorCode it only marks the int as a vendor code.
     */
    public @interface VendorProvider {
    }

    public @interface OnceReportSource {
    }
}
