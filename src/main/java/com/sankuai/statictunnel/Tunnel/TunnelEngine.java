/*
 * Contract for a download engine: configure it with a TunnelConfig, execute tasks, and cancel or
 * removeTask a task's in-flight request.
 */
package com.sankuai.statictunnel.Tunnel;

import com.sankuai.statictunnel.download.DownloadResponse;
import com.sankuai.statictunnel.download.DownloadTask2;

import java.io.IOException;

public interface TunnelEngine {

    void configure(TunnelConfig config);

    DownloadResponse execute(DownloadTask2 request) throws IOException;

    void removeTask(DownloadTask2 task);

    void cancel(DownloadTask2 task);
}
