/*
 * Wraps the tool backend's design-mark endpoints. A static flag set by setTestEnv makes envParams
 * start every request's parameter map with env=test. fetchImageDetail GETs one design's record and
 * parses it with Gson. uploadVisualTest POSTs a screenshot with its marks and passes the raw
 * response on. Both report through a ResultCallback. fetchBytes instead reads any URL
 * synchronously into a byte array.
 */
package com.meituan.android.uitool.biz.uitest.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.meituan.android.uitool.base.net.HttpRequester;
import com.meituan.android.uitool.biz.mark.PxeMarkPicModel;
import com.meituan.android.uitool.biz.mark.PxeMarkUploadModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * The design-mark calls to the tool backend: a design's image, the marks found on a screen, and
 * the image bytes. In the test environment each call names it ("env=test").
 */
public class MarkImageApi {
    /**
     * Shared by every call in the process; a change affects only requests built after it.
     */
    public static boolean testEnv;

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(Throwable throwable);
    }

    public static boolean isTestMode() {
        return testEnv;
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    /**
     * A new map on each call, so callers can add their own entries without touching other
     * requests.
     */
    public static Map<String, String> envParams() {
        Map<String, String> params = new HashMap<>();
        if (testEnv) {
            params.put("env", "test");
        }
        return params;
    }

    public static void fetchImageDetail(String picId, String mis, final ResultCallback<PxeMarkPicModel> callback) {
        Map<String, String> params = envParams();
        params.put("mis", mis);
        // The design id becomes the last path segment, and mis goes into the request's parameters.
        HttpRequester.getFromOnion("/native/api/catefe-onion/visual/" + picId, params, new HttpRequester.Callback2() {
            @Override
            public void onSuccess(String response) {
                PxeMarkPicModel model;
                // When parsing fails the call reports failure and returns, so onSuccess never gets
                // an unparsed body. A parsed model whose code signals an error still goes to
                // onSuccess.
                try {
                    model = new Gson().fromJson(response, PxeMarkPicModel.class);
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(model);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e);
            }
        });
    }

    public static void uploadVisualTest(PxeMarkUploadModel model, final ResultCallback callback) {
        Map<String, String> params = envParams();
        params.put("id", String.valueOf(model.id));
        params.put("mis", model.mis);
        params.put("machine_type", model.machine_type);
        // The screenshot bytes go as one Base64 string, with NO_WRAP leaving out line breaks; the
        // marks go as their Gson JSON text.
        params.put("screenshot", Base64.encodeToString(model.screenshot, Base64.NO_WRAP));
        params.put("marks", new Gson().toJson(model.marks));
        HttpRequester.postToOnion("/native/api/catefe-onion/visualtest", params, new HttpRequester.Callback2() {
            @Override
            public void onSuccess(String response) {
                // The response text is passed on unparsed.
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e);
            }
        });
    }

    /** Blocks, so it is called off the main thread; null when the image can't be had. */
    public static byte[] fetchBytes(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            // Connecting and reading each give up after 10 seconds; a timeout throws and so ends
            // in a null result.
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the stream in 8KB chunks until read returns -1 at its end.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            // Any failure, such as a malformed URL, a network error, a timeout or an HTTP error
            // status, yields null instead of an exception.
            return null;
        }
    }
}
