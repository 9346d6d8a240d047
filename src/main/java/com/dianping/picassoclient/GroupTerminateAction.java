/*
 * Sets the shared flag when the group network query completes or fails, so a later unsubscribe
 * report is skipped.
 */
package com.dianping.picassoclient;

import rx.functions.Action0;

public class GroupTerminateAction implements Action0 {
    public final GroupFetchFunc fetchFunc;

    public GroupTerminateAction(GroupFetchFunc groupFetchFunc) {
        this.fetchFunc = groupFetchFunc;
    }

    @Override
    public void call() {
        this.fetchFunc.terminated[0] = true;
    }
}
