/*
 * Downloads a file from a caller-given address and turns the raw HTTP response into a result of
 * type R, then hands that result to a callback. The constructor builds a Retrofit instance with a
 * URL-connection call factory and an RxJava call adapter, then creates the TemplateDownloadService
 * from it. download chains the service call through the ResponseConverter on the IO scheduler and
 * delivers the outcome on the Android main thread. The subscription field always holds the most
 * recent download, and each call replaces it.
 */
package com.sankuai.waimai.alita.assistant.playground;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.waimai.alita.assistant.playground.autorefresh.ResponseConverter;
import com.sankuai.waimai.alita.assistant.playground.autorefresh.TemplateDownloadService;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TemplateDownloader<R> {

    /**
     * Runs inside the map step, so convert executes on the IO thread, before observeOn switches
     * threads, and must not touch views.
     */
    public ResponseConverter<R> converter;

    /**
     * Both methods are called on the main thread because the chain observes on
     * AndroidSchedulers.mainThread().
     */
    public static interface DownloadCallback<R> {
        void onResult(R r);
        void onError(Throwable t);
    }

    public TemplateDownloadService downloadService;
    public Subscription subscription;

    public TemplateDownloader(@NonNull Context context, @NonNull ResponseConverter<R> converter) {
        this.converter = converter;
        Retrofit retrofit = new Retrofit.Builder()
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://localhost/")
                .build();
        // The service method takes the full address through @Url, so each download names its own
        // target.
        downloadService = retrofit.create(TemplateDownloadService.class);
    }

    public void download(String url,
                         Map<String, String> headers,
                         final DownloadCallback<R> callback) {
        // An exception thrown by converter.convert inside map is delivered to the error action
        // below, not to the caller of download.
        subscription = downloadService.downloadTemplate(url, headers)
                .map(new Func1<Response<ResponseBody>, R>() {
                    @Override
                    public R call(Response<ResponseBody> response) {
                        return converter.convert(response);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<R>() {
                    @Override
                    public void call(R r) {
                        // With a null callback the request and conversion still run and the
                        // outcome is simply dropped.
                        if(callback != null) {
                            callback.onResult(r);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
    }
}
