/*
 * Error callback for the group network query built in GroupFetchFunc: it reports the group command
 * with code -100 and the time elapsed since the fetch func's start time.
 */
package com.dianping.picassoclient;

import rx.functions.Action1;

public class GroupErrorAction implements Action1<Throwable> {
    public final GroupFetchFunc fetchFunc;

    public GroupErrorAction(GroupFetchFunc groupFetchFunc) {
        this.fetchFunc = groupFetchFunc;
    }

    @Override
    public void call(Throwable throwable) {
        PicassoClient.getReporter(this.fetchFunc.client).reportGroupCommand(this.fetchFunc.option, "GroupJS::getGroupPicassoJS", "end:", this.fetchFunc.jsUrl, (int) (System.currentTimeMillis() - this.fetchFunc.startTime), -100, 0L);
    }
}
