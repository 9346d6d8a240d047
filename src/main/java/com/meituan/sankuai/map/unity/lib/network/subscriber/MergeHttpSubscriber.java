/*
 * Collects a stream of FoodApiResponse items, whose payloads are of several model types, into one
 * FilterResponse and hands it to the callback once the stream ends. Each onNext places the payload
 * into the matching slot of the shared mergedResult according to its runtime type. Both
 * onCompleted and onError deliver that object through onSuccess, so under the Rx rule that only
 * one terminal event occurs, the callback hears once per stream. Like HttpSubscriber, it observes
 * a Lifecycle and on ON_DESTROY drops the callback and unsubscribes, after which nothing is merged
 * or delivered.
 */
package com.meituan.sankuai.map.unity.lib.network.subscriber;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.CateListResponse;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.BusInfo;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.AreaResponse;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.DistanceInfo;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.CateCountResponse;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchFilter;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterResponse;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.CouponInfo;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.FoodApiResponse;

import rx.Subscriber;

public class MergeHttpSubscriber extends Subscriber<FoodApiResponse<?>> implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResponseCallback<FilterResponse> callback;
    /**
     * Created once in the constructor and filled in place by every onNext. It is the same instance
     * passed to onSuccess, so an empty stream still delivers it with no slot set.
     */
    public FilterResponse mergedResult;

    public MergeHttpSubscriber(ResponseCallback<FilterResponse> responseCallback, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{responseCallback, lifecycle}, this, changeQuickRedirect, 9571392)) {
            PatchProxy.accessDispatch(new Object[]{responseCallback, lifecycle}, this, changeQuickRedirect, 9571392);
            return;
        }
        this.mergedResult = new FilterResponse();
        this.callback = responseCallback;
        try {
            // A null or failing lifecycle is only logged; the subscriber still merges and delivers
            // but is never cancelled on destroy.
            lifecycle.addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void mergeResponse(FilterResponse filterResponse, FoodApiResponse<?> foodApiResponse) {
        if (PatchProxy.isSupport(new Object[]{filterResponse, foodApiResponse}, this, changeQuickRedirect, 10844115)) {
            PatchProxy.accessDispatch(new Object[]{filterResponse, foodApiResponse}, this, changeQuickRedirect, 10844115);
            return;
        }
        // The checks are independent and each one guards against a null response or payload, so
        // such items, and payloads of any other type, leave filterResponse unchanged. A later
        // payload of the same type replaces the earlier one: two DistanceInfo items leave only the
        // second.
        if (foodApiResponse != null && foodApiResponse.getData() != null && (foodApiResponse.getData() instanceof CateListResponse)) {
            filterResponse.setCateListResponse((CateListResponse) foodApiResponse.getData());
        }
        if (foodApiResponse != null && foodApiResponse.getData() != null && (foodApiResponse.getData() instanceof DistanceInfo)) {
            filterResponse.setDistanceInfo((DistanceInfo) foodApiResponse.getData());
        }
        if (foodApiResponse != null && foodApiResponse.getData() != null && (foodApiResponse.getData() instanceof AreaResponse)) {
            filterResponse.setAreaResponse((AreaResponse) foodApiResponse.getData());
        }
        if (foodApiResponse != null && foodApiResponse.getData() != null && (foodApiResponse.getData() instanceof CouponInfo)) {
            filterResponse.setCouponInfo((CouponInfo) foodApiResponse.getData());
        }
        if (foodApiResponse != null && foodApiResponse.getData() != null && (foodApiResponse.getData() instanceof SearchFilter)) {
            filterResponse.setSearchFilter((SearchFilter) foodApiResponse.getData());
        }
        if (foodApiResponse != null && foodApiResponse.getData() != null && (foodApiResponse.getData() instanceof BusInfo)) {
            filterResponse.setBusInfo((BusInfo) foodApiResponse.getData());
        }
        if (foodApiResponse != null && foodApiResponse.getData() != null && (foodApiResponse.getData() instanceof CateCountResponse)) {
            filterResponse.setCateCountResponse((CateCountResponse) foodApiResponse.getData());
        }
    }

    @Override // rx.Observer
    public void onNext(FoodApiResponse<?> foodApiResponse) {
        if (PatchProxy.isSupport(new Object[]{foodApiResponse}, this, changeQuickRedirect, 2210195)) {
            PatchProxy.accessDispatch(new Object[]{foodApiResponse}, this, changeQuickRedirect, 2210195);
        } else if (this.callback != null) {
            mergeResponse(this.mergedResult, foodApiResponse);
        }
    }

    @Override // rx.Observer
    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1249701)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1249701);
        } else if (this.callback != null) {
            this.callback.onSuccess(this.mergedResult);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3792415)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3792415);
            return;
        }
        this.callback = null;
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    // Delivers whatever has been merged so far, even when a request failed.
    @Override // rx.Observer
    public void onError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 10701057)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 10701057);
        } else if (this.callback != null) {
            this.callback.onSuccess(this.mergedResult);
        }
    }
}
