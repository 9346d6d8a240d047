// Stand-in for the metrics SDK's request-report interface.
package com.dianping.monitor;

import java.util.List;

public interface RequestReporter {
    void pv(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int elapsed);

    void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int elapsed, String ip);

    void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int elapsed, String ip, String extend);

    void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int elapsed, String ip, String extend, int samplingRate);

    void uploadDNS(String host, List<String> ips);
}
