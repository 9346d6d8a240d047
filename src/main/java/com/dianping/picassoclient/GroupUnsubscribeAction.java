/*
 * Reports code -101 with the elapsed time when the group network query is unsubscribed before it
 * terminated; after completion or error the shared flag suppresses this report.
 */
package com.dianping.picassoclient;

import rx.functions.Action0;

public class GroupUnsubscribeAction implements Action0 {
    public final GroupFetchFunc fetchFunc;

    public GroupUnsubscribeAction(GroupFetchFunc groupFetchFunc) {
        this.fetchFunc = groupFetchFunc;
    }

    @Override
    public void call() {
        if (!this.fetchFunc.terminated[0]) {
            PicassoClient.getReporter(this.fetchFunc.client).reportGroupCommand(this.fetchFunc.option, "GroupJS::getGroupPicassoJS", "end:", this.fetchFunc.jsUrl, (int) (System.currentTimeMillis() - this.fetchFunc.startTime), -101, 0L);
        }
    }
}
