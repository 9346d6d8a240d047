/*
 * Collects a code across six EditTexts and reports the joined text once every field is filled.
 * Each field's TextWatcher passes its new text to onInputChanged, which stores it in values, moves
 * focus past the non-empty fields and calls CompleteListener when no value is empty. A backspace
 * key press, seen through onKey, clears the field before the one pressed. A tap on the cover layer
 * sends focus to the next field to fill. init must run once, after editTexts exists; the
 * initialized flag makes the repeat calls from the chained constructors return early.
 */
package com.meituan.android.qcsc.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CaptchaInputView extends LinearLayout implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputMethodManager inputMethodManager;
    public CompleteListener inputListener;
    /**
     * Text of each field, at the same index as editTexts, written by onInputChanged; it starts as
     * empty strings so the length checks never see null.
     */
    public CharSequence[] values;
    /**
     * Field count after init; onInputChanged ignores any index outside 0 to inputCount - 1.
     */
    public int inputCount;
    public boolean initialized;
    public FrameLayout coverView;
    public List<EditText> editTexts;

    /**
     * Chains to the three-argument constructor, which already runs init, so this init call and the
     * one in the two-argument constructor return at the initialized check.
     */
    public CaptchaInputView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13902941)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13902941);
            return;
        }
        init(context);
    }

    public CaptchaInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7093952)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7093952);
        } else {
            init(context);
        }
    }

    public CaptchaInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14493540)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14493540);
        } else {
            // editTexts is created here, before init, because init appends the six fields to it;
            // on the redirect branch it stays null, which the null checks in hideKeyboard,
            // setInputNumberTextColor and clearInput tolerate.
            editTexts = new ArrayList<>();
            init(context);
        }
    }

    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14040925)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14040925);
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups below search its children.
        View root = LayoutInflater.from(context).inflate(LayoutRes2.qcsc_widget_captcha_input, this);
        coverView = root.findViewById(IdRes.fl_cover);
        EditText a = root.findViewById(IdRes.et_num_a);
        EditText b = root.findViewById(IdRes.et_num_b);
        EditText c = root.findViewById(IdRes.et_num_c);
        EditText d = root.findViewById(IdRes.et_num_d);
        EditText e = root.findViewById(IdRes.et_num_e);
        EditText f = root.findViewById(IdRes.et_num_f);
        editTexts.add(a);
        editTexts.add(b);
        editTexts.add(c);
        editTexts.add(d);
        editTexts.add(e);
        editTexts.add(f);
        // inputCount becomes 6 here, and values gets six slots, each set to an empty string.
        inputCount = editTexts.size();
        values = new CharSequence[inputCount];
        for (int i = 0; i < inputCount; i++) {
            values[i] = "";
        }
        setupCoverClick();
        addTextWatchers();
        setupInputs();
    }

    public final void setupCoverClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13026737)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13026737);
            return;
        }
        // Walks the fields in order. An empty first field takes focus and the keyboard and ends
        // the walk; otherwise each non-empty field passes focus to its successor, so focus ends
        // just after the last non-empty field. Example: texts "1", "", "3", "", "", "" focus index
        // 1, then index 3, leaving index 3 focused.
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < editTexts.size(); i++) {
                    if (i == 0 && lengthOf(editTexts.get(i)) == 0) {
                        editTexts.get(i).setFocusable(true);
                        editTexts.get(i).setFocusableInTouchMode(true);
                        editTexts.get(i).requestFocus();
                        showKeyboard(editTexts.get(i));
                        break;
                    }
                    if (lengthOf(editTexts.get(i)) > 0) {
                        if (i < editTexts.size() - 1) {
                            editTexts.get(i + 1).setFocusable(true);
                            editTexts.get(i + 1).requestFocus();
                            showKeyboard(editTexts.get(i + 1));
                        }
                    }
                }
            }
        });
    }

    public final int lengthOf(@NonNull EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, 2002854)) {
            return (int) PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, 2002854);
        }
        Editable text = editText.getText();
        // A null Editable counts as length 0.
        return text == null ? 0 : text.toString().length();
    }

    public void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10469845)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10469845);
            return;
        }
        if (editTexts == null) {
            return;
        }
        for (EditText editText : editTexts) {
            // A field with no window token is not attached to a window, so there is no window to
            // hide the keyboard from, and it is skipped.
            if (editText.getWindowToken() == null) {
                continue;
            }
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public final void setupInputs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7423739)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7423739);
            return;
        }
        for (int i = 0; i < editTexts.size(); i++) {
            // The tag stores the field's position for handleBackspace; the cursor goes to the end
            // of any existing text.
            editTexts.get(i).setTag(i);
            editTexts.get(i).setSelection(lengthOf(editTexts.get(i)));
            editTexts.get(i).setOnKeyListener(this);
        }
    }

    public final void showKeyboard(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, 450420)) {
            PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, 450420);
            return;
        }
        // SHOW_FORCED keeps the keyboard up until it is closed explicitly, as hideKeyboard does.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public final void addTextWatchers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3072578)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3072578);
            return;
        }
        for (int i = 0; i < editTexts.size(); i++) {
            addTextWatcher(editTexts.get(i), i);
        }
    }

    public final void addTextWatcher(EditText editText, final int index) {
        if (PatchProxy.isSupport(new Object[]{editText, new Integer(index)}, this, changeQuickRedirect, 3916086)) {
            PatchProxy.accessDispatch(new Object[]{editText, new Integer(index)}, this, changeQuickRedirect, 3916086);
            return;
        }
        // index is fixed for each field when its watcher is made; onTextChanged receives the
        // field's whole new text and passes it on as the value.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged(s, index);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void onInputChanged(CharSequence value, int index) {
        if (PatchProxy.isSupport(new Object[]{value, new Integer(index)}, this, changeQuickRedirect, 8833269)) {
            PatchProxy.accessDispatch(new Object[]{value, new Integer(index)}, this, changeQuickRedirect, 8833269);
            return;
        }

        if (index < 0 || index >= inputCount) {
            return;
        }
        values[index] = value;

        // Each non-empty value requests focus for the next field, so focus ends just after the
        // last non-empty value. An empty first value instead takes focus, shows the keyboard and
        // returns before the completion check. Example: values "4", "7", "1", "", "", "" move
        // focus through indexes 1, 2 and 3, and it stays on 3.
        for (int i = 0; i < values.length; i++) {
            if (values[i].length() > 0) {
                if (i < editTexts.size() - 1) {
                    editTexts.get(i + 1).setFocusable(true);
                    editTexts.get(i + 1).setFocusableInTouchMode(true);
                    editTexts.get(i + 1).requestFocus();
                }
            }
            if (i == 0) {
                if (values[i].length() == 0) {
                    editTexts.get(i).setFocusable(true);
                    editTexts.get(i).setFocusableInTouchMode(true);
                    editTexts.get(i).requestFocus();
                    showKeyboard(editTexts.get(i));
                    return;
                }
            }
        }
        // Completion needs every value to be non-empty, and a single empty value returns silently.
        // With "1" to "6" in order, onComplete gets "123456"; it fires again on any later change
        // that still leaves all six non-empty.
        StringBuilder captcha = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.isEmpty(values[i])) {
                return;
            }
            captcha.append(values[i]);
        }
        if (inputListener != null) {
            inputListener.onComplete(captcha.toString());
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, 3003384)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, 3003384);
        }
        // Only the key-down of DEL is handled; returning false lets the EditText handle the key
        // itself as well.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackspace((EditText) v);
        }
        return false;
    }

    public final void handleBackspace(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, 13571647)) {
            PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, 13571647);
            return;
        }
        if (editText == null) {
            return;
        }
        if (!(editText.getTag() instanceof Integer)) {
            return;
        }

        int index = (int) editText.getTag();

        // A filled last field keeps its text for the default delete and leaves its neighbour
        // alone. In every other case a field at index 1 or above clears the field before it, and
        // index 0 changes nothing.
        if (index == editTexts.size() - 1 && lengthOf(editText) > 0) {
            return;
        }

        if (index >= 1) {
            // Clearing the previous field fires its watcher, so onInputChanged stores the empty
            // value and works out focus again. Example: with values "1", "2", "3", pressing DEL in
            // the empty index 3 clears index 2, and focus ends on index 2.
            editTexts.get(index - 1).setText("");
        }
    }

    public void setInputNumberTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, 7106076)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, 7106076);
            return;
        }
        if (editTexts == null) {
            return;
        }
        for (EditText editText : editTexts) {
            editText.setTextColor(color);
        }
    }

    public void clearInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14807014)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14807014);
            return;
        }
        if (editTexts == null) {
            return;
        }
        for (EditText editText : editTexts) {
            // Each setText fires onInputChanged. Once the first field is empty, each call focuses
            // it and shows the keyboard, and completion never fires.
            editText.setText("");
        }
    }

    /**
     * A null listener is allowed; onInputChanged then skips the completion call.
     */
    public void setInputListener(CompleteListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface CompleteListener {

        /**
         * Receives the texts of all fields joined in field order.
         */
        void onComplete(String value);
    }
}
