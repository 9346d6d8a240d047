/*
 * Binds CheckInPersonViewModel to the check-in person screen, rebuilding the guest rows and the
 * other-guests note on every rebind. Changes to guestItems, to the note's text and to its
 * visibility flag each request a rebind, so any change redraws the whole list. setViewModel moves
 * the list callback from the old model to the new one, then asks for a rebind.
 */
package com.meituan.phoenix.host.databinding;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.order.detail.guest.CheckInPersonViewModel;
import com.meituan.phoenix.host.order.detail.guest.GuestItemViewModel;

/**
 * Binding of layout activity_check_in_person: a row per guest item (name, phone, check state) and
 * the note on guests not listed, shown while the model says so.
 */
public class ActivityCheckInPersonBinding extends ViewDataBinding {
    public final LinearLayout guestList;
    public final TextView otherGuestDescription;
    private CheckInPersonViewModel viewModel;
    /**
     * Every kind of list change, from one edited item to a full reset, leads to the same full
     * rebind; no row is updated in place.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<GuestItemViewModel>> onItems =
            new ObservableList.OnListChangedCallback<ObservableList<GuestItemViewModel>>() {
                @Override
                public void onChanged(ObservableList<GuestItemViewModel> sender) {
                    requestRebind();
                }

                @Override
                public void onItemRangeChanged(ObservableList<GuestItemViewModel> sender, int start, int count) {
                    requestRebind();
                }

                @Override
                public void onItemRangeInserted(ObservableList<GuestItemViewModel> sender, int start, int count) {
                    requestRebind();
                }

                @Override
                public void onItemRangeMoved(ObservableList<GuestItemViewModel> sender, int from, int to, int count) {
                    requestRebind();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<GuestItemViewModel> sender, int start, int count) {
                    requestRebind();
                }
            };

    public ActivityCheckInPersonBinding(View root) {
        super(root);
        guestList = root.findViewById(R.id.ll_guest_list);
        otherGuestDescription = root.findViewById(R.id.tv_other_guest_description);
    }

    public void setViewModel(CheckInPersonViewModel viewModel) {
        // Detaching from the old model's list first means a replaced model no longer triggers
        // rebinds here.
        if (this.viewModel != null) {
            this.viewModel.guestItems.removeOnListChangedCallback(onItems);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.guestItems.addOnListChangedCallback(onItems);
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound until a model is set; the views keep what the layout gave them.
        if (viewModel == null) {
            return;
        }
        // Slots 0 and 1 watch the note's visibility flag and text, so a change to either requests
        // a rebind. Registering again on each pass keeps both slots on the current model's fields.
        updateRegistration(0, viewModel.showOtherGuestDescription);
        updateRegistration(1, viewModel.otherGuestDescription);
        // Clearing first leaves exactly one row per guest item after each pass.
        guestList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(guestList.getContext());
        for (GuestItemViewModel guest : viewModel.guestItems) {
            // Inflated against the list for its layout params but not attached yet, so addView
            // puts the rows in list order.
            View row = inflater.inflate(R.layout.item_check_in_person, guestList, false);
            ((TextView) row.findViewById(R.id.tv_guest_name)).setText(guest.name);
            ((TextView) row.findViewById(R.id.tv_guest_mobile)).setText(guest.mobile);
            ((TextView) row.findViewById(R.id.tv_guest_verify)).setText(guest.verifyText);
            guestList.addView(row);
        }
        otherGuestDescription.setText(viewModel.otherGuestDescription.get());
        // GONE, so the hidden note takes no space.
        otherGuestDescription.setVisibility(viewModel.showOtherGuestDescription.get() ? View.VISIBLE : View.GONE);
    }
}
