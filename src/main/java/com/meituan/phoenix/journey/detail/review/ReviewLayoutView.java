/*
 * Renders a review block from a ReviewViewModel and starts hidden. setViewModel stores the model,
 * applies its visibility, registers callbacks on three of its observables and only then binds it
 * to the layout. A showReview change re-runs updateVisibility. Reply and comment text changes post
 * runnables that measure the laid-out text and show an expand toggle when the reply runs past four
 * lines or the comment past five. Each toggle uses its TextView's current max-lines value as its
 * state, switching between the cap and Integer.MAX_VALUE and swapping its label and arrow icon.
 */
package com.meituan.phoenix.journey.detail.review;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.view.GridSpacingItemDecoration;
import com.meituan.phoenix.databinding.ReviewLayoutBinding;
import com.meituan.phoenix.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 房客、房主评价view
 */

public class ReviewLayoutView extends FrameLayout {
    /**
     * Package-visible and null until setViewModel runs; updateVisibility and the posted reply
     * runnable read the model from here, so neither may run before a model is set.
     */
    ReviewViewModel viewModel;
    private ReviewLayoutBinding binding;
    /**
     * Static and shared by all instances; whenever PatchProxy.isSupport reports that it takes a
     * call, PatchProxy.accessDispatch runs in place of the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReviewLayoutView(Context context, AttributeSet attr) {
        super(context, attr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_journey_detail_review_view, this, true);
        // 11dp is converted to pixels for the current screen density before it reaches the
        // decoration, so the gap keeps the same physical size on any screen.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(
                DensityUtils.dp2px(getContext(),11.0F),3
        );
        binding.imageList.a(itemDecoration);
        // Kept GONE until setViewModel calls updateVisibility, so no empty review block shows
        // before data arrives.
        setVisibility(GONE);
    }

    /**
     * viewModel must not be null, because its observables are used at once; each call adds three
     * more callbacks to them, and nothing here removes any.
     */
    public void setViewModel(ReviewViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 26108, new Class[]{ReviewViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 26108, new Class[]{ReviewViewModel.class}, Void.TYPE);
        } else {
            this.viewModel = viewModel;
            // Runs before any callback exists, so the current showReview state applies now instead
            // of waiting for its first change.
            updateVisibility();
            // Any change to showReview re-applies visibility; the sender and property ID are not
            // checked.
            viewModel.showReview.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, propertyId}, this, changeQuickRedirect, false, 26104, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, propertyId}, this, changeQuickRedirect, false, 26104, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        updateVisibility();
                    }
                }
            });
            // A reply text change resets the reply to a collapsed four-line cap with the expand
            // label and down arrow, then posts runnables that decide after layout whether the
            // toggle stays.
            viewModel.replyTextChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, propertyId}, this, changeQuickRedirect, false, 26106, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, propertyId}, this, changeQuickRedirect, false, 26106, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else if (PatchProxy.isSupport(new Object[0], ReviewLayoutView.this, ReviewLayoutView.changeQuickRedirect, false, 26112, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], ReviewLayoutView.this, ReviewLayoutView.changeQuickRedirect, false, 26112, new Class[0], Void.TYPE);
                    } else {
                        ReviewLayoutBinding binding = ReviewLayoutView.this.binding;
                        // Pushes pending binding values into the views now, so replyContent
                        // already holds the new text when it is laid out and measured.
                        binding.executePendingBindings();
                        TextView contentText = binding.replyContent;
                        TextView toggleText = binding.replyExpandToggle;
                        if (PatchProxy.isSupport(new Object[]{contentText, toggleText}, ReviewLayoutView.this, ReviewLayoutView.changeQuickRedirect, false, 26111, new Class[]{TextView.class, TextView.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{contentText, toggleText}, ReviewLayoutView.this, ReviewLayoutView.changeQuickRedirect, false, 26111, new Class[]{TextView.class, TextView.class}, Void.TYPE);
                        } else {
                            // The cap is reset on every change, so a reply that was expanded
                            // collapses again when its text changes.
                            contentText.setMaxLines(4);
                            contentText.setEllipsize(TextUtils.TruncateAt.END);
                            toggleText.setText("展开更多");
                            toggleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    ContextCompat.getDrawable(ReviewLayoutView.this.getContext(), R.mipmap.ic_arrow_down_yellow), null);

                            // Posted to the view's message queue so it runs after the pending
                            // layout pass; before that, getLayout may be null or still describe
                            // the old text.
                            contentText.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26100, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26100, new Class[0], Void.TYPE);
                                        return;
                                    }
                                    Layout layout = contentText.getLayout();
                                    boolean ellipsis = false;
                                    // A missing layout, or one with no lines, counts as not
                                    // ellipsized, which hides the toggle.
                                    if (layout != null && layout.getLineCount() > 0) {
                                        // Only the last shown line carries the END ellipsis, so a
                                        // positive count there means text was cut: a long reply
                                        // cut at the fourth line has a positive count at line
                                        // index 3.
                                        ellipsis = layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
                                    }

                                    // Both tests are needed: a reply that fills exactly four lines
                                    // without truncation has no ellipsis and keeps the toggle
                                    // hidden.
                                    if (contentText.getLineCount() >= 4 && ellipsis) {
                                        toggleText.setVisibility(VISIBLE);
                                        contentText.setMaxLines(4);
                                    } else {
                                        toggleText.setVisibility(GONE);
                                    }
                                    // setOnClickListener replaces any earlier listener, so
                                    // repeated text changes still leave a single click handler on
                                    // the toggle.
                                    toggleText.setOnClickListener(new View.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        public final void onClick(View view) {
                                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 26099, new Class[]{View.class}, Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 26099, new Class[]{View.class}, Void.TYPE);
                                            } else if (contentText.getMaxLines() == 4) {
                                                contentText.setMaxLines(Integer.MAX_VALUE);
                                                toggleText.setText("收起");
                                                Drawable arrowUpDrawable = ContextCompat.getDrawable(ReviewLayoutView.this.getContext(), R.mipmap.ic_arrow_up_yellow);
                                                toggleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                        arrowUpDrawable, null);
                                            } else {
                                                contentText.setMaxLines(4);
                                                toggleText.setText("展开更多");
                                                Drawable arrowDownDrawable = ContextCompat.getDrawable(ReviewLayoutView.this.getContext(), R.mipmap.ic_arrow_down_yellow);
                                                toggleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                        arrowDownDrawable, null);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        // Posted after the measuring runnable on the same view, so it runs after
                        // it: when hideReplyToggle.b() is true the toggle is hidden whatever the
                        // line check decided, otherwise END ellipsizing is set again.
                        binding.replyContent.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public final void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26101, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26101, new Class[0], Void.TYPE);
                                } else {
                                    if (ReviewLayoutView.this.viewModel.hideReplyToggle.b()) {
                                        binding.replyExpandToggle.setVisibility(View.GONE);
                                    } else {
                                        binding.replyContent.setEllipsize(TextUtils.TruncateAt.END);
                                    }
                                }
                            }
                        });
                    }
                }
            });
            // Comment text changes follow the reply pattern with a five-line cap, but without
            // flushing bindings or resetting the cap before the runnable is posted.
            viewModel.commentTextChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, propertyId}, this, changeQuickRedirect, false, 26102, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, propertyId}, this, changeQuickRedirect, false, 26102, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        ReviewLayoutBinding binding = ReviewLayoutView.this.binding;
                        if (PatchProxy.isSupport(new Object[]{binding}, ReviewLayoutView.this, ReviewLayoutView.changeQuickRedirect, false, 26110, new Class[]{ReviewLayoutBinding.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{binding}, ReviewLayoutView.this, ReviewLayoutView.changeQuickRedirect, false, 26110, new Class[]{ReviewLayoutBinding.class}, Void.TYPE);
                        } else {
                            // Posted so the line count is read after the new comment text has been
                            // laid out.
                            binding.commentContent.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26103, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26103, new Class[0], Void.TYPE);
                                    } else {
                                        // The second test covers text already capped at five,
                                        // where the count alone may not reveal that more text
                                        // exists. Example: 8 lines uncapped give 8 > 5, so the
                                        // toggle shows and the cap becomes 5; 3 lines hide it; 5
                                        // lines while expanded also hide it.
                                        if (binding.commentContent.getLineCount() > 5 || (binding.commentContent.getLineCount() == 5 && binding.commentContent.getMaxLines() == 5)) {
                                            binding.commentExpandToggle.setVisibility(VISIBLE);
                                            binding.commentContent.setMaxLines(5);
                                        } else {
                                            binding.commentExpandToggle.setVisibility(GONE);
                                        }
                                        // Replaced on each run, so only the latest listener
                                        // handles clicks.
                                        binding.commentExpandToggle.setOnClickListener(new View.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            public final void onClick(View view) {
                                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 26107, new Class[]{View.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 26107, new Class[]{View.class}, Void.TYPE);
                                                } else if (binding.commentContent.getMaxLines() == 5) {
                                                    binding.commentContent.setMaxLines(2147483647);
                                                    binding.commentExpandToggle.setText("收起");
                                                    Drawable arrowUpDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.mipmap.ic_arrow_up_yellow);
                                                    binding.commentExpandToggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                            arrowUpDrawable, null);
                                                } else {
                                                    binding.commentContent.setMaxLines(5);
                                                    binding.commentExpandToggle.setText("展开更多");
                                                    Drawable arrowDownDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.mipmap.ic_arrow_down_yellow);
                                                    binding.commentExpandToggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                            arrowDownDrawable, null);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            });
            // Bound only after all three callbacks are registered, so changes the model signals
            // from now on are handled.
            binding.setViewModel(viewModel);
        }
    }

    /**
     * Reads the stored model, so setViewModel must have run first; true from showReview.b() shows
     * the view, and anything else sets GONE so the view takes no layout space.
     */
    private void updateVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26109, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26109, new Class[0], Void.TYPE);
        } else if (viewModel.showReview.b()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
