/*
 * Second step of the group load: it receives the result of the cache lookup and chooses between
 * returning that cached result and querying the network. On a hit it may queue a background update
 * and reports at once. On a miss it attaches GroupNextAction, GroupErrorAction,
 * GroupTerminateAction and GroupUnsubscribeAction, which read this object's public fields, to
 * report how the network query ended.
 */
package com.dianping.picassoclient;

import com.dianping.picassoclient.model.GroupOption;
import com.dianping.picassoclient.model.LoadStrategy;
import com.dianping.picassoclient.model.PicassoClientResultModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GroupFetchFunc implements Func1<PicassoClientResultModel, Observable<PicassoClientResultModel>> {
    public final PicassoClient client;

    public final GroupOption option;

    public final String jsUrl;

    public final long startTime;

    /**
     * One-element flag shared with the attached actions: GroupTerminateAction sets it and
     * GroupUnsubscribeAction reads it.
     */
    public final boolean[] terminated;

    public GroupFetchFunc(PicassoClient client, GroupOption option, String jsUrl, long startTime, boolean[] terminated) {
        this.client = client;
        this.option = option;
        this.jsUrl = jsUrl;
        this.startTime = startTime;
        this.terminated = terminated;
    }

    @Override
    public Observable<PicassoClientResultModel> call(PicassoClientResultModel cacheResult) {
        if (cacheResult != null) {
            // When the config is degraded the cached result is still returned, only without
            // submitting an update request.
            if (this.client.diskCache.getHornConfig2().isDegraded()) {
                this.client.reporter.reportMessage(this.option.getId(), this.option.getType(), "GroupJS::getGroupPicassoJS", "降级不加入聚合更新队列!");
            } else {
                this.client.reporter.reportMessage(this.option.getId(), this.option.getType(), "GroupJS::getGroupPicassoJS", "加入聚合更新队列!");
                this.client.updateQueue.submitRequest(this.option);
            }
            this.client.reporter.reportGroupCommand(this.option, "GroupJS::getGroupPicassoJS", "end:", this.jsUrl, (int) (System.currentTimeMillis() - this.startTime), cacheResult.buildJsResultModel().count, 0L);
            return Observable.just(cacheResult);
        }
        // A miss is always queried with NET_FIRST. The reporting actions run before observeOn, on
        // whatever thread queryJs emits on, and results then reach the subscriber on the main
        // thread.
        return this.client.picassoLoader.queryJs(this.option, LoadStrategy.NET_FIRST).doOnNext(new GroupNextAction(this)).doOnError(new GroupErrorAction(this)).doOnTerminate(new GroupTerminateAction(this)).doOnUnsubscribe(new GroupUnsubscribeAction(this)).observeOn(AndroidSchedulers.mainThread());
    }
}
