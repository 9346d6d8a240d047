/*
 * Runs HTTP requests on a background executor and hands each result back on the main thread
 * through a Callback2. The onion helpers add a "mis" header from UetoolConfig and prefix
 * onionHost, then pass to doGet for GET or doRequest for POST and PUT, while get and post2 send no
 * headers. Both workers prepend mockHost to any URL not starting with "http", read the whole
 * response body as UTF-8 text, and post onSuccess or onError to mainHandler, so callbacks may
 * touch views. Requests share no state beyond the two host fields and the handler.
 */
package com.meituan.android.uitool.base.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.uitool.biz.uitest.utils.UetoolConfig;
import com.meituan.metrics.traffic.hurl.TrafficConnectionWrapper;
import com.sankuai.android.jarvis.Jarvis;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequester {
    /**
     * Bound to the main looper when the class loads, so every callback posted through it runs on
     * the UI thread, whichever thread started the request.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The tool backend (onion) and the mock platform that a bare path goes to: a setting, which
     * the start command and the tests point at the backend stand-in.
     */
    public static String onionHost = "https://tools.example";
    /**
     * Used only for URLs that do not begin with "http", so a path such as "/api/x" becomes this
     * host followed by that path.
     */
    public static String mockHost = "http://10.21.246.72:8080";

    /**
     * 以Get方式从onion获取数据
     */
    public static void getFromOnion(String urlPath, Map<String, String> params, Callback2 callback) {
        // A fresh map per call keeps this header out of other requests; the POST and PUT helpers
        // below build theirs the same way.
        Map<String, String> headers = new HashMap<>();
        headers.put("mis", UetoolConfig.getDefaultString());
        doGet(onionHost + urlPath, headers, params, callback);
    }

    /**
     * 以POST方式从onion获取数据
     */
    public static void postToOnion(String urlPath, Map<String, String> params, Callback2 callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("mis", UetoolConfig.getDefaultString());
        doPost(onionHost + urlPath, headers, params, callback);
    }

    /**
     * 以PUT方式从onion获取数据
     */
    public static void putToOnion(String urlPath, Map<String, String> params, Callback2 callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("mis", UetoolConfig.getDefaultString());
        doRequest(onionHost + urlPath, headers, params, "PUT", callback);
    }

    /**
     * get the handler of main thread
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Both methods are invoked on the main thread via mainHandler, never on the worker thread.
     */
    public interface Callback2 {
        void onSuccess(String response);

        void onError(Throwable e);
    }

    /**
     * 发送Get请求
     *
     * @param url        地址
     * @param parameters 参数
     * @param callback   回调
     */
    public static void get(String url, Map<String, String> parameters, Callback2 callback) {
        doGet(url, null, parameters, callback);
    }

    /**
     * 发送Get请求
     *
     * @param url        地址
     * @param headers    请求头
     * @param parameters 参数
     * @param callback   回调
     */
    public static void doGet(String url, Map<String, String> headers, Map<String, String> parameters, Callback2 callback) {
        // Returns at once; the network work happens on the executor thread, and the caller learns
        // the outcome only through the callback.
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty URL ends the task silently: neither onSuccess nor onError is
                // called, so a caller waiting on the callback hears nothing.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                BufferedReader reader = null;
                final StringBuilder builder = new StringBuilder();
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!url.startsWith("http")) {
                        stringBuilder.append(mockHost);
                    }
                    stringBuilder.append(url);
                    // Pairs are appended as given; for {a=1, b=2} the loop builds "?a=1&b=2&" and
                    // the deleteCharAt drops the trailing ampersand. The pair order follows the
                    // map's iteration order.
                    if (parameters != null && parameters.size() > 0) {
                        stringBuilder.append("?");
                        for (Map.Entry<String, String> entry : parameters.entrySet()) {
                            stringBuilder.append(entry.getKey()).append("=")
                                    .append(entry.getValue()).append("&");
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    URL httpUrl = new URL(stringBuilder.toString());
                    // The wrapped connection is cast back to HttpURLConnection so the
                    // HTTP-specific setters below can be used.
                    HttpURLConnection connection = (HttpURLConnection) TrafficConnectionWrapper.wrap(httpUrl.openConnection());
                    // 添加上请求头
                    if (headers != null && headers.size() > 0) {
                        for (String key : headers.keySet()) {
                            connection.setRequestProperty(key, headers.get(key));
                        }
                    }
                    // 设置请求方式为GET
                    connection.setRequestMethod("GET");
                    connection.setDoOutput(false);
                    connection.setDoInput(true);
                    // Connect and read each time out after ten seconds; a slow server then
                    // surfaces as an exception handled by the catch block.
                    connection.setConnectTimeout(10_000);
                    connection.setReadTimeout(10_000);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.connect();
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    String line = null;
                    // readLine strips line terminators, so a multi-line body reaches the callback
                    // joined without newlines.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    // builder is final so the posted Runnable can read the finished body after
                    // this worker thread has moved on.
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(builder.toString());
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                } finally {
                    // The reader is closed on both paths; a failure to close is ignored because
                    // the result has already been posted.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            //No need
                        }
                    }
                }
            }
        });
    }

    /**
     * 发送Post请求
     *
     * @param url        地址
     * @param parameters 参数
     * @param callback   回调
     */
    public static void post2(String url, Map<String, String> parameters, Callback2 callback) {
        doPost(url, null, parameters, callback);
    }

    /**
     * 发送Post请求
     *
     * @param url        地址
     * @param headers    添加请求头
     * @param parameters 参数
     * @param callback   回调
     */
    public static void doPost(String url, Map<String, String> headers, Map<String, String> parameters, Callback2 callback) {
        doRequest(url, headers, parameters, "POST", callback);
    }

    /**
     * 发请求，可以设置Method, POST/PUT等
     *
     * @param url           地址
     * @param headers       添加请求头
     * @param parameters    参数
     * @param requestMethod 请求方式 POST/PUT等
     * @param callback      回调
     */
    public static void doRequest(String url, Map<String, String> headers, Map<String, String> parameters, String requestMethod, Callback2 callback) {
        // Same flow as doGet, except that parameters travel form-encoded in the request body
        // instead of the query string, and a null callback is tolerated.
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                BufferedReader reader = null;
                final StringBuilder builder = new StringBuilder();
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!url.startsWith("http")) {
                        stringBuilder.append(mockHost);
                    }
                    stringBuilder.append(url);
                    URL httpUrl = new URL(String.valueOf(stringBuilder));
                    HttpURLConnection connection = (HttpURLConnection) TrafficConnectionWrapper.wrap(httpUrl.openConnection());
                    // 添加上请求头
                    if (headers != null && headers.size() > 0) {
                        for (String key : headers.keySet()) {
                            connection.setRequestProperty(key, headers.get(key));
                        }
                    }
                    // 设置请求方式为POST或者PUT
                    connection.setRequestMethod(requestMethod);
                    // setDoOutput(true) is required for getOutputStream below, which carries the
                    // form fields.
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setConnectTimeout(10_000);
                    connection.setReadTimeout(10_000);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The body is written only after connect(), and the response is read only
                    // after the writer is flushed and closed.
                    connection.connect();
                    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                    if (parameters != null && parameters.size() > 0) {
                        for (String key : parameters.keySet()) {
                            // Values are URL-encoded as UTF-8, while keys are written as given.
                            writer.write(key + "=" + URLEncoder.encode(parameters.get(key), "UTF-8"));
                            if (parameters.size() - 1 != 0) {
                                writer.write("&");
                            }
                        }
                    }
                    writer.flush();
                    writer.close();
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike doGet, a null callback is checked here, so a caller may send
                            // a POST or PUT without listening for the result.
                            if (callback != null) {
                                callback.onSuccess(builder.toString());
                            }
                        }
                    });
                } catch (final Exception e) {
                    // On failure the reader, if it was already opened, is closed before the error
                    // is posted.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException closeException) {
                            closeException.printStackTrace();
                        }
                    }
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }
        });
    }
}
