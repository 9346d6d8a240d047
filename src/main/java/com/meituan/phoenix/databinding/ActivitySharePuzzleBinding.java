/*
 * setPresenter stores the presenter, hooks up the share button and schedules a rebind.
 * executeBindings then registers on seven of the presenter's observables and redraws the title,
 * city, pictures, score, comment and count, so a change to any one of them redraws them all. The
 * comment works in both directions: typing sets commentModel, and a rebind writes commentModel
 * back into the field, with each side skipping equal text so that the two don't feed each other.
 * The pictures are rebuilt from scratch on each rebind and loaded by Picasso.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.guest.share.puzzle.PuzzlePresenter;
import com.squareup.picasso.Picasso;

/**
 * Binding of layout activity_share_puzzle: the stay's listing, city and pictures, the review's
 * score, the comment (typed only where the screen is editable), the count of stays and the share
 * button; the scroll view's content is the puzzle captured for sharing.
 */
public class ActivitySharePuzzleBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final LinearLayout puzzleView;
    public final TextView titleView;
    public final TextView cityView;
    public final LinearLayout picturesView;
    public final RatingBar scoreView;
    public final EditText commentInput;
    public final TextView countView;
    public final View shareButton;
    private PuzzlePresenter presenter;

    public ActivitySharePuzzleBinding(View root) {
        super(root);
        scrollView = root.findViewById(R.id.scroll_view);
        puzzleView = root.findViewById(R.id.puzzle_view);
        titleView = root.findViewById(R.id.tv_puzzle_title);
        cityView = root.findViewById(R.id.tv_puzzle_city);
        picturesView = root.findViewById(R.id.ll_puzzle_pictures);
        scoreView = root.findViewById(R.id.rb_puzzle_score);
        commentInput = root.findViewById(R.id.et_puzzle_comment);
        countView = root.findViewById(R.id.tv_puzzle_count);
        shareButton = root.findViewById(R.id.btn_puzzle_share);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When a rebind writes the model's text into the field, this watcher sees equal
                // text and stops; without the check, each rebind would set the model again and
                // schedule another rebind.
                if (presenter != null && !TextUtils.equals(s, presenter.commentModel.get())) {
                    presenter.commentModel.set(s.toString());
                }
            }
        });
    }

    public void setPresenter(PuzzlePresenter presenter) {
        this.presenter = presenter;
        // Sharing is started by the presenter's activity, not by this binding.
        shareButton.setOnClickListener(v -> presenter.activity.startShare());
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Each observable keeps a fixed slot, 0 to 6, so a rebind replaces registrations instead
        // of adding to them.
        updateRegistration(0, presenter.title);
        updateRegistration(1, presenter.cityName);
        updateRegistration(2, presenter.pictures);
        updateRegistration(3, presenter.score);
        updateRegistration(4, presenter.commentModel);
        updateRegistration(5, presenter.orderCount);
        updateRegistration(6, presenter.roleChecker);
        titleView.setText(presenter.title.get());
        cityView.setText(presenter.cityName.get());
        // Clearing first keeps repeated rebinds from stacking copies of the pictures.
        picturesView.removeAllViews();
        for (String url : presenter.pictures.get()) {
            ImageView picture = new ImageView(picturesView.getContext());
            picture.setAdjustViewBounds(true);
            // Full width with wrapped height, together with adjustViewBounds, scales each picture
            // to the width and keeps its proportions.
            picturesView.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            Picasso.with(picture.getContext()).load(url).into(picture);
        }
        // A score of 0 or less hides the bar; the rating is still set.
        scoreView.setVisibility(presenter.score.get() > 0 ? View.VISIBLE : View.GONE);
        scoreView.setRating(presenter.score.get());
        // Writing only on a difference keeps the caret where the user is typing, since setText
        // would move it.
        if (!TextUtils.equals(commentInput.getText(), presenter.commentModel.get())) {
            commentInput.setText(presenter.commentModel.get());
        }
        // The comment can be edited only while roleChecker is true.
        commentInput.setEnabled(presenter.roleChecker.get());
        // A count above 0 is formatted into the count string resource; 0 or less leaves the text
        // empty.
        countView.setText(presenter.orderCount.get() > 0 ? getRoot().getContext().getString(R.string.phx_share_puzzle_count, presenter.orderCount.get()) : "");
    }
}
