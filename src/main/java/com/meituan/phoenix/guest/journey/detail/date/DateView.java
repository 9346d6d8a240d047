/*
 * Hosts the journey-detail date layout. The constructor inflates it into this frame through data
 * binding and keeps the generated binding, and setViewModel hands a DateViewModel to that binding,
 * which then drives the layout's contents. Only the constructor's normal branch assigns
 * dateBinding, so that branch must have run before setViewModel is called.
 */
package com.meituan.phoenix.guest.journey.detail.date;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.DateViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DateView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;

    public DateViewBinding dateBinding;

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy.isSupport reports a redirect registered in patchRedirect, the call goes
        // through PatchProxy.accessDispatch and the inflation below is skipped, which leaves
        // dateBinding null.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "74b539bfd58e4b3dd2d0aff41373b667", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "74b539bfd58e4b3dd2d0aff41373b667", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.dateBinding = (DateViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_journey_detail_date_view, this, true);
        }
    }

    public void setViewModel(DateViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "1b6617183fed2882a30ecc18dc85003b", 4611686018427387904L, new Class[]{DateViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "1b6617183fed2882a30ecc18dc85003b", new Class[]{DateViewModel.class}, Void.TYPE);
        } else {
            this.dateBinding.setViewModel(viewModel);
        }
    }
}
