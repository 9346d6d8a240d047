/*
 * Holds the process-wide monitoring switches fetched from the server and the state of that fetch.
 * start launches a background thread that runs getConfigInfo. That method requests the switch JSON
 * with the token and device id set beforehand, retries on a non-200 status, then fills the shared
 * Config and the status fields. The outcome goes to the registered ConfigCallbackListener as true
 * or false, so the token, UUID and listener must be set before start is called. An atomic flag
 * lets only one fetch run at a time.
 */
package com.meituan.android.common.performance.common;

import android.net.Uri;
import android.os.Build;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.utils.AppUtil;
import com.meituan.android.common.performance.utils.HttpsUtil;
import com.meituan.android.common.performance.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class Configuration {
    private String LOG_TAG = "Configuration";
    private ConfigCallbackListener mConfigCallbackListener; //监听服务器回传动线程
    private int mStatus; // Constants.Status: INIT, OPEN(apiError) or CLOSE
    /**
     * Written on the fetch thread and read from others; false when the server reply has no
     * sampleHit key.
     */
    private volatile boolean mSampleHit; // "sampleHit" : true
    private volatile boolean mApiError; // "apiError" : true
    private String mToken;
    private String mUUID;
    /**
     * True while a fetch is running, so overlapping start calls do not run getConfigInfo twice at
     * the same time.
     */
    private AtomicBoolean mIsReporting = new AtomicBoolean(false);
    /**
     * Becomes true only after a reply is fully parsed and success has been reported; it stays
     * false after any failure, which the timeout path in ConfigurationManager relies on.
     */
    private volatile boolean mIsGetServerConfig; // 是否已拉取到配置信息
    private Long mStartTime;
    private Config mConfig;

    /**
     * Returns the shared instance, which the JVM creates when Stub is first loaded, so creation is
     * lazy and needs no locking.
     */
    public static Configuration getInstance() {
        return Configuration.Stub.INSTANCE;
    }

    public static class Stub {
        private static Configuration INSTANCE = new Configuration();
    }

    /**
     * Records the creation time in milliseconds and starts with an all-false Config and status
     * INIT until a fetch succeeds.
     */
    public Configuration() {
        mStartTime = System.currentTimeMillis();
        mConfig = new Config();
        setStatus(Constants.Status.INIT);
    }

    public Config getConfig() {
        return mConfig;
    }

    public ConfigCallbackListener getConfigCallbackListener() {
        return mConfigCallbackListener;
    }

    public boolean getIsGetServerConfig() {
        return mIsGetServerConfig;
    }

    public Long getStartTime() {
        return mStartTime;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getToken() {
        return mToken;
    }

    public String getUUID() {
        return mUUID;
    }

    public boolean isSampleHit() {
        return mSampleHit;
    }

    public void setApiError(boolean apiError) {
        mApiError = apiError;
    }

    public void setConfigCallbackListener(ConfigCallbackListener configCallbackListener) {
        this.mConfigCallbackListener = configCallbackListener;
    }

    public void setSampleHit(boolean sampleHit) {
        mSampleHit = sampleHit;
    }

    public void setStartTime(Long startTime) {
        mStartTime = startTime;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setUUID(String UUID) {
        this.mUUID = UUID;
    }

    /**
     * get switch for each item
     *
     */
    private void getConfigInfo() {
        String json = null;
        HttpsUtil.Status status = new HttpsUtil.Status();
        // With a count of 2 the loop makes at most two requests: the first failure leaves 1 and
        // sleeps 1000 ms, and the second leaves 0, sleeps again and ends the loop.
        int tryCount = Constants.DEFAULT_TRY_COUNT_IF_FAIL;
        try {
            do {
                json = HttpsUtil.get(Uri.parse(Constants.CONFIG_URL).
                        buildUpon().
                        appendQueryParameter("token", getToken()).appendQueryParameter("os", "Android").
                        appendQueryParameter("osVersion", Build.VERSION.RELEASE).
                        appendQueryParameter("appVersion", AppUtil.getVersionName(PerformanceManager.getContext())).
                        appendQueryParameter("deviceId", getUUID()).
                        build().toString(), status);
                tryCount--;
                // Any status other than 200 counts as a failure, whatever body came back.
                if (status.mCode != 200) {
                    Thread.sleep(Constants.DEFAULT_TRY_COUNT_SLEEP_TIME);
                }
            } while (tryCount > 0 && status.mCode != 200);
        } catch (IOException e) {
            LogUtil.e(LOG_TAG, "Config - run: " + e.getMessage(), e);
        } catch (Exception e) {
            // An InterruptedException from the sleep also lands here and ends the retries.
            LogUtil.e(LOG_TAG, "Config - run: " + e.getMessage(), e);
        } finally {
            // A null or empty body means there is no usable reply, so the listener hears false and
            // the method stops; this check also runs after a caught exception.
            if (json == null || "".equals(json)) {
                if (mConfigCallbackListener != null) {
                    mConfigCallbackListener.onCall(false);
                }
                return;
            }
        }

        LogUtil.d("PerformanceManager", "config json=" + json);
        JSONObject jsonObj;

        try {
            jsonObj = new JSONObject(json);

            // optBoolean yields false for a missing key, so an absent sampleHit or apiError reads
            // as off.
            boolean isSampleHit = jsonObj.optBoolean(Constants.SAMPLE_HIT);
            setSampleHit(isSampleHit);
            boolean isApiError = jsonObj.optBoolean(Constants.API_ERROR);
            setApiError(isApiError);
            JSONObject configObject = jsonObj.optJSONObject(Constants.CONFIG);
            // If the reply has no config object, configObject is null and this call throws, and
            // the catch below reports failure. crashWifi is applied whether or not the sample is
            // hit.
            mConfig.setCrashWifi(configObject.optBoolean("crashWifi"));

            // The module switches are taken only from a sampled reply; otherwise they keep their
            // earlier values, which are false on a fresh instance.
            if (isSampleHit) {
                mConfig.setCpu(configObject.optBoolean("cpu"));
                mConfig.setMemory(configObject.optBoolean("memory"));
                mConfig.setAnr(configObject.optBoolean("anr"));
                mConfig.setNetwork(configObject.optBoolean("network"));
                mConfig.setFps(configObject.optBoolean("fps"));
                mConfig.setPage(configObject.optBoolean("page"));
                mConfig.setLoadTime(configObject.optBoolean("loadtime"));
            }

            // max and min are read only when apiError is set, and optInt turns missing values into
            // 0; the status becomes OPEN here, or CLOSE otherwise.
            if (isApiError) {
                mConfig.setMax(configObject.optInt("max"));
                mConfig.setMin(configObject.optInt("min"));
                setStatus(Constants.Status.OPEN);
            } else {
                setStatus(Constants.Status.CLOSE);
            }

            if (mConfigCallbackListener != null) {
                mConfigCallbackListener.onCall(true);
            }
            mIsGetServerConfig = true;

        } catch (Exception e) {
            // Any parse or lookup failure, including a missing config object, reports false;
            // fields set before the throw keep their new values.
            if (mConfigCallbackListener != null) {
                mConfigCallbackListener.onCall(false);
            }
            LogUtil.e(LOG_TAG, "Config - run: " + e.getMessage(), e);
        }
    }

    /**
     * Returns at once, starting nothing, if a fetch is already marked as running.
     */
    public void start() {
        /**
         * 如果前一次还没有结束 就忽略这次
         */
        if (mIsReporting.get()) {
            return;
        }

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The early check in start can race with another start call, so the thread claims
                // the flag atomically and a thread that loses does nothing. getConfigInfo catches
                // its own exceptions, so the flag is reset once it returns.
                if (mIsReporting.compareAndSet(false, true)) {
                    getConfigInfo();
                    mIsReporting.set(false);
                }
            }
        });
        t.start();
    }

    /**
     * Inner class holding one switch per module; getConfigInfo writes it on the fetch thread and
     * other code reads it through the getters.
     */
    public class Config {
        private boolean crashWifi; //崩溃统计开关
        public volatile boolean cpu;
        private boolean loadTime;
        public volatile boolean memory;
        public volatile boolean anr;
        public volatile boolean network;
        public volatile boolean fps;
        public volatile boolean page;
        public volatile int max;
        public volatile int min;

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public boolean isAnr() {
            return anr;
        }

        public boolean isCpu() {
            return cpu;
        }

        public boolean isCrashWifi() {
            return crashWifi;
        }

        public boolean isFps() {
            return fps;
        }

        public boolean isLoadTime() {
            return loadTime;
        }

        public boolean isMemory() {
            return memory;
        }

        public boolean isNetwork() {
            return network;
        }

        public boolean isPage() {
            return page;
        }

        public void setAnr(boolean anr) {
            this.anr = anr;
        }

        public void setCpu(boolean cpu) {
            this.cpu = cpu;
        }

        public void setCrashWifi(boolean crashWifi) {
            this.crashWifi = crashWifi;
        }

        public void setFps(boolean fps) {
            this.fps = fps;
        }

        public void setLoadTime(boolean loadTime) {
            this.loadTime = loadTime;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMemory(boolean memory) {
            this.memory = memory;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setNetwork(boolean network) {
            this.network = network;
        }

        public void setPage(boolean page) {
            this.page = page;
        }
    }

    /**
     * Receives true once a reply is parsed, and false after a failed request, an empty body or a
     * parse error; it is called on the fetch thread.
     */
    public interface ConfigCallbackListener {
        void onCall(boolean state);
    }
}
