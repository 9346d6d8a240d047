/*
 * Builds a reminder-text editor as a FrameLayout that inflates its own data-bound layout in the
 * constructor. setViewModel then pushes a RemindViewModel into that binding and copies its content
 * into the edit view.
 */
package com.meituan.phoenix.review.reviewsuccess;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.view.PhxEditView;
import com.meituan.phoenix.databinding.RemindCommentBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RemindView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewDataBinding binding;

    public RemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30931, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30931, new Class[0], Void.TYPE);
        } else {
            // attachToRoot is true, so the inflated layout becomes this frame's child. If the
            // patch branch ran instead, binding stays null.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_review_success_remind_comment, this, true);
        }
    }

    public void setViewModel(RemindViewModel remindViewModel) {
        if (PatchProxy.isSupport(new Object[]{remindViewModel}, this, changeQuickRedirect, false, 30932, new Class[]{RemindViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{remindViewModel}, this, changeQuickRedirect, false, 30932, new Class[]{RemindViewModel.class}, Void.TYPE);
            return;
        }
        // setVariable is untyped, so it works on any ViewDataBinding; remindViewModel must be
        // non-null because its content field is read on the next line.
        this.binding.setVariable(2, remindViewModel);
        ((PhxEditView) findViewById(R.id.phx_edit_text)).setText(remindViewModel.content);
        // The 60-character limit is applied only when the binding is the generated
        // RemindCommentBinding type; other bindings keep whatever limit the edit view already had.
        if (this.binding instanceof RemindCommentBinding) {
            ((RemindCommentBinding) this.binding).editView.setTextLimit(60);
        }
    }
}
