package com.meituan.phoenix.guest.journey.detail;

import android.view.View;

/**
 * The close listener of the journey screen's comment-reward tips: it records the close.
 */
final class CommentRewardPopListenerFactory {
    private CommentRewardPopListenerFactory() {
    }

    static View.OnClickListener createListener(JourneyDetailActivity activity) {
        return view -> JourneyDetailActivity.trackCloseCommentRewardPop(activity, view);
    }
}
