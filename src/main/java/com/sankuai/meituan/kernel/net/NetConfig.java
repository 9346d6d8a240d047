package com.sankuai.meituan.kernel.net;

/**
 * The network settings that an {@link INetFactory} was set up with.
 */
public interface NetConfig {
    /**
     * Reports one monitored command: its time, name, network and tunnel, result code, the two
     * sizes and the duration, the peer's address, extra data and the sampling rate in percent.
     */
    void report(long time, String command, int network, int tunnel, int code, int requestBytes,
                int responseBytes, int responseTime, String ip, String extra, int sampleRate);
}
