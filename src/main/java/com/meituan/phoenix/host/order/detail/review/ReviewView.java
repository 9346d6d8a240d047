/*
 * Shows the review section of the order detail screen: guest review, host review and host reply,
 * each folding to three lines behind a toggle. setViewModel subscribes to three observable fields
 * of the view model. On each change, relayoutText flushes the binding and posts
 * updateExpandVisibility, which reads the laid-out line count, shows or hides the toggle and wires
 * its click to toggleExpand. Expanded or collapsed state lives only in each TextView's maxLines,
 * where 3 means collapsed.
 */
package com.meituan.phoenix.host.order.detail.review;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.databinding.ReviewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单详情评价模块
 */

public class ReviewView extends FrameLayout {

    /**
     * Static hook checked by every method here, including the anonymous callbacks, before running
     * their own bodies.
     */
    public static ChangeQuickRedirect changeRedirect;
    private ReviewBinding binding;

    public ReviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "ca1085f8a58e38df778b2431cb80867a", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "ca1085f8a58e38df778b2431cb80867a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_host_order_detail_review, this, true);
        }
    }

    public void setViewModel(ReviewViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeRedirect, false, "ddb92272c683aecb16ba6594939a363f", 4611686018427387904L, new Class[]{ReviewViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeRedirect, false, "ddb92272c683aecb16ba6594939a363f", new Class[]{ReviewViewModel.class}, Void.TYPE);
            return;
        }
        // Each callback ties one observable field to its own text and toggle pair. A change to
        // guestReview therefore re-measures only guestReviewText and guestReviewToggle.
        viewModel.guestReview.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeRedirect, false, "aba8aab8d4a079ca9e97769f4e047677", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeRedirect, false, "aba8aab8d4a079ca9e97769f4e047677", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // The anonymous class reaches the outer view as ReviewView.this and goes through
                // the static getBinding and relayoutText helpers.
                relayoutText(ReviewView.this, getBinding(ReviewView.this).guestReviewText, getBinding(ReviewView.this).guestReviewToggle);
            }
        });
        viewModel.hostReview.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeRedirect, false, "de69cf64523da2ba3f25b553936ee9ef", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeRedirect, false, "de69cf64523da2ba3f25b553936ee9ef", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                relayoutText(ReviewView.this, getBinding(ReviewView.this).hostReviewText, getBinding(ReviewView.this).hostReviewToggle);
            }
        });
        viewModel.hostReply.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeRedirect, false, "8c2a5b38577cf522f1cf8045362bcbfe", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeRedirect, false, "8c2a5b38577cf522f1cf8045362bcbfe", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                relayoutText(ReviewView.this, getBinding(ReviewView.this).hostReplyText, getBinding(ReviewView.this).hostReplyToggle);
            }
        });
        binding.setViewModel(viewModel);
    }

    /**
     * Static accessor for the private binding, used by the property callbacks.
     */
    public static ReviewBinding getBinding(ReviewView view) {
        return view.binding;
    }

    /**
     * Called from a posted runnable, since getLineCount only reflects the text once the TextView
     * has been measured. It decides whether the toggle is shown and, when it is, caps the text at
     * three lines.
     */
    public static void updateExpandVisibility(TextView textView, TextView arrowView) {
        if (PatchProxy.isSupport(new Object[]{textView, arrowView}, null, changeRedirect, true, "bc3ebd12fd7983d9f0d6efaf659e5138", 4611686018427387904L, new Class[]{TextView.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, arrowView}, null, changeRedirect, true, "bc3ebd12fd7983d9f0d6efaf659e5138", new Class[]{TextView.class, TextView.class}, Void.TYPE);
            return;
        }
        // A count of exactly 3 with maxLines already 3 means the text is collapsed and may hide
        // more lines, so it still counts as expandable. For example, 5 lines uncapped shows the
        // toggle and caps the text at 3, while 2 lines, or 3 lines uncapped, hide the toggle and
        // leave maxLines as it was.
        boolean canBeExpanded = (textView.getLineCount() > 3 || (textView.getLineCount() == 3 && textView.getMaxLines() == 3));
        if (canBeExpanded) {
            arrowView.setVisibility(VISIBLE);
            textView.setMaxLines(3);
        } else {
            arrowView.setVisibility(GONE);
        }
        // Setting the listener replaces any earlier one, so repeated relayouts keep a single click
        // handler per toggle.
        arrowView.setOnClickListener(v -> toggleExpand(textView, arrowView, v));
    }

    /**
     * Flips one text between collapsed (maxLines 3) and fully expanded (Integer.MAX_VALUE),
     * setting the toggle label to 收起 when expanded and 展开更多 when collapsed. Any maxLines other
     * than 3 is treated as expanded, so a click on an expanded text caps it back to three lines.
     */
    public static void toggleExpand(TextView textView, TextView arrowView, View view) {
        if (PatchProxy.isSupport(new Object[]{textView, arrowView, view}, null, changeRedirect, true, "ce30c8b974614f7868f5fc1c26b94ed2", 4611686018427387904L, new Class[]{TextView.class, TextView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, arrowView, view}, null, changeRedirect, true, "ce30c8b974614f7868f5fc1c26b94ed2", new Class[]{TextView.class, TextView.class, View.class}, Void.TYPE);
            return;
        }
        if (textView.getMaxLines() == 3) {
            textView.setMaxLines(Integer.MAX_VALUE);
            arrowView.setText("收起");
        } else {
            textView.setMaxLines(3);
            arrowView.setText("展开更多");
        }
    }

    /**
     * Static so the callbacks can pass the outer view explicitly. The patch check uses that view
     * as its target and only the two TextViews as arguments.
     */
    public static void relayoutText(ReviewView view, TextView textView, TextView arrowView) {
        if (PatchProxy.isSupport(new Object[]{textView, arrowView}, view, changeRedirect, false, "bc124b32a56dcf92ca5c1044a2544931", 4611686018427387904L, new Class[]{TextView.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, arrowView}, view, changeRedirect, false, "bc124b32a56dcf92ca5c1044a2544931", new Class[]{TextView.class, TextView.class}, Void.TYPE);
            return;
        }
        // Pushes the changed observable text into the TextView now instead of on the binding's
        // scheduled frame, so the posted check measures the new text.
        view.binding.executePendingBindings();
        // Line count is only known after layout, so check it on the next frame
        textView.post(() -> updateExpandVisibility(textView, arrowView));
    }

}
