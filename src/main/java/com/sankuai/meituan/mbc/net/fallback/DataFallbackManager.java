/*
 * Rebuilds a page response when validation flags problems, by pulling component groups from
 * lower-priority data sources. handleResponse caches each incoming response under its DataSource
 * index and validates it. It then either delivers the response as is, rebuilds the whole page from
 * pageInfo, reports an error, or walks down the sources in fallbackThroughSources. That walk
 * fetches each lower source through obtainResponse, which calls the FallbackLoader until
 * responseCache holds an entry; the loader's results come back through fallbackListener into
 * handleResponse or storeFallbackResponse. Merging turns each pageInfo component into a container,
 * picks primary data, fallback data or nothing for it, and writes the surviving groups back sorted
 * by priority.
 */
package com.sankuai.meituan.mbc.net.fallback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.util.Pair;
import android.util.SparseArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.data.MbcResponse;
import com.sankuai.meituan.mbc.exception.MbcException;
import com.sankuai.meituan.mbc.net.NetHandler;
import com.sankuai.meituan.mbc.net.request.Request;
import com.sankuai.meituan.mbc.service.ResponseValidator;
import com.sankuai.meituan.mbc.utils.ArgChecker;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件数据(主数据)的降级数据来源:
 * *数据缓存
 * *默认数据
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DataFallbackManager<T> {

    /**
     * Fetches one data source. obtainResponse calls load again and again until responseCache has
     * an entry for that index, so an implementation must eventually cache something, which the
     * listener from getFallbackListener does.
     */
    public interface FallbackLoader<T> {
        void load(@DataSource int dateSourceIndex, FallbackListener<T> listener);
    }

    /**
     * Callback surface handed to the loader; the instance built in the constructor routes
     * responses to handleResponse and completion to storeFallbackResponse.
     */
    public interface FallbackListener<T> {
        void onSourceResponse(@NonNull MbcResponse response, @DataSource int sourceIndex, ResponseCallback<T> callback);

        void onSourceLoaded(@DataSource int sourceIndex);
    }

    /**
     * Receives the final outcome from deliverResponse, or a rejection from handleResponse; data is
     * what NetHandler.extractData produced.
     */
    public interface ResponseCallback<T> {
        void onSuccess(MbcResponse response, T data);

        void onError(MbcResponse response, MbcException error);
    }

    /**
     * 数据源加载失败时存入的默认response
     */
    public static final MbcResponse FAILED_RAW_RESPONSE = MbcResponse.fail(1, "raw data Failed");


    /**
     * 缓存不同数据源的response.
     */
    public SparseArray<MbcResponse> responseCache;

    /**
     * Must be set through setLoader before any fallback walk reaches obtainResponse, which calls
     * it unconditionally whenever a cache slot is empty.
     */
    public FallbackLoader<T> loader;
    public FallbackListener<T> fallbackListener;
    public Engine engine;
    public NetHandler<T> netHandler;
    /**
     * Resolved in the constructor from the engine's services, with DefaultResponseValidator when
     * the engine provides none.
     */
    public ResponseValidator validator;


    /**
     * 降级总开关
     */
    public MaxLinesWatcher fallbackSwitch;

    /**
     * Builds the default decision for a container whose primary group is missing; only
     * FallbackContainer is supported, and other container types throw
     * UnsupportedOperationException. The item carries only the container key.
     */
    public static <I extends FallbackDecision> I createFallbackInfo(ComponentContainer<?, I> info) {
        if (info instanceof FallbackContainer) {
            return (I) new FallbackItem(info.key);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Sizes the cache for the three data sources and takes the engine, net handler and fallback
     * switch from the request; the request's engine must be non-null because getService is called
     * on it.
     */
    public DataFallbackManager(final Request<T, ? extends Request> request) {
        responseCache = new SparseArray<>(DataSource.size);
        fallbackListener = new FallbackListener<T>() {
            @Override
            public void onSourceResponse(@NonNull final MbcResponse response, @DataSource int sourceIndex,
                                         ResponseCallback<T> callback) {
                // A response reported by a loader goes through the full handling path, including
                // caching under its own index, which is what lets obtainResponse's loop find it.
                handleResponse(response, sourceIndex, callback);
            }

            @Override
            public void onSourceLoaded(@DataSource int sourceIndex) {
                // Called when a source finishes; it leaves a failure marker only if that source
                // cached nothing, so obtainResponse stops retrying.
                storeFallbackResponse(sourceIndex);
            }
        };

        engine = request.getEngine();
        validator = engine.getService(ResponseValidator.class);
        if (validator == null)
            validator = new DefaultResponseValidator();
        netHandler = request.getNetHandler();
        fallbackSwitch = engine.getFallbackSwitch();
    }

    /**
     * 提供设置loader接口
     *
     * @param loader
     */
    public void setLoader(FallbackLoader<T> loader) {
        this.loader = loader;
    }

    /**
     * 设定降级总开关
     *
     * @param enable 是否支持降级
     */
    public void setFallbackEnabled(boolean enable) {
        fallbackSwitch.setEnabled(enable);
    }

    /**
     * 降级是否可用
     *
     * @return 是否可用
     */
    public boolean isFallbackEnabled() {
        return fallbackSwitch.isEnabled();
    }

    /**
     * 获取降级监听器
     *
     * @return FallbackListener
     */
    public FallbackListener<T> getFallbackListener() {
        return fallbackListener;
    }

    /**
     * 填充页面中的所有组件容器.
     *
     * @param containers    不同的组件容器
     * @param primaryGroups 请求到的主数据
     * @param fallbackGroups    请求到的降级数据
     */
    public final <C extends ContentChangeListener<C>, I extends FallbackDecision, CC extends ComponentContainer<C, I>>
        void fillContainers(@NonNull Collection<CC> containers, @NonNull Map<String, Pair<Integer, JsonObject>> primaryGroups,
                            @Nullable Map<String, Pair<Integer, JsonObject>> fallbackGroups) {
        // Null inputs leave every container untouched rather than throwing; a null fallbackGroups
        // map only means no container gets fallback data.
        if (containers == null || primaryGroups == null)
            return;

        for (CC container : containers) {
            if (container == null)
                continue;

            Pair<Integer, JsonObject> primaryPair = primaryGroups.get(container.key);
            Pair<Integer, JsonObject> fallbackPair = fallbackGroups != null ? fallbackGroups.get(container.key) : null;

            // Both slots are overwritten on each call, so a key absent from a map clears any data
            // left from an earlier fill.
            container.primaryData = primaryPair != null ? primaryPair.second : null;
            container.fallbackData = fallbackPair != null ? fallbackPair.second : null;

            // A missing primary group with no decision from validation gets a fresh FallbackItem,
            // so resolveOperation goes through the decision switch instead of returning RESPONSE
            // for null primary data.
            if (container.primaryData == null && container.invalidInfo == null) {
                // 主数据加载失败.
                container.invalidInfo = createFallbackInfo(container);
            }

            // output may be null, which toJsonArray treats as dropping the container.
            container.output = selectContainerData(container);
        }
    }

    /**
     * 创建组件容器.
     *
     * @param pageInfo    页面配置信息
     * @param invalidPage    校验过的组件失效信息
     * @return 负责处理不同类型组件的fallback数据容器
     */
    public final Map<String, FallbackContainer> buildContainerMap(final FallbackPageInfo pageInfo, @Nullable ValidationResult invalidPage) {
        // Keyed by component key; if pageInfo lists a key twice, the later component replaces the
        // earlier one.
        Map<String, FallbackContainer> containers = new HashMap<>();
        if (pageInfo != null && !CollectionUtils.isEmpty(pageInfo.components)) {
            for (ComponentInfo info : pageInfo.components) {
                containers.put(info.key, new FallbackContainer(info));
            }
        }

        // Invalid items whose key matches no component are ignored below.
        List<FallbackItem> invalidItems = invalidPage != null ? invalidPage.items : null;
        if (CollectionUtils.isEmpty(invalidItems))
            return containers;

        for (FallbackItem invalidItem : invalidItems) {
            FallbackContainer container = containers.get(invalidItem.key);

            if (container != null) {
                container.invalidInfo = invalidItem;
            }
        }

        return containers;
    }

    /**
     * Concrete container used by the merge path; createFallbackInfo accepts only this type.
     */
    public static class FallbackContainer extends ComponentContainer<ComponentInfo, FallbackItem> {

        public FallbackContainer(final ComponentInfo info) {
            super(info);
        }
    }

    /**
     * Holds one component's candidate data and the decision about it; output is set by
     * fillContainers.
     */
    public static class ComponentContainer<C extends ContentChangeListener<C>, I extends FallbackDecision> implements Comparable<ComponentContainer<C, I>> {

        public JsonObject primaryData;
        public JsonObject fallbackData;
        public JsonObject output;
        public C info;
        public I invalidInfo;
        public String key;
        public int priority;

        public ComponentContainer(final C info) {
            this.info = info;
            this.key = info.key;
            priority = info.priority;
        }

        /**
         * Orders by ascending priority: priorities 3 and 1 give 3 - 1 = 2, so the priority-1
         * container sorts first.
         */
        @Override
        public int compareTo(ComponentContainer<C, I> container) {
            return priority - container.priority;
        }

        @Override
        public String toString() {
            return "ComponentContainer{" +
                    "info=" + info +
                    ", invalidInfo=" + invalidInfo +
                    '}';
        }
    }

    /**
     * Result of resolveOperation. The numbers differ from FallbackMode (there DROP is 1, here
     * RESPONSE is 1), so the two sets must not be mixed.
     */
    public @interface OperationType {

        /**
         * 直接使用主数据填充容器.
         */
        int RESPONSE = 1;

        /**
         * 从fallback数据中获取该容器的内容.
         */
        int FALLBACK = 0;

        /**
         * 丢弃该容器
         */
        int DROP = -1;
    }

    /**
     * 把当前的容器拼装好的数据按优先级填充到groups的Json数组中去.
     *
     * @param containers    聚合过的容器组
     * @return groups数组
     */
    public final <C extends ContentChangeListener<C>, I extends FallbackDecision> JsonArray toJsonArray(Collection<? extends ComponentContainer<C, I>> containers) {
        // Copied because Collections.sort needs a List, which also leaves the caller's collection
        // (a map values view in mergeResponses) unchanged.
        List<ComponentContainer<C, I>> containerList = new ArrayList<>(containers);
        Collections.sort(containerList);

        JsonArray jsonArray = new JsonArray();
        for (ComponentContainer container : containerList) {
            // Containers resolved to DROP, or whose chosen data was missing, leave no entry.
            if (container.output != null)
                jsonArray.add(container.output);
        }
        return jsonArray;
    }

    /**
     * Returns the container's data for the resolved operation; FALLBACK yields null when no sub
     * response supplied this key, so the container is dropped.
     */
    public final <C extends ContentChangeListener<C>, I extends FallbackDecision> JsonObject selectContainerData(ComponentContainer<C, I> container) {
        @OperationType int operation = resolveOperation(container.info, container.invalidInfo);
        final JsonObject result;
        switch (operation) {
            case OperationType.FALLBACK:
                result = container.fallbackData;
                break;
            case OperationType.RESPONSE:
                result = container.primaryData;
                break;
            default:
                result = null;
        }

        MbcLogger.debug("DataFallbackManager", "selectDataToContainer: container:" + container + ", op:" + operation);

        return result;
    }

    @OperationType
    public final <C extends ContentChangeListener<C>> int resolveOperation(@NonNull ContentChangeListener<C> container, @Nullable FallbackDecision decision) {
        // No decision means the component was neither flagged nor missing, so its primary data is
        // used as is.
        if (decision == null) { // 第一道防线
            return OperationType.RESPONSE;
        }
        // A decision must belong to the same component key.
        ArgChecker.check(container.key.equals(decision.key)); // 第二道防线

        // Maps FallbackMode values to OperationType; DEFAULT and any unknown mode fall to the
        // default branch, where the component's fallbackAllowed flag picks between FALLBACK and
        // DROP.
        switch (decision.operation) {
            case FallbackMode.NONE:
                return OperationType.RESPONSE;
            case FallbackMode.DROP:
                return OperationType.DROP;
            case FallbackMode.FALLBACK:
                return OperationType.FALLBACK;
            default:
                if (!container.fallbackAllowed) {
                    return OperationType.DROP;
                } else {
                    return OperationType.FALLBACK;
                }
        }
    }

    /**
     * 真正的降级实现.
     *
     * 依次合并更低优先级数据源的数据,直到校验结果满足要求或已到达最后一个数据源.
     *
     * @param response  原始服务端响应
     * @param dataSource 数据类型
     * @param pageInfo 页面配置信息
     * @param validationResult 有效性信息
     * @return 修改以后的response
     */
    public final MbcResponse fallbackThroughSources(@NonNull MbcResponse response, @DataSource int dataSource, @NonNull FallbackPageInfo pageInfo, @NonNull ValidationResult validationResult) {
        ArgChecker.checkNotNull(response);
        ArgChecker.checkNotNull(pageInfo);
        ArgChecker.checkNotNull(validationResult);
        // Requires a validation result whose isInvalid() is false; handleResponse reaches this
        // method only in that case.
        ArgChecker.checkCondition(!validationResult.isInvalid(), "Page is valid");
        // For FALLBACK, dataSource - 1 would be -1, leaving no lower source.
        ArgChecker.checkCondition(dataSource != DataSource.FALLBACK, "Fallback data cannot further fallback");

        // Walks from the next lower source down to FALLBACK: for NET (2) it tries CACHE (1) and
        // then FALLBACK (0); for CACHE it tries only FALLBACK.
        int index = dataSource - 1;
        while (index >= 0) {
            // May call the loader, holding this walk until the source has cached an entry.
            final MbcResponse sub = obtainResponse(index);
            if (MbcResponse.isValid(sub)) {
                // Each merge takes the previously merged response as primary, so groups already
                // filled stay in it unless the new validation result flags them.
                response = mergeResponses(response, sub, pageInfo, validationResult);
                validationResult = validator.validate(response);
                // Stops once the revalidated page's isInvalid() is true or the last source
                // (FALLBACK) was merged; a sub response rejected by MbcResponse.isValid is skipped
                // without changing the result.
                if (validationResult.isInvalid() || index == 0)
                    return response;
            }
            --index;
        }

        // Reached when the FALLBACK source's response fails MbcResponse.isValid; the result may
        // still include merges from higher sources.
        MbcLogger.warn("DataFallbackManager", "降级数据获取失败");
        return response;
    }

    /**
     * 处理数据源返回的response
     * @param response 当前获取到的请求,可能是主数据,也可能是fallback数据
     * @param dataSource 当前数据类型
     * @param callback 网络请求的回调
     */
    public final void handleResponse(@NonNull final MbcResponse response, final @DataSource int dataSource, ResponseCallback<T> callback) {

        // Cached before any checks, so a response that arrives through the loader is visible to
        // obtainResponse even when it is delivered straight through.
        cacheResponse(response, dataSource);
        if (shouldFallThrough(response , dataSource , callback)) {
            deliverResponse(response, callback);
            return;
        }

        // 拿到请求数据,请进行有效性判断,检测是否需要降级
        final ValidationResult validationResult = validator.validate(response);
        // A null validation result is treated like a passing one, and the response goes out
        // unchanged.
        if (validationResult == null || validationResult.isInvalid()) {
            deliverResponse(response, callback);
        } else if (validationResult.needsPageFallback()) {
            // Whole-page rebuild from pageInfo alone, without consulting other sources.
            deliverResponse(buildFallbackResponse(response), callback);
        } else if (validationResult.isRejected()) {
            // A rejection reports an error without trying other sources.
            callback.onError(response, new MbcException("业务侧数据校验失败", validationResult.errorCode));
        } else {
            deliverResponse(fallbackThroughSources(response, dataSource, response.pageInfo, validationResult), callback);
        }
    }


    /**
     * 是否应该继续降级.
     *
     * @param response 获取到的响应
     * @param dataSource 数据源
     * @param callback 返回给业务侧的callback
     * @return true 表明不应当降级
     */
    public final boolean shouldFallThrough(MbcResponse response, @DataSource int dataSource, ResponseCallback<T> callback) {
        // Returns true when fallback must be skipped; for a null callback, handleResponse then
        // calls deliverResponse, which returns without doing anything.
        if (callback == null) {
            MbcLogger.warn("DataFallbackManager", "Illegal argument, do nothing");
            return true;
        }

        if (response == null) {
            MbcLogger.warn("DataFallbackManager", "Empty response, fall through");
            return true;
        }

        // Later checks are not short-circuited, so each reason that applies is logged.
        boolean fallThrough = false;
        if (validator == null) {
            MbcLogger.debug("DataFallbackManager", "Validator not set, fall through");
            fallThrough = true;
        }

        if (response.pageInfo == null) {
            MbcLogger.debug("DataFallbackManager", "Response does not have pageInfo, fall through");
            fallThrough = true;
        }

        if (dataSource == DataSource.FALLBACK) {
            MbcLogger.debug("DataFallbackManager", "Fallback data, fall through");
            fallThrough = true;
        }
        return fallThrough;
    }

    /**
     * 根据「数据源」获取结果
     *
     * @param dataSourceIndex index
     * @return 返回结果
     */
    public final MbcResponse getResponse(@DataSource int dataSourceIndex) {
        // The FALLBACK entry is read without removal, so it stays for later walks; CACHE and NET
        // entries are consumed once, so the next read has to load again.
        if (dataSourceIndex == DataSource.FALLBACK) {
            return peekCachedResponse(dataSourceIndex);
        } else {
            return takeCachedResponse(dataSourceIndex);
        }
    }


    /**
     * 获取缓存数据,如果缓存数据为null,通过loader加载后重新获取.
     *
     * @param dataSourceIndex index
     * @return 返回结果
     */
    @Nullable
    public final MbcResponse obtainResponse(@DataSource int dataSourceIndex) {
        MbcResponse response;
        boolean requestFallback;
        // Retries until a non-null entry exists; each empty read triggers another load, with no
        // retry limit, so the loop ends only once the loader fills the slot through the listener
        // with a response or the failure marker.
        do {
            requestFallback = false;
            response = getResponse(dataSourceIndex);
            if (response == null) {
                loader.load(dataSourceIndex, fallbackListener);
                requestFallback = true;
            }
        } while (requestFallback);

        return response;
    }

    /**
     * 获取指定数据源的response.(会取出来)
     *
     * @param dataSourceIndex index
     * @return 返回结果
     */
    public final MbcResponse takeCachedResponse(@DataSource int dataSourceIndex) {
        // Removing the entry means a second take for the same index returns null until something
        // is cached again.
        MbcResponse response = responseCache.get(dataSourceIndex);
        responseCache.remove(dataSourceIndex);
        return response;
    }

    /**
     * 获取指定数据源的response.(不会取出来)
     *
     * @param dataSourceIndex index
     * @return 返回结果
     */
    public final MbcResponse peekCachedResponse(@DataSource int dataSourceIndex) {
        return responseCache.get(dataSourceIndex);
    }

    /**
     * 缓存指定数据源的response.
     *
     * @param response  数据源返回的response
     * @param dataSourceIndex index
     */
    public final void cacheResponse(MbcResponse response, @DataSource int dataSourceIndex) {
        responseCache.put(dataSourceIndex, response);
    }

    /**
     * 为指定数据源存入failed response
     *
     * @param dataSourceIndex index
     */
    public final void storeFallbackResponse(@DataSource int dataSourceIndex) {
        // Never replaces a real response already cached by onSourceResponse.
        if (peekCachedResponse(dataSourceIndex) == null) {
            cacheResponse(FAILED_RAW_RESPONSE, dataSourceIndex);
        }
    }

    /**
     * 把请求结果回调回去.
     *
     * @param response 本次请求的数据
     * @param callback 结果回调
     */
    public final void deliverResponse(final MbcResponse response, final ResponseCallback<T> callback) {
        if (callback == null) {
            MbcLogger.warn("DataFallbackManager", "Illegal argument, do nothing");
            return;
        }

        try {
            // Throws MbcException for a response it rejects; that, and any extractData failure of
            // the same type, goes to onError.
            MbcResponse.validateResponse(response);
            callback.onSuccess(response, netHandler.extractData(response, false));
        } catch (MbcException e) {
            callback.onError(response, e);
        } finally {
            // The page field is cleared after either callback, on success and on error alike.
            if (response != null) {
                response.page = null;
            }
        }
    }

    /**
     * 生成降级的整个页面的response.
     *
     * @param response  需要整页降级的response
     * @return 填充过的response
     */
    public final MbcResponse buildFallbackResponse(@NonNull MbcResponse response) {
        // With no sub response and no invalid items, containers whose key is in the primary groups
        // keep their primary data, and all others end with null output because both data slots are
        // null. The result therefore holds only primary groups listed in pageInfo, ordered by
        // priority.
        ArgChecker.checkNotNull(response.pageInfo);
        return mergeResponses(response, null, response.pageInfo, null);
    }

    /**
     * 合并服务端和本地数据以达到降级的效果.
     *
     * @param response 原始response
     * @param sub fallbackResponse
     * @param pageInfo 页面info
     * @param invalidPage 标识的坏数据
     * @return 填充完全的response,拿这个response去新页面渲染即可
     */
    public final MbcResponse mergeResponses(@NonNull MbcResponse response, @Nullable MbcResponse sub, @NonNull FallbackPageInfo pageInfo, @Nullable ValidationResult invalidPage) {
        // Copies the top-level data without "groups", so the original response object is not
        // modified and the rebuilt array replaces the old one.
        JsonObject groups = response.data.deepCopy();
        groups.remove("groups");

        // Groups are looked up by id; the Integer half of each pair is not used here.
        Map<String, Pair<Integer, JsonObject>> primaryPairs = response.getGroupIdMap();
        Map<String, Pair<Integer, JsonObject>> subPairs;

        subPairs = sub != null ? sub.getGroupIdMap() : null;
        Map<String, FallbackContainer> containerMap = buildContainerMap(pageInfo, invalidPage);
        fillContainers(containerMap.values(), primaryPairs, subPairs);
        groups.add("groups", toJsonArray(containerMap.values()));

        // The result carries pageInfo, so fallbackThroughSources can validate and merge it again
        // in its next step.
        return MbcResponse.success(groups, pageInfo);
    }
}
