/*
 * Fetches web resources for a fixed set of static CDN hosts with an OkHttp client whose host
 * lookups go through an HTTP DNS resolver. The result is wrapped as a MimeTypeInputStream that
 * carries a WebResourceResponse. downloadResource is the entry point: it rejects devices below API
 * 21 and URLs whose host is not in SOURCE_HOSTS, then runs the request synchronously on the
 * calling thread. The client is built once per instance on first use and reused after that.
 * Whether HTTP DNS applies to a host depends on an A/B strategy read each time the filter is
 * asked. IO errors yield null.
 */
package com.dianping.titans.httpdns;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.dianping.titans.cache.MimeTypeInputStream;
import com.meituan.android.base.abtestsupport.ABTestManager;
import com.meituan.android.httpdns.DnsCache;
import com.meituan.android.httpdns.DnsEnvironment;
import com.meituan.android.httpdns.DnsResponseParser;
import com.meituan.android.httpdns.HttpDnsFetcher;
import com.meituan.android.httpdns.HttpDnsHostFilter;
import com.meituan.android.httpdns.HttpDnsResolver;
import com.meituan.android.httpdns.NetworkInfoProvider;
import com.meituan.android.httpdns.NetworkStateReceiver;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.tls.OkHostnameVerifier;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class HttpDnsResource {

    /**
     * A/B key whose strategy value switches the HTTP DNS host filter on.
     */
    public static final String HTTP_DNS_AB_KEY = "ab_a_780_titansx_custom_dns";

    // Hosts whose resources may be loaded through HTTP DNS
    private final List<String> SOURCE_HOSTS = Arrays.asList(
            "static.vendor-cdn.example",
            "mstatic.vendor-cdn.example",
            "combo.vendor-cdn.example",
            "mcombo.vendor-cdn.example",
            "xstatic.vendor-cdn.example",
            "paystatic.vendor-cdn.example"
    );

    /**
     * Verifier the client had before wrapping; the wrapping verifier delegates to it.
     */
    private HostnameVerifier mHostnameVerifier;
    /**
     * Stored as the application context, so this object never holds on to an Activity.
     */
    private Context mContext;
    private OkHttpClient okHttpClient;

    public HttpDnsResource(Context context) {
        mContext = context.getApplicationContext();
    }

    public final MimeTypeInputStream downloadResource(String url) {
        // The WebResourceResponse constructor that takes a status code and headers exists only
        // from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT < 21) {
            return null;
        }

        // The host is checked before any network work, so URLs outside SOURCE_HOSTS cost nothing.
        return isValidHostName(url) ? getWebResourceResponse(url) : null;
    }

    private MimeTypeInputStream getWebResourceResponse(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        MimeTypeInputStream httpDnsStream = null;
        // Built lazily and shared by all calls on this instance.
        OkHttpClient okHttpClient = getOkHttpClient();
        Request request = new Request.Builder().a(url).a();

        Response response = null;
        try {
            // Runs synchronously; an IOException is swallowed and leaves response null, so null is
            // returned.
            response = okHttpClient.a(request).a();
        } catch (IOException ignored) {
        }

        // Only a response that passes these checks is wrapped; any other gives null.
        if (response != null && response.g != null && response.d()) {
            httpDnsStream = createHighLollipopResource(response);
        }

        return httpDnsStream;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private MimeTypeInputStream createHighLollipopResource(Response okHttpResponse) {
        WebResourceResponse webResourceResponse;
        MimeTypeInputStream httpDnsStream = null;
        if (okHttpResponse != null) {

            try {
                String mimeType = "";
                // The value found under Content-Type is used whole as the MIME type, so "text/css;
                // charset=utf-8" stays as it is, and "javascript" is used when the value is empty.
                if (okHttpResponse.f != null) {
                    mimeType = okHttpResponse.f.a("Content-Type");
                }

                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "javascript";
                }


                int code = okHttpResponse.c;
                String message = okHttpResponse.d;
                // WebResourceResponse rejects an empty reason phrase, so one is filled in:
                // "Succeed" for 200 and "Unknown reason" for anything else, such as a 304 with no
                // message.
                if (TextUtils.isEmpty(message)) {
                    if (code == 200) {
                        message = "Succeed";
                    } else {
                        message = "Unknown reason";
                    }
                }

                // The charset is fixed at UTF-8 whatever the server declared, and the headers are
                // copied into a plain map.
                webResourceResponse = new WebResourceResponse(
                        mimeType,
                        "UTF-8",
                        code,
                        message,
                        headersToMap(okHttpResponse.f),
                        okHttpResponse.g.d());

                // The stream carries the same MIME type and the response object and is tagged
                // HTTP_DNS for its consumers.
                httpDnsStream = new MimeTypeInputStream(mimeType, okHttpResponse.g.d(),
                        MimeTypeInputStream.Type.HTTP_DNS, webResourceResponse);

            } catch (IOException e) {
            }
        }

        return httpDnsStream;
    }

    private Map<String, String> headersToMap(Headers headers) {
        // Each distinct header name gets a single entry in the HashMap; null or empty headers give
        // an empty map.
        Map<String, String> headerMap = new HashMap<>();
        if (headers != null && headers.a.length / 2 > 0) {
            Set<String> keys = headers.b();
            if (keys != null && keys.size() > 0) {
                for (String key : keys) {
                    headerMap.put(key, headers.a(key));
                }
            }
        }

        return headerMap;
    }

    private OkHttpClient getOkHttpClient() {
        // Not synchronized: the client is created on the first call on this instance and kept
        // afterwards.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();

            mHostnameVerifier = okHttpClient.n;
            // Falls back to OkHostnameVerifier.a when the new client yields no verifier.
            if (mHostnameVerifier == null) {
                mHostnameVerifier = OkHostnameVerifier.a;
            }

            // The replacement verifier only forwards to the saved one and returns false when none
            // was saved.
            okHttpClient.n = new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    boolean result = false;
                    if (mHostnameVerifier != null) {
                        result = mHostnameVerifier.verify(s, sslSession);
                    }
                    return result;
                }
            };

            HttpDnsHostFilter httpDnsFilter = new HttpDnsHostFilter(SOURCE_HOSTS) {
                @Override
                public synchronized boolean useHttpDns(String s) {
                    boolean result;
                    // The strategy is read on every call, so a change takes effect without
                    // rebuilding the client. Any value other than "b" disables HTTP DNS for every
                    // host, including those in SOURCE_HOSTS.
                    if (TextUtils.equals("b",
                            ABTestManager.getInstance(mContext)
                                    .getStrategy(HTTP_DNS_AB_KEY))) {
                        result = super.useHttpDns(s);
                    } else {
                        result = false;
                    }
                    return result;
                }
            };

            HttpDnsResolver.Builder builder = new HttpDnsResolver.Builder();
            builder.environment = DnsEnvironment.DEFAULT;
            builder.hostFilter = httpDnsFilter;
            if (builder.environment == null) {
                builder.environment = DnsEnvironment.DEFAULT;
            }
            if (builder.okHttpClient == null) {
                // DNS queries go through a separate new OkHttpClient, not the one being configured
                // here.
                builder.okHttpClient = new OkHttpClient();
            }
            if (builder.cache == null) {
                builder.cache = new DnsCache();
            }
            NetworkInfoProvider.Info networkInfo = NetworkInfoProvider.get(mContext);
            if (mContext != null) {
                // Registered with the application context so network changes can be tracked.
                NetworkStateReceiver.initNetworkStateReceiver(mContext);
            }
            if (builder.fetcher == null) {
                builder.fetcher = new HttpDnsFetcher(builder.environment, networkInfo, new DnsResponseParser(),
                        builder.okHttpClient);
            }
            if (builder.hostFilter == null) {
                builder.hostFilter = new HttpDnsHostFilter(builder.hosts);
            }
            // The resolver built from the builder's parts is assigned to the client being
            // configured, so every request made through this instance uses it.
            okHttpClient.r = new HttpDnsResolver(builder.environment, builder.hosts, builder.cache, builder.fetcher,
                    builder.hostFilter, builder.options);
        }

        return okHttpClient;
    }

    public final boolean isValidHostName(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = null;
            try {
                // A parse failure is swallowed and leaves the result false.
                uri = Uri.parse(url);
            } catch (Exception e) {
            }

            if (null != uri && !TextUtils.isEmpty(uri.getHost())) {
                String hostName = uri.getHost();
                if (!TextUtils.isEmpty(hostName)) {
                    for (String source : SOURCE_HOSTS) {
                        // Suffix match, so subdomains pass: "a.combo.vendor-cdn.example" ends with
                        // "combo.vendor-cdn.example".
                        if (hostName.endsWith(source)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }
}
