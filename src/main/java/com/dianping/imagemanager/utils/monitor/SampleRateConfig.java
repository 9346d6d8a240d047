package com.dianping.imagemanager.utils.monitor;

import com.dianping.imagemanager.base.ImageEnvironment;

/**
 * Photo detect sample rate config.
 * Changing this config need <code>restart</code> to make it effect in current session
 */
public class SampleRateConfig {
    public int sampleRate;

    public SampleRateConfig() {
        // Read once, when the singleton is first built, so later storage changes take effect only
        // after a restart. 1 is passed as the fallback value.
        sampleRate = ImageEnvironment.getInstance().getStorage().getInteger("monitorSampleRate", 1);
    }

    /**
     * Get the instance of Config
     *
     * @return instance of config
     */
    public static SampleRateConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder class to construct singleton
     */
    public static class SingletonHolder {
        /**
         * The holder class defers construction until the first getInstance call. JVM class
         * initialization runs it once, even across threads.
         */
        public static final SampleRateConfig INSTANCE = new SampleRateConfig();
    }

    /**
     * Gets sample rate.
     *
     * @return the sample rate
     */
    public int getSampleRate() {
        return sampleRate;
    }
}
