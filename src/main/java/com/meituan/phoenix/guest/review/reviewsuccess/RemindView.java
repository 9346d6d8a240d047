/*
 * Shows the comment prompt on the post-review screen. The constructor inflates a data-bound layout
 * into this FrameLayout. setViewModel binds a RemindViewModel, fills the edit field with its
 * comment text and caps the field's length when the binding has the expected generated type.
 */
package com.meituan.phoenix.guest.review.reviewsuccess;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.common.view.PhxEditView;
import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ReviewRemindBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点评后提示界面提示文字部分
 */

public class RemindView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewDataBinding binding;

    public RemindView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c177eeb190ae691b693bd12bb40e19c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c177eeb190ae691b693bd12bb40e19c0");
            return;
        }
        inflateBinding();
    }

    public void inflateBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1bc02f6fbaa63e208dff0b88bdefddad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1bc02f6fbaa63e208dff0b88bdefddad");
        } else {
            // The layout is attached as a child, which the findViewById lookup in setViewModel
            // depends on.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_review_success_remind_comment, this, true);
        }
    }

    public void setViewModel(RemindViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "f3b6f09216148340c55387898bb4ed67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "f3b6f09216148340c55387898bb4ed67");
            return;
        }
        // viewModel must be non-null, since commentText is read from it below; no
        // executePendingBindings call follows, so bound values land at the binding's next
        // scheduled pass.
        binding.setVariable(1, viewModel);
        PhxEditView editText = (PhxEditView) findViewById(R.id.phx_edit_text);
        // The comment text is written straight to the view rather than through the binding
        // variable.
        editText.setText(viewModel.commentText);
        // The 60-character limit is set only when the binding is a ReviewRemindBinding; with any
        // other binding type no limit is set here.
        if (binding instanceof ReviewRemindBinding) {
            ((ReviewRemindBinding) binding).editView.setTextLimit(60);
        }
    }
}
