/*
 * OkHttp 2 interceptor that times image downloads, records their byte counts and reports request
 * and response sizes through the CatMonitor reporter made in the constructor. Requests whose URL
 * ImageUrlUtils.getThumbnailUrl leaves unchanged pass straight through. Other requests are timed,
 * their body is read fully into memory, stats are recorded and a new response is rebuilt around
 * the buffered bytes. In debug builds with the large-image warning enabled, an oversized non-GIF
 * response gets a small generated JPEG as its body, and a repeating warning toast runs on the main
 * thread.
 */
package com.meituan.android.phoenix.atom.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.net.NetResponseHelper;
import com.meituan.android.phoenix.atom.net.cat.CatMonitor;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class LargeImageInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.dianping.monitor.RequestReporter catReporter;
    public Context context;
    public String warningText;

    public LargeImageInterceptor(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6121505)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6121505);
            return;
        }
        this.warningText = "图太大!!!";
        this.context = context;
        this.catReporter = CatMonitor.getInstance(context);
    }

    // Approximate size in bytes of all header names and values
    public static int measureHeaders(Headers headers) {
        // Names and values are joined with no separators, so colons and line breaks are not
        // counted; for example, one header Host: a.com counts as 9 bytes. Null or empty headers
        // give 0, and getBytes uses the platform default charset.
        Object[] objArr = {headers};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3915047)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3915047)).intValue();
        } else if (headers == null || headers.size() == 0) {
            return 0;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < headers.size(); i++) {
                sb.append(headers.name(i));
                sb.append(headers.value(i));
            }
            return sb.toString().getBytes().length;
        }
    }

    public final Response interceptWithStats(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15326327)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15326327);
        }
        Request request = chain.request();
        // A missing URL becomes the empty string, so the thumbnail comparison never sees null.
        String url = request.url() == null ? "" : request.url().toString();
        if (TextUtils.equals(ImageUrlUtils.getThumbnailUrl(url), url)) {
            return chain.proceed(request);
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Response proceed;
        try {
            // On a network failure, a record with zero bytes and the elapsed time is still logged
            // before the exception is rethrown.
            proceed = chain.proceed(request);
        } catch (Exception e) {
            long elapsedRealtime3 = SystemClock.elapsedRealtime() - elapsedRealtime;
            AnalyticsHelper.putDownloadRecord(url, new TimingRecord(elapsedRealtime, SystemClock.elapsedRealtime(), 0));
            NetworkUtils.reportTraffic(0, elapsedRealtime3);
            throw e;
        }
        // With no body there is nothing to size or buffer, so the response is returned without
        // stats.
        if (proceed.body() == null) {
            return proceed;
        }
        // bytes() consumes the body stream, which is why the response is rebuilt from this array
        // at the end.
        byte[] bytes = proceed.body().bytes();
        int length = bytes == null ? 0 : bytes.length;
        // Elapsed milliseconds are measured after the whole body has been read, using
        // elapsedRealtime, which is unaffected by wall-clock changes.
        long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
        AnalyticsHelper.putDownloadRecord(url, new TimingRecord(elapsedRealtime, SystemClock.elapsedRealtime(), length));
        NetworkUtils.reportTraffic((long) length, elapsedRealtime2);
        // The reporter key is "_pic_" followed by the full URL.
        String str = "_pic_" + request.url().toString();
        int protocolCode = NetResponseHelper.getProtocolCode(request.url().getProtocol());
        int code = proceed.code();
        if (proceed.body() == null && 2 == code / 100) {
            code = NetResponseHelper.getEmptyBodyCode();
        }
        // Request size sums body length, header bytes and URL bytes, then casts to int; for
        // example, a bodiless request with 40 header bytes and a 60-byte URL gives 100.
        int requestSize = (int) ((request.body() == null ? 0 : request.body().contentLength()) + measureHeaders(request.headers()) + ((long) url.getBytes().length));
        // Response size is the buffered body length plus the response header bytes.
        int responseSize = length + measureHeaders(proceed.headers());
        this.catReporter.pv(0, str, 0, protocolCode, code, requestSize, responseSize, (int) elapsedRealtime2);
        // Replace images over 500 KB with a placeholder and keep showing a warning toast
        if (DebugUtils.isDebug() && DebugUtils.largeImageWarningEnabled && responseSize > 512000 && request.url() != null && !request.url().toString().contains("gif")) {
            // 100x100 RGB_565 placeholder: -1 fills it with opaque white, and -16777216 is opaque
            // black for the text.
            Bitmap createBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawColor(-1);
            Paint paint = new Paint();
            paint.setTextSize(24.0f);
            paint.setColor(-16777216);
            // The text is centred. x is half the width minus half the text width. The baseline is
            // half the height minus the mean of descent and ascent, and ascent is negative, so
            // ascent -22 and descent 6 give 50 + 8 = 58.
            canvas.drawText("图太大!!!", (int) ((((float) ((int) (((float) canvas.getWidth()) / 2.0f))) - (paint.measureText("图太大!!!") / 2.0f)) + 0.0f), (float) ((int) ((((float) (canvas.getHeight() / 2)) - ((paint.descent() + paint.ascent()) / 2.0f)) + 0.0f)), paint);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The quality-50 JPEG replaces the downloaded bytes, so the caller decodes the
            // placeholder instead of the large image.
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            bytes = byteArrayOutputStream.toByteArray();
            // Toast needs a thread with a Looper, so the warning is posted to the main thread
            // rather than shown from the interceptor's thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A LENGTH_LONG toast (the 1) is shown again every second for three minutes,
                    // then cancelled.
                    long millis = TimeUnit.MINUTES.toMillis(3);
                    final Toast makeText = Toast.makeText(LargeImageInterceptor.getContext(LargeImageInterceptor.this).getApplicationContext(), "警告:图太大了!!!", 1);
                    makeText.show();
                    new CountDownTimer(millis, 1000) {
                        @Override
                        public void onFinish() {
                            makeText.cancel();
                        }

                        @Override
                        public void onTick(long j) {
                            makeText.show();
                        }
                    }.start();
                }
            });
        }
        // The new body keeps the original content type and carries either the downloaded bytes or
        // the placeholder bytes.
        return proceed.newBuilder().body(ResponseBody.create(proceed.body().contentType(), bytes)).build();
    }

    /**
     * Static accessor the anonymous Runnable uses to reach this interceptor's context.
     */
    public static Context getContext(LargeImageInterceptor interceptor) {
        return interceptor.context;
    }

    /**
     * Entry point from the OkHttp chain; unless patched, all the work happens in
     * interceptWithStats.
     */
    @Override // com.squareup.okhttp.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11816987) ? (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11816987) : interceptWithStats(chain);
    }
}
