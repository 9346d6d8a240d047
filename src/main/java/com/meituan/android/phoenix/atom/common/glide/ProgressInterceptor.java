/*
 * OkHttp 2 interceptor that reports download progress for each response to the listener from
 * ForkProgress.getListener(), keyed by the request URL. It wraps the response body in
 * ProgressResponseBody. That body's source() lazily wraps the network source in a ForwardingSource
 * that counts the bytes of each read. The listener gets a zero-progress call when the body is
 * created, then one call per read with the running total and content length, with a done flag set
 * on the read that returns -1.
 */
package com.meituan.android.phoenix.atom.common.glide;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.picasso.ForkProgress;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegating ResponseBody: length and type come from the wrapped body, and reads go through
     * the counting source.
     */
    public static final class ProgressResponseBody extends ResponseBody {
        public static ChangeQuickRedirect changeQuickRedirect;
        public BufferedSource bufferedSource;
        public ForkProgress.ProgressListener listener;
        public String url;
        public ResponseBody wrapped;

        public ProgressResponseBody(ResponseBody responseBody, String str) {
            Object[] objArr = {responseBody, str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11901330)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11901330);
                return;
            }
            this.wrapped = responseBody;
            // The listener is fetched once here and used for every progress call on this body.
            this.listener = ForkProgress.getListener();
            this.url = str;
            try {
                // The first call reports 0 bytes of contentLength() and not done; an IOException
                // from the length lookup is printed and swallowed.
                this.listener.onProgress(str, 0, contentLength(), false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override // com.squareup.okhttp.ResponseBody
        public BufferedSource source() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3940987)) {
                return (BufferedSource) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3940987);
            }
            // Built once and cached, so later calls share the same buffer and the byte count keeps
            // rising across them. If building throws IOException, null is returned and the next
            // call tries again.
            if (this.bufferedSource == null) {
                try {
                    this.bufferedSource = Okio.buffer(wrapSource(this.wrapped.source()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return this.bufferedSource;
        }

        public static String getUrl(ProgressResponseBody body) {
            return body.url;
        }

        public static ForkProgress.ProgressListener getListener(ProgressResponseBody body) {
            return body.listener;
        }

        @Override // com.squareup.okhttp.ResponseBody
        public long contentLength() throws IOException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4371336)) {
                return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4371336)).longValue();
            }
            // Can be -1 when the length is unknown, and that value is passed to the listener
            // unchanged.
            return this.wrapped.contentLength();
        }

        @Override // com.squareup.okhttp.ResponseBody
        public MediaType contentType() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13699557)) {
                return (MediaType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13699557);
            }
            return this.wrapped.contentType();
        }

        /**
         * Each read adds the bytes it returned, leaving out the -1 end marker, then reports the
         * running total. For example, reads of 8192 and 1808 bytes, then -1, report 8192, 10000
         * and 10000, with done true only on the last.
         */
        public final Source wrapSource(Source source) {
            Object[] objArr = {source};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12495934)) {
                return (Source) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12495934);
            }
            return new ForwardingSource(source) {
                public long bytesRead = 0;

                @Override // okio.ForwardingSource, okio.Source
                public long read(Buffer buffer, long j) throws IOException {
                    long read = super.read(buffer, j);
                    this.bytesRead += read != -1 ? read : 0;
                    ForkProgress.ProgressListener listener = ProgressResponseBody.getListener(ProgressResponseBody.this);
                    String url = ProgressResponseBody.getUrl(ProgressResponseBody.this);
                    long j2 = this.bytesRead;
                    boolean z = true;
                    if (read != -1) {
                        z = false;
                    }
                    listener.onProgress(url, j2, ProgressResponseBody.this.contentLength(), z);
                    return read;
                }
            };
        }
    }

    @Override // com.squareup.okhttp.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16639717)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16639717);
        }
        // The URL is captured before proceeding, so the progress key is the original request's
        // URL.
        String urlString = chain.request().urlString();
        Response proceed = chain.proceed(chain.request());
        // Status and headers are kept; only the body is swapped for the progress-reporting
        // wrapper.
        return proceed.newBuilder().body(new ProgressResponseBody(proceed.body(), urlString)).build();
    }
}
