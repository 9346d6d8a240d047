/*
 * Provides a six-box input for a one-character-per-box verification code built from one layout.
 * setupCodeWatchers combines the six boxes' text streams: every change moves focus forward,
 * rebuilds verifyCode and, once all six boxes are filled, calls VerifyListener.onVerified. A tap
 * on the cover view puts focus and the keyboard on the next box to fill. On the delete key, the
 * previous box is cleared through the key listener, with each box's tag holding its index.
 * fillCode spreads a given string across the boxes, which drives the same change stream.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.passport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func6;

public class VerificationFrameView2 extends LinearLayout implements View.OnKeyListener {

    /**
     * When set and supporting a method's id, each method below hands its call to this redirect and
     * skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private InputMethodManager inputMethodManager;
    /**
     * Notified from the change subscriber only when all six boxes are non-empty; null means nobody
     * is told.
     */
    private VerifyListener verifyListener;
    private EditText digitField1, digitField2, digitField3,
            digitField4, digitField5, digitField6;
    /**
     * Box order defines code order and indexes: position i here equals the tag given to that box
     * and read back in delEvent.
     */
    private List<EditText> codeFields = new ArrayList<>();
    /**
     * The concatenated box texts from the last change that passed the first-box check; it starts
     * empty.
     */
    private String verifyCode = "";
    /**
     * Overlay whose click listener moves focus to the next box to fill.
     */
    public FrameLayout cover;

    public VerificationFrameView2(Context context) {
        this(context, null);
    }

    public VerificationFrameView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, collects the six boxes in order and installs the watchers; the two
     * shorter constructors end up here.
     */
    public VerificationFrameView2(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When the redirect dispatches, no views are looked up and codeFields stays empty.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 6911, new Class[]{Context.class}
        , void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 6911, new Class[]{Context.class}
            , void.class);
            return;
        }
        this.context = context;
        inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, so the boxes become
        // its children.
        View view = mInflater.inflate(R.layout.view_verifycation_frame2, this);
        cover = (FrameLayout) view.findViewById(R.id.cover);

        digitField1 = (EditText) view.findViewById(R.id.num_a);
        digitField2 = (EditText) view.findViewById(R.id.num_b);
        digitField3 = (EditText) view.findViewById(R.id.num_c);
        digitField4 = (EditText) view.findViewById(R.id.num_d);
        digitField5 = (EditText) view.findViewById(R.id.num_e);
        digitField6 = (EditText) view.findViewById(R.id.num_f);

        codeFields.add(digitField1);
        codeFields.add(digitField2);
        codeFields.add(digitField3);
        codeFields.add(digitField4);
        codeFields.add(digitField5);
        codeFields.add(digitField6);
        // Must run after codeFields holds all six boxes, because it reads indexes 0 to 5.
        setupCodeWatchers();
    }

    /**
     * Asks the input method manager stored by the constructor to show the soft keyboard for the
     * given box.
     */
    private void showKeyboard(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, patchRedirect, false, 6917, new Class[]{EditText.class}
        , void.class)) {
            PatchProxy.accessDispatch(new Object[]{editText}, this, patchRedirect, false, 6917, new Class[]{EditText.class}
            , void.class);
            return;
        }
        inputMethodManager.showSoftInput(editText, 2);
    }

    /**
     * Installs the cover click handler, the combined text-change stream with its subscriber, and a
     * tag and key listener on each box.
     */
    private void setupCodeWatchers() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6913, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6913, new Class[0], void.class);
            return;
        }
        try {
            // Tapping the cover focuses the first box if it is empty; otherwise it walks the
            // boxes, and focus ends just after the last filled box among the first five.
            cover.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6910, new Class[]{View.class}, void.class)) {
                        for (int i = 0; i < codeFields.size(); i++) {
                            // Only an empty first box stops the walk early; an empty later box
                            // does not, so with boxes 1 and 3 filled, focus ends on box 4.
                            if (i == 0 && codeFields.get(i).getText().toString().length() == 0) {
                                codeFields.get(i).setFocusable(true);
                                codeFields.get(i).setFocusableInTouchMode(true);
                                codeFields.get(i).requestFocus();
                                showKeyboard(codeFields.get(i));
                                break;
                            }
                            if (codeFields.get(i).getText().toString().length() > 0 && i < codeFields.size() - 1) {
                                codeFields.get(i + 1).setFocusable(true);
                                codeFields.get(i + 1).requestFocus();
                                showKeyboard(codeFields.get(i + 1));
                            }
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6910, new Class[]{View.class}, void.class);
                    }
                }
            });
            // Reused by every change: it is cleared and refilled at the start of each call, never
            // kept between calls.
            final List<CharSequence> charSequenceList = new ArrayList<>();
            // combineLatest emits only after all six boxes have reported text once, then on any
            // change, passing the current text of every box.
            Observable<Boolean> codeObservable = Observable.combineLatest(RxTextView.textChanges(codeFields.get(0)),
                    RxTextView.textChanges(codeFields.get(1)),
                    RxTextView.textChanges(codeFields.get(2)),
                    RxTextView.textChanges(codeFields.get(3)),
                    RxTextView.textChanges(codeFields.get(4)),
                    RxTextView.textChanges(codeFields.get(5)), new Func6<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Boolean call(CharSequence ch0, CharSequence ch1, CharSequence ch2, CharSequence ch3, CharSequence ch4, CharSequence ch5) {
                    if (PatchProxy.isSupport(new Object[]{ch0, ch1, ch2, ch3, ch4, ch5}, this, changeQuickRedirect, false, 6920,
                            new Class[]{CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class}, Boolean.class)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{ch0, ch1, ch2, ch3, ch4, ch5}, this,
                                changeQuickRedirect, false, 6920, new Class[]{CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class}, Boolean.class);
                    }
                    charSequenceList.clear();
                    charSequenceList.add(ch0);
                    charSequenceList.add(ch1);
                    charSequenceList.add(ch2);
                    charSequenceList.add(ch3);
                    charSequenceList.add(ch4);
                    charSequenceList.add(ch5);
                    for (int i = 0; i < charSequenceList.size(); i++) {
                        // Each non-empty box among the first five moves focus to the next one, so
                        // with boxes 1 to 3 filled, focus ends on box 4.
                        if (charSequenceList.get(i).length() > 0 && i < codeFields.size() - 1) {
                            codeFields.get(i + 1).setFocusable(true);
                            codeFields.get(i + 1).setFocusableInTouchMode(true);
                            codeFields.get(i + 1).requestFocus();
                        }
                        // With an empty first box the call returns false before verifyCode is
                        // reassigned, so getVerifyCode keeps its previous value.
                        if (i == 0 && charSequenceList.get(i).length() == 0) {
                            codeFields.get(i).setFocusable(true);
                            codeFields.get(i).setFocusableInTouchMode(true);
                            codeFields.get(i).requestFocus();
                            showKeyboard(codeFields.get(i));
                            return false;
                        }
                    }

                    // Joins the six texts in box order: "1","2","","","","" gives "12".
                    verifyCode = "" + ch0 + ch1 + ch2 + ch3 + ch4 + ch5;

                    // The result is true only when every box has text, which is what makes the
                    // subscriber notify the listener.
                    if (ch0.length() > 0 && ch1.length() > 0 && ch2.length() > 0 &&
                            ch3.length() > 0 && ch4.length() > 0 && ch5.length() > 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            // The subscription is not stored and nothing in this view ends it.
            codeObservable.subscribe(new Subscriber<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Boolean result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 6919, new Class[]{Boolean.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 6919, new Class[]{Boolean.class}, void.class);
                        return;
                    }
                    // A false result, meaning some box is still empty, is ignored.
                    if (result) {
                        if (verifyListener != null) {
                            verifyListener.onVerified();
                        }
                    }
                }

                // An error ends the stream silently, after which no further changes reach the
                // listener.
                @Override
                public void onError(Throwable throwable) {

                }

            });
            for (int i = 0; i < codeFields.size(); ++i) {

                //记住各个位置
                codeFields.get(i).setTag(i);

                // Puts each box's cursor after any existing text.
                codeFields.get(i).setSelection(codeFields.get(i).getText().length());
                codeFields.get(i).setOnKeyListener(this);
            }

        } catch (Exception e) {
            // Any exception during setup is only printed, and the steps after it are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Reacts to the delete key on key-down only; returning false leaves the event unconsumed, so
     * the box's own handling still runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, new Integer(keyCode), event}, this, patchRedirect, false, 6914, new Class[]{View.class, Integer.TYPE, KeyEvent.class}
        , Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(keyCode), event}, this, patchRedirect, false, 6914, new Class[]{View.class, Integer.TYPE, KeyEvent.class}
            , Boolean.TYPE)).booleanValue();
        }
        boolean flag = false;
        try {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                delEvent((EditText) v);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * Clears the box before the one that got the delete key, using the index stored in its tag.
     */
    private void delEvent(EditText editText1) {
        if (PatchProxy.isSupport(new Object[]{editText1}, this, patchRedirect, false, 6915, new Class[]{EditText.class}
        , void.class)) {
            PatchProxy.accessDispatch(new Object[]{editText1}, this, patchRedirect, false, 6915, new Class[]{EditText.class}
            , void.class);
            return;
        }
        int index = (Integer) editText1.getTag();
        // On the last box with text, nothing is cleared here, so the delete affects only that
        // box's own text.
        if (index == codeFields.size() - 1 && editText1.getText().toString().length() > 0) {

        } else if (index > 0) {
            // Index 0 has no previous box and is left alone; from index 3, box 2 is cleared, and
            // the change stream then puts focus on that box.
            codeFields.get(index - 1).setText("");
        }
    }

    /**
     * Fills the boxes from code, one character per box; the code must have at most six characters,
     * or codeFields.get fails past the sixth box.
     */
    public final void fillCode(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, patchRedirect, false, 6916, new Class[]{String.class}
        , void.class)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, patchRedirect, false, 6916, new Class[]{String.class}
            , void.class);
            return;
        }
        if (!TextUtils.isEmpty(code)) {
            // Splits the code into single-character strings: "123" gives "1", "2", "3".
            String[] record = new String[code.length()];
            for (int i = 0; i < code.length(); i++) {
                record[i] = code.substring(i, i + 1);
            }
            // Clears all boxes first so that a shorter code leaves the trailing boxes empty; each
            // clear also passes through the change stream.
            for (int k = 0; k < codeFields.size(); k++) {
                codeFields.get(k).setText("");
            }
            // Setting the boxes in order means that, for a six-character code, only the final set
            // makes all boxes non-empty and triggers onVerified.
            for (int i = 0; i < record.length; i++) {
                codeFields.get(i).setText(record[i]);
                codeFields.get(i).setSelection(codeFields.get(i).getText().length());
            }
        } else {
            // An empty or null code only clears the boxes; verifyCode then keeps its previous
            // value because the first box is empty.
            for (int k = 0; k < codeFields.size(); k++) {
                codeFields.get(k).setText("");
            }
        }
    }


    /**
     * Callback for a complete code; call getVerifyCode to read it.
     */
    public interface VerifyListener {
        void onVerified();
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setIVerifyListener(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

}
