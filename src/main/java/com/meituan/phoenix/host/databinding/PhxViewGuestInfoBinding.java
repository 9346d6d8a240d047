/*
 * Fills the guest section from a GuestInfoViewModel: name, phone text and guest count, each shown
 * again when its observable field changes. The guest count view also passes its clicks to the
 * model, which opens the check-in guests page.
 */
package com.meituan.phoenix.host.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.order.detail.guest.GuestInfoViewModel;

/**
 * Binding of layout phx_view_host_order_detail_guest_info: the guest's name, phones and count; the
 * check-in guests row opens them.
 */
public class PhxViewGuestInfoBinding extends ViewDataBinding {
    public final TextView nicknameText;
    public final TextView mobileText;
    public final TextView guestsText;
    private GuestInfoViewModel viewModel;

    public PhxViewGuestInfoBinding(View root) {
        super(root);
        nicknameText = root.findViewById(R.id.tv_guest_nickname);
        mobileText = root.findViewById(R.id.tv_guest_mobile);
        guestsText = root.findViewById(R.id.tv_check_in_guests);
        // The lambda reads the viewModel field at click time, so it calls whichever model
        // setViewModel stored last. setViewModel must run before the view can be clicked.
        guestsText.setOnClickListener(v -> viewModel.onCheckInPersonsClick(v));
    }

    public void setViewModel(GuestInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.nickname);
        updateRegistration(1, viewModel.mobile);
        updateRegistration(2, viewModel.guests);
        nicknameText.setText(viewModel.nickname.get());
        mobileText.setText(viewModel.mobile.get());
        guestsText.setText(viewModel.guests.get());
    }
}
