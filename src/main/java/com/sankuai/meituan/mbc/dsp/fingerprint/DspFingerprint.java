/*
 * Process-wide singleton that collects the device fingerprint once. getInstance uses
 * double-checked locking on a volatile field and does not use its context. The first collect call
 * stores the fingerprint, and later calls return at once.
 */
package com.sankuai.meituan.mbc.dsp.fingerprint;

import android.content.Context;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.phoenix.atom.singleton.module.PhoenixDfpInfoProvider;

/**
 * DSP启动时采集设备指纹，每个进程一次
 */
public class DspFingerprint {
    private static volatile DspFingerprint instance;

    public volatile boolean collected;
    public volatile String fingerprint;

    public static DspFingerprint getInstance(Context context) {
        if (instance == null) {
            synchronized (DspFingerprint.class) {
                if (instance == null) {
                    instance = new DspFingerprint();
                }
            }
        }
        return instance;
    }

    public synchronized void collect() {
        if (collected) {
            return;
        }
        // The flag is set before the fingerprint call, so if that call throws, later calls do not
        // try again.
        collected = true;
        fingerprint = MTGuard.deviceFingerprintData(PhoenixDfpInfoProvider.getInstance());
    }
}
