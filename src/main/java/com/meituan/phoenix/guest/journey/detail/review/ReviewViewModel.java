package com.meituan.phoenix.guest.journey.detail.review;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.review.bean.CommentBean;

/**
 * The journey's reviews: the guest's own (shown once written) and the host's of the guest. A change
 * of either text is told through contentChanged and extraContentChanged, which the view folds long
 * texts on.
 */
public class ReviewViewModel {
    public final ObservableBoolean reviewVisible = new ObservableBoolean(false);
    public final ObservableField<String> content = new ObservableField<>("");
    public final ObservableField<String> score = new ObservableField<>("");
    public final ObservableField<String> extraContent = new ObservableField<>("");
    public final ObservableBoolean contentChanged = new ObservableBoolean(false);
    public final ObservableBoolean extraContentChanged = new ObservableBoolean(false);
    public final ObservableBoolean contentExpanded = new ObservableBoolean(false);

    public void setComments(OrderCommentBean comments) {
        CommentBean guest = comments == null ? null : comments.guestComment;
        CommentBean host = comments == null ? null : comments.hostComment;
        content.set(guest == null ? "" : guest.body);
        score.set(guest == null ? "" : guest.totalScore + "分");
        extraContent.set(host == null ? "" : host.body);
        reviewVisible.set(guest != null);
        contentChanged.set(!contentChanged.get());
        extraContentChanged.set(!extraContentChanged.get());
    }
}
