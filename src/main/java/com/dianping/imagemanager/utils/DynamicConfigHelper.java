/*
 * Holds three groups of image-loading configuration defaults as classes made only of public
 * fields. Each class is marked @Keep so its field names survive code shrinking. The shared Gson
 * instance can fill such objects from JSON by field name. Each constructor first offers the call
 * to PatchProxy and assigns its defaults only when no patch takes it. Gson calls a no-argument
 * constructor when one exists, so any JSON key that is absent keeps the default assigned there.
 */
package com.dianping.imagemanager.utils;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DynamicConfigHelper {

    /**
     * One Gson instance created at class load and shared through a public static field, so callers
     * need not build their own.
     */
    public static Gson gson = new Gson();

    @Keep
    static class PicMonitorParams {
        /**
         * Read by the constructor and passed to PatchProxy.isSupport; the nested classes each
         * declare their own copy.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public int absoluteSizeLimit;

        public int staticImageFileSizeLimit;
        public int animatedImageFileSizeLimit;

        public int relativeSizeUpperLimitMultiplier;

        public String[] noSamplingList;


        public PicMonitorParams() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = PicMonitorParams.changeQuickRedirect;
            // When a patch reports support, accessDispatch runs it and the return skips every
            // assignment below, leaving the fields at Java zero values (0 and null), not at these
            // defaults.
            if (PatchProxy.isSupport(args, this, redirect, false, "c3117a95f8830f3b0617c1ee93181231", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "c3117a95f8830f3b0617c1ee93181231");
                return;
            }
            absoluteSizeLimit = 1441;
            staticImageFileSizeLimit = 300;
            animatedImageFileSizeLimit = 500;
            relativeSizeUpperLimitMultiplier = 3;
            // Starts as an empty array rather than null, so a caller can loop over it with no null
            // check when no list is configured.
            noSamplingList = new String[0];
        }
    }

    @Keep
    static class ApplyOnNextInitParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean monitorExternalStorageAvailable;
        public boolean monitorMaxTextureSize;

        public int memCacheWorkMode;
        public int lruSizeDenominator;

        public int starmanThreadNum;
        public boolean monitorStarmanThreadNum;

        public int altmanThreadNum;
        public boolean monitorAltmanThreadNum;
        public int altmanNetworkConnectTimeout;
        public int altmanNetworkReadTimeout;


        public ApplyOnNextInitParams() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = ApplyOnNextInitParams.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "7814f830cb86b787e98a8ff912994225", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "7814f830cb86b787e98a8ff912994225");
                return;
            }
            // All four monitor flags start false. Both network timeouts start at 15000, the same
            // value ApplyImmediatelyParams uses for its own timeouts.
            monitorExternalStorageAvailable = false;
            monitorMaxTextureSize = false;
            memCacheWorkMode = 2;
            lruSizeDenominator = 32;
            starmanThreadNum = 4;
            monitorStarmanThreadNum = false;
            altmanThreadNum = 4;
            monitorAltmanThreadNum = false;
            altmanNetworkConnectTimeout = 15000;
            altmanNetworkReadTimeout = 15000;
        }
    }

    /**
     * 配置项，在运行时立即生效。
     */
    @Keep
    static class ApplyImmediatelyParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * url之后拼接的参数。
         */

        public int urlTransformFlag;

        @Deprecated
        public boolean downloadPicByStarman;

        public boolean enableStarmanBreakpoint;

        public boolean enableStarmanSync;

        @Deprecated
        public String[] noStarmanList;

        public int networkConnectTimeout;

        public int networkReadTimeout;

        public int starmanTaskExpireTime;

        public boolean monitorNetworkTimeCost;

        public boolean useExternalCache;

        public int downloadChannel;
        public int autoDiagnoseThreshold;
        public boolean decodeGifByJNI;



        /**
         * Same patch check as the other constructors, followed by the defaults a new instance
         * carries.
         */
        public ApplyImmediatelyParams() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = ApplyImmediatelyParams.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "7f45fed0e712733eeefd0d923566d47a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "7f45fed0e712733eeefd0d923566d47a");
                return;
            }
            // Only a single bit is set here (bit 2, value 4).
            urlTransformFlag = 0x0004;
            downloadPicByStarman = true;
            enableStarmanBreakpoint = false;
            enableStarmanSync = true;
            // Empty array rather than null, as with noSamplingList.
            noStarmanList = new String[0];
            networkConnectTimeout = 15000;
            networkReadTimeout = 15000;
            starmanTaskExpireTime = 60000;
            monitorNetworkTimeCost = true;
            useExternalCache = true;
            downloadChannel = 2;
            autoDiagnoseThreshold = 10;
            decodeGifByJNI = true;
        }
    }
}
