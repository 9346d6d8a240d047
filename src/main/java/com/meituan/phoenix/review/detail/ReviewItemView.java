/*
 * Shows one review entry: it inflates the review item layout, decorates the image list with
 * spacing, and binds a ReviewItemViewModel. After binding, it measures the review text and the
 * host reply text once they have been laid out. If they run past 4 and 5 lines respectively, each
 * is clamped and a toggle is shown that switches between the clamped and the full height, changing
 * the toggle's label and arrow icon. Both toggles are measured again whenever the model's
 * reviewContent or hostResponse changes. The constructor calls initBinding before initView because
 * the view lookups need the inflated layout.
 */
package com.meituan.phoenix.review.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.view.GridSpacingItemDecoration;
import com.meituan.phoenix.review.list.item.ReviewItemViewModel;
import com.meituan.phoenix.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewItemView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held as the generic ViewDataBinding type, so the model is set with setVariable rather than a
     * typed setter.
     */
    protected ViewDataBinding binding;

    public ReviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
        initView();
    }

    public void initBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30916,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30916,
                    new Class[0], void.class);
            return;
        }
        // The layout must contain review_image_list, review_content, show_more, host_response and
        // host_response_show_more, because the later findViewById results are used without null
        // checks.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.listitem_review_list_review_item, this, true);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30917, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30917, new Class[0], void.class);
            return;
        }
        // Spacing is derived in dp and converted, so the gap follows the screen density of this
        // view's context.
        int spacing = DensityUtils.dp2px(getContext(), 11.0F);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spacing, 3);
        RecyclerView reviewImageList = (RecyclerView) findViewById(R.id.review_image_list);
        reviewImageList.a(decoration);
    }

    public void setViewModel(final ReviewItemViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 30918,
                new Class[]{ReviewItemViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 30918, new Class[]{ReviewItemViewModel.class}, void.class);
        } else {
            // executePendingBindings pushes the new values into the views immediately, so the text
            // that the toggles below measure is the new text, not the old.
            binding.setVariable(2, viewModel);
            binding.executePendingBindings();
            // Runs once for the content just bound; the callbacks below repeat it on later
            // changes.
            bindReviewContentToggle();
            bindHostResponseToggle();
            // A change in the review text can change its line count, so the toggle must be
            // measured again; this listener is never removed, and each setViewModel call adds
            // another.
            viewModel.reviewContent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 30912, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 30912, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        bindReviewContentToggle();
                    }
                }
            });
            // Same re-measurement for the host reply; this listener is also never removed.
            viewModel.hostResponse.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 30913, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 30913, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        bindHostResponseToggle();
                    }
                }
            });
        }
    }

    private void bindHostResponseToggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30919, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30919, new Class[0], void.class);
        } else {
            // Looked up on every call, and captured as final by the runnable and click listener
            // below.
            final TextView hostResponse = (TextView) findViewById(R.id.host_response);
            final TextView hostResponseShowMore = (TextView) findViewById(R.id.host_response_show_more);

            // Line count is only known after layout, so measure in a posted runnable
            hostResponse.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30914, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30914, new Class[0], void.class);
                    } else {
                        // Above 5 lines the reply is clamped and the toggle shown; for example, 8
                        // lines show as 5 with the toggle, while exactly 5 lines leave the toggle
                        // hidden and the text unclamped.
                        if (hostResponse.getLineCount() > 5) {
                            hostResponseShowMore.setVisibility(VISIBLE);
                            hostResponse.setMaxLines(5);
                        } else {
                            hostResponseShowMore.setVisibility(GONE);
                        }
                        // setOnClickListener replaces any earlier listener, so repeated measuring
                        // leaves exactly one handler on the toggle; the handler is set even while
                        // the toggle is hidden.
                        hostResponseShowMore.setOnClickListener(new OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View v) {
                                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 30895,
                                        new Class[]{View.class}, void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 30895, new Class[]{View.class}, void.class);
                                } else if (hostResponse.getMaxLines() == 5) {
                                    hostResponse.setMaxLines(Integer.MAX_VALUE);
                                    hostResponseShowMore.setText("收起");
                                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_up_yellow);
                                    hostResponseShowMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                } else {
                                    // Any other max means expanded, so the reply goes back to 5
                                    // lines with the expand label and a down arrow; the 5 here
                                    // must match the clamp above, or the toggle misreads its
                                    // state.
                                    hostResponse.setMaxLines(5);
                                    hostResponseShowMore.setText("展开更多");
                                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_down_yellow);
                                    hostResponseShowMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Same pattern as bindHostResponseToggle, but for the review text, with a 4-line limit.
     */
    private void bindReviewContentToggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30920, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30920, new Class[0], void.class);
            return;
        }
        final TextView reviewContent = (TextView) findViewById(R.id.review_content);
        final TextView showMore = (TextView) findViewById(R.id.show_more);

        // Deferred with post, because getLineCount is only meaningful once the TextView has been
        // laid out.
        reviewContent.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30915, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30915, new Class[0], void.class);
                } else {
                    // For example, 6 lines show as 4 with the toggle visible; 4 or fewer lines
                    // hide the toggle.
                    if (reviewContent.getLineCount() > 4) {
                        showMore.setVisibility(VISIBLE);
                        reviewContent.setMaxLines(4);
                    } else {
                        showMore.setVisibility(GONE);
                    }
                    showMore.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 30902,
                                    new Class[]{View.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 30902, new Class[]{View.class}, void.class);
                            } else if (reviewContent.getMaxLines() == 4) {
                                reviewContent.setMaxLines(Integer.MAX_VALUE);
                                showMore.setText("收起");
                                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_up_yellow);
                                showMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                            } else {
                                // Collapses back to the same 4-line limit, restoring the expand
                                // label and the down arrow.
                                reviewContent.setMaxLines(4);
                                showMore.setText("展开更多");
                                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_down_yellow);
                                showMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                            }
                        }
                    });
                }
            }
        });
    }

}
