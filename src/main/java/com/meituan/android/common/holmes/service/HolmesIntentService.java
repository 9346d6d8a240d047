/*
 * Fetches the Holmes configuration from an intent in the background. An intent whose "from" extra
 * is 1 carries JSON with a "url". The service appends the APK hash and the device UUID to that url
 * as path segments and requests it asynchronously with OkHttp. A response whose "enabled" flag is
 * true goes to HolmesParser.parse. Each failure along the way is sent as a text report under id
 * "-1".
 */
package com.meituan.android.common.holmes.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.holmes.HolmesParser;
import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.uuid.UuidProvider;
import com.sankuai.common.utils.ServiceForegroundHelper;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class HolmesIntentService extends IntentService {
    private static String logTag = "HolmesIntentService";

    public HolmesIntentService() {
        // IntentService uses this name for its worker thread.
        super(logTag);
    }

    /**
     * Joins the message and the exception message with a dash: an IOException "timeout" for
     * message "u" gives "u-timeout". With no exception, only the message is sent.
     */
    static void reportError(String message, Exception exception) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        if (exception != null) {
            StringBuilder sb2 = new StringBuilder("-");
            sb2.append(exception.getMessage());
            sb.append(sb2.toString());
        }
        Reporter.reportText("-1", sb.toString());
    }

    public void onCreate() {
        super.onCreate();
        // Moves the service to the foreground as soon as it is created, before any intent is
        // handled.
        ServiceForegroundHelper.startForeground(this);
    }

    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // A missing "from" extra reads as -1 and, like every value other than 1, is ignored.
            switch (intent.getIntExtra("from", -1)) {
                case 1:
                    String stringExtra = intent.getStringExtra("data");
                    try {
                        String url = new JSONObject(stringExtra).optString("url");
                        // Without a url, the raw data string itself is reported.
                        if (TextUtils.isEmpty(url)) {
                            reportError(stringExtra, null);
                            return;
                        }
                        // A url ending in /config becomes .../config/<apk hash>/<uuid>, with each
                        // segment encoded by Uri.Builder.
                        final String requestUrl = Uri.parse(url).buildUpon().appendPath(Holmes.getRobustApkHash()).appendPath(UuidProvider.getInstance().getUuid(getApplicationContext())).build().toString();
                        if (!TextUtils.isEmpty(requestUrl)) {
                            // enqueue returns at once, so onHandleIntent finishes before the
                            // response arrives, and the callbacks run on OkHttp's own threads.
                            new OkHttpClient().newCall(new Request.Builder().url(requestUrl).build()).enqueue(new Callback() {
                                public final void onResponse(Response response) throws IOException {
                                    if (response == null || response.body() == null) {
                                        HolmesIntentService.reportError("response or response body is null", null);
                                        return;
                                    }
                                    // A response body can be read only once, so it is kept as a
                                    // string for both the parser and the error reports.
                                    String body = response.body().string();
                                    try {
                                        // A body that parses but lacks enabled=true is reported as
                                        // text instead of parsed.
                                        if (new JSONObject(body).optBoolean("enabled")) {
                                            HolmesParser.parse(body);
                                        } else {
                                            HolmesIntentService.reportError(body, null);
                                        }
                                    } catch (JSONException e) {
                                        HolmesIntentService.reportError(body, e);
                                    }
                                }

                                public final void onFailure(Request request, IOException e) {
                                    HolmesIntentService.reportError(requestUrl, e);
                                }
                            });
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        reportError(stringExtra, e);
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
