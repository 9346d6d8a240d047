/*
 * Hosts the review-text editing layout inside a FrameLayout and connects it to a
 * ReviewEditViewModel. The constructor inflates the data-binding layout. setViewModel then gives
 * the model to the binding and subscribes to the model's content field, so every text change
 * recomputes publishEnabled and then either runs validateContent or stores a length in
 * contentLength. Each method first asks Robust's PatchProxy whether a replacement is installed; if
 * one is, it runs that replacement and returns before the original body.
 */
package com.meituan.phoenix.guest.review.publish.edit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewGuestPublishReviewEditBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewEditView extends FrameLayout {

    /**
     * Robust patch slot for this class; while it is null, PatchProxy.isSupport lets the original
     * method bodies run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only by the constructor's inflate call, and setViewModel reads it.
     */
    private PhxViewGuestPublishReviewEditBinding binding;

    public ReviewEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false,
                "78d32fdbcaf995721cbe10d390dba8ad", 4611686018427387904L,
                new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false,
                    "78d32fdbcaf995721cbe10d390dba8ad", new Class[]{Context.class, AttributeSet.class},
                    void.class);
            return;
        }
        // attachToRoot is true, so the inflated layout is added as this FrameLayout's child and no
        // separate addView is needed.
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.phx_view_guest_publish_review_edit,
                        this, true);
    }

    public void setViewModel(final ReviewEditViewModel viewModel) {
        if (PatchProxy
                .isSupport(new Object[]{viewModel}, this, patchRedirect, false,
                        "cc63d891db290f4deb41967370142f51", 4611686018427387904L,
                        new Class[]{ReviewEditViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false,
                    "cc63d891db290f4deb41967370142f51", new Class[]{ReviewEditViewModel.class}, void.class);
            return;
        }
        binding.setViewModel(viewModel);
        // Each call registers one more callback on viewModel.content, and none is removed here, so
        // calling setViewModel twice with the same model runs the refresh twice per change.
        viewModel.content.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int i) {
                if (PatchProxy
                        .isSupport(new Object[]{sender, new Integer(i)}, this, patchRedirect, false,
                                "d244703e4fa18fb45c1c21a0eb0d0a14", 4611686018427387904L,
                                new Class[]{Observable.class, int.class}, void.class)) {
                    PatchProxy
                            .accessDispatch(new Object[]{sender, new Integer(i)}, this, patchRedirect,
                                    false, "d244703e4fa18fb45c1c21a0eb0d0a14",
                                    new Class[]{Observable.class, int.class}, void.class);
                    return;
                }
                // refresh the publish state whenever the review text changes
                ReviewEditViewModel model = viewModel;
                if (PatchProxy.isSupport(new Object[0], model, ReviewEditViewModel.patchRedirect, false,
                        "cd40eaa6cb3f8d041695387fb42362a7", 4611686018427387904L, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], model, ReviewEditViewModel.patchRedirect, false,
                            "cd40eaa6cb3f8d041695387fb42362a7", new Class[0], void.class);
                    return;
                }
                // The text is trimmed before its length is checked, so whitespace counts as empty:
                // "  " gives 0 and publishEnabled receives false, while " ab " gives 2 and true.
                if (model.content.b().trim().length() <= 0) {
                    model.publishEnabled.a(false);
                } else {
                    model.publishEnabled.a(true);
                }
                // When needsValidation.b() is true, validateContent takes over the length
                // handling. Otherwise contentLength receives the trimmed length directly, for
                // example 2 for " ab ".
                if (model.needsValidation.b()) {
                    model.validateContent();
                } else {
                    model.contentLength.b(model.content.b().trim().length());
                }
            }
        });
    }
}
