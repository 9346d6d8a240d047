/*
 * Wires the order submit screen to SubmitOrderViewModelImpl. setViewModel routes taps on the stay,
 * guest minus and plus, discount, price anchor and submit button to model methods, copies typed
 * guest names into guestListModel.names, then requests a rebind. executeBindings watches seven
 * observables, writes the title, stay, guest count, discount, total and error, and disables submit
 * while submitting. The name field only writes to the model, and the other text views only read
 * from it.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.submit.SubmitOrderViewModelImpl;

/**
 * Binding of layout activity_submit_order: the listing, the stay (a tap opens the date picker), the
 * guests with minus and plus, the guest's name, the discount (a tap picks one), the total with its
 * price detail arrow, the error and the book button.
 */
public class SubmitOrderActivityBinding extends ViewDataBinding {
    public final View contentLayout;
    public final TextView titleView;
    public final TextView stayView;
    public final TextView guestsView;
    public final View guestMinus;
    public final View guestPlus;
    public final EditText guestNameEdit;
    public final TextView discountView;
    public final TextView totalView;
    public final ImageView ivPriceArrow;
    public final View priceInfoAnchor;
    public final TextView errorView;
    public final Button submitButton;
    /**
     * Set by setViewModel; the click lambdas capture the parameter, not this field.
     */
    private SubmitOrderViewModelImpl viewModel;

    public SubmitOrderActivityBinding(View root) {
        super(root);
        contentLayout = root.findViewById(R.id.content_layout);
        titleView = root.findViewById(R.id.tv_submit_title);
        stayView = root.findViewById(R.id.tv_submit_stay);
        guestsView = root.findViewById(R.id.tv_submit_guests);
        guestMinus = root.findViewById(R.id.tv_submit_guest_minus);
        guestPlus = root.findViewById(R.id.tv_submit_guest_plus);
        guestNameEdit = root.findViewById(R.id.et_submit_guest_name);
        discountView = root.findViewById(R.id.tv_submit_discount);
        totalView = root.findViewById(R.id.tv_submit_total);
        ivPriceArrow = root.findViewById(R.id.iv_price_arrow);
        priceInfoAnchor = root.findViewById(R.id.price_info_anchor);
        errorView = root.findViewById(R.id.tv_submit_error);
        submitButton = root.findViewById(R.id.btn_submit_order);
    }

    public void setViewModel(SubmitOrderViewModelImpl viewModel) {
        this.viewModel = viewModel;
        // setOnClickListener replaces earlier listeners, but addTextChangedListener below adds one
        // per call, so a second setViewModel leaves the first watcher writing to the first model.
        stayView.setOnClickListener(v -> viewModel.onDateClick());
        // The steps are -1 and +1; this binding checks no bound on the count.
        guestMinus.setOnClickListener(v -> viewModel.changeGuests(-1));
        guestPlus.setOnClickListener(v -> viewModel.changeGuests(1));
        discountView.setOnClickListener(v -> viewModel.onDiscountClick());
        priceInfoAnchor.setOnClickListener(v -> viewModel.onPriceClick());
        submitButton.setOnClickListener(v -> viewModel.submit());
        guestNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged acts. It copies the whole field on every edit, so names
                // holds the full current text.
                viewModel.guestListModel.names.set(s.toString());
            }
        });
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.title);
        updateRegistration(1, viewModel.stay);
        updateRegistration(2, viewModel.guests);
        updateRegistration(3, viewModel.discount);
        updateRegistration(4, viewModel.total);
        updateRegistration(5, viewModel.error);
        updateRegistration(6, viewModel.submitting);
        titleView.setText(viewModel.title.get());
        stayView.setText(viewModel.stay.get());
        // The count gets a fixed suffix, so a guests value of 2 shows as "2位房客".
        guestsView.setText(viewModel.guests.get() + "位房客");
        // TextUtils.isEmpty treats null and "" alike, so with no discount picked the view shows
        // the phx_submit_pick_discount string resource instead.
        discountView.setText(TextUtils.isEmpty(viewModel.discount.get()) ? getRoot().getContext().getString(R.string.phx_submit_pick_discount) : viewModel.discount.get());
        totalView.setText(viewModel.total.get());
        errorView.setText(viewModel.error.get());
        // Only the submit button is disabled while submitting; the other controls stay live.
        submitButton.setEnabled(!viewModel.submitting.get());
    }
}
