/*
 * Review section of the order detail screen. It shows the guest comment with a collapse toggle at
 * four lines and the reply with a toggle at five lines, and it stays hidden until the
 * OrderDetailViewModel reports a review. setViewModel stores the model, shows or hides the
 * section, and registers callbacks: a change to hasReview reruns updateVisibility, a change to
 * comment reruns setupReviewText, and a change to reply reruns setupToggleLayout. Both text setups
 * post Runnables to the text view so they read line counts and ellipsis after layout. Each then
 * installs a click listener that switches max lines between the collapsed limit and
 * Integer.MAX_VALUE.
 */
package com.meituan.phoenix.host.hostorder.detail.review;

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

import com.meituan.android.phoenix.atom.common.view.SpacingDecoration;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.phoenix.host.ResourceIds;
import com.meituan.phoenix.host.databinding.ReviewLayoutBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewLayoutView extends FrameLayout {
    /**
     * Static hook for this class's methods. The anonymous classes below each declare their own, so
     * each body can be redirected on its own. When PatchProxy.isSupport returns true,
     * accessDispatch runs in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ReviewLayoutBinding binding;
    /**
     * Set only in setViewModel. updateVisibility and the comment Runnable dereference it, so they
     * must not run before setViewModel.
     */
    private OrderDetailViewModel viewModel;

    public ReviewLayoutView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5fb552afbcfd526f766fd9c62e8f642b", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5fb552afbcfd526f766fd9c62e8f642b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Inflates the review layout as a child of this view. The binding exposes commentContent,
        // commentExpand, replyContent, replyExpand and imageList, which the methods below use.
        this.binding = (ReviewLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.Layout2.view_host_order_detail_review_view, this, true);
        // Spacing is 11 dp converted to pixels for this context, passed to SpacingDecoration
        // together with 3.
        SpacingDecoration decoration = new SpacingDecoration(DisplayUtils.dpToPx(getContext(), 11.0f), 3);
        this.binding.imageList.a(decoration);
        // 8 is View.GONE. The section takes no space until setViewModel runs updateVisibility and
        // hasReview allows it to show.
        setVisibility(8);
    }

    private void updateVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "446ddd04d7926399fec3f23936b6c9f7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "446ddd04d7926399fec3f23936b6c9f7", new Class[0], Void.TYPE);
        } else if (this.viewModel.hasReview.b()) {
            setVisibility(0);
        } else {
            setVisibility(8);
        }
    }

    /**
     * Static bridge to the private updateVisibility, so the hasReview callback can call it.
     */
    public static void refreshVisibility(ReviewLayoutView reviewLayoutView) {
        reviewLayoutView.updateVisibility();
    }

    /**
     * Sets up the five-line collapse toggle for the reply text. It runs on every change to the
     * model's reply property. reviewLayoutView is used only as the patch target; all the work goes
     * through reviewLayoutBinding.
     */
    public static void setupToggleLayout(ReviewLayoutView reviewLayoutView, final ReviewLayoutBinding reviewLayoutBinding) {
        if (PatchProxy.isSupport(new Object[]{reviewLayoutBinding}, reviewLayoutView, changeQuickRedirect, false, "fbb89f0e072caaf72282a8ed457b6567", 4611686018427387904L, new Class[]{ReviewLayoutBinding.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reviewLayoutBinding}, reviewLayoutView, changeQuickRedirect, false, "fbb89f0e072caaf72282a8ed457b6567", new Class[]{ReviewLayoutBinding.class}, Void.TYPE);
        } else {
            // Posted so the check runs after replyContent has laid out the new text.
            // TextView.getLineCount returns 0 while no layout exists, so an immediate check would
            // always hide the toggle.
            reviewLayoutBinding.replyContent.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d23b049f586bcf45ef615cc655c8ca4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d23b049f586bcf45ef615cc655c8ca4", new Class[0], Void.TYPE);
                        return;
                    }
                    // Show the toggle only when the text needs more than five lines
                    if (reviewLayoutBinding.replyContent.getLineCount() > 5 || (reviewLayoutBinding.replyContent.getLineCount() == 5 && reviewLayoutBinding.replyContent.getMaxLines() == 5)) {
                        reviewLayoutBinding.replyExpand.setVisibility(0);
                        reviewLayoutBinding.replyContent.setMaxLines(5);
                    } else {
                        reviewLayoutBinding.replyExpand.setVisibility(8);
                    }
                    // Set again on every run, which replaces any earlier listener. The click reads
                    // getMaxLines() as the only record of whether the reply is expanded or
                    // collapsed.
                    reviewLayoutBinding.replyExpand.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "155eab98ee38795f7b45c5c38a901c4f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "155eab98ee38795f7b45c5c38a901c4f", new Class[]{View.class}, Void.TYPE);
                            } else if (reviewLayoutBinding.replyContent.getMaxLines() == 5) {
                                // Max 5 means collapsed. The click lifts the limit and switches
                                // the label to 收起 (collapse) with an up arrow drawn on the right.
                                reviewLayoutBinding.replyContent.setMaxLines(Integer.MAX_VALUE);
                                reviewLayoutBinding.replyExpand.setText("收起");
                                Drawable drawable = ContextCompat.getDrawable(reviewLayoutBinding.f().getContext(), ResourceIds.Drawables.ic_arrow_up_yellow);
                                reviewLayoutBinding.replyExpand.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                            } else {
                                // Any other max, including Integer.MAX_VALUE after expanding,
                                // clamps back to 5 and restores the expand label with a down
                                // arrow.
                                reviewLayoutBinding.replyContent.setMaxLines(5);
                                reviewLayoutBinding.replyExpand.setText("展开更多");
                                Drawable drawable = ContextCompat.getDrawable(reviewLayoutBinding.f().getContext(), ResourceIds.Drawables.ic_arrow_down_yellow);
                                reviewLayoutBinding.replyExpand.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sets up the guest comment's four-line collapse toggle. It runs on every change to the
     * model's comment property, and each run first resets the view to the collapsed state,
     * whatever the previous toggle state was.
     */
    public static void setupReviewText(ReviewLayoutView reviewLayoutView) {
        if (PatchProxy.isSupport(new Object[0], reviewLayoutView, changeQuickRedirect, false, "6f67b07971362babe29fc9dfaebf4047", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], reviewLayoutView, changeQuickRedirect, false, "6f67b07971362babe29fc9dfaebf4047", new Class[0], Void.TYPE);
            return;
        }
        final ReviewLayoutBinding reviewBinding = reviewLayoutView.binding;
        // Flushes pending bindings so commentContent already holds the new comment text before it
        // is clamped and measured later.
        reviewBinding.executePendingBindings();
        final TextView textView = reviewBinding.commentContent;
        final TextView textView2 = reviewBinding.commentExpand;
        // A second patch point inside the same method. It can redirect only the collapse setup,
        // with the two text views as arguments, while the final Runnable below is still posted.
        if (PatchProxy.isSupport(new Object[]{textView, textView2}, reviewLayoutView, changeQuickRedirect, false, "59bef2ef2be651391bc6c2701cba13e2", 4611686018427387904L, new Class[]{TextView.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, textView2}, reviewLayoutView, changeQuickRedirect, false, "59bef2ef2be651391bc6c2701cba13e2", new Class[]{TextView.class, TextView.class}, Void.TYPE);
        } else {
            // Collapsed defaults: four lines, trailing ellipsis, the expand label and a down
            // arrow. These are applied before measuring, so the ellipsis check below has a clamped
            // layout to inspect.
            textView.setMaxLines(4);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setText("展开更多");
            textView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(reviewLayoutView.getContext(), ResourceIds.Drawables.ic_arrow_down_yellow), (Drawable) null);
            // Posted so that getLayout and getLineCount reflect the new text and the four-line
            // clamp.
            textView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6849755c05a47235e9ca5f7ee05215b0", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6849755c05a47235e9ca5f7ee05215b0", new Class[0], Void.TYPE);
                        return;
                    }
                    // The text is truncated when its last visible line is ellipsized
                    Layout layout = textView.getLayout();
                    // False when there is no layout yet or no lines, so a view that has not been
                    // measured hides the toggle rather than showing it.
                    boolean isEllipsized = (layout == null || layout.getLineCount() <= 0 || layout.getEllipsisCount(layout.getLineCount() - 1) <= 0) ? false : true;
                    // The toggle shows only when there are at least four lines and the last one is
                    // ellipsized. For example, 3 lines gives 3 < 4, so it is hidden. Exactly 4
                    // lines that fit have no ellipsis, so it is hidden. A 6-line comment cut to 4
                    // ends in an ellipsis, so it is shown.
                    if (textView.getLineCount() < 4 || !isEllipsized) {
                        textView2.setVisibility(8);
                    } else {
                        textView2.setVisibility(0);
                        textView.setMaxLines(4);
                    }
                    // Replaces any earlier listener. A max of 4 marks the collapsed state, and
                    // each click switches between the two states.
                    textView2.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "cac9dfffcba7b07d80c733e050f62127", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "cac9dfffcba7b07d80c733e050f62127", new Class[]{View.class}, Void.TYPE);
                            } else if (textView.getMaxLines() == 4) {
                                // From collapsed: the limit is removed, and the label and arrow
                                // change to the collapse form.
                                textView.setMaxLines(Integer.MAX_VALUE);
                                textView2.setText("收起");
                                Drawable drawable = ContextCompat.getDrawable(reviewLayoutView.getContext(), ResourceIds.Drawables.ic_arrow_up_yellow);
                                textView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                            } else {
                                // From any other max: clamp back to four lines and restore the
                                // expand label with a down arrow.
                                textView.setMaxLines(4);
                                textView2.setText("展开更多");
                                Drawable drawable = ContextCompat.getDrawable(reviewLayoutView.getContext(), ResourceIds.Drawables.ic_arrow_down_yellow);
                                textView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                            }
                        }
                    });
                }
            });
        }
        // Posted to the same view after the measuring Runnable, so it runs after it in posting
        // order and can override the visibility that Runnable chose.
        reviewBinding.commentContent.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c33596bbbbee67dc60da1696274e91c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c33596bbbbee67dc60da1696274e91c1", new Class[0], Void.TYPE);
                } else if (ReviewLayoutView.getViewModel(reviewLayoutView).commentExpanded.b()) {
                    reviewBinding.commentExpand.setVisibility(8);
                } else {
                    reviewBinding.commentContent.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
    }

    /**
     * Static accessor that lets the reply callback pass this view's binding to setupToggleLayout.
     */
    public static ReviewLayoutBinding getBinding(ReviewLayoutView reviewLayoutView) {
        return reviewLayoutView.binding;
    }

    /**
     * Static accessor that the comment Runnable uses to reach the stored model. It returns null
     * before setViewModel.
     */
    public static OrderDetailViewModel getViewModel(ReviewLayoutView reviewLayoutView) {
        return reviewLayoutView.viewModel;
    }

    /**
     * Attaches the model. It shows or hides the section at once, then registers three property
     * callbacks, and finally hands the model to the binding.
     */
    public void setViewModel(OrderDetailViewModel orderDetailViewModel) {
        if (PatchProxy.isSupport(new Object[]{orderDetailViewModel}, this, changeQuickRedirect, false, "58237cb9514e9e760dabd7731aa2e02e", 4611686018427387904L, new Class[]{OrderDetailViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailViewModel}, this, changeQuickRedirect, false, "58237cb9514e9e760dabd7731aa2e02e", new Class[]{OrderDetailViewModel.class}, Void.TYPE);
            return;
        }
        // Assigned before updateVisibility, which reads this.viewModel.
        this.viewModel = orderDetailViewModel;
        updateVisibility();
        // Callbacks are added on each call and never removed here, so calling setViewModel again
        // with the same model registers another set that also fires.
        orderDetailViewModel.hasReview.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int i) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "e90ab3022ee620ff9a56bae23508100c", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "e90ab3022ee620ff9a56bae23508100c", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                ReviewLayoutView.refreshVisibility(ReviewLayoutView.this);
            }
        });
        // A new comment reruns the whole four-line setup, including the reset to the collapsed
        // state.
        orderDetailViewModel.comment.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int i) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "92581deb307bf4fcd0ae16f669721bfb", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "92581deb307bf4fcd0ae16f669721bfb", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                ReviewLayoutView.setupReviewText(ReviewLayoutView.this);
            }
        });
        // A new reply reruns the five-line toggle check against the current reply layout.
        orderDetailViewModel.reply.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int i) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "15e041248591fbd32a7ccc257d807536", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "15e041248591fbd32a7ccc257d807536", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                ReviewLayoutView.setupToggleLayout(ReviewLayoutView.this, ReviewLayoutView.getBinding(ReviewLayoutView.this));
            }
        });
        // The binding gets the model last, after the callbacks are in place, so later comment and
        // reply changes trigger both the bound text update and the toggle setup.
        this.binding.setViewModel(orderDetailViewModel);
    }
}
