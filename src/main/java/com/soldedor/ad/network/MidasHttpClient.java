/*
 * Sends HttpRequest descriptions synchronously through one OkHttp client shared by all instances
 * and wraps each reply in an ApiResult. Each constructor calls initClient, which builds the shared
 * client once with a traffic hook installed; execute then calls buildRequest to turn headers, a
 * Context-derived User-Agent, URL and body into an okhttp3 Request, runs it on the calling thread
 * and wraps the Response in OkHttpResult. A null request, a request that fails to build, or an
 * IOException yields null. The nested trust manager and hostname verifier forward to the platform
 * defaults.
 */
package com.soldedor.ad.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.meituan.metrics.traffic.reflection.OkHttpTrafficHook;
import com.soldedor.ad.network.model.ApiResult;

public class MidasHttpClient implements NetworkClient {
    /**
     * Static so every instance shares one client, its connection pool and the installed hook;
     * volatile so a client set by one thread is seen by others.
     */
    public static volatile OkHttpClient client;
    public static String TAG = "MidasHttpClient";
    public Context context;

    /**
     * verify returns whatever the platform default verifier of HttpsURLConnection returns for the
     * same host and session.
     */
    public static class AcceptAllHostnameVerifier implements HostnameVerifier {
        private AcceptAllHostnameVerifier() {
        }

        @Override
        public boolean verify(String str, SSLSession sSLSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
        }
    }

    /**
     * Forwards each check to the platform default X509TrustManager captured at construction; if
     * none was found, both checks throw CertificateException and no accepted issuers are reported.
     */
    public static class TrustAllManager implements X509TrustManager {
        private final X509TrustManager delegate;

        private TrustAllManager() {
            this.delegate = defaultTrustManager();
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No default trust manager available");
            }
            delegate.checkClientTrusted(x509CertificateArr, str);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No default trust manager available");
            }
            delegate.checkServerTrusted(x509CertificateArr, str);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate == null ? new X509Certificate[0] : delegate.getAcceptedIssuers();
        }
    }

    /**
     * Initialising the default-algorithm factory with a null KeyStore loads the system trust
     * store; returns its first X509TrustManager, or null when there is none or any step throws.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * Without a Context, buildRequest adds no User-Agent header.
     */
    @Deprecated
    public MidasHttpClient() {
        initClient();
    }

    public MidasHttpClient(Context context) {
        this.context = context;
        initClient();
    }

    /**
     * Builds a TLS socket factory whose trust checks go through TrustAllManager, and so through
     * the default trust store; returns null if the TLS context cannot be created or initialised.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory;
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, new TrustManager[]{new TrustAllManager()}, new SecureRandom());
            SSLSocketFactory socketFactory = instance.getSocketFactory();
            sSLSocketFactory = socketFactory;
        } catch (Exception unused) {
            sSLSocketFactory = null;
        }
        return sSLSocketFactory;
    }

    /**
     * Returns null when any step throws, for example a package lookup that fails or a URL that
     * Request.Builder rejects, so callers must check the result. Headers whose value is null or
     * whose string form is empty are skipped.
     */
    public final Request buildRequest(HttpRequest httpRequest) {
        Request.Builder tag = new Request.Builder().tag(httpRequest);
        try {
            if (httpRequest.getHeaders() != null) {
                for (String str : httpRequest.getHeaders().keySet()) {
                    if (!(httpRequest.getHeaders().get(str) == null || TextUtils.isEmpty(httpRequest.getHeaders().get(str).toString()))) {
                        tag.addHeader(str, httpRequest.getHeaders().get(str).toString());
                    }
                }
            }
            if (this.context != null) {
                // The User-Agent carries a host app name, its versionName and the Android release;
                // which package's version is read depends on this app's own package name, and
                // getPackageInfo throws if that package is not installed, making the whole method
                // return null.
                tag.addHeader("User-Agent", TextUtils.equals(this.context.getPackageName(), "com.sankuai.meituan") ? "ihostapp/" + this.context.getPackageManager().getPackageInfo("com.sankuai.meituan", 16384).versionName + "(Android;Android " + Build.VERSION.RELEASE + ";Scale/3.00)" : "reviewapp/" + this.context.getPackageManager().getPackageInfo("com.dianping.v1", 16384).versionName + "(Android;Android " + Build.VERSION.RELEASE + ";Scale/3.00)");
            }
            tag.url(httpRequest.getUrl());
            // A non-empty body turns the request into a POST; otherwise Request.Builder's default
            // GET is used, and getMethod is never consulted.
            if (!TextUtils.isEmpty(httpRequest.getBody())) {
                tag.post(RequestBody.create(MediaType.parse(httpRequest.getContentType()), httpRequest.getBody()));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
        // no-store asks that the response not be cached, and it is set whatever isCacheEnabled
        // returns.
        tag.cacheControl(new CacheControl.Builder().noStore().build());
        return tag.build();
    }

    /**
     * Builds the shared client only while the static field is still null; the hook must be
     * installed on the builder before build, because later builder changes do not reach an already
     * built client.
     */
    public final void initClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            OkHttpTrafficHook.install(builder);
            client = builder.build();
        }
    }

    /**
     * The second argument is not used. The call blocks until the response arrives, so callers keep
     * it off Android's main thread; the returned OkHttpResult holds the open Response, whose body
     * the caller has to close.
     */
    @Override
    public ApiResult execute(HttpRequest httpRequest, String str) {
        ApiResult okHttpResult;
        if (httpRequest == null) {
            return null;
        }
        Request request = buildRequest(httpRequest);
        if (request == null) {
            return null;
        }
        try {
            okHttpResult = new OkHttpResult(client.newCall(request).execute());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            okHttpResult = null;
        }
        return okHttpResult;
    }
}
