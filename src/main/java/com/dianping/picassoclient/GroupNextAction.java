/*
 * Success callback for the group network query: for each emitted result it reports the group
 * command with code 200 and the milliseconds since the fetch func's start time, cast to int.
 */
package com.dianping.picassoclient;

import com.dianping.picassoclient.model.PicassoClientResultModel;

import rx.functions.Action1;

public class GroupNextAction implements Action1<PicassoClientResultModel> {
    public final GroupFetchFunc fetchFunc;

    public GroupNextAction(GroupFetchFunc groupFetchFunc) {
        this.fetchFunc = groupFetchFunc;
    }

    @Override
    public void call(PicassoClientResultModel picassoClientResultModel) {
        PicassoClient.getReporter(this.fetchFunc.client).reportGroupCommand(this.fetchFunc.option, "GroupJS::getGroupPicassoJS", "end:", this.fetchFunc.jsUrl, (int) (System.currentTimeMillis() - this.fetchFunc.startTime), 200, 0L);
    }
}
