/*
 * Shows a review section and, each time items are inserted into the model's reviewItems, re-scans
 * every rendered review row. The scan caps the review text at four lines, shows a show-more toggle
 * only when the text was cut off, wires that toggle to switch between four lines and unlimited,
 * and adds a grid spacing decoration to each row's image list once. The work is split over two
 * posted runnables so the bindings are applied and the text is laid out before anything is
 * measured. Rows are found as children of binding.marketInfo by their ids.
 */
package com.meituan.phoenix.product.detail.review;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.view.GridSpacingItemDecoration;
import com.meituan.phoenix.databinding.ReviewViewBinding;
import com.meituan.phoenix.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    private ReviewViewBinding binding;

    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this FrameLayout with attachToRoot true, so it becomes a
        // child without a separate addView.
        binding = (ReviewViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_review, this, true);
    }

    public void setViewModel(final ReviewViewModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, patchRedirect, false, 27349, new Class[]{ReviewViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, patchRedirect, false, 27349, new Class[]{ReviewViewModel.class}, Void.TYPE);
            return;
        }
        binding.setViewModel(model);
        // reviewList gets model.reviewListModel, while the insert callback below watches a
        // different field, reviewItems.
        binding.reviewList.setViewModel(model.reviewListModel);
        // Only onItemRangeInserted reacts; the other callbacks are empty.
        model.reviewItems.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<com.kelin.mvvmlight.base.ViewModel>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(ObservableList<com.kelin.mvvmlight.base.ViewModel> lVar) {
            }

            @Override
            public final void onItemRangeChanged(ObservableList<com.kelin.mvvmlight.base.ViewModel> lVar, int i, int i2) {
            }

            @Override
            public final void onItemRangeMoved(ObservableList<com.kelin.mvvmlight.base.ViewModel> lVar, int i, int i2, int i3) {
            }

            @Override
            public final void onItemRangeInserted(ObservableList<com.kelin.mvvmlight.base.ViewModel> lVar, int i, int i2) {
                // i and i2 describe the inserted range but are only passed to the redirect; the
                // scan below ignores them and walks all rows.
                if (PatchProxy.isSupport(new Object[]{lVar, new Integer(i), new Integer(i2)}, this, patchRedirect, false, 27354, new Class[]{ObservableList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{lVar, new Integer(i), new Integer(i2)}, this, patchRedirect, false, 27354, new Class[]{ObservableList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Flushes pending binding changes synchronously so the posted scan sees the bound
                // state rather than the state before the insert.
                ReviewView.this.binding.executePendingBindings();
                // Posted to marketInfo's message queue so the scan runs after this callback
                // returns, not inside it.
                ReviewView.this.binding.marketInfo.post(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27348, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27348, new Class[0], Void.TYPE);
                            return;
                        }
                        // A second redirect check, for ReviewView's id 27350, can replace the
                        // whole scan.
                        if (PatchProxy.isSupport(new Object[0], ReviewView.this, ReviewView.patchRedirect, false, 27350, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], ReviewView.this, ReviewView.patchRedirect, false, 27350, new Class[0], Void.TYPE);
                            return;
                        }
                        // Every child is reset on every insert, not just the new ones: a row the
                        // user had expanded goes back to four lines, and its label and arrow
                        // reset.
                        for (int i = 0; i < ReviewView.this.binding.marketInfo.getChildCount(); i++) {
                            View childAt = ReviewView.this.binding.marketInfo.getChildAt(i);
                            // Each child is expected to hold views with these three ids;
                            // findViewById searches the child's own subtree.
                            TextView textView = (TextView) childAt.findViewById(R.id.review_content);
                            TextView textView2 = (TextView) childAt.findViewById(R.id.show_more);
                            RecyclerView recyclerView = (RecyclerView) childAt.findViewById(R.id.review_image_list);
                            // Redirect id 27352 takes the text view and its toggle and, when
                            // supported, replaces the whole collapse setup for this row, including
                            // the posted measurement.
                            if (PatchProxy.isSupport(new Object[]{textView, textView2}, ReviewView.this, ReviewView.patchRedirect, false, 27352, new Class[]{TextView.class, TextView.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{textView, textView2}, ReviewView.this, ReviewView.patchRedirect, false, 27352, new Class[]{TextView.class, TextView.class}, Void.TYPE);
                            } else {
                                // The cap is applied before the next post so the measurement below
                                // sees text laid out with at most four lines.
                                textView.setMaxLines(4);
                                textView2.setText("展开更多");
                                textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(ReviewView.this.getContext(), R.mipmap.ic_arrow_down_yellow), null);
                                // Posted on the text view so the ellipsis check runs after the
                                // four-line cap has been laid out; read immediately, the layout
                                // might not yet reflect the new cap.
                                textView.post(new Runnable() {
                                    public static ChangeQuickRedirect patchRedirect;

                                    @Override
                                    public final void run() {
                                        boolean ellipsized = false;
                                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27355, new Class[0], Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27355, new Class[0], Void.TYPE);
                                            return;
                                        }
                                        // The "show more" toggle is only shown when the last visible line is cut off
                                        Layout layout = textView.getLayout();
                                        // A null layout or zero lines leaves ellipsized false, so
                                        // the toggle is hidden.
                                        if (layout != null && layout.getLineCount() > 0) {
                                            // Only the last line is checked: a positive ellipsis
                                            // count there means text was cut at the cap.
                                            if (layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                                                ellipsized = true;
                                            }
                                        }
                                        // Example: text shown as 4 lines with the fourth
                                        // ellipsized shows the toggle (VISIBLE, 0); 3 lines, or 4
                                        // lines with nothing cut, hides it (GONE, 8).
                                        if (textView.getLineCount() < 4 || !ellipsized) {
                                            textView2.setVisibility(8);
                                        } else {
                                            textView2.setVisibility(0);
                                            // Re-applies the same four-line cap already set before
                                            // the post.
                                            textView.setMaxLines(4);
                                        }
                                        // The click listener is set even when the toggle is
                                        // hidden, and replaces any listener from an earlier scan
                                        // of the same row.
                                        textView2.setOnClickListener(new OnClickListener() {
                                            public static ChangeQuickRedirect patchRedirect;

                                            @Override
                                            public final void onClick(View view) {
                                                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27353, new Class[]{View.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27353, new Class[]{View.class}, Void.TYPE);
                                                    return;
                                                } else if (textView.getMaxLines() == 4) {
                                                    textView.setMaxLines(Integer.MAX_VALUE);
                                                    textView2.setText("收起");
                                                    textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(ReviewView.this.getContext(), R.mipmap.ic_arrow_up_yellow), null);
                                                    return;
                                                } else {
                                                    textView.setMaxLines(4);
                                                    textView2.setText("展开更多");
                                                    textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(ReviewView.this.getContext(), R.mipmap.ic_arrow_down_yellow), null);
                                                    return;
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                            // Redirect id 27351 can take over the image-list setup for this row.
                            if (PatchProxy.isSupport(new Object[]{recyclerView}, ReviewView.this, ReviewView.patchRedirect, false, 27351, new Class[]{RecyclerView.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{recyclerView}, ReviewView.this, ReviewView.patchRedirect, false, 27351, new Class[]{RecyclerView.class}, Void.TYPE);
                            } else if (recyclerView.getTag(R.id.review_image_list) == null) {
                                // The first run for a child builds a GridSpacingItemDecoration from
                                // 11 dp converted by DensityUtils.dp2px and 3, and passes it to
                                // recyclerView.a. A tag marks the child so repeated insert callbacks
                                // do not add it again.
                                recyclerView.setTag(R.id.review_image_list, Boolean.TRUE);
                                recyclerView.a(new GridSpacingItemDecoration(DensityUtils.dp2px(ReviewView.this.binding.getRoot().getContext(), 11.0f), 3));
                            }
                        }
                    }
                });
            }

            @Override
            public final void onItemRangeRemoved(ObservableList<com.kelin.mvvmlight.base.ViewModel> lVar, int i, int i2) {
            }
        });
    }
}
