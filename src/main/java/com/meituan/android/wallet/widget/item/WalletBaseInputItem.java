/*
 * All constructors chain to the three-argument one, which inflates the subclass's layout through
 * createView and looks up the title and the box by id. The remaining methods only forward to those
 * two views, so each needs createView to have returned a view holding both ids.
 */
package com.meituan.android.wallet.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.keyboard.KeyboardHelper;
import com.meituan.android.wallet.widget.EditTextWithClearButton;

/**
 * A titled input row of the wallet's pages. A subclass gives its layout (createView), which holds
 * the title (wallet_input_title) and the box (wallet_input_edit).
 */
public abstract class WalletBaseInputItem extends LinearLayout {
    protected TextView titleView;
    protected EditTextWithClearButton editText;

    public WalletBaseInputItem(Context context) {
        this(context, null);
    }

    public WalletBaseInputItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletBaseInputItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from the superclass constructor, before a subclass's own field initializers run,
        // so createView must not depend on them.
        View view = createView(context);
        // If the layout lacks either id the field stays null and the forwarding methods throw on
        // first use.
        titleView = view.findViewById(R.id.wallet_input_title);
        editText = view.findViewById(R.id.wallet_input_edit);
    }

    public abstract View createView(Context context);

    public void setRawInputType(int type) {
        editText.setRawInputType(type);
    }

    public void setTitleName(String title) {
        titleView.setText(title);
    }

    public void setEditTextListener(EditTextWithClearButton.EditTextListener listener) {
        editText.setEditTextListener(listener);
    }

    public void bindKeyboard(KeyboardHelper keyboardHelper, int type) {
        // Hands the box and the given type straight to the helper's bind; this class adds nothing
        // to it.
        keyboardHelper.bind(editText, type);
    }

    public void setContentEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public String getInputText() {
        // Gives an empty string, not null, when nothing has been typed.
        return editText.getText().toString();
    }

    public void clearInput() {
        // Goes through the box's text watcher, so a set listener receives
        // onInputStateChanged(false).
        editText.setText("");
    }
}
