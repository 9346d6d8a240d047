/*
 * Shows the journey detail's review section and keeps it in step with a ReviewViewModel.
 * setViewModel stores the model, registers callbacks on its observable fields and binds it to the
 * layout: reviewVisible shows or hides the whole view, contentChanged runs collapseContent, and
 * extraContentChanged runs setupExpandToggle. Those two post Runnables onto the text views, so
 * line counts and ellipsis are read on a later UI-thread pass, after the new text has had a chance
 * to be laid out. The main content folds to four lines and the extra content to five, each with a
 * toggle whose label and arrow switch between expand and collapse.
 */
package com.meituan.phoenix.guest.journey.detail.review;

import com.meituan.phoenix.guest.R;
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

import com.meituan.android.phoenix.atom.common.view.SpaceItemDecoration;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.phoenix.guest.databinding.SubmitOrderViewModelImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewLayoutView extends FrameLayout {

    /**
     * Static patch hook read by every PatchProxy check here, including those in the nested and
     * anonymous classes' calls that pass this view.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Binding for the inflated review layout; it exposes gridList, contentText, contentToggle,
     * extraContentText and extraContentToggle.
     */
    private SubmitOrderViewModelImpl binding;
    /**
     * Null until setViewModel runs; updateVisibility and ContentExpandStateCheck both read it.
     */
    private ReviewViewModel viewModel;

    public ReviewLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2636b4890f4c5c764d043958df10aedc", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2636b4890f4c5c764d043958df10aedc", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // With attachToRoot true, the review layout becomes this FrameLayout's child.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_journey_detail_review_view, this, true);
            // Adds a spacing decoration to gridList, built from 11 dp converted with
            // DisplayUtils.dp2px and the value 3.
            binding.gridList.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(getContext(), 11.0F), 3));
            // Starts hidden; only updateVisibility can make it VISIBLE, once a model whose
            // reviewVisible is true has been set.
            setVisibility(GONE);

        }
    }

    /**
     * Static bridge to the private updateVisibility, called from the anonymous reviewVisible
     * callback.
     */
    public static void updateVisibility(ReviewLayoutView reviewLayoutView) {
        reviewLayoutView.updateVisibility();
    }

    /**
     * Copies reviewVisible onto this view: true gives VISIBLE, false gives GONE. It dereferences
     * viewModel, so setViewModel must have run first.
     */
    private void updateVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "074f75f5a6e2489b1e1ddc8f96087b94", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "074f75f5a6e2489b1e1ddc8f96087b94", new Class[0], Void.TYPE);
        } else if (viewModel.reviewVisible.get()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Posts ExtraContentToggleSetup to extraContentText rather than running it now, so
     * getLineCount and getMaxLines are read on a later pass.
     */
    public static void setupExpandToggle(ReviewLayoutView reviewLayoutView, SubmitOrderViewModelImpl submitOrderViewModelImpl) {
        if (PatchProxy.isSupport(new Object[]{submitOrderViewModelImpl}, reviewLayoutView, changeQuickRedirect, false, "0dbe0c130505545c5ff077d29db70e28", 4611686018427387904L, new Class[]{SubmitOrderViewModelImpl.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{submitOrderViewModelImpl}, reviewLayoutView, changeQuickRedirect, false, "0dbe0c130505545c5ff077d29db70e28", new Class[]{SubmitOrderViewModelImpl.class}, Void.TYPE);
        } else {
            submitOrderViewModelImpl.extraContentText.post(new ExtraContentToggleSetup(reviewLayoutView, submitOrderViewModelImpl));
        }
    }

    /**
     * Refolds the main content after its text changes. It applies pending bindings, resets the
     * text and toggle to the collapsed look, then queues ContentToggleSetup and
     * ContentExpandStateCheck on contentText, where they run in that order.
     */
    public static void collapseContent(ReviewLayoutView reviewLayoutView) {
        if (PatchProxy.isSupport(new Object[0], reviewLayoutView, changeQuickRedirect, false, "d830e96410932a44c9aca6b73841a1c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], reviewLayoutView, changeQuickRedirect, false, "d830e96410932a44c9aca6b73841a1c5", new Class[0], Void.TYPE);
            return;
        }
        SubmitOrderViewModelImpl submitOrderViewModelImpl = reviewLayoutView.binding;
        // Applies pending binding changes now, so the reset and the posted checks see the new
        // content instead of the previous text.
        submitOrderViewModelImpl.executePendingBindings();
        TextView textView = submitOrderViewModelImpl.contentText;
        TextView textView2 = submitOrderViewModelImpl.contentToggle;
        // This second patch check guards only the reset block; if it redirects, the reset and
        // ContentToggleSetup are skipped but ContentExpandStateCheck is still queued.
        if (PatchProxy.isSupport(new Object[]{textView, textView2}, reviewLayoutView, changeQuickRedirect, false, "0e43c667dba0da623819dcd204d98b57", 4611686018427387904L, new Class[]{TextView.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, textView2}, reviewLayoutView, changeQuickRedirect, false, "0e43c667dba0da623819dcd204d98b57", new Class[]{TextView.class, TextView.class}, Void.TYPE);
        } else {
            // Every content change starts collapsed, with at most four lines and a trailing
            // ellipsis.
            textView.setMaxLines(4);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Resets the toggle to the expand label, with the down arrow placed on its right side
            // below.
            textView2.setText("展开更多");
            textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(reviewLayoutView.getContext(), R.drawable.ic_arrow_down_yellow), null);
            // ContentToggleSetup runs on a later pass, when contentText's layout can report
            // whether the fourth line was cut.
            textView.post(new ContentToggleSetup(reviewLayoutView, textView, textView2));
        }
        // Posted to the same contentText queue after ContentToggleSetup, so it runs second and can
        // override the toggle visibility that ContentToggleSetup set.
        submitOrderViewModelImpl.contentText.post(new ContentExpandStateCheck(reviewLayoutView, submitOrderViewModelImpl));
    }

    /**
     * Static accessor the extraContentChanged callback uses to pass the binding into
     * setupExpandToggle.
     */
    public static SubmitOrderViewModelImpl getBinding(ReviewLayoutView reviewLayoutView) {
        return reviewLayoutView.binding;
    }

    /**
     * Static accessor ContentExpandStateCheck uses to reach contentExpanded.
     */
    public static ReviewViewModel getViewModel(ReviewLayoutView reviewLayoutView) {
        return reviewLayoutView.viewModel;
    }

    /**
     * Attaches a model. The order is: store it, apply visibility once, register the three
     * callbacks, then bind it to the layout.
     */
    public void setViewModel(ReviewViewModel reviewViewModel) {
        if (PatchProxy.isSupport(new Object[]{reviewViewModel}, this, changeQuickRedirect, false, "46844a389e8e54d3c85505ee811195ac", 4611686018427387904L, new Class[]{ReviewViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reviewViewModel}, this, changeQuickRedirect, false, "46844a389e8e54d3c85505ee811195ac", new Class[]{ReviewViewModel.class}, Void.TYPE);
        } else {
            // Stored before updateVisibility, because that method reads viewModel.reviewVisible.
            this.viewModel = reviewViewModel;
            // Applies the current visibility now, since the callback below fires only on later
            // changes.
            updateVisibility();
            // Each later change of reviewVisible re-runs updateVisibility through the static
            // bridge.
            reviewViewModel.reviewVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int i) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "575e49d41f3faed0d7ed6643e158b912", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "575e49d41f3faed0d7ed6643e158b912", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        ReviewLayoutView.updateVisibility(ReviewLayoutView.this);
                    }
                }
            });
            // A change to contentChanged refolds the main text to four lines and re-measures
            // whether its toggle is needed.
            reviewViewModel.contentChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int i) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "0513c3569a31aaa5e0213adc5c705f0e", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "0513c3569a31aaa5e0213adc5c705f0e", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        ReviewLayoutView.collapseContent(ReviewLayoutView.this);
                    }
                }
            });
            // A change to extraContentChanged re-measures the extra text and rewires its toggle.
            reviewViewModel.extraContentChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int i) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "66b1713890ad8c4c035ae2b4e64c6807", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "66b1713890ad8c4c035ae2b4e64c6807", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        ReviewLayoutView.setupExpandToggle(ReviewLayoutView.this, ReviewLayoutView.getBinding(ReviewLayoutView.this));
                    }
                }
            });
            // From here on, the layout's binding expressions read from the model; visibility and
            // line folding are handled by the callbacks above instead.
            this.binding.setViewModel(reviewViewModel);
        }
    }

    /**
     * Limits the extra content to five lines and wires its expand / collapse toggle.
     */
    public static final class ExtraContentToggleSetup implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final ReviewLayoutView view;
        /**
         * Binding whose extraContentText is measured and whose extraContentToggle is shown, hidden
         * and wired.
         */
        public final SubmitOrderViewModelImpl binding;

        public ExtraContentToggleSetup(ReviewLayoutView view, SubmitOrderViewModelImpl binding) {
            this.view = view;
            this.binding = binding;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbc5c594e826aa28a6d48bed1605be5e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbc5c594e826aa28a6d48bed1605be5e", new Class[0], Void.TYPE);
            } else {
                // The toggle is hidden only when the text fits. For example, 3 lines hide it; 7
                // lines show it and cap the text at 5. Exactly 5 lines under a cap that is already
                // 5 may be cut, so that case shows the toggle too, while 5 lines under a larger
                // cap count as fitting.
                if (binding.extraContentText.getLineCount() <= 5 && (binding.extraContentText.getLineCount() != 5 || binding.extraContentText.getMaxLines() != 5)) {
                    binding.extraContentToggle.setVisibility(View.GONE);
                } else {
                    binding.extraContentToggle.setVisibility(View.VISIBLE);
                    binding.extraContentText.setMaxLines(5);
                }
                // A new listener is set on every run. Its state is the text's own max-lines cap: 5
                // means collapsed, and anything else means expanded.
                binding.extraContentToggle.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "e2815aa095f5183084dbcd6b0adf3f03", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "e2815aa095f5183084dbcd6b0adf3f03", new Class[]{View.class}, Void.TYPE);
                        } else if (binding.extraContentText.getMaxLines() == 5) {
                            // Integer.MAX_VALUE lifts the cap so every line shows; the toggle
                            // switches to the collapse label and the up arrow.
                            binding.extraContentText.setMaxLines(Integer.MAX_VALUE);
                            binding.extraContentToggle.setText("收起");
                            Drawable drawable = ContextCompat.getDrawable(binding.f().getContext(), R.drawable.ic_arrow_up_yellow);
                            binding.extraContentToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        } else {
                            // Back to the five-line cap with the expand label and down arrow, the
                            // same look run() sets when it caps the text.
                            binding.extraContentText.setMaxLines(5);
                            binding.extraContentToggle.setText("展开更多");
                            Drawable drawable = ContextCompat.getDrawable(binding.f().getContext(), R.drawable.ic_arrow_down_yellow);
                            binding.extraContentToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the toggle when the content is cut off at four lines and wires its expand / collapse action.
     */
    public static final class ContentToggleSetup implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Used only to get a Context for the arrow drawables in the click listener.
         */
        public final ReviewLayoutView view;
        /**
         * The same contentText that collapseContent has just capped at four lines.
         */
        public final TextView contentText;
        public final TextView toggleText;

        public ContentToggleSetup(ReviewLayoutView view, TextView contentText, TextView toggleText) {
            this.view = view;
            this.contentText = contentText;
            this.toggleText = toggleText;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3bfe5a095b9e59f4c30a31fcec25b895", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3bfe5a095b9e59f4c30a31fcec25b895", new Class[0], Void.TYPE);
            } else {
                // getLayout is null while the TextView has not been laid out, so that case is
                // guarded in the next step.
                Layout layout = contentText.getLayout();
                // Truncation is read from the last laid-out line: a non-zero ellipsis count there
                // means text was cut. A null layout or zero lines counts as not cut.
                boolean isEllipsized = layout != null && layout.getLineCount() > 0
                        && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
                // For example, 4 lines with the fourth ending in an ellipsis show the toggle,
                // while 4 lines that fit exactly, or 2 lines, hide it.
                if (contentText.getLineCount() >= 4 && isEllipsized) {
                    toggleText.setVisibility(View.VISIBLE);
                    // Re-applies the four-line cap, which the click listener checks to decide the
                    // current state.
                    contentText.setMaxLines(4);
                } else {
                    toggleText.setVisibility(View.GONE);
                }
                // The listener is replaced on each run, and it reads its state from contentText's
                // max-lines cap rather than from a separate flag.
                toggleText.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "afe236ffccafd67c3727caa668806921", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "afe236ffccafd67c3727caa668806921", new Class[]{View.class}, Void.TYPE);
                        } else if (contentText.getMaxLines() == 4) {
                            // A cap of exactly four means collapsed: lifting it shows every line
                            // and switches the toggle to the collapse label and the up arrow.
                            contentText.setMaxLines(Integer.MAX_VALUE);
                            toggleText.setText("收起");
                            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_up_yellow);
                            toggleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        } else {
                            // Any other cap, including the lifted one, is treated as expanded and
                            // folds back to four lines.
                            contentText.setMaxLines(4);
                            toggleText.setText("展开更多");
                            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_down_yellow);
                            toggleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Hides the content toggle when the view model marks the content as expanded, otherwise keeps it ellipsized.
     */
    public static final class ContentExpandStateCheck implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Used to reach the view model through getViewModel.
         */
        public final ReviewLayoutView view;
        /**
         * Binding that holds contentText and contentToggle for this check.
         */
        public final SubmitOrderViewModelImpl binding;

        public ContentExpandStateCheck(ReviewLayoutView view, SubmitOrderViewModelImpl binding) {
            this.view = view;
            this.binding = binding;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d200c76dda0c51b7c65ceed1e3a1495e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d200c76dda0c51b7c65ceed1e3a1495e", new Class[0], Void.TYPE);
            } else if (ReviewLayoutView.getViewModel(view).contentExpanded.get()) {
                // An expanded model hides the toggle; because this runs after ContentToggleSetup,
                // it overrides a VISIBLE set there.
                binding.contentToggle.setVisibility(View.GONE);
            } else {
                // Otherwise only the end ellipsis is re-applied, and the toggle keeps whatever
                // visibility ContentToggleSetup gave it.
                binding.contentText.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

}
