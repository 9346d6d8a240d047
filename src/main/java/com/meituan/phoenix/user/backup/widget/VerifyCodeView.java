/*
 * Builds a six-box verification-code entry. One EditText with a hidden cursor takes the real
 * input, and a text watcher copies its text into editContent, passes it to the registered listener
 * and then shows one character per box. Box i pairs codeViews[i] with underlines[i], both filled
 * in the constructor from the inflated layout in index order. All three constructors end in the
 * three-argument one, which inflates the layout and hooks up the watcher; clearInput and
 * setUnderlineColor let a host reset the text and recolour the underlines.
 */
package com.meituan.phoenix.user.backup.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerifyCodeView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Six boxes, where index i shows the i-th character of the input.
     */
    public TextView[] codeViews;
    /**
     * Last text seen by the watcher; it is null until the first change, so getEditContent returns
     * null before any input.
     */
    public String editContent;
    public EditText editText;
    /**
     * Null until setInputCompleteListener is called; edits made before then still fill the boxes
     * but are reported to no one.
     */
    public InputCompleteListener inputCompleteListener;
    public View[] underlines;

    public interface InputCompleteListener {
        void onInputComplete(String str);
    }

    public String getEditContent() {
        return this.editContent;
    }

    public VerifyCodeView(Context context) {
        // Delegates with null attributes; the three-argument constructor does all the setup.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2086a2c4b684d2ffd1248fe70d470644", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2086a2c4b684d2ffd1248fe70d470644");
        }
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1bfee41dba3786ee859ad550740cf529", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1bfee41dba3786ee859ad550740cf529");
        }
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "533bf163200582908b684ab1b03bbcc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "533bf163200582908b684ab1b03bbcc9");
            return;
        }
        // Inflates view_verify_code into this layout so the findViewById calls below search its
        // children; each cast requires that id to exist with the matching view type.
        inflate(context, R.layout.view_verify_code, this);
        this.codeViews = new TextView[6];
        this.underlines = new View[6];
        this.codeViews[0] = (TextView) findViewById(R.id.tv_0);
        this.codeViews[1] = (TextView) findViewById(R.id.tv_1);
        this.codeViews[2] = (TextView) findViewById(R.id.tv_2);
        this.codeViews[3] = (TextView) findViewById(R.id.tv_3);
        this.codeViews[4] = (TextView) findViewById(R.id.tv_4);
        this.codeViews[5] = (TextView) findViewById(R.id.tv_5);
        this.underlines[0] = findViewById(R.id.below_line_0);
        this.underlines[1] = findViewById(R.id.below_line_1);
        this.underlines[2] = findViewById(R.id.below_line_2);
        this.underlines[3] = findViewById(R.id.below_line_3);
        this.underlines[4] = findViewById(R.id.below_line_4);
        this.underlines[5] = findViewById(R.id.below_line_5);
        this.editText = (EditText) findViewById(R.id.edit_text_view);
        // The typed text is displayed only through the boxes, so the field's own cursor is hidden.
        this.editText.setCursorVisible(false);
        addTextWatcher();
    }

    /**
     * Setting empty text fires the watcher, so the listener receives "" and every box is blanked.
     */
    public void clearInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b713cb7b0e693bbb3ff6ce660fe1ab58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b713cb7b0e693bbb3ff6ce660fe1ab58");
        } else {
            this.editText.setText("");
        }
    }

    private void addTextWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f01f266e396d49a7a36cc85c1f811ba1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f01f266e396d49a7a36cc85c1f811ba1");
        } else {
            this.editText.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "01f49357d89a6a1938756ada1f37d34a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "01f49357d89a6a1938756ada1f37d34a");
                        return;
                    }
                    // The listener runs on each change before the boxes update and receives
                    // whatever length is present; for example, after typing "12" it gets "12".
                    VerifyCodeView.this.editContent = VerifyCodeView.this.editText.getText().toString();
                    if (VerifyCodeView.this.inputCompleteListener != null) {
                        VerifyCodeView.this.inputCompleteListener.onInputComplete(VerifyCodeView.this.editContent);
                    }
                    // Mirror each typed character into its own box, clearing the rest
                    for (int i = 0; i < 6; i++) {
                        // With text "123", boxes 0 to 2 show 1, 2 and 3 and boxes 3 to 5 are
                        // blanked; characters past the sixth appear in no box but still sit in
                        // editContent and reach the listener.
                        if (i < VerifyCodeView.this.editContent.length()) {
                            VerifyCodeView.this.codeViews[i].setText(String.valueOf(VerifyCodeView.this.editContent.charAt(i)));
                        } else {
                            VerifyCodeView.this.codeViews[i].setText("");
                        }
                    }
                }
            });
        }
    }

    public void setUnderlineColor(int colorRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(colorRes)}, this, changeQuickRedirect, false, "627fbd6dec7e8176212d2800d249119f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(colorRes)}, this, changeQuickRedirect, false, "627fbd6dec7e8176212d2800d249119f");
            return;
        }
        // colorRes is resolved through the resources once per underline, and all six get the same
        // color.
        for (View underline : this.underlines) {
            underline.setBackgroundColor(getContext().getResources().getColor(colorRes));
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, since the watcher checks
     * for null.
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
