/*
 * Binds an edit field, a label and a counter to a PhxEditView.EditState. Typing is written into
 * the model's text field through a text watcher, and executeBindings pushes the model's text back
 * into the field and its length and limit into the counter. setViewModel swaps the model and asks
 * for a rebind. The three observable fields are registered, so a change in any of them runs
 * executeBindings again.
 */
package com.meituan.phoenix.quark.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.quark.R;
import com.meituan.phoenix.quark.construction.view.PhxEditView;

/**
 * Binding of layout view_common_phx_edittext: the edit text is bound both ways to the model's
 * text, and the counter shows textLength/limit.
 */
public class ViewCommonPhxEdittextBinding extends ViewDataBinding {
    public final EditText editText;
    public final TextView labelView;
    public final TextView countView;
    private PhxEditView.EditState viewModel;

    public ViewCommonPhxEdittextBinding(View root) {
        super(root);
        editText = root.findViewById(R.id.edit_text);
        labelView = root.findViewById(R.id.label_view);
        countView = root.findViewById(R.id.count_view);
        // The watcher writes each finished edit into the model, which in turn triggers a rebind;
        // nothing is written while no model, or no text field, is set.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null && viewModel.text != null) {
                    viewModel.text.set(s.toString());
                }
            }
        });
    }

    public void setViewModel(PhxEditView.EditState viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        ObservableField<String> text = viewModel == null ? null : viewModel.text;
        // Registering under ids 0 to 2 makes a later change to that field rerun the bindings; a
        // null model unregisters them.
        updateRegistration(0, text);
        updateRegistration(1, viewModel == null ? null : viewModel.textLength);
        updateRegistration(2, viewModel == null ? null : viewModel.limit);
        String value = text == null ? null : text.get();
        // Compares contents, so text that came from the field itself is not set back into it,
        // which would reset the cursor and fire the watcher again.
        if (!TextUtils.equals(value, editText.getText())) {
            editText.setText(value);
        }
        // With textLength 12 and limit 100 the counter reads "12/100"; without a model it is
        // cleared.
        countView.setText(viewModel == null ? null : viewModel.textLength.get() + "/" + viewModel.limit.get());
    }
}
