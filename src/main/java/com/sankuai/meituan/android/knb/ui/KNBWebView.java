/*
 * A WebView that can fetch a page's HTML itself before showing it, instead of letting the WebView
 * load the URL. When loadUrl gets an http or https URL that passes the whitelist, has a usable
 * network module, runs above API level 18 and carries the query parameter shark=1, it starts a
 * LoadHtmlTask. That task downloads the body in the background with the user's environment values
 * sent as a cookie, then shows it through loadDataWithBaseURL. If the download fails, it falls
 * back to the WebView's own loadUrl. Both outcomes are reported with the elapsed time.
 */
package com.sankuai.meituan.android.knb.ui;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.URLUtil;

import com.dianping.titans.pulltorefresh.PullToRefreshWebView;
import com.dianping.titans.pulltorefresh.PullWebView;
import com.dianping.titans.utils.ZeusGaWrapper;
import com.dianping.titansadapter.TitansWebManager;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.http.RetrofitFactory;
import com.sankuai.meituan.android.knb.util.WebUtil;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

public class KNBWebView extends PullWebView {

    /**
     * Query parameter name and the only value that turns on the self-fetch path.
     */
    private final String SHARK = "shark";
    private final String ENABLE_SHARK = "1";

    public KNBWebView(PullToRefreshWebView view, Context context, AttributeSet attrs) {
        super(view, context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        // The URL must pass every one of these checks, or it is loaded normally at the bottom of
        // this method.
        if ((URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(
                url)) && TitansWebManager.isInWhiteList(url)
                && KNBWebManager.getNetModule() != null && KNBWebManager.getNetModule().getRawCallFactory() != null
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //只支持http https
            Uri uri = null;
            // A parse failure leaves uri null, so the URL falls through to a normal load.
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
            }
            if (uri != null) {
                String shake = uri.getQueryParameter(SHARK);
                // Only an exact "1" matches, so shark=true or shark=0 loads normally.
                if (!TextUtils.isEmpty(shake) && TextUtils.equals(ENABLE_SHARK, shake)) {
                    LoadHtmlTask loadHtmlTask = new LoadHtmlTask();
                    loadHtmlTask.setUrl(url);
                    loadHtmlTask.execute();
                    // Returning here is what skips the normal load; the task loads the page itself
                    // later.
                    return;
                }
            }
        }
        super.loadUrl(url);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Once the view is marked destroyed, content loads are dropped, including the one that
        // arrives late from LoadHtmlTask.
        if (!isDestroy) {
            super.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!isDestroy) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Runs once per loadUrl call that matches; the network fetch happens off the UI thread and the
     * page is loaded on it.
     */
    class LoadHtmlTask extends AsyncTask<Void, Void, String> {
        private String url;
        private long startTime;

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Set at the start of the background work, so the reported duration covers the fetch
            // and the hand-back to the UI thread.
            startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(url)) {
                LoadHtmlService loadHtmlService = RetrofitFactory.getNVInstance("http://i.site-a.example")
                        .create(LoadHtmlService.class);
                return loadHtmlText(loadHtmlService, url);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String loadHtml) {
            super.onPostExecute(loadHtml);
            // A null or empty body counts as failure.
            if (TextUtils.isEmpty(loadHtml)) {
                ZeusGaWrapper.pv(0, ZeusGaWrapper.formatTitansXCommand(url), 0, 2, 1111, 0, 0,
                        (int) (System.currentTimeMillis() - startTime));
                // Calls the superclass directly, bypassing this class's loadUrl, so the fallback
                // cannot start another fetch.
                KNBWebView.super.loadUrl(url);
            } else {
                // The request URL is both the base URL and the history URL, so relative links
                // resolve against it and back-navigation shows it. The charset is given in the
                // MIME type, and the encoding is null.
                KNBWebView.this.loadDataWithBaseURL(url, loadHtml,
                        "text/html; charset=utf-8", null, url);
                ZeusGaWrapper.pv(0, ZeusGaWrapper.formatTitansXCommand(url), 0, 2, 200, 0, 0,
                        (int) (System.currentTimeMillis() - startTime));
            }
        }

        /**
         * Returns null when the service or URL is missing, when the call throws, or when there is
         * no body. Otherwise it returns the whole body as text.
         */
        public String loadHtmlText(LoadHtmlService loadHtmlService, String url) {
            if (loadHtmlService == null || TextUtils.isEmpty(url)) {
                return null;
            }
            Response<ResponseBody> response = null;
            try {
                // The call runs synchronously, which is fine here because this runs inside
                // doInBackground.
                response = loadHtmlService.getHtmlText(url, formatCookie()).execute();
            } catch (Exception e) {
            }
            if (response != null && response.body() != null) {
                return convertInputStreamToStringUsingBytes(response.body().source());
            } else {
                return null;
            }
        }

        /**
         * Reads the stream in 2 KB chunks into a buffer that grows as needed, and always closes
         * the stream. Any IOException or OutOfMemoryError gives null.
         */
        private String convertInputStreamToStringUsingBytes(InputStream inputStream) {
            if (inputStream == null) {
                return null;
            }
            byte[] stuff = new byte[1024 * 2];
            byte[] totalBuffer = new byte[1024 * 2];
            int pos = 0;
            try {
                int read = 0;
                while ((read = inputStream.read(stuff)) > 0) {
                    // The buffer grows on every read after the first, so it always has room for
                    // pos + read bytes. For example, reads of 100 and then 2048 bytes grow the
                    // buffer from 2048 to 4096 bytes, and the copy lands at offset 100.
                    if (pos > 0) {
                        byte[] tmpBuffer = new byte[totalBuffer.length + read];
                        System.arraycopy(totalBuffer, 0, tmpBuffer, 0, totalBuffer.length);
                        totalBuffer = tmpBuffer;
                    }
                    System.arraycopy(stuff, 0, totalBuffer, pos, read);

                    pos += read;
                }
            } catch (IOException e) {
                return null;
            } catch (OutOfMemoryError oom) {
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Only the first pos bytes are real data; the rest of the buffer is unused.
            return new String(totalBuffer, 0, pos);
        }

        /**
         * Builds a single Cookie header value in the form name=value pairs separated by
         * semicolons. With no environment it returns an empty string.
         */
        public String formatCookie() {
            if (KNBWebManager.getEnvironment() == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("cityid=").append(KNBWebManager.getEnvironment().getCityId()).append(";");
            sb.append("uuid=").append(KNBWebManager.getEnvironment().getUUID()).append(";");
            // The coordinates go into a single value as lat,lng.
            sb.append("latlng=").append(KNBWebManager.getEnvironment().getLat()).append(",").append(
                    KNBWebManager.getEnvironment().getLng()).append(";");
            sb.append("network=").append(WebUtil.getNetworkTypeString(getContext().getApplicationContext())).append(";");
            sb.append("token=").append(KNBWebManager.getEnvironment().getUserToken());
            return sb.toString();
        }
    }
}
