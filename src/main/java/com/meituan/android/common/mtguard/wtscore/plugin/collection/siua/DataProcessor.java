/*
 * Gathers device, hardware, network, environment and app details into one text record, then passes
 * its bytes through the native DataCollectionJni.packData call and returns the result. Both siua
 * variants go through genSiua, which runs startCollection. startCollection first loads the current
 * battery broadcast into the volatile battery fields through BatteryReceiver and keeps the
 * receiver registered while it appends eight sections in a fixed order, then unregisters it.
 * Fields inside a section are separated by '|' and sections by "}}". Placeholders written as
 * "null" or "unknown" all end up as "-", and getUserAction reads the battery fields, so the
 * receiver must fill them first.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.collection.siua;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.android.common.datacollection.DataCollectionJni;
import com.meituan.android.common.dfingerprint.collection.workers.AppIdentityWorker;
import com.meituan.android.common.dfingerprint.collection.workers.DeviceWorker;
import com.meituan.android.common.dfingerprint.collection.workers.SystemCheckWorker;
import com.meituan.android.common.dfingerprint.collection.workers.JourneyDetailInitializer;
import com.meituan.android.common.emulatordetection.EmulatorDetectionProcessor;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.rootdetection.RootDetectionProcessor;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.android.common.utils.mtguard.Permissions;
import com.sankuai.android.jarvis.ExecutorProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;

public class DataProcessor {
    /**
     * The battery fields are written by BatteryReceiver, either directly from startCollection or
     * on broadcast delivery while collection may be running on an executor thread. They are read
     * by getUserAction, which is why they are volatile.
     */
    private volatile int batteryLevel;
    private volatile int batteryScale;
    private volatile int batteryStatus;
    private volatile int batteryPlugged;
    /**
     * Holds the literal text "null", used wherever a value is unavailable. startCollection later
     * rewrites every "null" to "-".
     */
    private String NULL;

    public DataProcessor() {
        this.batteryLevel = 0;
        // The scale starts at 100 rather than 0, so the percentage in getUserAction does not
        // divide by zero when no battery broadcast could be read.
        this.batteryScale = 100;
        this.batteryStatus = 0;
        this.batteryPlugged = 0;
        this.NULL = "null";
    }

    /**
     * Turns ACTION_BATTERY_CHANGED extras into the outer battery fields. Level and scale are
     * copied as they are, while status and plugged are reduced to 0/1 flags that only look at USB.
     * Its own fields just keep the last extras read.
     */
    class BatteryReceiver extends BroadcastReceiver {
        private DataProcessor dataProcessor;
        private int level;
        private int scale;
        private int status;
        private int plugged;
        public BatteryReceiver(DataProcessor data) {
            this.dataProcessor = null;
            this.level = 0;
            this.scale = 100;
            // -1 means no status has been read yet, and it matches the EXTRA_STATUS default used
            // in onReceive.
            this.status = -1;
            this.plugged = 0;
            this.dataProcessor = data;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A null intent is expected: startCollection passes the return value of
                // registerReceiver(null, ...), which is null when no sticky battery broadcast
                // exists. In that case the outer fields keep their defaults.
                if(intent != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    this.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    this.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    this.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    this.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                    dataProcessor.setLevel(this.level);
                    dataProcessor.setScale(this.scale);
                    // Examples: charging on USB gives status 1 and plugged 1. Charging on AC gives
                    // status 0 and plugged 0. A full battery on USB (status FULL) gives status 0
                    // and plugged 1.
                    if(this.status == BatteryManager.BATTERY_STATUS_CHARGING && this.plugged == BatteryManager.BATTERY_PLUGGED_USB){
                        dataProcessor.setStatus(1);
                    } else {
                        dataProcessor.setStatus(0);
                    }
                    if(this.plugged == BatteryManager.BATTERY_PLUGGED_USB){
                        dataProcessor.setPlugged(1);
                    }else{
                        dataProcessor.setPlugged(0);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Asynchronous variant. Error -1 is reported on the caller's thread when ExecutorProvider has
     * no executor. Otherwise genSiua runs on the executor, and either error -2 (null result) or
     * onSuccess is reported from that thread.
     */
    public void siua(final Context ctx, final SIUACallBack cb) {
        Executor executor = ExecutorProvider.getExecutor();
        if (executor == null) {
            cb.onFailed(-1, "empty executor");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] ret = genSiua(ctx);
                if (ret == null) {
                    cb.onFailed(-2, "gen siua internal error");
                    return;
                }
                cb.onSuccess(ret);
            }
        });
    }

    /**
     * Synchronous variant. It blocks the caller through the /proc reads, the system-service
     * queries and the native pack call, and returns null on any failure.
     */
    public byte[] siua(final Context context) {
        return genSiua(context);
    }

    /**
     * Any Throwable from collection or packing is logged and becomes a null result, which the
     * callback variant reports as error -2. The length passed is the byte count of the
     * default-charset encoding, not the character count.
     */
    private byte[] genSiua(final Context ctx) {
        byte[] siuaBufferEncrypt = null;
        try {
            String siuaBuffer = startCollection(ctx);
            siuaBufferEncrypt = DataCollectionJni.packData(ctx, siuaBuffer.getBytes(), siuaBuffer.getBytes().length);
        } catch (Throwable t) {
            MTGuardLog.error(t);
        }
        return siuaBufferEncrypt;
    }

    private String startCollection(final Context context) {
        // Calling registerReceiver with a null receiver registers nothing and only returns the
        // current sticky battery intent. Feeding that intent to onReceive fills the battery fields
        // at once, even if no new broadcast arrives during collection.
        BatteryReceiver receiver = new BatteryReceiver(this);
        try {
            receiver.onReceive(context, context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
        } catch (Exception e) {
        }
        // Also listens for live battery updates while the sections are built. This registration is
        // undone by unregisterBroadCast below.
        registerBroadCast(context, receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        final StringBuilder sb = new StringBuilder();

        // "1.2" heads the record. An exception in one section skips every later section but keeps
        // the text already appended, so the record can end early.
        sb.append("1.2").append("}}");
        try {
            sb.append(this.getHWProperty(context)).append("}}");
            sb.append(this.getHWStatus(context)).append("}}");
            sb.append(this.getHWEquipmentInfo(context)).append("}}");
            sb.append(this.getExternalEquipmentInfo(context)).append("}}");
            sb.append(this.getUserAction(context)).append("}}");
            sb.append(this.getEnvironmentInfo(context)).append("}}");
            sb.append(this.getPlatformInfo(context)).append("}}");
            sb.append(this.getLocationInfo(context)).append("}}");
        }catch (Exception e){
        }
        // This step is reached even when a section threw, because the catch above swallows the
        // exception, so the receiver does not stay registered.
        unregisterBroadCast(context, receiver);
        // replaceAll matches substrings anywhere in the record, including longer words that
        // contain "null" or "unknown". This covers this.NULL, null objects that StringBuilder
        // appended as "null", and Build fields that report "unknown". Neither pattern contains
        // regex metacharacters.
        return sb.toString().replaceAll("null", "-").replaceAll("unknown", "-");
    }

    private String getHWProperty(final Context context) {
        final StringBuilder sb = new StringBuilder();
        sb.append(Build.BOARD).append('|');
        sb.append(Build.BRAND).append('|');
        sb.append(Build.PRODUCT).append('|');
        sb.append(Build.DEVICE).append('|');
        sb.append(Build.ID).append('|');

        // A missing locale or a failed configuration lookup still writes two placeholders, so
        // language and country keep their field positions.
        try {
            final Configuration conf = context.getResources().getConfiguration();
            final Locale loc = conf.locale;
            if (loc == null) {
                sb.append(this.NULL).append('|').append(this.NULL).append('|');
            } else {
                sb.append(loc.getLanguage()).append('|').append(loc.getCountry()).append('|');
            }
        } catch (final Exception e) {
            sb.append(this.NULL).append('|').append(this.NULL).append('|');
        }

        sb.append(Build.MANUFACTURER).append('|');
        sb.append(Build.MODEL).append('|');
        sb.append(Build.VERSION.RELEASE).append('|');
        sb.append(Build.VERSION.SDK_INT).append('|');
        sb.append(Build.TAGS).append('|');
        sb.append(Build.FINGERPRINT).append('|');
        sb.append(Build.HARDWARE).append('|');
        sb.append(Build.HOST).append('|');
        sb.append(Build.TYPE).append('|');
        // The last field comes from the native getHWProperty(0) and has no separator after it.
        sb.append(DataCollectionJni.getHWProperty(0));

        return sb.toString();
    }

    private String getHWStatus(final Context context) {
        final StringBuilder sb = new StringBuilder();
        PackageManager pm = context.getPackageManager();
        // The native getHWProperty(1) text is followed by no '|', so the first feature flag is
        // joined directly onto it. Each feature then becomes 1 or 0 through boolean2Integer.
        sb.append(DataCollectionJni.getHWProperty(1));
        sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_WIFI))).append('|');
        sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH))).append('|');
        // FEATURE_BLUETOOTH_LE exists only from API 18 (JELLY_BEAN_MR2). Older releases get a
        // fixed 0 so later fields keep their positions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sb.append(0).append('|');
        } else {
            sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))).append('|');
        }

        sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))).append('|');
        sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY))).append('|');
        sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS))).append('|');
        sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_NFC))).append('|');

        sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER))).append('|');
        sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER))).append('|');
        sb.append(boolean2Integer(pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)));
        return sb.toString();
    }

    private int boolean2Integer(boolean bData) {
        int res = 0;
        if (bData) {
            res = 1;
        }
        return res;
    }

    /**
     * Reads /proc/cpuinfo twice: first through getCpuInfoType to pick the layout, then here to
     * collect values. A value is the text after the last ':' with one character skipped, e.g.
     * "Hardware\t: abc" gives "abc".
     */
    private String getHWEquipmentInfo(final Context context) {
        final StringBuilder sb = new StringBuilder();
        String cpuInfoTxt = "";
        try {
            int processor = 0;
            final String cpuInfoType = getCpuInfoType();
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
            String tempStr;
            while ((tempStr = br.readLine()) != null) {
                // startsWith is case-sensitive, so lowercase "processor" lines count cores and
                // never reach the ARM check for "Processor". A "continue" skips them.
                if (tempStr.startsWith("processor")) {
                    processor++;
                    continue;
                }
                // When getCpuInfoType returned "", neither branch matches and only the core count
                // is recorded.
                if(cpuInfoType.compareToIgnoreCase("arm") == 0) {
                    if (tempStr.startsWith("Processor") || tempStr.startsWith("Hardware")) {
                        cpuInfoTxt = tempStr.substring(tempStr.lastIndexOf(':') + 2);
                        sb.append(cpuInfoTxt).append('|');
                    }
                }else if (cpuInfoType.compareToIgnoreCase("x86") == 0) {
                    if (tempStr.startsWith("model name") || tempStr.startsWith("cpu MHz")) {
                        // On x86 layouts the model and clock lines repeat per core. Only those
                        // seen while exactly one "processor" line has been counted, i.e. in the
                        // first core's block, are kept.
                        if(processor == 1) {
                            cpuInfoTxt = tempStr.substring(tempStr.lastIndexOf(':') + 2);
                            sb.append(cpuInfoTxt).append('|');
                        }
                    }
                }

            }
            // The core count follows the CPU text, e.g. "...|8|" for eight "processor" lines.
            sb.append(processor).append('|');
            br.close();
            SensorManager sensorManager = (SensorManager) context.getApplicationContext()
                    .getSystemService(Context.SENSOR_SERVICE);
            // Without a SensorManager, four "-" fields stand in for the accelerometer and gravity
            // name/vendor pairs, and the method returns early.
            if (sensorManager == null) {
                sb.append("-|").append("-|").append("-|").append("-|");
                return sb.toString();
            }

            Sensor sensor = null;
            if ((sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) != null) {
                sb.append(sensor.getName()).append('|');
                sb.append(sensor.getVendor()).append('|');
            } else {
                sb.append("-|").append("-|");
            }
            if ((sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)) != null) {
                sb.append(sensor.getName()).append('|');
                sb.append(sensor.getVendor());
            } else {
                sb.append("-|").append("-|");
            }
        } catch (Throwable e) {
            // Any failure, including opening /proc/cpuinfo, is logged, and whatever was appended
            // up to that point is returned as the section.
            MTGuardLog.error(e);
        }
        return sb.toString();
    }

    /**
     * Returns "arm" if a line starting with "Processor" comes before any "model name" line, and
     * "x86" in the reverse case. It returns "" when neither appears or the read fails.
     */
    private String getCpuInfoType(){
        String s = "";
        try {
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
            String tempStr;
            while ((tempStr = br.readLine()) != null) {
                if (tempStr.startsWith("Processor")) {
                    s = "arm";
                    break;
                }
                if (tempStr.startsWith("model name")) {
                    s = "x86";
                    break;
                }
            }
            br.close();
        } catch (Exception e) {
            MTGuardLog.error(e);
        }
        return s;
    }

    @SuppressLint("MissingPermission")
    private String getExternalEquipmentInfo(final Context context) {
        final StringBuilder sb = new StringBuilder();
        TelephonyManager phone = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        if (Permissions.isPermissionGranted(android.Manifest.permission.READ_PHONE_STATE, context)) {
            if(phone != null) {

                sb.append(phone.getDeviceId()).append('|');
                sb.append(phone.getSubscriberId()).append('|');

            } else {
                sb.append(this.NULL).append('|');
                sb.append(this.NULL).append('|');
            }

        } else {
            sb.append(this.NULL).append('|');
            sb.append(this.NULL).append('|');
        }

        // A fixed "-" field sits between the phone IDs and the display size.
        sb.append("-|");

        if(wm != null) {
            Display display = wm.getDefaultDisplay();
            // Written as height*width, e.g. a 2340-tall, 1080-wide display gives "2340*1080|".
            sb.append(display.getHeight()).append('*').append(display.getWidth()).append('|');
        } else {
            sb.append(this.NULL).append('|');
            sb.append(this.NULL).append('|');
        }

        // Both sizes come already formatted by fileSize, e.g. "59GB". External storage gives an
        // empty field when it is not mounted.
        sb.append(this.getTotalInternalMemorySize()).append('|');
        sb.append(this.getTotalExternalMemorySize()).append('|');

        if (Permissions.isPermissionGranted(android.Manifest.permission.ACCESS_WIFI_STATE, context)) {
            if(wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                sb.append(info.getMacAddress()).append('|');
            } else {
                sb.append(this.NULL).append('|');
            }
        } else {
            sb.append(this.NULL).append('|');
        }

        // The SIM operator is read without a permission check, and only the service's presence is
        // tested.
        if(phone != null) {
            sb.append(phone.getSimOperator()).append('|');
        } else {
            sb.append(this.NULL).append('|');
        }

        sb.append(this.getAccessSubType(context));

        return sb.toString();
    }

    @SuppressLint("MissingPermission")
    private String getAccessSubType(final Context context) {
        String netType = "";
        if (!Permissions.isPermissionGranted(android.Manifest.permission.ACCESS_NETWORK_STATE, context)) {
            return this.NULL;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        if(networkInfo == null){
            return this.NULL;
        }else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int networkType = networkInfo.getSubtype();
            if (networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                return "2G";
            } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS
                    || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                return "3G";
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                return "4G";
            }
        }
        return netType;
    }

    /**
     * The fields are: "Android", package name, app versionName, Build.VERSION.SDK, a "-"
     * placeholder, the current time, identities from AppIdentityWorker and DeviceWorker, and two
     * literal "null" fields that become "-" later.
     */
    private String getPlatformInfo(Context context){
        StringBuilder sb = new StringBuilder();
        PackageManager packagemanager = context.getPackageManager();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:sss", Locale.getDefault());
        // The appends before getPackageInfo are already applied when it is evaluated. A lookup
        // failure is logged and leaves this section cut short after the package name.
        try {
            sb.append("Android|").append(context.getPackageName()).append('|')
                    .append(packagemanager.getPackageInfo(context.getPackageName(), 0).versionName).append('|')
                    .append(Build.VERSION.SDK)
                    .append('|').append("-")
                    .append('|').append(simpleDateFormat.format(new Date()))
                    .append('|').append(AppIdentityWorker.getPrimaryIdentity(context))
                    .append('|').append(AppIdentityWorker.getSecondaryIdentity(context))
                    .append('|').append(DeviceWorker.getDeviceIdentity())
                    .append('|').append(DeviceWorker.getDeviceTag())
                    .append('|').append(AppIdentityWorker.getAppIdentity(context))
                    .append('|').append("null")
                    .append('|').append("null");
        } catch (Exception e) {
            MTGuardLog.error(e);
        }
        return sb.toString();
    }

    @SuppressLint("MissingPermission")
    private String getLocationInfo(final Context context) {
        final StringBuilder sb = new StringBuilder();
        WifiManager wifiManager = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        sb.append(this.getLongitude()).append('|');
        sb.append(this.getLatitude()).append('|');

        if (Permissions.isPermissionGranted(android.Manifest.permission.ACCESS_WIFI_STATE, context)) {
            if(wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                String ssid = info.getSSID();
                if(this.getAccessSubType(context).equalsIgnoreCase("wifi") && !ssid.isEmpty()) {
                    // the SSID is reported in quotes; strip them
                    sb.append(ssid, 1, ssid.length() - 1)
                            .append('|').append(info.getBSSID()).append('|')
                            .append("1|").append(info.getRssi()).append('|');
                } else {
                    sb.append("-|").append("-|")
                            .append("0|").append("-|");
                }
            } else {
                sb.append("-|").append("-|")
                        .append("0|").append("-|");
            }
        } else {
            sb.append("-|").append("-|")
                    .append("0|").append("-|");
        }
        if (telephonyManager != null){
            String operator = telephonyManager.getNetworkOperator();
            // The network operator is split after three characters, following the MCC plus MNC
            // layout, e.g. "310260" gives "310|260|".
            if(!operator.isEmpty()){
                sb.append(operator,0,3).append('|').append(operator.substring(3)).append('|');
            }else{
                sb.append("-|").append("-|");
            }
        }else{
            sb.append("-|").append("-|");
        }
        // A trailing "-" placeholder closes the section.
        sb.append("-|");
        return sb.toString();
    }

    /**
     * No location is read here, and both coordinates are appended as "0.0".
     */
    private double getLongitude(){
        return 0;
    }
    private double getLatitude(){
        return 0;
    }

    /**
     * Total bytes of the data partition, computed as block count times block size. Both are
     * widened to long before multiplying, so large partitions do not overflow int.
     */
    private String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();

        return fileSize(totalBlocks * blockSize);
    }

    /**
     * Returns "" unless the storage state is exactly MEDIA_MOUNTED, so read-only media gives an
     * empty field.
     */
    private String getTotalExternalMemorySize() {
        String result = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            result = fileSize(totalBlocks * blockSize);
        }
        return result;
    }

    /**
     * Divides by 1024 with truncation, at most three times. Example: 64,000,000,000 bytes gives
     * 62,500,000 KB, then 61,035 MB, then 59 GB, so "59GB". Sizes below 1024 get no unit, e.g.
     * "512", and sizes past 1024 GB stay in GB.
     */
    private String fileSize(long size) {
        StringBuilder sb = new StringBuilder();
        String string = "";
        if (size >= 1024) {
            string = "KB";
            size /= 1024;
            if (size >= 1024) {
                string = "MB";
                size /= 1024;
                if (size >= 1024) {
                    string = "GB";
                    size /= 1024;
                }
            }
        }
        sb.append(size).append(string);
        return sb.toString();
    }

    /**
     * Root, malware, emulator, system-check, environment, accessibility and UI automator values
     * are joined by '|'. The leading String.valueOf makes the whole expression string
     * concatenation, so each '|' is appended as text.
     */
    private String getEnvironmentInfo(final Context context) {
        return String.valueOf(RootDetectionProcessor.getIsRoot()) + '|' +
                RootDetectionProcessor.getHasMalWare() + '|' +
                EmulatorDetectionProcessor.getIsEmulator() + '|' +
                EmulatorDetectionProcessor.getEmulatorInfo() + '|' +
                SystemCheckWorker.getCheckState() + '|' +
                SystemCheckWorker.getCheckDetail() + '|' +
                DeviceWorker.getEnvironmentState(context) + '|' +
                DeviceWorker.getEnvironmentDetail(context) + '|' +
                MTGuard.isAccessibilityEnable() + '|' +
                MTGuard.uiAutomatorClickCount();
    }

    private String getUserAction(final Context context) {
        // The battery percentage uses integer division, e.g. level 150 and scale 200 give 75.
        // Fixed "1" and "-" fields surround the status and plugged flags. A new random UUID makes
        // this section differ on every collection.
        return this.getUser(context) + "|" + (this.getLevel()*100 / this.getScale()) + "|1|" + this.getStatus() + "|" + this.getPlugged() +"|-|" +
                UUID.randomUUID().toString() + "|" +
                JourneyDetailInitializer.collect(context);
    }

    /**
     * The user field is always the placeholder "-".
     */
    private String getUser(final Context context) {
        return "-";
    }

    private int getLevel() {
        return batteryLevel;
    }

    private void setLevel(int level) {
        this.batteryLevel = level;
    }

    private int getScale() {
        return batteryScale;
    }

    private void setScale(int scale) {
        this.batteryScale = scale;
    }

    private int getStatus() {
        return batteryStatus;
    }

    private void setStatus(int status) {
        this.batteryStatus = status;
    }

    private int getPlugged() {
        return batteryPlugged;
    }

    private void setPlugged(int plugged) {
        this.batteryPlugged = plugged;
    }


    /**
     * A null context or receiver registers nothing, and unregisterBroadCast then does nothing
     * either.
     */
    private void registerBroadCast(Context context, BroadcastReceiver receiver,IntentFilter filter){
        if(context != null && receiver != null) {
            try {
                // Registration failures are ignored. Collection then runs with the sticky battery
                // values read beforehand, or the defaults.
                context.registerReceiver(receiver, filter);
            } catch (Exception e) {
            }
        }
    }
    /**
     * Exceptions are ignored, such as the IllegalArgumentException raised when the receiver was
     * never registered because registration failed.
     */
    private void unregisterBroadCast(Context context, BroadcastReceiver receiver){
        if(context != null && receiver != null){
            try{
                context.unregisterReceiver(receiver);
            }catch (Exception e){
            }
        }
    }
}
