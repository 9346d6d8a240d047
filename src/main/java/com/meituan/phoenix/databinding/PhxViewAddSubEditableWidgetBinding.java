/*
 * setViewModel stores the model and schedules a rebind. executeBindings registers on six of the
 * model's observables and writes them to the views. The count field works in both directions:
 * edits set the model's text and rebinds write it back, with equality checks on both sides so that
 * neither triggers the other again. The caret follows the model's selection, clamped to the text's
 * length. Each button is enabled only while the widget is enabled and its own flag allows it.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.host.calendar.changepanel.PhxAddSubEditableWidget;

/**
 * Binding of layout phx_view_add_sub_editable_widget: the count is bound both ways to the model's
 * text (the caret at its selection), the error shows under it, and the minus and plus buttons run
 * the model's commands while they may.
 */
public class PhxViewAddSubEditableWidgetBinding extends ViewDataBinding {
    public final ImageView sub;
    public final ImageView add;
    public final EditText count;
    public final TextView error;
    private PhxAddSubEditableWidget.AddSubViewModel viewModel;

    public PhxViewAddSubEditableWidgetBinding(View root) {
        super(root);
        sub = root.findViewById(R.id.phx_iv_sub);
        add = root.findViewById(R.id.phx_iv_add);
        count = root.findViewById(R.id.phx_et_count);
        error = root.findViewById(R.id.phx_tv_error);
        // The commands are read from the model at tap time.
        sub.setOnClickListener(v -> viewModel.subCommand.execute());
        add.setOnClickListener(v -> viewModel.addCommand.execute());
        count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that a rebind writes into the field comes back here as equal and is not set
                // again, which avoids an endless loop of set and rebind.
                if (viewModel != null && !TextUtils.equals(s, viewModel.text.get())) {
                    viewModel.text.set(s.toString());
                }
            }
        });
    }

    public void setViewModel(PhxAddSubEditableWidget.AddSubViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Without a model, the views keep whatever they showed.
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.text);
        updateRegistration(1, viewModel.error);
        updateRegistration(2, viewModel.enabled);
        updateRegistration(3, viewModel.canAdd);
        updateRegistration(4, viewModel.canSubtract);
        updateRegistration(5, viewModel.selection);
        String text = viewModel.text.get();
        // Skipping equal text avoids moving the caret and firing the watcher for nothing.
        if (!TextUtils.equals(text, count.getText())) {
            count.setText(text);
        }
        // Clamping keeps setSelection, which throws past the text's end, in range: a selection of
        // 5 on the text "12" puts the caret at 2.
        count.setSelection(Math.min(viewModel.selection.get(), count.getText().length()));
        count.setEnabled(viewModel.enabled.get());
        error.setText(viewModel.error.get());
        // An empty or null error hides the view.
        error.setVisibility(TextUtils.isEmpty(viewModel.error.get()) ? View.GONE : View.VISIBLE);
        // Turning off the model's enabled flag disables both buttons, whatever canAdd and
        // canSubtract say.
        add.setEnabled(viewModel.enabled.get() && viewModel.canAdd.get());
        sub.setEnabled(viewModel.enabled.get() && viewModel.canSubtract.get());
    }
}
