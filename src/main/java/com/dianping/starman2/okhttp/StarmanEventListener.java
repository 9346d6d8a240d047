/*
 * Logs the time each phase of an OkHttp call takes and reports it through MonitorHolder.
 * OkHttpClientFactory creates one instance per call. Each start event posts a TimeCallback to the
 * shared LogHandler and stores the returned id in a field. The matching end or failure event
 * passes that id to postTimed, whose callback logs the cost and calls reportPv under a phase name
 * such as http_dns or http_connect. Successful phases report code 200 with their cost; failures
 * report a code from ErrorCodeMapper with zero cost.
 */
package com.dianping.starman2.okhttp;

import com.dianping.starman2.ErrorCodeMapper;
import com.dianping.starman2.log.LogHandler;
import com.dianping.starman2.log.MonitorHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class StarmanEventListener extends EventListener {
    public LogHandler logger;
    public String tag;
    /**
     * Each id is written by its start event and read by the matching end event; connectStartId is
     * read by both connectEnd and connectFailed.
     */
    public long callStartId;
    public long dnsStartId;
    public long connectStartId;
    public long secureConnectStartId;
    public long responseHeadersStartId;
    public long requestBodyStartId;
    public long responseBodyStartId;

    /**
     * Same PatchProxy check as in OkHttpClientFactory: when it reports support, each method
     * dispatches to accessDispatch and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StarmanEventListener(Call call, LogHandler logger) {
        if (PatchProxy.isSupport(new Object[]{call, logger}, this, changeQuickRedirect, 15802395)) {
            PatchProxy.accessDispatch(new Object[]{call, logger}, this, changeQuickRedirect, 15802395);
            return;
        }
        this.logger = logger;
        // Every log line starts with the call's identity hash and a slash, e.g. 12345/dnsStart, so
        // lines from concurrent calls can be told apart.
        this.tag = Integer.toString(call.hashCode()) + "/";
    }

    /**
     * A DIRECT proxy prints as DIRECT; any other prints as its type, an @ and its socket address,
     * e.g. HTTP@ followed by the proxy host and port.
     */
    public final String proxyToString(Proxy proxy) {
        if (PatchProxy.isSupport(new Object[]{proxy}, this, changeQuickRedirect, 6839813)) {
            return (String) PatchProxy.accessDispatch(new Object[]{proxy}, this, changeQuickRedirect, 6839813);
        }
        if (proxy.type() == Proxy.Type.DIRECT) {
            return "DIRECT";
        }
        return proxy.type() + "@" + proxy.address().toString();
    }

    /**
     * A null handshake prints as null. Otherwise only the fields that are present are appended,
     * each followed by a space, so the result is empty when both are missing.
     */
    public final String handshakeToString(Handshake hs) {
        if (PatchProxy.isSupport(new Object[]{hs}, this, changeQuickRedirect, 6257822)) {
            return (String) PatchProxy.accessDispatch(new Object[]{hs}, this, changeQuickRedirect, 6257822);
        }
        if (hs != null) {
            StringBuilder sb = new StringBuilder();
            if (hs.tlsVersion() != null) {
                sb.append("tlsVersion:").append(hs.tlsVersion().javaName()).append(" ");
            }
            if (hs.cipherSuite() != null) {
                sb.append("cipherSuite:").append(hs.cipherSuite().javaName()).append(" ");
            }
            return sb.toString();
        }
        return "null";
    }

    @Override
    public void callStart(final Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, 4065560)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, 4065560);
            return;
        }
        // The id is kept for callEnd and callFailed. The url is read from the call only when the
        // callback runs.
        callStartId = logger.postCallback(new LogHandler.TimeCallback() {
            @Override
            public void onTime(int delta) {
                LogHandler.logInfo(delta, tag + "callStart url:" + call.request().url());
            }
        });
    }

    @Override
    public void callEnd(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, 16452227)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, 16452227);
            return;
        }
        // A finished call is reported as code 200 with its cost under http_call.
        logger.postTimed(callStartId, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int delta, int timed) {
                LogHandler.logInfo(delta, tag + "callEnd cost:" + timed);
                MonitorHolder.getInstance().reportPv("http_call", 200, 0, timed);
            }
        });
    }

    @Override
    public void callFailed(Call call, final IOException ioException) {
        if (PatchProxy.isSupport(new Object[]{call, ioException}, this, changeQuickRedirect, 2981538)) {
            PatchProxy.accessDispatch(new Object[]{call, ioException}, this, changeQuickRedirect, 2981538);
            return;
        }
        // Pairs with callStartId like callEnd does. The flag passed to logMessage comes from
        // isNetworkCode for the mapped code, and the cost is not reported.
        logger.postTimed(callStartId, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int delta, int timed) {
                final int code = ErrorCodeMapper.getErrorCode(ioException);
                LogHandler.logMessage(delta, tag + "callFailed code:" + code + " ioe:" + ioException, ErrorCodeMapper.isNetworkCode(code));
                MonitorHolder.getInstance().reportPv("http_call", code, 0, 0);
            }
        });
    }

    @Override
    public void dnsStart(Call call, final String domainName) {
        if (PatchProxy.isSupport(new Object[]{call, domainName}, this, changeQuickRedirect, 8423076)) {
            PatchProxy.accessDispatch(new Object[]{call, domainName}, this, changeQuickRedirect, 8423076);
            return;
        }
        dnsStartId = logger.postCallback(new LogHandler.TimeCallback() {
            @Override
            public void onTime(int delta) {
                LogHandler.logInfo(delta, tag + "dnsStart domainName:" + domainName);
            }
        });
    }

    @Override
    public void dnsEnd(Call call, final String domainName, final List<InetAddress> addressList) {
        if (PatchProxy.isSupport(new Object[]{call, domainName, addressList}, this, changeQuickRedirect, 14360814)) {
            PatchProxy.accessDispatch(new Object[]{call, domainName, addressList}, this, changeQuickRedirect, 14360814);
            return;
        }
        logger.postTimed(dnsStartId, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int delta, int timed) {
                // Success means at least one address. A null or empty list is logged with the flag
                // set and reported as code -1 with zero cost. Entries are written as index:address
                // followed by two spaces, e.g. 0:<first>  1:<second>.
                boolean success = addressList != null && addressList.size() > 0;
                StringBuilder sb = new StringBuilder(tag);
                sb.append("dnsEnd").append(" cost:").append(timed).append(" addressList:");
                if (success) {
                    int i = 0;
                    while (i < addressList.size()) {
                        sb.append(i).append(":").append(addressList.get(i).toString()).append("  ");
                        i++;
                    }
                }
                LogHandler.logMessage(delta, sb.toString(), !success);
                MonitorHolder.getInstance().reportPv("http_dns", success ? 200 : -1, 0,success ? timed : 0);
            }
        });
    }

    @Override
    public void connectStart(Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy) {
        if (PatchProxy.isSupport(new Object[]{call, inetSocketAddress, proxy}, this, changeQuickRedirect, 9071927)) {
            PatchProxy.accessDispatch(new Object[]{call, inetSocketAddress, proxy}, this, changeQuickRedirect, 9071927);
            return;
        }
        // OkHttp may start a connect more than once per call when it tries another route; each
        // time overwrites connectStartId, so the next connectEnd or connectFailed is paired with
        // the latest attempt's id.
        connectStartId = logger.postCallback(new LogHandler.TimeCallback() {
            @Override
            public void onTime(int delta) {
                LogHandler.logInfo(delta, tag + "connectStart inetSocketAddres:" + inetSocketAddress.toString() + " proxy:" + proxyToString(proxy));
            }
        });
    }

    @Override
    public void secureConnectStart(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, 12191283)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, 12191283);
            return;
        }
        // Times only the TLS handshake; its id is read back by secureConnectEnd.
        secureConnectStartId = logger.postCallback(new LogHandler.TimeCallback() {
            @Override
            public void onTime(int delta) {
                LogHandler.logInfo(delta, tag + "secureConnectStart");
            }
        });
    }

    @Override
    public void secureConnectEnd(Call call, final Handshake h) {
        if (PatchProxy.isSupport(new Object[]{call, h}, this, changeQuickRedirect, 7035475)) {
            PatchProxy.accessDispatch(new Object[]{call, h}, this, changeQuickRedirect, 7035475);
            return;
        }
        logger.postTimed(secureConnectStartId, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int delta, int timed) {
                // The handshake is summarised by handshakeToString, so a missing TLS version or
                // cipher suite is simply left out.
                LogHandler.logInfo(delta, tag + "secureConnectEnd cost:" + timed + " handshake:" + handshakeToString(h));
                MonitorHolder.getInstance().reportPv("http_secureConnect", 200, 0, timed);
            }
        });
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, final Protocol protocol) {
        if (PatchProxy.isSupport(new Object[]{call, inetSocketAddress, proxy, protocol}, this, changeQuickRedirect, 5573805)) {
            PatchProxy.accessDispatch(new Object[]{call, inetSocketAddress, proxy, protocol}, this, changeQuickRedirect, 5573805);
            return;
        }
        logger.postTimed(connectStartId, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int delta, int timed) {
                // The negotiated protocol is logged as it is, and it prints null when OkHttp
                // passes none.
                LogHandler.logInfo(delta, tag + "connectEnd cost:" + timed + " protocol:" + protocol);
                MonitorHolder.getInstance().reportPv("http_connect", 200, 0, timed);
            }
        });
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, final Protocol protocol, final IOException ioException) {
        if (PatchProxy.isSupport(new Object[]{call, inetSocketAddress, proxy, protocol, ioException}, this, changeQuickRedirect, 6451206)) {
            PatchProxy.accessDispatch(new Object[]{call, inetSocketAddress, proxy, protocol, ioException}, this, changeQuickRedirect, 6451206);
            return;
        }
        logger.postTimed(connectStartId, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int delta, int timed) {
                // As in callFailed, the cost is logged but reportPv gets 0 for it, and the code
                // comes from ErrorCodeMapper.
                final int code = ErrorCodeMapper.getErrorCode(ioException);
                LogHandler.logMessage(delta, tag + "connectFailed code:" + code + " protocol:" + protocol + " ioe:" + ioException, ErrorCodeMapper.isNetworkCode(code));
                MonitorHolder.getInstance().reportPv("http_connect", code, 0, 0);
            }
        });
    }

    /**
     * Connection acquire and release and the request-header events are neither timed nor logged,
     * so none of them has an id field.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {

    }

    @Override
    public void connectionReleased(Call call, Connection connection) {

    }

    @Override
    public void requestHeadersStart(Call call) {

    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {

    }

    @Override
    public void requestBodyStart(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, 3902452)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, 3902452);
            return;
        }
        // Timed only when the request has a body; requestBodyEnd reads this id back.
        requestBodyStartId = logger.postCallback(new LogHandler.TimeCallback() {
            @Override
            public void onTime(int delta) {
                LogHandler.logInfo(delta, tag + "requestBodyStart");
            }
        });
    }

    @Override
    public void requestBodyEnd(Call call, final long byteCount) {
        if (PatchProxy.isSupport(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, 3561639)) {
            PatchProxy.accessDispatch(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, 3561639);
            return;
        }
        logger.postTimed(requestBodyStartId, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int delta, int timed) {
                LogHandler.logInfo(delta, tag + "requestBodyEnd cost:" + timed + " byteCount:" + byteCount);
                // byteCount is narrowed to int before it goes to reportPv, while the log line
                // shows the full long value.
                MonitorHolder.getInstance().reportPv("http_requestBody", 200, (int) byteCount, timed);
            }
        });
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, 6288727)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, 6288727);
            return;
        }
        // Marks when OkHttp begins reading response headers; the id is paired by
        // responseHeadersEnd.
        responseHeadersStartId = logger.postCallback(new LogHandler.TimeCallback() {
            @Override
            public void onTime(int delta) {
                LogHandler.logInfo(delta, tag + "responseHeadersStart");
            }
        });
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, 5640720)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, 5640720);
            return;
        }
        logger.postTimed(responseHeadersStartId, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int delta, int timed) {
                LogHandler.logInfo(delta, tag + "responseHeadersEnd cost:" + timed);
                // Only the header-reading time is reported; the response status code is not used,
                // and the report always carries 200.
                MonitorHolder.getInstance().reportPv("http_responseHeaders", 200, 0, timed);
            }
        });
    }

    @Override
    public void responseBodyStart(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, 16092542)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, 16092542);
            return;
        }
        // Marks when OkHttp begins reading the response body; responseBodyEnd pairs with this id.
        responseBodyStartId = logger.postCallback(new LogHandler.TimeCallback() {
            @Override
            public void onTime(int delta) {
                LogHandler.logInfo(delta, tag + "responseBodyStart");
            }
        });
    }

    @Override
    public void responseBodyEnd(Call call, final long byteCount) {
        if (PatchProxy.isSupport(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, 9152637)) {
            PatchProxy.accessDispatch(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, 9152637);
            return;
        }
        logger.postTimed(responseBodyStartId, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int delta, int timed) {
                LogHandler.logInfo(delta, tag + "responseBodyEnd cost:" + timed + " byteCount:" + byteCount);
                // As with the request body, byteCount is narrowed to int for reportPv, and the
                // cost covers only reading the body.
                MonitorHolder.getInstance().reportPv("http_responseBody", 200, (int) byteCount, timed);
            }
        });
    }
}
