/*
 * Downloads the location collector's configuration and then starts or clears the collector
 * according to it. startReportAlarmNew runs on FakeMainThread: it registers a broadcast receiver
 * and alarm once. It then either requests a fresh config on LocateThreadPool, when three hours
 * have passed since the last recorded request, or starts collection from the locally stored config
 * at once. The background request fetches the config with the shared static HttpClient, unpacks it
 * if gzipped, hands it to ConfigCenter, and posts startCollectByConfig back to FakeMainThread.
 * triggerUpdateConfig throttles repeated calls using static counters and timestamps, and the
 * user-consent flag and app ID live in the collectorConfig preferences.
 */
package com.meituan.android.common.locate.reporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.util.CommUtils;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ReporterUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class LocationInfoReporter {
    private static String TAG = "LocationInfoReporter ";
    private static final String LOCATION_REPORT_URL = "http://api.locate-service.example/locate/v1/sdk/locationreport?limit=1";
    public static final String LOCATION_REPORT_OLD_URL = "http://api.locate-service.example/locate/v1/location/report";
    private Context context;
    private static BroadcastReceiver alarmReceiver;
    /**
     * Shared by every instance; it is replaced only when a non-null client is passed to the
     * constructor, and doConfigUpdating returns without any request while it is null.
     */
    private static HttpClient myHttpClient = null;
    /**
     * Incremented once per startReportAlarmNew run; the first run may be delayed on a slow
     * network, and triggerUpdateConfig allows immediate retries while it is at most three.
     */
    private static int downConfigTryCount = 0;
    /**
     * Cleared by the first triggerUpdateConfig call, which does nothing else.
     */
    private static boolean isFirstTrigger = true;
    /**
     * Elapsed-realtime stamp of the last config response received; it stays zero until a response
     * arrives, which lets triggerUpdateConfig retry without the four-hour wait.
     */
    private static long lastTriggerTime = 0;
    /**
     * Preference key holding the wall-clock time of the last config request, read and rewritten by
     * isConfigCheckTimeIntervalOK.
     */
    private static final String COLLECT_CONFIG_ITEM_START_TIME = "request_time";

    public LocationInfoReporter(Context context, HttpClient client) {
        this.context = context;
        // A null client keeps whatever client an earlier instance installed.
        if (client != null)
            myHttpClient = client;
    }

    /**
     * Returns the shared client, which may be null until a client is given to the constructor.
     */
    public static HttpClient getThreadSafeClient() {
        return myHttpClient;
    }

    /**
     * Only counts the bytes left in the stream, in 10240-byte chunks, and logs the total; nothing
     * is returned, and read errors are logged and swallowed.
     */
    private static void calculateConfigData(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        int dataLength = 0;
        try {
            byte[] readbuf_gzip = new byte[10240];
            int current_receive = 0;
            while (true) {
                current_receive = inputStream.read(readbuf_gzip, 0, readbuf_gzip.length);
                if ((current_receive) == -1) {
                    break;
                }
                dataLength += current_receive;
            }
            Alog.writeRaw(TAG, "doConfigUpdate dataLength: " + dataLength);
        } catch (Exception e) {
            LogUtils.d(TAG + "compute config update datalength exception: " + e.getMessage());
        }
    }

    private static void doConfigUpdating(Context context){
        if (myHttpClient == null){
            LogUtils.d("LocationInfoReporter myHttpClient null");
           return;
        }
        HttpResponse response = null;
        try {
            // The header asks for a gzipped body; a request failure leaves response null, so no
            // config is applied and lastTriggerTime is not updated.
            HttpGet get = new HttpGet(ConfigCenter.getConfigUrl(context));
            get.addHeader("gzipped", "1");
            response = myHttpClient.execute(get);
            Alog.writeRaw(TAG, "doConfigUpdate timeStamp: " + System.currentTimeMillis());
        } catch (Throwable e) {
            LogUtils.d("download collect jar exception : " + e.getMessage());
        }
        LogUtils.d("LocationInfoReporter ConfigCenter.getConfigUrl() " + ConfigCenter.getConfigUrl(context));
        if (response != null) {
            LogUtils.d("response is not null");
            boolean gzipped = false;
            Header header = response.getFirstHeader("Content-Encoding");
            Header[] headers = response.getAllHeaders();
            for (Header header1 : headers) {
                LogUtils.d("header name :" + header1.getName() + "header value: " + header1.getValue());
            }
            // Only a Content-Encoding of gzip, in any letter case, selects the unpacking branch; a
            // missing or different header means the body is read as text.
            if(header != null && header.getValue().equalsIgnoreCase("gzip")) {
                gzipped = true;
                LogUtils.d("headers contain gzip");
            }else if(header != null){
                LogUtils.d("header is not null" + header.getValue());
            }else{
                LogUtils.d("header is null");
            }
            String result = null;
            if (gzipped) {
                LogUtils.d("response return gzip format");
                try {
                    InputStream in = response.getEntity().getContent();
                    // The whole compressed body is buffered so the same bytes can be unpacked into
                    // the config string and then measured again by calculateConfigData.
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = in.read(buffer)) >= 0) {
                        byteStream.write(buffer, 0, len);
                    }
                    byteStream.flush();
                    // new String here decodes the unpacked bytes with the platform default
                    // charset.
                    result = new String(ReporterUtils.ungz(new ByteArrayInputStream(byteStream.toByteArray())));
                    calculateConfigData(new ByteArrayInputStream(byteStream.toByteArray()));
                }catch (Exception ex){
                    LogUtils.d(TAG + "ungz exception: " + ex.getMessage());
                }
            } else {
                try {
                    HttpEntity entity = response.getEntity();
                    result = EntityUtils.toString(entity);
                    calculateConfigData(entity.getContent());
                }catch (Throwable e){
                    LogUtils.log(LocationInfoReporter.class, e);
                }
            }
            LogUtils.d("LocationInfoReporter startReportAlarmNew doInBackground EntityUtils.toString(response.getEntity()) " + result);
            // The timestamp and the config update happen even when reading the body failed, in
            // which case result is still null.
            lastTriggerTime = SystemClock.elapsedRealtime();
            ConfigCenter.updateLocationConfig(context, result);
        }
    }

    /**
     * A missing context gives false, while a missing stored flag defaults to true.
     */
    public synchronized static boolean getReportEnable(Context context) {
        boolean value = false;
        if (context == null) {
            LogUtils.d(TAG + "setReportEnable context null");
            return value;
        }
        SharedPreferences sp = context.getSharedPreferences("collectorConfig", 0);
        if (sp == null) {
            LogUtils.d(TAG + "getReportEnable sharedPreferences null");
        } else {
            value = sp.getBoolean("isUserAgrees", true);
            LogUtils.d(TAG + "getReportEnable the " + value);
        }
        return value;
    }

    public synchronized void setReportEnable(boolean value) {
        if (context == null) {
            LogUtils.d(TAG + "setReportEnable context null");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("collectorConfig", 0);
        if (sp == null) {
            LogUtils.d(TAG + "setReportEnable sharedPreferences null");
        } else {
            // Writing is skipped when the stored value, or the default true when absent, already
            // equals the new one.
            if (sp.getBoolean("isUserAgrees", true) == value) {
                LogUtils.d(TAG + "the value is not changed");
            } else {
                sp.edit().putBoolean("isUserAgrees", value).apply();
            }
        }
    }


    /* 将appid保存到collectorConfig中 */
    public synchronized static void setAppID(Context context, String id) {
        // Empty or null ids are ignored, so a previously stored id stays in place.
        if (TextUtils.isEmpty(id)) {
            LogUtils.d(TAG + "setAppID id null");
            return;
        }
        if (context == null) {
            LogUtils.d(TAG + "setAppID context null");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("collectorConfig", 0);
        if (sp == null) {
            LogUtils.d(TAG + "setAppID sharedPreferences null");
        } else {
            sp.edit().putString("currentAppID", id).apply();
        }
    }

    /* 在后台线程中下载配置，完成后在FakeMainThread上按配置启动采集*/
    private static void requestConfigAndApplyChange(final Context context) {
        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
           public final void run() {
                try {
                    // Download failures are caught so that startCollectByConfig is still posted
                    // and collection starts on whatever config is stored.
                    doConfigUpdating(context);
                } catch (Throwable e) {
                    LogUtils.log(LocationInfoReporter.class, e);
                }
                FakeMainThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        startCollectByConfig(context);
                    }
                });
            }
        });
    }

    /**
     * Returns true when a new config request is due and records now as the request time in that
     * case. Example: with a last request 2 hours ago it returns false and keeps the stored time;
     * after 4 hours it returns true and stores now. A stored time at or after now, as after a
     * clock change, also returns true and resets the stored time. A missing context or missing
     * preferences also allow the request.
     */
    private static boolean isConfigCheckTimeIntervalOK(Context context) {
        boolean shouldCheckByInterval = true;
        if (context != null) {
            SharedPreferences sp = ConfigCenter.getConfigSharePreference(context);
            if (sp != null) {
                final long last_request_time = sp.getLong(COLLECT_CONFIG_ITEM_START_TIME, 0);
                long now = System.currentTimeMillis();
                LogUtils.d("LocationInfoReporter request last time:" + last_request_time + " currentTime:" + now);
                if (now > last_request_time) {
                    if (now - last_request_time < 3 * 60 * 60 * 1000L) {
                        shouldCheckByInterval = false;
                    } else {
                        sp.edit().putLong(COLLECT_CONFIG_ITEM_START_TIME, now).apply();
                    }
                } else {
                    sp.edit().putLong(COLLECT_CONFIG_ITEM_START_TIME, now).apply();
                }
            }
        }
        return shouldCheckByInterval;
    }

    private static final void startCollectByConfig(Context context) {
        try {
            CollectorJarManager jarManager = CollectorJarManager.getInstance(context);
            if (jarManager != null) {
                SharedPreferences sp = ConfigCenter.getConfigSharePreference(context);
                // A stored clear_collector_jar flag is consumed once: it is reset before the jar
                // is cleared, and the collector is not started in that pass.
                if (sp != null && sp.getBoolean("clear_collector_jar", false)) {
                    LogUtils.d("LocationInfoReporter clear jar");
                    sp.edit().putBoolean("clear_collector_jar", false).apply();
                    jarManager.clearCollectorJar();
                } else {
                    ConfigCenter.checkIsTestUrl(context);
                    LogUtils.d(TAG + "startCollectForground");
                    jarManager.startCollectorJar(context);
                }
            }
        } catch (Exception e) {
            LogUtils.log(LocationInfoReporter.class, e);
        }
    }

    public synchronized static void startReportAlarmNew(final Context context) {
        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                downConfigTryCount++;
                LogUtils.d(TAG + "downConfigTryCount : " + downConfigTryCount);
                // The receiver and alarm are set up only on the first run, since alarmReceiver
                // stays set afterwards.
                if (alarmReceiver == null) {
                    alarmReceiver = new LocationInfoReceiver();
                    CommUtils.installReceiver(context, "com.meituan.android.common.locate.reporter", alarmReceiver);
                    BackgroudAlarmManager.updateAlarm(context);
                }
                //距上次请求配置的时间间隔满足条件时，才真正请求下载配置，否则直接按本地配置启动采集
                if (isConfigCheckTimeIntervalOK(context)) {
                    long delay = 0;
                    // Only the first attempt waits 15 seconds, and only when no high-speed network
                    // is connected; later attempts are scheduled with no delay.
                    if (!LocationUtils.isHighSpeedNetworkConnected(context) && downConfigTryCount == 1) {
                        delay = 15 * 1000;
                    }
                    // The download itself is handed to the thread pool by
                    // requestConfigAndApplyChange, so this delayed post only schedules it.
                    FakeMainThread.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                requestConfigAndApplyChange(context);
                            } catch (Throwable e) {
                                LogUtils.log(getClass(), e);
                            }
                        }
                    }, delay);
                } else {
                    // Within the three-hour interval the stored config is used without a download.
                    startCollectByConfig(context);
                }
            }
        });
    }

    @Deprecated
    public static void startReportAlarm(Context context) {
    }

    public void clearLocationInfo() {
    }

    public void triggerUpdateConfig() {
        Context context = this.context;
        // Devices without a GPS module never refresh the config through this method.
        if (!LocationUtils.hasGPSDevice(context)) {
            LogUtils.d(TAG + "there are no gps module in the device");
            return;
        }
        // The first call only clears the flag and returns, so no config work starts on it.
        if (isFirstTrigger) {
            isFirstTrigger = !isFirstTrigger ? true : false;
        } else {
            long currentTime = SystemClock.elapsedRealtime();
            LogUtils.d(TAG + "lastTriggerTime " + lastTriggerTime + " currentTime " + currentTime);
            // Until a config response has been received, calls retry at once while
            // downConfigTryCount is at most three. After a response, or once those tries run out,
            // a new attempt needs four hours since lastTriggerTime. With lastTriggerTime still 0
            // the comparison is against boot, so it passes once the device has been up for four
            // hours.
            if (lastTriggerTime == 0 && downConfigTryCount <= 3) {
                startReportAlarmNew(context);
            } else {
                if (currentTime - lastTriggerTime < 4 * 60 * 60 * 1000) {
                    LogUtils.d(TAG + "triggerUpdateConfig not 3 h");
                    return;
                }
                startReportAlarmNew(context);
            }
        }
    }
}
