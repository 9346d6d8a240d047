// Stand-in for the metrics SDK's request reporter: each report is written to the Android log; there
// is no metrics backend.
package com.dianping.monitor.impl;

import android.content.Context;
import android.util.Log;

import com.dianping.monitor.RequestReporter;

import java.util.List;

public abstract class BaseMonitorService implements RequestReporter {
    public final Context context;
    public final int appId;

    public BaseMonitorService(Context context, int appId) {
        this.context = context;
        this.appId = appId;
    }

    public abstract String getUnionid();

    /** The name a command is reported under. */
    public String getCommand(String command) {
        return command;
    }

    @Override
    public void pv(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int elapsed) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, elapsed, null, null, 100);
    }

    @Override
    public void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int elapsed, String ip) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, elapsed, ip, null, 100);
    }

    @Override
    public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int elapsed, String ip, String extend) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, elapsed, ip, extend, 100);
    }

    public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int elapsed, String ip, String extend, int samplingRate) {
        Log.d("Monitor", appId + " " + getCommand(command) + " code=" + code + " " + elapsed + "ms" + (extend == null ? "" : " " + extend));
    }

    @Override
    public void uploadDNS(String host, List<String> ips) {
        Log.d("Monitor", appId + " dns " + host + " " + ips);
    }
}
