/*
 * Serves web resources for a fixed list of static hosts by fetching them with an OkHttp client
 * whose DNS goes through an HTTP DNS resolver. init stores the application context, which the
 * resolver builder and the A/B check in the DNS strategy read later. match filters URLs by host
 * suffix and passes each match to getMimeTypeInputStream. That method builds the client once
 * through getOkHttpClient and returns the response body with its content type. The client's
 * hostname verifier gives source hosts a fallback check on the certificate's subject common name.
 */
package com.sankuai.meituan.android.knb.httpdns;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.titans.cache.ICachedResourceHandler;
import com.dianping.titans.cache.MimeTypeInputStream;
import com.meituan.android.base.abtestsupport.b_2;
import com.meituan.android.httpdns.a_2;
import com.meituan.android.httpdns.e;
import com.meituan.android.httpdns.f;
import com.meituan.android.httpdns.g;
import com.meituan.android.httpdns.h;
import com.meituan.android.httpdns.k;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.squareup.okhttp.internal.tls.d;
import com.squareup.okhttp.o;
import com.squareup.okhttp.t;
import com.squareup.okhttp.v;
import com.squareup.okhttp.x;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import pnf.this_.object.does.not.Exist;

public class HttpDnsResourceHandler implements ICachedResourceHandler {
    public static final String HTTP_DNS_AB_KEY = "ab_a_780_titansx_custom_dns";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host suffixes tested with endsWith in isValidHostName; the same list is passed to the
     * constructor of the DNS strategy.
     */
    private final List<String> SOURCE_HOSTS = Arrays.asList(new String[]{"static.cdn-host.example", "mstatic.cdn-host.example", "combo.cdn-host.example", "mcombo.cdn-host.example", "xstatic.cdn-host.example", "paystatic.cdn-host.example"});
    private Context mContext;
    /**
     * The client's own verifier, captured before it is replaced, or d.a when the client has none;
     * the replacement asks it first.
     */
    private HostnameVerifier mHostnameVerifier;
    /**
     * Null until the first fetch, then reused for every later one.
     */
    private t okHttpClient;

    public void init(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11793)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 11793);
        } else {
            // Only the application context is kept, so the handler does not hold a reference to a
            // short-lived caller context.
            this.mContext = context.getApplicationContext();
        }
    }

    public MimeTypeInputStream match(Context context, String key, String url) {
        Exist.b(Exist.a() ? 1 : 0);
        Uri uri;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, key, url}, this, changeQuickRedirect, false, 11794)) {
            return (MimeTypeInputStream) PatchProxy.accessDispatch(new Object[]{context, key, url}, this, changeQuickRedirect, false, 11794);
        } else {
            // key and context are ignored; only url decides whether a stream is offered.
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                uri = null;
            }
            // A parse failure, a missing host or a host outside SOURCE_HOSTS returns null, so no
            // stream is offered for that URL.
            if (uri == null || TextUtils.isEmpty(uri.getHost()) || !isValidHostName(uri.getHost())) {
                return null;
            }
            return getMimeTypeInputStream(url);
        }
    }

    private MimeTypeInputStream getMimeTypeInputStream(String url) {
        Exist.b(Exist.a() ? 1 : 0);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 11795)) {
            return (MimeTypeInputStream) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 11795);
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            t okHttpClient = getOkHttpClient();
            v request = new v.a_2().a(url).a();
            x response = null;
            // An IOException is swallowed and leaves response null, which the check below turns
            // into a null result.
            try {
                response = okHttpClient.a(request).a();
            } catch (IOException e) {
            }
            if (response == null || response.g == null || !response.d()) {
                return null;
            }
            // With no headers the type is empty and falls back to "javascript" below, so a body
            // served without Content-Type is labeled as script.
            String contentType = response.f != null ? response.f.a("Content-Type") : "";
            try {
                return new MimeTypeInputStream(TextUtils.isEmpty(contentType) ? "javascript" : contentType, response.g.d());
            } catch (IOException e2) {
                return null;
            }
        }
    }

    private t getOkHttpClient() {
        Exist.b(Exist.a() ? 1 : 0);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11796)) {
            return (t) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11796);
        }
        // Everything inside runs only on the first call; later calls return the cached client
        // unchanged.
        if (this.okHttpClient == null) {
            // The net module's client is preferred, and a new one is created only when the module
            // or its client is null.
            if (KNBWebManager.getNetModule() == null || KNBWebManager.getNetModule().getOkHttpClient() == null) {
                this.okHttpClient = new t();
            } else {
                this.okHttpClient = KNBWebManager.getNetModule().getOkHttpClient();
            }
            // The current verifier has to be read before field n is overwritten below; otherwise
            // the replacement would end up asking itself.
            this.mHostnameVerifier = this.okHttpClient.n;
            if (this.mHostnameVerifier == null) {
                this.mHostnameVerifier = d.a;
            }
            // For the source hosts alone, falls back to the certificate subject when the regular
            // hostname check fails; every other host of the shared client keeps the regular check
            this.okHttpClient.n = new HostnameVerifier() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean verify(String host, SSLSession sSLSession) {
                    Exist.b(Exist.a() ? 1 : 0);
                    boolean subjectMatches;
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{host, sSLSession}, this, changeQuickRedirect, false, 11791)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{host, sSLSession}, this, changeQuickRedirect, false, 11791)).booleanValue();
                    } else if (HttpDnsResourceHandler.this.mHostnameVerifier == null) {
                        return false;
                    } else {
                        boolean verified = HttpDnsResourceHandler.this.mHostnameVerifier.verify(host, sSLSession);
                        // A passing result, or a failure on a host outside SOURCE_HOSTS, is
                        // returned as it is; the fallback is tried only for failures on source
                        // hosts.
                        if (verified || !HttpDnsResourceHandler.this.isValidHostName(host)) {
                            return verified;
                        }
                        o handshake = o.a(sSLSession);
                        // If handshake.b is null or empty, the regular failure stands.
                        if (handshake.b == null || handshake.b.size() <= 0) {
                            return verified;
                        }
                        // For example, CN=main-host.example or CN=img.main-host.example on the
                        // first certificate turns a failed check on a source host into a pass.
                        if (subjectCommonNameMatches((X509Certificate) handshake.b.get(0), "main-host.example")) {
                            subjectMatches = true;
                        } else {
                            subjectMatches = false;
                        }
                        return subjectMatches;
                    }
                }
            };
            // HTTP DNS is only used for the source hosts when the A/B test is in group "b"
            a_2 dnsStrategy = new a_2(this.SOURCE_HOSTS) {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The A/B group is read again on every lookup, so a change of group applies to the
                // next resolution without rebuilding the client; any group other than "b",
                // including none, disables HTTP DNS.
                public synchronized boolean useHttpDns(String host) {
                    Exist.b(Exist.a() ? 1 : 0);
                    boolean result;
                    synchronized (this) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, 11792)) {
                            result = ((Boolean) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, 11792)).booleanValue();
                        } else if (TextUtils.equals("b", b_2.a(HttpDnsResourceHandler.this.mContext).a(HttpDnsResourceHandler.HTTP_DNS_AB_KEY))) {
                            result = super.useHttpDns(host);
                        } else {
                            result = false;
                        }
                    }
                    return result;
                }
            };
            // The builder gets g.a and the A/B-gated strategy; the other slots receive defaults
            // below before the resolver is constructed.
            com.meituan.android.httpdns.e.a_2 builder = new com.meituan.android.httpdns.e.a_2();
            builder.a = g.a;
            builder.f = dnsStrategy;
            t client = this.okHttpClient;
            Context context = this.mContext;
            e dns;
            // This repeats the builder's own build step; when a patch is installed for it, the
            // patched build produces the resolver instead.
            if (com.meituan.android.httpdns.e.a_2.h == null || !PatchProxy.isSupport(new Object[]{context}, builder, com.meituan.android.httpdns.e.a_2.h, false, 19)) {
                // a and f were both assigned above, so their null checks never fire here.
                if (builder.a == null) {
                    builder.a = g.a;
                }
                if (builder.e == null) {
                    builder.e = new t();
                }
                if (builder.c == null) {
                    builder.c = new k();
                }
                h.a_2 provider = h.a(context);
                if (builder.d == null) {
                    builder.d = new f(builder.a, provider, new com.meituan.android.httpdns.d(), builder.e);
                }
                if (builder.f == null) {
                    builder.f = new a_2(builder.b);
                }
                dns = new e(builder.a, builder.b, builder.c, builder.d, builder.f, builder.g);
            } else {
                dns = (e) PatchProxy.accessDispatch(new Object[]{context}, builder, com.meituan.android.httpdns.e.a_2.h, false, 19);
            }
            // client is the same instance as this.okHttpClient, so the cached client keeps this
            // resolver for every later fetch.
            client.r = dns;
        }
        return this.okHttpClient;
    }

    /**
     * Splits the subject name on commas or plus signs not preceded by a backslash. Each CN value
     * is lowercased and matches when it equals domain or ends with "." plus domain. Only the
     * certificate side is lowercased, so domain must already be lowercase. For example,
     * "CN=Img.Main-Host.Example,O=X" gives img.main-host.example, which matches, while
     * "CN=notmain-host.example" does not.
     */
    private static boolean subjectCommonNameMatches(X509Certificate certificate, String domain) {
        String name = certificate.getSubjectX500Principal().getName();
        for (String part : name.split("(?<!\\\\)[,+]")) {
            String rdn = part.trim();
            if (rdn.regionMatches(true, 0, "CN=", 0, 3)) {
                String commonName = rdn.substring(3).trim().toLowerCase(Locale.US);
                if (commonName.equals(domain) || commonName.endsWith("." + domain)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isValidHostName(String str) {
        Exist.b(Exist.a() ? 1 : 0);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 11797)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 11797)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            for (String host : this.SOURCE_HOSTS) {
                // A plain suffix test, so "img.paystatic.cdn-host.example" matches through the
                // paystatic entry.
                if (str.endsWith(host)) {
                    return true;
                }
            }
            return false;
        }
    }
}
