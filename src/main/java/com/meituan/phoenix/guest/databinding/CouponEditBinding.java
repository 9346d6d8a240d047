/*
 * Binds a coupon text editor to a CouponEditModel in both directions. Edits reach the model's text
 * field through a watcher. executeBindings runs after setEditModel and whenever a registered field
 * changes, and writes the model's text, character count and coupon hint back to the views. Two
 * equality checks end the loop: a typed character sets the model, and the rebind then finds the
 * same text in the field and leaves it alone.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.publish.PhxCouponEditView;

/**
 * Binding of layout view_common_phx_couponedittext: the text (both ways), the characters left and
 * the coupon hint.
 */
public class CouponEditBinding extends ViewDataBinding {
    public final EditText editText;
    public final TextView wordCountText;
    public final TextView couponHintText;
    public final View bottomView;
    private PhxCouponEditView.CouponEditModel editModel;

    public CouponEditBinding(View root) {
        super(root);
        editText = root.findViewById(R.id.edit_text);
        wordCountText = root.findViewById(R.id.word_count_text);
        couponHintText = root.findViewById(R.id.coupon_hint_text);
        bottomView = root.findViewById(R.id.bottom_view);
    }

    public void setEditModel(PhxCouponEditView.CouponEditModel editModel) {
        this.editModel = editModel;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the set when the model already holds this text, which is the case right
                // after executeBindings has written it into the field.
                if (!s.toString().equals(editModel.text.get())) {
                    editModel.text.set(s.toString());
                }
            }
        });
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, editModel.text);
        updateRegistration(1, editModel.charNum);
        updateRegistration(2, editModel.couponHint);
        // Null is read as empty so that the comparison below can call equals.
        String text = editModel.text.get() == null ? "" : editModel.text.get();
        // The field's text is replaced only when it differs. setText would reset the cursor while
        // the user types and would send the text through the watcher again.
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
        }
        wordCountText.setText(editModel.charNum.get());
        couponHintText.setText((CharSequence) editModel.couponHint.get());
    }
}
