package com.meituan.android.phoenix.atom.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.view.PhxEditView;
import com.meituan.phoenix.quark.databinding.ViewCommonPhxEdittextBinding;

/**
 * Binding of layout view_common_phx_edittext for this package's PhxEditView (the layout's root tag
 * names this class): the edit text is bound both ways to the model's text, the count view shows
 * its length and the limit view the limit. Without a model it binds as its parent does.
 */
public class PhxEditViewBinding extends ViewCommonPhxEdittextBinding {
    public final EditText etContent;
    public final TextView tvCount;
    public final TextView tvLimit;
    private PhxEditView.EditState model;

    public PhxEditViewBinding(View root) {
        super(root);
        etContent = editText;
        tvCount = labelView;
        tvLimit = countView;
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (model != null && model.text != null) {
                    model.text.set(s.toString());
                }
            }
        });
    }

    public void setModel(PhxEditView.EditState model) {
        this.model = model;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        if (model == null) {
            super.executeBindings();
            return;
        }
        updateRegistration(0, model.text);
        updateRegistration(1, model.length);
        updateRegistration(2, model.limit);
        String value = model.text == null ? null : model.text.get();
        if (!TextUtils.equals(value, etContent.getText())) {
            etContent.setText(value);
        }
        tvCount.setText(String.valueOf(model.length.get()));
        tvLimit.setText("/" + model.limit.get());
    }
}
