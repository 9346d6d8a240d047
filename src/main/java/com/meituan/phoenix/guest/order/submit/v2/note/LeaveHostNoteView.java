/*
 * FrameLayout for the note left to the host during order submission. It inflates a data-bound
 * layout into itself; setViewModel then links a HostNoteViewModel both to that binding and to this
 * view's own visibility. That link is a callback on the model's hostNote observable, which makes
 * the whole view VISIBLE or GONE each time the flag changes. Both methods first ask PatchProxy
 * whether the call is redirected through PatchProxy.accessDispatch.
 */
package com.meituan.phoenix.guest.order.submit.v2.note;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.HostNoteBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LeaveHostNoteView extends FrameLayout {
    /**
     * Static, shared by all instances, and read by PatchProxy at the top of each method in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private HostNoteBinding binding;

    public LeaveHostNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "26518e78bb597c6e5e0e87c675915456", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "26518e78bb597c6e5e0e87c675915456", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Attaching to this view as root places the note layout inside the FrameLayout and returns
        // its binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_order_submit_host_note,
                this, true);
    }

    public void setViewModel(final HostNoteViewModel viewModel){
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "a0e3e9a2d8a76f17a11d44ee26e6c9e8", 4611686018427387904L, new Class[]{HostNoteViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "a0e3e9a2d8a76f17a11d44ee26e6c9e8", new Class[]{HostNoteViewModel.class}, Void.TYPE);
        } else {
            // A null model skips the callback setup but is still passed to the binding below.
            if (viewModel != null) {
                // show or hide this view whenever the flag changes
                viewModel.hostNote.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    // The anonymous callback has its own static redirect slot, separate from the
                    // outer class's field.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onPropertyChanged(Observable sender, int propertyId) {
                        if (PatchProxy.isSupport(new Object[]{sender, propertyId}, this, changeQuickRedirect, false, "6a41e304fe8265c08dae8de09dc28b74", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{sender, propertyId}, this, changeQuickRedirect, false, "6a41e304fe8265c08dae8de09dc28b74", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            // hostNote holds a boolean: true shows the view, false sets GONE, so
                            // the view takes no layout space. The callback runs only when the flag
                            // changes after registration and does not apply the value held at
                            // registration time.
                            LeaveHostNoteView.this.setVisibility(viewModel.hostNote.get() ? VISIBLE : GONE);
                        }
                    }
                });
            }
            // Runs whether or not the model is null, after any callback has been registered.
            binding.setViewModel(viewModel);
        }
    }
}
