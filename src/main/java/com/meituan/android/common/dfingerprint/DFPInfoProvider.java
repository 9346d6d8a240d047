package com.meituan.android.common.dfingerprint;

/**
 * The app's values that go into the device fingerprint: its ids, channel, push token and the
 * business asking.
 */
public interface DFPInfoProvider {
    String getUUID();

    String getChannel();

    String getPushToken();

    String source();

    String business();

    String getMagicNumber();

    String dpid();

    String optional();
}
