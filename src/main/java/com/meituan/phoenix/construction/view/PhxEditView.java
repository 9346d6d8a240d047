/*
 * Wraps a data-bound edit field and two labels that slide down when text appears and slide back up
 * when it is cleared, while the field's hint carries a hidden "0/limit" counter. setText wraps the
 * caller's ObservableField in a TextViewModel, hands that model to the binding, and listens for
 * changes so it can pick showHintText or showAddHintText. TextViewModel keeps length in step with
 * the text and holds maxLength for the layout. setText has to run before setTextLimit, because
 * setTextLimit writes into textState.maxLength. setTextLimit and setHint share textLimit and hint,
 * so the hint's counter is rebuilt whenever the limit changes.
 */
package com.meituan.phoenix.construction.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ViewCommonPhxEdittextBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxEditView extends FrameLayout {

    /**
     * Each PatchProxy.isSupport call in this class checks this field; when that call returns true,
     * accessDispatch handles the call and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    ViewCommonPhxEdittextBinding binding;
    private TextViewModel textState;
    private String hint;
    /**
     * Stays 10 until setTextLimit runs and is shown in the hint suffix, e.g. "0/10".
     */
    private int textLimit = 10;
    /**
     * showHintText applies this size to the edit field once text is present; showAddHintText
     * applies hintTextSize when the text is empty.
     */
    int textSize;
    int hintTextSize;
    public PhxEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attach flag is true, so the inflated layout becomes a child of this FrameLayout and
        // binding holds its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_common_phx_edittext, this, true);

    }

    /**
     * Stores both sizes without resizing the edit field, so the new size shows at the next label
     * transition; a later setHintTextSize overrides the empty-state size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.hintTextSize = textSize;

    }

    public void setHintTextSize(int hintTextSize) {
        if (PatchProxy.isSupport(new Object[]{hintTextSize}, this, changeQuickRedirect, false, 21106, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{hintTextSize}, this, changeQuickRedirect, false, 21106, new Class[]{int.class}, void.class);
        } else {
            this.hintTextSize = hintTextSize;
            // Applied to the field at once, unlike setTextSize, and kept until the next text
            // change selects a size.
            binding.editText.setTextSize(hintTextSize);
        }
    }

    public void setText(ObservableField<String> text) {

        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 21107, new Class[]{ObservableField.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 21107, new Class[]{ObservableField.class}, void.class);
        } else {
            // The model wraps the caller's own field, so edits made through the binding and set
            // calls from outside both reach the listener below.
            textState = new TextViewModel(text);
            textState.text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 21102, new Class[]{Observable.class, int.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 21102, new Class[]{Observable.class, int.class}, void.class);
                    } else if (TextUtils.isEmpty(textState.text.get())) {
                        // Empty or null text moves the labels back to their resting position and
                        // restores the hint size.
                        showAddHintText();
                    } else {
                        // The labels slide down only while they still sit at 0, so each further
                        // keystroke does not start the animation again.
                        if (binding.labelView.getTranslationY() == 0) {
                            showHintText();
                        }

                    }
                }
            });
            // Gives the generated binding the model, so the layout's expressions can read text,
            // length and maxLength.
            binding.setTextState(textState);

        }
    }

    public void setTextLimit(int textLimit) {
        if (PatchProxy.isSupport(new Object[]{textLimit}, this, changeQuickRedirect, false, 21108, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{textLimit}, this, changeQuickRedirect, false, 21108, new Class[]{int.class}, void.class);
        } else {
            this.textLimit = textLimit;
            // Writes the limit through to the bound maxLength, then rebuilds the hint so its
            // counter shows the new limit; with no hint stored, the hint is left as it is.
            textState.maxLength.set(textLimit);
            if (!TextUtils.isEmpty(hint)) {
                setHint(hint);
            }
        }

    }

    /**
     * 设置占位属性
     */
    public void setHint(String hint) {

        if (PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, false, 21109, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeQuickRedirect, false, 21109, new Class[]{String.class}, void.class);
        } else {
            this.hint = hint;
            // Example: hint "Name" with limit 20 gives "Name0/20"; the span covers indices 4 to 8
            // and makes "0/20" transparent, so the suffix takes space in the hint but cannot be
            // seen.
            String valueStr = "0/" + textLimit;
            SpannableString hintSpan = new SpannableString(hint + valueStr);
            if (!TextUtils.isEmpty(hint)) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                hintSpan.setSpan(foregroundColorSpan, hint.length(), hint.length() + valueStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.editText.setHint(hintSpan);
            } else {
                // An empty hint clears the field's hint entirely, and the counter suffix goes with
                // it.
                binding.editText.setHint("");
            }
        }
    }

    /**
     * Runs when text appears: it switches to textSize and slides both labels down by the first
     * label's height over 300 ms; the second label moves the same distance, so the two stay
     * together.
     */
    private void showHintText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21104, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21104, new Class[0], void.class);
            return;
        }
        binding.editText.setTextSize(textSize);
        ObjectAnimator.ofFloat(binding.labelView, "translationY", binding.labelView.getHeight()).setDuration(300).start();
        ObjectAnimator.ofFloat(binding.secondLabelView, "translationY", binding.labelView.getHeight()).setDuration(300).start();

    }

    /**
     * Reverses showHintText by restoring hintTextSize and animating both labels back to
     * translation 0 over 300 ms.
     */
    private void showAddHintText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21105, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21105, new Class[0], void.class);
            return;
        }
        binding.editText.setTextSize(hintTextSize);
        ObjectAnimator.ofFloat(binding.labelView, "translationY", 0).setDuration(300).start();
        ObjectAnimator.ofFloat(binding.secondLabelView, "translationY", 0).setDuration(300).start();
    }

    /**
     * Holds what the binding reads: the caller's text field, its current length, and the limit
     * from setTextLimit; maxLength stays 0 until setTextLimit is called.
     */
    public static class TextViewModel {
        public ObservableField<String> text;
        public ObservableInt length = new ObservableInt();
        public ObservableInt maxLength = new ObservableInt();

        public TextViewModel(ObservableField<String> text) {
            this.text = text;
            // Seeds length from the starting value, because the listener fires only on later
            // changes.
            length.set(text.get() == null ? 0 : text.get().length());
            text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 21103, new Class[]{Observable.class, int.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 21103, new Class[]{Observable.class, int.class}, void.class);
                    } else {
                        // Keeps length equal to the current text length; a null text counts as 0.
                        String value = TextViewModel.this.text.get();
                        length.set(value == null ? 0 : value.length());
                    }
                }
            });
        }
    }

}
