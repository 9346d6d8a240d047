/*
 * Runs REQUEST or MAPI prefetches as Rx observables and stores each outcome through
 * PrefetchManager2 under the config's uniqKey, together with a FETCHING, SUCCESS or FAIL status.
 * prefetch may answer from the stored entry, or join a request in flight, through consumeCache.
 * Otherwise it cancels any earlier run for the key, marks it FETCHING and subscribes. Readers take
 * results with consumeCache, getPrefetchResult or getPrefetchResultJson. Each of these drops a
 * non-persistent entry once it has been read, so such a result can be consumed once. Live
 * subscriptions are kept in a static map so that cancel can stop them.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.mrn.prefetch.extra.PrefetchTransformerFactory;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 可以获取request和mapi请求
 */
public final class PrefetchManager {


    /**
     * Holds subscriptions by uniqKey; doOnCompleted in prefetch removes a key when its request
     * completes.
     */
    public static Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

    /**
     * 取消预拉取
     *
     * @param key
     */
    public static void cancel(String key) {

        // The key is removed from the map only when the subscription was still live; the stored
        // entry and any waiting callbacks are cleared either way.
        Subscription subscription = subscriptions.get(key);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscriptions.remove(key);
        }
        if (PrefetchManager2.getInstance().hasEntry(key)) {
            PrefetchManager2.getInstance().removeEntry(key);
        }
        PrefetchManager2.getInstance().removeCallback(key);
    }

    /**
     * 返回数据
     *
     * @param code
     * @param message
     * @return
     */
    public static WritableMap createResultMap(int code, String message) {
        WritableMap object = Arguments.createMap();
        // Appending "" turns a null message into the text "null".
        object.putString("message", message + "");
        object.putInt("code", code);
        return object;
    }

    /**
     * 请求mapi 或者 request
     */
    public static Observable<Object> fetchObservable(PrefetchRequestType requestType, final JSONObject params) {
        if (params != null) {
            // The request body is the nested "params" object; when it is missing, put throws
            // inside the try and the error is only printed.
            JSONObject docParams = params.optJSONObject("params");
            try {
                docParams.put("isPrefetch", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return Observable.create(
                new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(final Subscriber<? super Object> subscriber) {

                        // A NONE type emits nothing, so the subscriber never completes; prefetch
                        // returns before that case can reach here.
                        if (requestType == PrefetchRequestType.REQUEST) {
                            new com.meituan.android.mrn.network.HttpRequestModule(PhoenixAtom.peekInstance().getContext()).sendRequest(params, new com.meituan.android.mrn.module.utils.RequestCallback() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    subscriber.onNext(data);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onFailure(String type, Throwable error, JSONObject result) {
                                    // A failure is emitted as an Error item rather than through
                                    // onError, so it reaches the success action in prefetch and is
                                    // stored like a result.
                                    subscriber.onNext(new Error(type, error != null ? error.getMessage() : ""));
                                    subscriber.onCompleted();
                                }
                            });
                        } else if (requestType == PrefetchRequestType.MAPI) {
                            new com.meituan.android.mrn.network.MapiRequestModule(PhoenixAtom.peekInstance().getContext()).sendRequest(params, new com.meituan.android.mrn.module.utils.RequestCallback() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    subscriber.onNext(data);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onFailure(String type, Throwable error, JSONObject result) {
                                    subscriber.onNext(new Error(type, error != null ? error.getMessage() : ""));
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    }
                }
        );

    }

    public static void onFetchError(String key, @Nullable PrefetchCallback callback, Throwable error) {
        // Reached only for exceptions thrown within the chain, since request failures arrive as
        // Error items; the code is always "-1".
        PrefetchManager2.getInstance().setStatus(key, PrefetchStatus.FAIL);
        if (callback != null) {
            callback.onError("-1", error.getMessage());
        }
    }

    /**
     * 执行预拉取
     *
     * @param config   预拉取的配置
     * @param callback 结果回调
     */
    public static void prefetch(@NonNull PrefetchConfig config, @Nullable final PrefetchCallback callback) {
        // The dynamic-config switch defaults to on, so prefetching stops only when it is set to
        // false.
        if (!isPrefetchEnabled()) {
            if (callback != null) {
                callback.onError("-1", "");
            }
            return;
        }
        if (TextUtils.isEmpty(config.uniqKey())) {
            if (callback != null) {
                callback.onError("-1", "参数异常");
            }
            return;
        }
        PrefetchRequestType requestType = PrefetchRequestType.NONE;
        // The request type comes from the config's class, not from its fields; any other config
        // class is rejected as a parameter error.
        if (config instanceof MRNRequestConfig) {
            //request
            requestType = PrefetchRequestType.REQUEST;
        } else if (config instanceof MRNMapiConfig) {
            requestType = PrefetchRequestType.MAPI;
        }
        if (requestType == PrefetchRequestType.NONE) {
            if (callback != null) {
                callback.onError("-1", "参数异常");
            }
            return;
        }

        // The cache and in-flight checks look up PrefetchKeys.buildKey(config), the
        // biz:page:requestKey form.
        if (config.useCache()) {

            if (isFetching(config) || hasCachedResult(config)) {//命中本地缓存或正在请求，添加回调。
                if (callback != null) {
                    // With no callback the method just returns, so a cached or running key is
                    // never fetched again.
                    consumeCache(PrefetchKeys.buildKey(config), callback);
                }
                return;
            }

        }
        final String key = config.uniqKey();
        final JSONObject requestParams; //保存params
        // 已经在拉取过程中，先取消
        cancel(key);
        PrefetchManager2.getInstance().setStatus(key, PrefetchStatus.FETCHING);

        final JSONObject jsonObject = config.toJSONObject();
        if (jsonObject != null) {
            // The "data" object of the config JSON is kept so it can be attached to the response
            // below.
            requestParams = jsonObject.optJSONObject("data");
        } else {
            requestParams = null;
        }

        Subscription subscription = fetchObservable(requestType, jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        getSubscriptions().remove(key);
                    }
                })
                .compose(PrefetchTransformerFactory.createTransformer(config))
                .subscribe(new Action1<Object>() {
                    //object最外层数据，data就是我们需要的数据
                    @Override
                    public void call(Object object) {
                        PrefetchMetrics.addMetricTag(
                                PrefetchMetrics.buildMetricName(config.biz(), config.pageName(), config.requestKey()),
                                "数据返回"
                        );
                        // Every item, successful or not, is stored under uniqKey with the config's
                        // cacheTime and isReusable settings before the callback runs.
                        if (object instanceof com.meituan.android.phoenix.atom.mrn.prefetch.Error) {
                            com.meituan.android.phoenix.atom.mrn.prefetch.Error error = (com.meituan.android.phoenix.atom.mrn.prefetch.Error) object;
                            PrefetchManager2.getInstance().putError(config.uniqKey(), error, config.cacheTime(), config.isReusable());
                            if (callback != null) {
                                callback.onError(error.code, error.message);
                            }
                        } else if (object instanceof JSONObject) {
                            JSONObject jsonObject1 = ((JSONObject) object);
                            JSONObject data = jsonObject1.optJSONObject("data");

                            try {
                                if (requestParams != null && data != null) {
                                    // optJSONObject returns the object held inside jsonObject1, so
                                    // the stored response also carries "requestParams".
                                    data.putOpt("requestParams", requestParams);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            PrefetchManager2.getInstance().putSuccess(config.uniqKey(), jsonObject1, config.cacheTime(), config.isReusable());
                            if (callback != null) {
                                // The callback gets only the "data" field, which is null when the
                                // response has none.
                                callback.onSuccess(data);
                            }
                        }
                    }

                }, error -> onFetchError(key, callback, error));

        // Registered after subscribing so that cancel(key) can stop this request.
        subscriptions.put(key, subscription);

        // Timing starts only after the subscription is in place; the "数据返回" tag in the action
        // above marks when a response arrives.
        PrefetchMetrics.startMetrics(PrefetchMetrics.buildMetricName(config.biz(), config.pageName(), config.requestKey()));
    }

    /**
     * 注册回调接口，处理缓存
     *
     * @param uniqKey
     * @param callback
     */
    public static void consumeCache(String uniqKey, @NonNull PrefetchCallback callback) {
        // A stored entry wins over the status: an Error item goes to onError, while a JSONObject
        // goes to onSuccess as the whole stored response, not just its "data" field.
        if (PrefetchManager2.getInstance().hasEntry(uniqKey)) {//存在本地缓存，直接使用缓存 或者 请求过程中缓存
            PrefetchCacheEntry cacheEntry = PrefetchManager2.getInstance().getEntry(uniqKey);
            // 存在缓存，可是数据为null，当做没有缓存，终止
            if (cacheEntry == null) {
                callback.onError("-1", "NO_PREFETCH");
                return;
            }

            if (cacheEntry.getValue() instanceof com.meituan.android.phoenix.atom.mrn.prefetch.Error) {//错误的数据
                com.meituan.android.phoenix.atom.mrn.prefetch.Error error = (com.meituan.android.phoenix.atom.mrn.prefetch.Error) cacheEntry.getValue();
                callback.onError(error.code, error.message);
            } else if (cacheEntry.getValue() instanceof JSONObject) {//获取请求
                callback.onSuccess((JSONObject) cacheEntry.getValue());
            } else {
                //没有预拉取
                callback.onError("-1", "NO_PREFETCH");
            }

            // A non-persistent entry is removed after this single read, so a second consumeCache
            // finds no entry and falls through to the status check.
            if (cacheEntry.isPersistent()) {
                //不删除缓存
            } else {
                PrefetchManager2.getInstance().removeEntry(uniqKey);
            }

        } else {//非缓存状态，检查是否正在请求

            PrefetchStatus status = PrefetchManager2.getInstance().getStatus(uniqKey);

            // While the key is FETCHING the callback is queued in PrefetchManager2 instead of
            // being answered now; any other status yields NO_PREFETCH.
            if (status == PrefetchStatus.FETCHING) {
                //请求中，添加callback到list，直到回调
                PrefetchManager2.getInstance().registerCallback(uniqKey, callback);
            } else {
                callback.onError("-1", "NO_PREFETCH");
            }
        }
    }

    /**
     * 获取预拉取的数据，并清除本地缓存(Entry只能获取一次)
     *
     * @param uniqKey
     * @return
     */
    public static WritableMap getPrefetchResult(String uniqKey) {
        WritableMap result;
        // An entry that exists but is null falls to the status branch, which yields IS_PREFETCHING
        // or NO_PREFETCH.
        if (PrefetchManager2.getInstance().hasEntry(uniqKey) && PrefetchManager2.getInstance().getEntry(uniqKey) != null) {
            PrefetchCacheEntry cacheEntry = PrefetchManager2.getInstance().getEntry(uniqKey);
            if (cacheEntry == null) {
                result = createErrorMap("NO_PREFETCH");
            } else if (cacheEntry.getValue() instanceof Error) {
                Error error = (Error) cacheEntry.getValue();
                result = createErrorMap(error.message);
            } else if (cacheEntry.getValue() instanceof JSONObject) {
                // On success the map carries "data" as a JSON string with code 0; e.g. a stored
                // {"data":{"a":1}} gives data "{\"a\":1}", code 0 and message "success". Every
                // other case gives code -1 with a reason.
                JSONObject data = ((JSONObject) cacheEntry.getValue()).optJSONObject("data");
                if (data == null) {
                    result = createErrorMap("NO_PREFETCH");
                } else {
                    result = Arguments.createMap();
                    result.putString("data", data.toString());
                    result.putInt("code", 0);
                    result.putString("message", "success");
                }
            } else {
                result = createErrorMap("NO_PREFETCH");
            }
            if (cacheEntry.isPersistent()) {
                //不删除缓存
            } else {
                PrefetchManager2.getInstance().removeEntry(uniqKey);
            }

        } else {//非缓存状态，检查是否正在请求

            PrefetchStatus status = PrefetchManager2.getInstance().getStatus(uniqKey);

            if (status == PrefetchStatus.FETCHING) {
                //请求中，
                result = createErrorMap("IS_PREFETCHING");
            } else {
                result = createErrorMap("NO_PREFETCH");
            }
        }

        return result;
    }

    /**
     * 获取预拉取的数据，并清除本地缓存(Entry只能获取一次)
     *
     * @param uniqKey
     * @return jsonString
     * !!! 数据结构与 {@link PrefetchManager#getPrefetchResult(String)} 方法保持一致 !!!
     */
    @Nullable
    public static String getPrefetchResultJson(String uniqKey) {
        String response = null;
        // Unlike getPrefetchResult, this returns null for every non-success case, including a
        // request still in flight or a stored Error.
        if (PrefetchManager2.getInstance().hasEntry(uniqKey)) {
            PrefetchCacheEntry cacheEntry = PrefetchManager2.getInstance().getEntry(uniqKey);

            if (cacheEntry != null &&
                    !(cacheEntry.getValue() instanceof Error) &&
                    cacheEntry.getValue() instanceof JSONObject) {
                JSONObject result = new JSONObject();
                try {
                    JSONObject data = ((JSONObject) cacheEntry.getValue()).optJSONObject("data");
                    if (data != null) {
                        result.put("code", 0);
                        result.put("message", "success");
                        result.put("data", data.toString());
                        response = result.toString();
                    }
                } catch (JSONException e) {

                }
            }
            // A non-persistent entry is removed even when it held an Error or had no "data", so it
            // can be read only once.
            if (cacheEntry == null || cacheEntry.isPersistent()) {
                //不删除缓存
            } else {
                PrefetchManager2.getInstance().removeEntry(uniqKey);
            }
        }

        return response;
    }

    public static Map getSubscriptions() {
        return subscriptions;
    }

    public static WritableMap createErrorMap(String msg) {
        return createResultMap(-1, msg);
    }

    public static PrefetchCacheEntry getCachedResult(@NonNull PrefetchConfig config) {
        final String uniqKey = PrefetchKeys.buildKey(config);
        return PrefetchManager2.getInstance().getEntry(uniqKey);
    }

    public static PrefetchStatus getFetchStatus(@NonNull PrefetchConfig config) {
        final String uniqKey = PrefetchKeys.buildKey(config);
        return PrefetchManager2.getInstance().getStatus(uniqKey);
    }

    public static boolean hasCachedResult(@NonNull PrefetchConfig config) {
        // Both checks use the biz:page:requestKey key; an entry counts as cached only when it
        // exists and the status is SUCCESS.
        return getCachedResult(config) != null && getFetchStatus(config) == PrefetchStatus.SUCCESS;
    }

    public static boolean isFetching(@NonNull PrefetchConfig config) {
        return getFetchStatus(config) == PrefetchStatus.FETCHING;
    }

    public static boolean isPrefetchEnabled() {
        return PhxDynamicCfgMgr.getConfigJsonObject().optBoolean("mt_prefetch_sdk_enable", true);
    }
}
