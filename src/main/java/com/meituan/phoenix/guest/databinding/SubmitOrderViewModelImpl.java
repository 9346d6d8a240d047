/*
 * Binds a journey ReviewViewModel. The constructor sets a three-column grid layout on gridList.
 * Each rebind watches content, score and extraContent, writes all three texts and hides the extra
 * block when its text is empty.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.review.ReviewViewModel;

/**
 * Binding of layout layout_journey_detail_review_view (the class name the journey's review block
 * gives it): the guest's review with its score and fold toggle, the host's review of the guest with
 * its own toggle, and the pictures' grid.
 */
public class SubmitOrderViewModelImpl extends ViewDataBinding {
    public final TextView scoreText;
    public final TextView contentText;
    public final TextView contentToggle;
    public final TextView extraContentText;
    public final TextView extraContentToggle;
    public final RecyclerView gridList;
    private ReviewViewModel viewModel;

    public SubmitOrderViewModelImpl(View root) {
        super(root);
        scoreText = root.findViewById(R.id.tv_review_score);
        contentText = root.findViewById(R.id.tv_review_content);
        contentToggle = root.findViewById(R.id.tv_review_content_toggle);
        extraContentText = root.findViewById(R.id.tv_review_extra_content);
        extraContentToggle = root.findViewById(R.id.tv_review_extra_toggle);
        gridList = root.findViewById(R.id.grid_list);
        // Three columns, so pictures fill rows of three: five pictures take two rows, the second
        // holding two.
        gridList.setLayoutManager(new GridLayoutManager(root.getContext(), 3));
    }

    /**
     * Must precede any rebind, as executeBindings reads viewModel without a check.
     */
    public void setViewModel(ReviewViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.content);
        updateRegistration(1, viewModel.score);
        updateRegistration(2, viewModel.extraContent);
        contentText.setText(viewModel.content.get());
        scoreText.setText(viewModel.score.get());
        extraContentText.setText(viewModel.extraContent.get());
        // GONE when extraContent is "", so the layout closes up with no empty gap. The text is set
        // first, so when it becomes non-empty the view shows the current text as it appears.
        extraContentText.setVisibility(viewModel.extraContent.get().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
