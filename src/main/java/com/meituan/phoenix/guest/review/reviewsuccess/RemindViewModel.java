package com.meituan.phoenix.guest.review.reviewsuccess;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * The reminder to the other side of the stay to review too: its text (editable) and whether it was
 * sent.
 */
public class RemindViewModel {
    public final ObservableField<String> commentText = new ObservableField<>("");
    public final ObservableBoolean sent = new ObservableBoolean(false);
    public final ReviewSuccessPresenter presenter;

    public RemindViewModel(ReviewSuccessPresenter presenter) {
        this.presenter = presenter;
    }

    public void onRemindClick() {
        presenter.sendRemind(commentText.get());
    }
}
