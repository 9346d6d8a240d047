/*
 * Shows a dialog for editing one text field of the user's profile. bind() takes a type number and
 * the current value and creates a UserInfoEditDialog2, which supplies the title, hint and maximum
 * length. Every text change recalculates a "length/max" counter. Confirm passes the text to that
 * object's saveValue with an inner callback; on either outcome it dismisses the dialog and then
 * relays the saved BaseUserInfo or the cancellation to the callback given to bind. Until bind
 * runs, editConfig is null, so the counter is never set and confirm does nothing.
 */
package com.meituan.phoenix.user.edit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserInfoEditDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer callback from bind; it is notified only after saveValue reports back.
     */
    public UserInfoEditCallback callback;
    public Context context;
    /**
     * Rebuilt on each bind and read by the counter and the confirm button.
     */
    public UserInfoEditDialog2 editConfig;
    public EditText editText;
    public TextView countView;
    public TextView titleView;

    public interface UserInfoEditCallback {
        void onCancel();

        void onInfoSaved(BaseUserInfo baseUserInfo);
    }

    public UserInfoEditDialog(@NonNull Context context2) {
        // The one-argument form uses the dialog's default style resource.
        this(context2, R.style.Update_Dialog);
        if (PatchProxy.isSupport(new Object[]{context2}, this, changeQuickRedirect, 7623240)) {
            PatchProxy.accessDispatch(new Object[]{context2}, this, changeQuickRedirect, 7623240);
        }
    }

    public UserInfoEditDialog(@NonNull Context context2, int i) {
        super(context2, i);
        if (PatchProxy.isSupport(new Object[]{context2, Integer.valueOf(i)}, this, changeQuickRedirect, 11714678)) {
            PatchProxy.accessDispatch(new Object[]{context2, Integer.valueOf(i)}, this, changeQuickRedirect, 11714678);
            return;
        }
        this.context = context2;
        setContentView(R.layout.dialog_update_userinfo);
        this.countView = (TextView) findViewById(R.id.tv_count);
        this.titleView = (TextView) findViewById(R.id.dialog_title);
        this.editText = (EditText) findViewById(R.id.edit_text);
        // Focus and the soft-input mode are requested while the dialog is built, before it is
        // shown.
        focusInput(this.editText);
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Each edit recounts the full text; before bind, updateCount returns without doing
                // anything.
                UserInfoEditDialog.this.updateCount(charSequence.toString());
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoEditDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does nothing until bind has created editConfig.
                if (UserInfoEditDialog.this.editConfig != null) {
                    UserInfoEditDialog.this.editConfig.saveValue(UserInfoEditDialog.this.editText.getText().toString(), new UserInfoEditCallback() {
                        @Override
                        public void onInfoSaved(BaseUserInfo baseUserInfo) {
                            // The dialog closes before the outer callback runs, on both success
                            // and cancel.
                            UserInfoEditDialog.this.dismiss();
                            if (UserInfoEditDialog.this.callback != null) {
                                UserInfoEditDialog.this.callback.onInfoSaved(baseUserInfo);
                            }
                        }

                        @Override
                        public void onCancel() {
                            UserInfoEditDialog.this.dismiss();
                            if (UserInfoEditDialog.this.callback != null) {
                                UserInfoEditDialog.this.callback.onCancel();
                            }
                        }
                    });
                }
            }
        });
    }

    public void bind(int i, String str, UserInfoEditCallback userInfoEditCallback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), str, userInfoEditCallback}, this, changeQuickRedirect, 1468298)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), str, userInfoEditCallback}, this, changeQuickRedirect, 1468298);
            return;
        }
        this.callback = userInfoEditCallback;
        // A new config replaces any earlier one, so calling bind again switches the label, hint
        // and limit.
        this.editConfig = new UserInfoEditDialog2(this.context, i, str);
        // The counter is set here as well, because a null value would not produce a text change
        // and would leave the counter empty.
        updateCount(str);
        this.titleView.setText(this.editConfig.getLabel());
        this.editText.setHint(this.editConfig.getHint());
        this.editText.setText(str);
        // Places the cursor after the current text; for a null value it is placed at 0.
        this.editText.setSelection(str != null ? str.length() : 0);
    }

    public final void focusInput(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15915870)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15915870);
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        Window window = getWindow();
        if (window != null) {
            // getWindow can return null; in that case the soft-input mode is left unchanged.
            window.setSoftInputMode(5);
        }
    }

    // Shows "length/max"; the length is highlighted once it exceeds a positive max.
    public final void updateCount(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 5608800)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 5608800);
        } else if (this.editConfig != null) {
            // Null text counts as length 0.
            int length = str != null ? str.length() : 0;
            // With max 20, 12 characters show plain "12/20", while 25 characters show "25/20" with
            // "25" colored. With a max of 0 or less there is never a highlight: 8 characters show
            // "8/0".
            if (this.editConfig.getMaxLength() <= 0 || length <= this.editConfig.getMaxLength()) {
                this.countView.setText(length + "/" + this.editConfig.getMaxLength());
                return;
            }
            SpannableString spannableString = new SpannableString(length + "/" + this.editConfig.getMaxLength());
            // The span covers only the length digits: for "25/20", characters 0 to 2.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC34D")), 0, String.valueOf(length).length(), 33);
            this.countView.setText(spannableString);
        }
    }
}
