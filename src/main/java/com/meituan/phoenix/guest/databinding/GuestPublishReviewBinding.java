/*
 * Connects the guest's review form to a GuestPublishPresenter. The score bar and the text field
 * write into the presenter's score and body, a text edit also clears the error, and the button
 * calls publish. executeBindings writes title, score, error and the publishing flag back into the
 * views. The score reaches the bar only when it differs, so the user's own change does not loop
 * back.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.publish.GuestPublishPresenter;

/**
 * Binding of layout activity_guest_publish_review: the order's listing, the score stars, the review
 * text, the error and the publish button (disabled while publishing).
 */
public class GuestPublishReviewBinding extends ViewDataBinding {
    public final View contentView;
    public final TextView titleView;
    public final RatingBar scoreBar;
    public final EditText reviewEdit;
    public final TextView errorView;
    public final Button publishButton;
    private GuestPublishPresenter presenter;

    public GuestPublishReviewBinding(View root) {
        super(root);
        contentView = root.findViewById(R.id.content_view);
        titleView = root.findViewById(R.id.tv_review_order_title);
        scoreBar = root.findViewById(R.id.rb_review_score);
        reviewEdit = root.findViewById(R.id.edit_review);
        errorView = root.findViewById(R.id.tv_review_error);
        publishButton = root.findViewById(R.id.btn_publish_review);
    }

    public void setPresenter(GuestPublishPresenter presenter) {
        this.presenter = presenter;
        // Stars round to the nearest whole score and never go below 1: a rating of 2.4 stores 2,
        // 3.5 stores 4, and 0 stores 1.
        scoreBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> presenter.score.set(Math.max(1, Math.round(rating))));
        reviewEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.body.set(s.toString());
                // Any edit clears the error, so the message from an earlier failed publish
                // disappears once the user changes the text.
                presenter.error.set("");
            }
        });
        publishButton.setOnClickListener(v -> presenter.publish());
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, presenter.title);
        updateRegistration(1, presenter.score);
        updateRegistration(2, presenter.error);
        updateRegistration(3, presenter.publishing);
        titleView.setText(presenter.title.get());
        // Rounded values are compared, so a bar at 4.0 with score 4 is left alone. Only a score
        // set elsewhere in the presenter moves the bar.
        if (Math.round(scoreBar.getRating()) != presenter.score.get()) {
            scoreBar.setRating(presenter.score.get());
        }
        errorView.setText(presenter.error.get());
        // The button is disabled while publishing is true, so further taps deliver no click until
        // the presenter clears the flag.
        publishButton.setEnabled(!presenter.publishing.get());
    }
}
