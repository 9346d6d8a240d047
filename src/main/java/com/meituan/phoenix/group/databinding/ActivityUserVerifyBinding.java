/*
 * Copies what the user types into a VerifyPresenter's name and identity number fields, sends the
 * submit tap to it, and shows either the entry form or the verified text depending on its verified
 * flag. Each text field pushes its whole text on every change through a watcher built by into. The
 * presenter is looked up at that moment, so edits made before setVerifyPresenter are not kept.
 * executeBindings watches the verified flag and the verified text, so a change to either swaps the
 * two views and refreshes the text.
 */
package com.meituan.phoenix.group.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.group.R;
import com.meituan.phoenix.user.verify.VerifyPresenter;

/**
 * Binding of layout activity_user_verify: the name and number typed go to the presenter; the form
 * shows until the user is verified, then who the user is verified as.
 */
public class ActivityUserVerifyBinding extends ViewDataBinding {
    public final EditText nameEdit;
    public final EditText identityNoEdit;
    public final View form;
    public final TextView verifiedText;
    private VerifyPresenter verifyPresenter;

    public ActivityUserVerifyBinding(View root) {
        super(root);
        nameEdit = root.findViewById(R.id.et_verify_name);
        identityNoEdit = root.findViewById(R.id.et_verify_identity_no);
        form = root.findViewById(R.id.ll_verify_form);
        verifiedText = root.findViewById(R.id.tv_verified);
        // The target is a lambda rather than the field itself because no presenter is set yet when
        // the watchers are added here.
        nameEdit.addTextChangedListener(into(() -> verifyPresenter == null ? null : verifyPresenter.name));
        identityNoEdit.addTextChangedListener(into(() -> verifyPresenter == null ? null : verifyPresenter.identityNo));
        root.findViewById(R.id.tv_verify_submit).setOnClickListener(v -> verifyPresenter.submit());
    }

    /**
     * Supplies the field to write to; it is read anew on each edit and may return null.
     */
    private interface Target {
        ObservableField<String> get();
    }

    private static TextWatcher into(Target target) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (target.get() != null) {
                    target.get().set(s.toString());
                }
            }
        };
    }

    public void setVerifyPresenter(VerifyPresenter verifyPresenter) {
        this.verifyPresenter = verifyPresenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, verifyPresenter.verified);
        updateRegistration(1, verifyPresenter.verifiedText);
        form.setVisibility(verifyPresenter.verified.get() ? View.GONE : View.VISIBLE);
        verifiedText.setVisibility(verifyPresenter.verified.get() ? View.VISIBLE : View.GONE);
        verifiedText.setText(verifyPresenter.verifiedText.get());
    }
}
