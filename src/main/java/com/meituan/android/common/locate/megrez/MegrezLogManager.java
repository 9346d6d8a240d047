/*
 * Writes Megrez positioning events as one-line JSON records through Alog under the "Megrez" tag.
 * Each static on* hook builds a MegrezLogModel stamped with wall-clock time, sets a status string
 * and, as needed, sensor names, a position or a condition, then serializes it with getJson. Every
 * hook returns at once unless PID is 0. onSDKStart records a start time in StartTimerWorker and
 * starts a 30-second heartbeat timer; onMegrezStart starts a one-second timer that logs the
 * current inertial position until onMegrezStop stops it. StartTimerWorker adds barometric altitude
 * to heartbeat and passive GPS records while its barometer flag is set and within five minutes of
 * SDK start.
 */
package com.meituan.android.common.locate.megrez;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.megrez.library.Engine;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.android.common.locate.megrez.library.sensor.SensorConfigProvider;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TimerJob;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MegrezLogManager {
    private static final String LOG_TAG = "Megrez";

    private static final String LOG_SENSOR_SDK_VERSION = "1.1.1.3";

    //log status
    private static final String MegStart = "MegStart";
    private static final String MegStop = "MegStop";
    private static final String GpsListening = "GpsListening";
    private static final String Running = "Running";
    private static final String HeartBeat = "HeartBeat";
    private static final String SdkStart = "SdkStart";
    private static final String SdkStop = "SdkStop";

    private static final String GpsNotLost = "GpsNotLost";

    private static final String DefaultCondition = "DefaultCondition";
    private static final String DefaultSt = "DefaultSt";

    private static final String TimeOut = "TimeOut";
    private static final String NotOnWalking = "NotOnWalking";
    //传感器数值不完全
    public static final String SensorUnComplete = "SensorUnComplete";
    //无效时间戳
    public static final String InvalidTimestamp = "InvalidTimestamp";

    //handler handle message code
    private static final int HANDLER_MEGREZ_RECORD_PER_SECOND = 1;

    private static MegrezLogManager INSTANCE = null;

    /**
     * Gate for all logging: isNeedWrite passes only while this is 0, so any other value silences
     * every hook, including the timer callbacks.
     */
    public static int PID = 0;

    /**
     * Once onSDKStart starts it, this calls onHeartBeat every 30 seconds on the FakeMainThread
     * looper.
     */
    private static TimerJob AppRunningHeartBeatRecordJob = new TimerJob(FakeMainThread.getInstance().getLooper()).setInterval(30 * 1000L).setRunnable(
            new Runnable() {
                @Override
                public final void run() {
                    onHeartBeat();
                }
            }
    );
    /**
     * Between onMegrezStart and onMegrezStop this logs MegrezManager's current position and
     * altitude every 1000 ms; onRunningPerSecond drops any tick where that position is null.
     */
    private static TimerJob MegrezRunningRecordJob = new TimerJob(FakeMainThread.getInstance().getLooper()).setRunnable(new Runnable() {
        @Override
        public final void run() {
            onRunningPerSecond(MegrezManager.getCurrentLocation(), MegrezManager.getAltitude());
        }
    }).setInterval(1000L);





    public MegrezLogManager() {
    }

    /**
     * Copies "name vendor" for sensor config keys 0 to 3 into the accelerometer, gyroscope,
     * magnetic and barometer fields in that order; a missing key leaves its field null, so getJson
     * leaves it out. The engine argument is only checked for null.
     */
    private static void fillSensorInfo2Log(Engine engine, MegrezLogModel modelObj) {
        if(engine == null || modelObj == null) return ;
        SparseArray<SensorConfig> sensorConfigs = SensorConfigProvider.getSensorConfigs();
        if(sensorConfigs ==null) return;
        SensorConfig accConfig = sensorConfigs.get(0);
        if(accConfig != null)
            modelObj.Accelerometer = accConfig.name + " " + accConfig.vendor;
        SensorConfig gyroConfig = sensorConfigs.get(1);
        if(gyroConfig != null)
            modelObj.Gyroscope = gyroConfig.name + " " + gyroConfig.vendor;
        SensorConfig magneticConfig = sensorConfigs.get(2);
        if(magneticConfig != null)
            modelObj.Magnetic = magneticConfig.name + " " + magneticConfig.vendor;
        SensorConfig baroConfig = sensorConfigs.get(3);
        if(baroConfig != null)
            modelObj.Barometers = baroConfig.name+ " " + baroConfig.vendor;
    }

    private static boolean isNeedWrite() {
        return PID == 0;
    }

    public static void onHeartBeat() {
        if(!isNeedWrite()) return;
        MegrezLogModel modelObj = new MegrezLogModel();
        modelObj.RunningStatus = HeartBeat;
        // Heartbeats carry only a status and time unless StartTimerWorker attaches an altitude.
        StartTimerWorker.appendBaroInfoIfNeed(modelObj);
        Alog.w(LOG_TAG, modelObj.getJson());
    }

    public static void onMegrezStart(Location location, double direction) {
        if(!isNeedWrite()) return;
        if(location == null) return ;
        MegrezLogModel modelObj = new MegrezLogModel();
        modelObj.RunningStatus = MegStart;
        modelObj.Position = new MegrezLogModel.PositionClass() ;
        modelObj.Position.Latitude = location.getLatitude();
        modelObj.Position.Longtitude = location.getLongitude();
        modelObj.Position.Direction = direction;
        Alog.w(LOG_TAG, modelObj.getJson());
        // The per-second timer starts only after a start record is written, so a null location
        // leaves it stopped.
        MegrezRunningRecordJob.start();
    }

    public static void onMegrezStop(String condition) {
        if(!isNeedWrite()) return;
        // A null or empty condition returns before MegrezRunningRecordJob.stop, so in that case
        // the per-second timer keeps running.
        if(TextUtils.isEmpty(condition)) return;
        MegrezLogModel modelObj = new MegrezLogModel();
        modelObj.RunningStatus = MegStop;
        modelObj.Condition = condition;
        MegrezRunningRecordJob.stop();
        Alog.w(LOG_TAG, modelObj.getJson());
    }

    public static void onPassiveGpsResultGot(Location location) {
        if(!isNeedWrite()) return;
        if(location == null) return;
        // Passive fixes are logged only within five minutes of the last onSDKStart; before any
        // start, startTime is 0, so the window is measured from device boot.
        if(!StartTimerWorker.isIn5Min()) return;
        MegrezLogModel modelObj = new MegrezLogModel();
        modelObj.RunningStatus = GpsListening;
        modelObj.Position = new MegrezLogModel.PositionClass() ;
        modelObj.Position.Latitude = location.getLatitude();
        modelObj.Position.Longtitude = location.getLongitude();
        // The float bearing is widened to double to fit the shared Direction field.
        modelObj.Position.Direction = (double)location.getBearing();
        StartTimerWorker.appendBaroInfoIfNeed(modelObj);
        Alog.w(LOG_TAG, modelObj.getJson());
    }

    public static void onRunningPerSecond(InertialLocation inertialLocation, float altitude) {
        if(!isNeedWrite()) return;
        if(inertialLocation == null) return;
        MegrezLogModel modelObj = new MegrezLogModel();
        modelObj.RunningStatus = Running;
        modelObj.Position = new MegrezLogModel.PositionClass();
        modelObj.Position.Latitude = inertialLocation.latitude;
        modelObj.Position.Longtitude = inertialLocation.longtitude;
        modelObj.Position.Direction = inertialLocation.heading;
        modelObj.Position.Alt = altitude;
        Alog.w(LOG_TAG, modelObj.getJson());
    }

    public static void onSDKStart(Engine engine) {
        if(!isNeedWrite()) return;
        // Each call resets startTime, which restarts the five-minute window for GPS logging and
        // barometer altitude.
        StartTimerWorker.onSdkStart();
        AppRunningHeartBeatRecordJob.start();

        MegrezLogModel modelObj = new MegrezLogModel();
        if(engine != null)
            fillSensorInfo2Log(engine, modelObj);
        modelObj.RunningStatus = SdkStart;
        Alog.w(LOG_TAG,modelObj.getJson());
    }

    public static void onSDKStop(String condition) {
        if(!isNeedWrite()) return;
        if(TextUtils.isEmpty(condition)) return;
        MegrezLogModel modelObj = new MegrezLogModel();
        modelObj.RunningStatus = SdkStop;
        modelObj.Condition = condition;
        Alog.w(LOG_TAG,modelObj.getJson());
    }

    /**
     * Plain holder for one record; fields left null are dropped from the JSON, so each status
     * carries only what its hook sets.
     */
    static class MegrezLogModel {
        public static String logSensorSdkVersion = LOG_SENSOR_SDK_VERSION;
        public String Accelerometer;
        public String Barometers;
        public String Gyroscope;
        public String Magnetic;
        public String time;
        public String RunningStatus;
        public PositionClass Position;
        public String Condition;

        public static class PositionClass {
            public Double Longtitude;
            public Double Latitude;
            public Float Alt;
            public Double Direction;
        }

        public MegrezLogModel() {
            // A new formatter is built per record and uses the device's default time zone and
            // locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            time = formatter.format(curDate);
        }

        /**
         * putOpt skips null values, so unset fields and position members never appear as keys. A
         * NaN or infinite number makes putOpt throw JSONException, which is logged and turns the
         * whole result into null.
         */
        public String getJson() {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.putOpt("Time", this.time);
                jsonObj.putOpt("Ver", this.logSensorSdkVersion);
                jsonObj.putOpt("RunSt", this.RunningStatus);
                jsonObj.putOpt("Acc", this.Accelerometer);
                jsonObj.putOpt("Gyr", this.Gyroscope);
                jsonObj.putOpt("Mag", this.Magnetic);
                jsonObj.putOpt("Baro", this.Barometers);
                jsonObj.putOpt("Con", this.Condition);
                // The nested "Pos" object appears only when a position was set: MegStart,
                // GpsListening, Running, and heartbeats given an altitude.
                if(Position != null) {
                    JSONObject posObj = new JSONObject();
                    posObj.putOpt("Lat", this.Position.Latitude);
                    posObj.putOpt("Lng", this.Position.Longtitude);
                    posObj.putOpt("Dir", this.Position.Direction);
                    posObj.putOpt("Alt" , this.Position.Alt);
                    jsonObj.putOpt("Pos", posObj);
                }

            } catch (JSONException e) {
                LogUtils.log(this.getClass(), e);
                return null;
            }

            return jsonObj.toString();
        }
    }

    private static class StartTimerWorker {
        /**
         * Five minutes, 5 × 60 × 1000 = 300000 ms, used both as the logging window and as the
         * barometer run time.
         */
        private static final long DuringTime = 5 * 60 *1000L;
        private static long startTime;
        /**
         * Set only by startBaro and cleared by its delayed stop task; appendBaroInfoIfNeed reads
         * it.
         */
        private static boolean isBarometerStarted = false;

        public static void appendBaroInfoIfNeed(MegrezLogModel modelObj) {
            if(modelObj == null) return;
            // Altitude is attached only when the barometer flag is set, an engine exists and the
            // window is open; a missing Position is created, so a heartbeat then gets a "Pos"
            // object holding only "Alt".
            if(isBarometerStarted) {
                Engine engine = MegrezManager.getEngineInstance();
                if(engine != null && isIn5Min()) {
                    if(modelObj.Position == null)
                        modelObj.Position = new MegrezLogModel.PositionClass();
                    modelObj.Position.Alt = engine.getAltitude();
                }
            }
        }

        public static boolean isIn5Min() {
            // Uses elapsedRealtime so wall-clock changes don't move the window. Example: startTime
            // 1000000 and now 1250000 gives 250000 < 300000, true; at 1300000 the difference
            // equals DuringTime and the result is false.
            return SystemClock.elapsedRealtime() - startTime < DuringTime;
        }

        public static void onSdkStart(){
            startTime = SystemClock.elapsedRealtime();
        }

        public static void startBaro() {
            Engine engine = MegrezManager.getEngineInstance();
            // The assignment inside the condition stores startBarometersAlone's result as the
            // flag, so a failed start leaves it false and schedules nothing.
            if( engine != null && (isBarometerStarted = engine.startBarometersAlone())) {
                // After five minutes this stops the standalone barometer on the FakeMainThread
                // handler and clears the flag; each successful call posts its own stop task.
                FakeMainThread.getInstance().getHandler().postDelayed(
                        new Runnable() {
                            @Override
                            public final void run() {
                                engine.stopBarometersAlone();
                                StartTimerWorker.isBarometerStarted = false;
                            }
                        },
                        DuringTime
                );
            }
        }




        public StartTimerWorker(){}
    }
}
