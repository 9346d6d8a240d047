/*
 * Wraps an EditText with a character counter and a divider that slide down by the counter's height
 * while text is present and slide back up when the text is cleared. A TextWatcher keeps the
 * counter in "length/limit" form and copies the current text into the text field. setHint appends
 * a hidden "0/limit" suffix to the hint, and setTextLimit rebuilds both the counter and the hint.
 * The review screen sets the limit, text size and hint size after inflation.
 */
package com.meituan.phoenix.host.review.publish;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxEditView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView countView;
    public EditText editText;
    /**
     * The last hint passed to setHint, kept so setTextLimit can rebuild it with the new limit.
     */
    public String hint;
    /**
     * Size applied by hideCount when the field becomes empty; textSize is applied by showCount
     * once text appears.
     */
    public int hintTextSize;
    public String text;
    public int textLimit;
    public int textSize;
    public View divider;
    public View rootView;

    public PhxEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1376560)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1376560);
            return;
        }
        textLimit = 500;
        text = "";
        // With attachToRoot true the layout is added under this FrameLayout, and the view returned
        // is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.phx_view_review_edittext, this, true);
        editText = (EditText) rootView.findViewById(R.id.phx_in_edit_text);
        countView = (TextView) rootView.findViewById(R.id.txt_count);
        divider = rootView.findViewById(R.id.divider);
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Example: typing "abc" with a limit of 500 shows "3/500".
                    countView.setText(editable.length() + "/" + textLimit);
                }
                if (TextUtils.isEmpty(editable)) {
                    hideCount();
                } else if (countView.getTranslationY() == 0.0f) {
                    showCount();
                }
            }

            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence textString, int start, int count, int i2) {
                if (textString != null) {
                    // Keeps the text field in step with each edit. getText reads the EditText
                    // directly rather than this copy.
                    text = textString.toString();
                }
            }
        });
    }

    public void showCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7292255)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7292255);
            return;
        }
        editText.setTextSize(textSize);
        // The counter and the divider both move by the counter's current height over 300 ms. If
        // that height is 0, nothing visibly moves.
        ObjectAnimator.ofFloat(this.countView, "translationY", new float[]{(float) this.countView.getHeight()}).setDuration(300).start();
        ObjectAnimator.ofFloat(divider, "translationY", new float[]{(float) this.countView.getHeight()}).setDuration(300).start();
    }

    public void hideCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16481223)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16481223);
            return;
        }
        editText.setTextSize(hintTextSize);
        ObjectAnimator.ofFloat(this.countView, "translationY", new float[]{0.0f}).setDuration(300).start();
        ObjectAnimator.ofFloat(divider, "translationY", new float[]{0.0f}).setDuration(300).start();
    }

    public String getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13401100)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13401100);
        }
        if (this.editText.getText() != null) {
            return this.editText.getText().toString();
        }
        return "";
    }

    public void setHint(String hintStr) {
        if (PatchProxy.isSupport(new Object[]{hintStr}, this, changeQuickRedirect, 15142238)) {
            PatchProxy.accessDispatch(new Object[]{hintStr}, this, changeQuickRedirect, 15142238);
            return;
        }
        hint = hintStr;
        String hintLimitText = "0/" + textLimit;
        SpannableString span = new SpannableString(hintStr + hintLimitText);
        if (!TextUtils.isEmpty(hintStr)) {
            // Example: the hint "Add a note" (10 chars) with a limit of 500 becomes "Add a
            // note0/500", and characters 10 to 15 get color value 0, which has zero alpha, so only
            // the words show.
            span.setSpan(new ForegroundColorSpan(0), hintStr.length(), hintStr.length() + hintLimitText.length(), 33);
            editText.setHint(span);
            return;
        }
        // A null or empty hint clears the hint entirely, suffix included.
        editText.setHint("");
    }

    public void setHintTextSize(int textSize) {
        if (PatchProxy.isSupport(new Object[]{new Integer(textSize)}, this, changeQuickRedirect, 14186462)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(textSize)}, this, changeQuickRedirect, 14186462);
            return;
        }
        hintTextSize = textSize;
        editText.setTextSize(hintTextSize);
    }

    public void setTextLimit(int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(limit)}, this, changeQuickRedirect, 15350680)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(limit)}, this, changeQuickRedirect, 15350680);
            return;
        }
        textLimit = limit;
        countView.setText("0/" + textLimit);
        // Rebuilds the hint so its hidden suffix matches the new limit.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
    }

    /**
     * Only stores both sizes; the EditText changes size on the next showCount, hideCount or
     * setHintTextSize call.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        hintTextSize = textSize;
    }

    public void setText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 145492)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 145492);
            return;
        }
        // Setting text fires the TextWatcher, so the counter and the slide animation update as if
        // the text had been typed.
        editText.setText(text);
    }

}
