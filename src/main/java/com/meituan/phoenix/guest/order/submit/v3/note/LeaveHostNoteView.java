/*
 * Custom frame layout for the note-to-host section: the constructor inflates a data-binding layout
 * into this view and keeps the generated binding, and setViewModel hands a LeaveHostNoteViewModel
 * to that binding. The binding field is assigned only by the constructor, so setViewModel depends
 * on construction having run the inflate step.
 */
package com.meituan.phoenix.guest.order.submit.v3.note;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.LeaveHostNoteBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LeaveHostNoteView extends FrameLayout {
    /**
     * Static hook read by PatchProxy.isSupport in both methods here; when a replacement is
     * reported, accessDispatch runs it and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LeaveHostNoteBinding binding;

    public LeaveHostNoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // If this branch is taken, the inflate step is skipped and binding stays null for the rest
        // of the view's life.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f8f790ccdc7e257a257edec47a1d8031", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f8f790ccdc7e257a257edec47a1d8031", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // attachToRoot is true, so the inflated layout becomes a child of this view at once and
        // nothing else has to add it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_submit_order_leave_host_note_v3, this, true);
    }

    public void setViewModel(LeaveHostNoteViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "cc97b6c4e8d5db70d6e923d5b368f9ce", 4611686018427387904L, new Class[]{LeaveHostNoteViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "cc97b6c4e8d5db70d6e923d5b368f9ce", new Class[]{LeaveHostNoteViewModel.class}, Void.TYPE);
            return;
        }
        // The layout's binding expressions read from this model; calling again swaps the model on
        // the same inflated views rather than inflating anew.
        binding.setViewModel(viewModel);
    }
}
