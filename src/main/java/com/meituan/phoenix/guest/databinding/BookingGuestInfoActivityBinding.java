/*
 * Copies a GuestInfoViewModel's name and ID number into the two fields, then attaches one watcher
 * per field through bind. Each later edit writes the whole text back into the matching model
 * field. The model is read into the fields only at that moment, so later model changes do not show
 * in the fields.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.submit.guest.GuestInfoViewModel;

/** Binding of layout activity_booking_guest_info: the guest's name and ID number, both ways. */
public class BookingGuestInfoActivityBinding extends ViewDataBinding {
    public final EditText nameEdit;
    public final EditText idNumEdit;
    private GuestInfoViewModel viewModel;

    public BookingGuestInfoActivityBinding(View root) {
        super(root);
        nameEdit = root.findViewById(R.id.et_name);
        idNumEdit = root.findViewById(R.id.et_id_num);
    }

    public void setViewModel(GuestInfoViewModel viewModel) {
        this.viewModel = viewModel;
        nameEdit.setText(viewModel.name.get());
        idNumEdit.setText(viewModel.idNum.get());
        // The watchers are attached after setText, so copying the stored values in does not write
        // them straight back into the model.
        bind(nameEdit, viewModel.name);
        bind(idNumEdit, viewModel.idNum);
    }

    /**
     * Shared by both fields. Any edit replaces the field's value with the full current text;
     * typing a third letter turns "Li" into "Lin".
     */
    private static void bind(EditText edit, ObservableField<String> field) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                field.set(s.toString());
            }
        });
    }
}
