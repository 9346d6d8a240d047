/*
 * Times each stage of one OkHttp call, builds a single log line for it, and reports stage
 * durations to the tunnel monitor. Each start callback stores a wall-clock timestamp in a field,
 * and the matching end callback subtracts it to get a duration. The end callback appends that
 * duration to logBuilder and reports it under a metric name ending in tagSuffix. The timing fields
 * and logBuilder belong to one instance, so each call needs its own listener. The log line is
 * written out once, in callEnd or callFailed.
 */
package com.sankuai.statictunnel.Tunnel.OkHttpTunnel;

import android.text.TextUtils;

import com.dianping.monitor.NetworkInfoHelper;
import com.sankuai.statictunnel.LogAndMonitor.Logger;
import com.sankuai.statictunnel.LogAndMonitor.TunnelMonitor;
import com.sankuai.statictunnel.StaticTunnel;
import com.sankuai.statictunnel.common.ExceptionCodeMapper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Simple event listener to log various stages of network request.
 *
 * */
public class OkHttpEventLogger extends EventListener {
    /**
     * Static, so every listener shares one helper, created when the class loads with the
     * StaticTunnel context; only callFailed reads it.
     */
    public static NetworkInfoHelper networkMonitor = new NetworkInfoHelper(StaticTunnel.getContext());
    /**
     * Start timestamps in milliseconds from System.currentTimeMillis; an end callback whose start
     * never ran subtracts 0 from the current time.
     */
    public long callStartTime;
    public long dnsStartTime;
    public long secureConnectStartTime;
    public long connectStartTime;
    public long requestHeadersStartTime;
    public long requestBodyStartTime;
    public long responseHeadersStartTime;
    public long responseBodyStartTime;
    /**
     * Collects '|'-separated stage segments, beginning with the call's hash code, until callEnd or
     * callFailed writes it out.
     */
    public StringBuilder logBuilder;
    public TunnelMonitor reporter;
    /**
     * Appended to the per-stage metric names, e.g. callId "abc" gives "_abc", so DNS time goes to
     * "static_tunnel_dns_abc"; a null or empty callId gives "".
     */
    public String tagSuffix;

    public OkHttpEventLogger(Call call, String callId) {
        logBuilder = new StringBuilder();
        // All listeners report through the one shared TunnelMonitor instance.
        reporter = TunnelMonitor.getInstance();
        logBuilder.append("call:")
                .append(call.hashCode())
                .append('|');

        tagSuffix = TextUtils.isEmpty(callId) ? "" : "_" + callId;

        Logger.logTagged("OkEventListener", "OkEventListener..");
    }

    @Override
    public void callStart(Call call) {
        callStartTime = System.currentTimeMillis();

        Logger.logTagged("OkEventListener", "callStart");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStartTime = System.currentTimeMillis();

        Logger.logTagged("OkEventListener", "dnsStart");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long dnsTime = System.currentTimeMillis() - dnsStartTime;

        logBuilder.append("dns time:").append(dnsTime).append("ms").append('|');
        // Reported with code 200 and size 0, with the duration narrowed to int.
        reporter.reportPv("static_tunnel_dns" + tagSuffix, 200, 0, (int) dnsTime);

        Logger.logTagged("OkEventListener", "dnsEnd");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        if (address != null) {
            logBuilder.append("connectStart address:")
                    .append(address.toString())
                    .append('|');
        }
        connectStartTime = System.currentTimeMillis();

        Logger.logTagged("OkEventListener", "connectStart");
    }

    @Override
    public void secureConnectStart(Call call) {
        secureConnectStartTime = System.currentTimeMillis();

        Logger.logTagged("OkEventListener", "secureConnectStart");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long handshakeTime = System.currentTimeMillis() - secureConnectStartTime;
        // Stays empty when no handshake is supplied, so both the log and the TLS report then carry
        // an empty version.
        String tlsVersion = "";
        if (handshake != null) {
            tlsVersion = handshake.tlsVersion().javaName();
        }
        logBuilder.append("secure connect time:") //handshake time
                .append(handshakeTime).append("ms")
                .append(";tlsVersion:").append(tlsVersion)
                .append('|');

        reporter.reportPv("static_tunnel_secure" + tagSuffix, 200, 0, (int) handshakeTime);
        // Also reports the handshake time keyed by TLS version, apart from the suffixed per-call
        // metric.
        reporter.reportTlsHandshake(tlsVersion, handshakeTime);

        Logger.logTagged("OkEventListener", "secureConnectEnd, " + "tlsVer: " + tlsVersion);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        // The log below reads the clock a second time, so the logged connect time can be a little
        // larger than the reported connectTime.
        long connectTime = System.currentTimeMillis() - connectStartTime;
        logBuilder.append("connect time:")
                .append(System.currentTimeMillis() - connectStartTime).append("ms")
                .append(";protocol:").append(protocol)
                .append('|');

        reporter.reportPv("static_tunnel_connect" + tagSuffix, 200, 0, (int) connectTime);
        // A successful connect is reported per host and protocol with code 200.
        reportConnectResult(call, 200, connectTime, protocol);

        Logger.logTagged("OkEventListener", "connectEnd");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol,
                              IOException ioe) {
        long connectTime = System.currentTimeMillis() - connectStartTime;
        logBuilder.append("connect failed")
                .append(',').append("protocol:").append(protocol)
                .append(',').append(" exception:").append(ioe.getMessage())
                .append('|');

        // A failed attempt gets an error code derived from the exception and no suffixed connect
        // metric.
        reportConnectResult(call, ExceptionCodeMapper.toErrorCode(ioe), connectTime, protocol);

        Logger.logTagged("OkEventListener", "connectFailed");
    }

    @Override
    public void requestHeadersStart(Call call) {
        requestHeadersStartTime = System.currentTimeMillis();

        Logger.logTagged("OkEventListener", "requestHeadersStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long headerTime = System.currentTimeMillis() - requestHeadersStartTime;
        logBuilder.append("requestHeaderTime:").append(headerTime).append('|');

        Logger.logTagged("OkEventListener", "requestHeadersEnd");
    }

    @Override
    public void requestBodyStart(Call call) {
        requestBodyStartTime = System.currentTimeMillis();

        Logger.logTagged("OkEventListener", "requestBodyStart");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long bodyTime = System.currentTimeMillis() - requestBodyStartTime;
        // Measured from the start of the request headers, so the reported request time covers both
        // headers and body.
        long requestTime = System.currentTimeMillis() - requestHeadersStartTime;

        logBuilder.append("requestBodyTime:").append(bodyTime).append('|');
        reporter.reportPv("static_tunnel_request" + tagSuffix, 200, 0, (int) requestTime);

        Logger.logTagged("OkEventListener", "requestBodyEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseHeadersStartTime = System.currentTimeMillis();

        Logger.logTagged("OkEventListener", "responseHeadersStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long headerTime = System.currentTimeMillis() - responseHeadersStartTime;
        logBuilder.append("responseHeaderTime:").append(headerTime).append('|');
        reportCdnCache(call, response, headerTime);

        Logger.logTagged("OkEventListener", "responseHeadersEnd");
    }

    @Override
    public void responseBodyStart(Call call) {
        responseBodyStartTime = System.currentTimeMillis();

        Logger.logTagged("OkEventListener", "responseBodyStart");
    }

    @Override
    public void responseBodyEnd(Call call, long bytesRead) {
        // Measured from requestHeadersStartTime, so the reported time covers sending the request
        // through reading the body; the logged body time starts at responseBodyStartTime instead.
        long bodyTime = System.currentTimeMillis() - requestHeadersStartTime;
        logBuilder.append("responseBodySize:").append(bytesRead).append('|')
                .append("responseBodyTime:").append(System.currentTimeMillis() - responseBodyStartTime).append("ms").append('|');

        // bytesRead is narrowed to int for the size argument.
        reporter.reportPv("static_tunnel_response" + tagSuffix, 200, (int) bytesRead, (int) bodyTime);

        Logger.logTagged("OkEventListener", "responseBodyEnd");
    }

    @Override
    public void callEnd(Call call) {
        long callTime = System.currentTimeMillis() - callStartTime;
        logBuilder.append("call time:").append(callTime).append("ms").append('|');

        // Writes the accumulated line for a call that finished normally.
        Logger.logMessage(logBuilder.toString());

        Logger.logTagged("OkEventListener", "callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // Adds whether the network is connected, and its details, so the failure log shows the
        // device's connectivity at that moment.
        logBuilder.append("call failed")
                .append(',').append(" exception:").append(ioe.getMessage())
                .append('|')
                .append("isNetworkConnected:").append(networkMonitor.isNetworkConnected(StaticTunnel.getContext())).append('|')
                .append("network info:").append(networkMonitor.getNetworkInfo());
        // The accumulated line is logged together with the exception instead of through
        // logMessage.
        Logger.logException(logBuilder.toString(), ioe);

        Logger.logTagged("OkEventListener", "callFailed");
    }

    /**
     * Reports response-header time under "static_tunnel_cdn_cache" with a code based on the URL
     * and the first X-Cache-Lookup header. URLs without the checked host get -2000. For that host,
     * a first value that is non-null and not "Hit From Upstream" gives 200; a missing header or
     * "Hit From Upstream" gives -2001. For example, a value "Hit From Cache" on that host reports
     * 200. Any Throwable is caught and printed, so the response callback does not fail.
     */
    public final void reportCdnCache(Call call, Response response, long time) {
        try {
            String url = call.request().url().toString();
            if (TextUtils.isEmpty(url)) {
                return;
            }

            int code = -2000;
            if (url.contains("qcloud.dpfile.com")) {
                List<String> header = response.headers("X-Cache-Lookup");
                if (header != null && header.size() > 0) {
                    String value = header.get(0);
                    if (value != null && !value.equals("Hit From Upstream")) {
                        code = 200;
                    } else {
                        code = -2001;
                    }
                } else {
                    code = -2001;
                }
            }

            reporter.reportPv("static_tunnel_cdn_cache", code, 0, (int) time);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Reports connect time per host and protocol, using "unknow" when either is empty or null. Any
     * Throwable is caught and printed, so connectEnd and connectFailed finish normally.
     */
    public final void reportConnectResult(Call call, int errorCode,
                                long time, Protocol protocol) {
        try {
            String host = call.request().url().host();
            host = TextUtils.isEmpty(host) ? "unknow" : host;
            String prot = (protocol != null) ? protocol.toString() : "unknow";
            reporter.reportConnectTime(host, prot, errorCode, time);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
